/*
 * Builds the signed and encrypted requests for a case's detail and its cash flow. initModel reads
 * the case ID from the launching Intent once. addParams then sends that ID, together with the
 * stored area, token and device fields, as one "data" entry. getApiName picks the endpoint by
 * request type.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.post.PostCaseQueryDetailBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICaseQueryDetailActivityModel;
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

/**
 * CaseQueryDetailActivityModel类
 * 模型功能:负责案件详情和案件现金流信息的API请求
 * 模型意义: 处理网络请求和数据的获取。
 */

public class CaseQueryDetailActivityModel extends BaseCoreModel implements ICaseQueryDetailActivityModel {
    /**
     * Case ID from the Intent extra "ID"; it is -1 when the extra is missing, and is then sent as
     * the string "-1".
     */
    private int id;
    private IBasePresenter presenter;
    /**
     * 子类实现 或 由子类调用进行model配置
     *
     * @param presenter
     */
    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        // Read once here, so both request types send the same ID.
        id = presenter.exposeActivity().getIntent().getIntExtra("ID", -1);//获取案件ID
    }

    /**
     * Types 0 and 1 share one payload and differ only in the endpoint from getApiName; other types
     * add nothing beyond the base params.
     */
    @Override
    protected void addParams(int requestType, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(requestType, params, paramsMapTool);
        switch (requestType) {
            case 0:
            case 1:
                try {
                    // areaId falls back to "chinaid" when no "areaId" is stored, and the ID is
                    // sent as a string, so 42 becomes "42".
                    PostCaseQueryDetailBean.Builder postChoiceCarBean = new PostCaseQueryDetailBean.Builder()
                            .areaId((ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")))?SPUtils.getInstance().getString("chinaid"):SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .addId(String.valueOf(id));
                    // The builder's fields become a map, the map becomes the signing source
                    // string, and that string is encrypted with the builder into the value of
                    // "data".
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postChoiceCarBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postChoiceCarBean);
                    CommonRSAEncryptUtils.put(params, "data", data);
                } catch (Exception e) {
                    // A failure anywhere above prints the trace and leaves params without "data".
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获取设置的API
     *
     * @param requestType 自己设置的启动整数
     * @return String
     */
    @Override
    protected String getApiName(int requestType) {
        // Request types other than 0 and 1 get the empty string.
        String apiName = "";
        switch (requestType) {
            case 0:
                apiName = "api/trade/getCaseDetail";
                break;
            case 1:
                apiName = "api/trade/getCaseCashFlowInfo";
                break;
        }
        return apiName;
    }
}
