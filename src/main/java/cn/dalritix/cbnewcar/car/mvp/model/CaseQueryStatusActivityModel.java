/*
 * Builds the signed and encrypted request for a case's progress. For request type 0, addParams
 * fills in the stored area, token and device fields. It adds the case ID read from the Activity's
 * Intent at that moment. getApiName returns one endpoint for every request type.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.post.PostCaseQueryDetailBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICaseQueryStatusActivityModel;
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
 * CaseQueryStatusActivityModel类
 * 模型功能:负责案件进度的API请求
 * 模型意义: 处理网络请求和数据的获取。
 */

public class CaseQueryStatusActivityModel extends BaseCoreModel implements ICaseQueryStatusActivityModel {
    /**
     * Kept from initModel; addParams needs it for the Context and for the Activity whose Intent
     * carries the case ID.
     */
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
    }

    /**
     * Only type 0 adds the encrypted "data" entry; other types get the base params alone.
     */
    @Override
    protected void addParams(int requestType, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(requestType, params, paramsMapTool);
        switch (requestType) {
            case 0:
                try {
                    // The ID is read from the Intent each time a request is built, and is sent as
                    // "-1" when the "ID" extra is absent. areaId falls back to "chinaid" when no
                    // "areaId" is stored.
                    PostCaseQueryDetailBean.Builder postChoiceCarBean = new PostCaseQueryDetailBean.Builder()
                            .areaId((ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")))?SPUtils.getInstance().getString("chinaid"):SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .addId(String.valueOf(presenter.exposeActivity().getIntent().getIntExtra("ID",-1)));
                    // The builder's fields become a map, then the signing source string, and that
                    // string is encrypted into the value stored under "data".
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(postChoiceCarBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, postChoiceCarBean);
                    CommonRSAEncryptUtils.put(params, "data", data);
                } catch (Exception e) {
                    // On failure the trace is printed and no "data" entry is added.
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
        // The progress endpoint is used whatever the request type.
        return "api/trade/getCaseProgress";
    }
}
