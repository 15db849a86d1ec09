/*
 * Supplies the order number and contract file passed in the screen's Intent, and builds the
 * encrypted request that confirms a rent renewal for that order. Mode 0 is the only mode with its
 * own payload and path; other modes fall back to the base class path. initModel must run before
 * any call, since every method reaches the Activity or Context through the stored presenter.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.post.PostRenewRentConfirmBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureActivityModel;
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

public class SignatureActivityModel extends BaseCoreModel implements ISignatureActivityModel {
    private IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    public String getIntentDataOrderNo() {
        String orderNo = presenter.exposeActivity().getIntent().getStringExtra("ORDERNO");
        return orderNo;
    }

    @Override
    public String getIntentContractFile() {
        String ContractFile = presenter.exposeActivity().getIntent().getStringExtra(SPBean.ContractFile);
        return ContractFile;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 0:
                PostRenewRentConfirmBean.Builder mPostRenewRenConfirmBean = new PostRenewRentConfirmBean.Builder();
                mPostRenewRenConfirmBean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token")).deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID)).phoneSystemVersion(SystemTool.getSystemVersion()).appVersion(SystemTool.getAPKVersion(MyApplication.getInstance())).deviceType("2").channel(CommonUtils.getAppMetaData(presenter.exposeContext())).orderNo(getIntentDataOrderNo());
                // Fields are read into a map, turned into the signing string, then encrypted with
                // the builder; the signing string must come first as an input to encryption.
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(mPostRenewRenConfirmBean);
                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, mPostRenewRenConfirmBean);
                CommonRSAEncryptUtils.put(params, "data", encryption);
                break;
        }
    }

    @Override
    protected String getApiName(int mode) {
        String apiName = null;
        switch (mode) {
            case 0:
                apiName = "api/trade/renewRent/confirm";
                break;
            default:
                apiName = super.getApiName(mode);
        }
        return apiName;
    }
}
