/*
 * Loads the intention-sign page and contract for the case number in the screen's Intent. Modes 0
 * and 1 send the same encrypted payload, the common fields plus caseNo, and differ only in
 * endpoint path; getIntentionSignStatus reads a status flag from the same Intent. Responses are
 * parsed either by addData into a result object or by addSignatureListData into a plain string,
 * depending on the response shape.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.SignatureListBean;
import cn.dalritix.cbnewcar.car.bean.SignatureListDataBean;
import cn.dalritix.cbnewcar.car.bean.post.PostSignatureListBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureListActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.HashMap;
import java.util.Map;

public class SignatureListActivityModel extends BaseCoreModel implements ISignatureListActivityModel {
    private IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    public String getCaseNo() {
        String caseNo = presenter.exposeActivity().getIntent().getStringExtra("caseNo");
        return caseNo;
    }

    @Override
    public int getIntentionSignStatus() {
        int intentionSignStatus = presenter.exposeActivity().getIntent().getIntExtra(SPBean.IntentionSignStatus, 0);
        return intentionSignStatus;
    }

    @Override
    public String addSignatureListData(String data) {
        SignatureListDataBean signatureListDataBean = fromJson(data, SignatureListDataBean.class);
        String result = signatureListDataBean.getResult();
        return result;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 0:
            case 1:
                PostSignatureListBean.Builder postSignatureListBean = new PostSignatureListBean.Builder();
                // The area id falls back to the stored "chinaid" when "areaId" is empty.
                postSignatureListBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                        .caseNo(getCaseNo());
                // Fields are read into a map, turned into the signing string, then encrypted with
                // the builder and stored under "data".
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postSignatureListBean);
                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postSignatureListBean);
                CommonRSAEncryptUtils.put(params, "data", encryption);
                break;
        }
    }

    @Override
    protected String getApiName(int mode) {
        String apiName = null;
        switch (mode) {
            case 0:
                apiName = "api/activity/invite/getIntentionSignPage";
                break;
            case 1:
                apiName = "api/activity/invite/getIntentionContract";
                break;
            default:
                apiName = super.getApiName(mode);
                break;
        }
        return apiName;
    }

    @Override
    public SignatureListBean.ResultBean addData(String data, int mode) {
        SignatureListBean signatureListBean = fromJson(data,SignatureListBean.class);
        SignatureListBean.ResultBean result = signatureListBean.getResult();
        return result;
    }
}
