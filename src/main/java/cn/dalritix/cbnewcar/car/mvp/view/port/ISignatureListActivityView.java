/*
 * View contract through which a signature list presenter pushes the intention-sign status, a case
 * number and the parsed result.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.car.bean.SignatureListBean;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface ISignatureListActivityView extends IBaseCoreView {
    /**设置能否意向*/
    public void setIntentionSignStatus(int intentionSignStatus);
    /**设置caseNo*/
    public void setCaseNo(String caseNo);
    /**
     * Takes only the nested ResultBean of SignatureListBean, not the whole response object.
     */
    public void setResult(SignatureListBean.ResultBean bean);

}
