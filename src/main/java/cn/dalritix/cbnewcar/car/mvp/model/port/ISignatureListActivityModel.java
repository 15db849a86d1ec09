/*
 * Model contract for the signature list: parses JSON into a result bean or a plain string, and
 * exposes a case number and an int sign status.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import cn.dalritix.cbnewcar.car.bean.SignatureListBean;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ISignatureListActivityModel extends IBaseCoreModel {
    int INTENTIONSIGNPAGE =0 ;
    String getCaseNo();
    int GETINTENTIONCONTRACT=1;
    SignatureListBean.ResultBean addData(String josn, int method);
    String addSignatureListData(String josn);
    int getIntentionSignStatus();


}
