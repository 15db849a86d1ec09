/*
 * Loads the city list, caches it, and turns the user's current city into an area id that every
 * request payload in these models reads back. addData stores the raw response and keeps the parsed
 * list for getPositionDatas. judgePosition matches the saved "currentposition" against each city
 * and writes "finalposition", "areaId" and "chinaid". addParams then sends areaId, or chinaid when
 * areaId is empty, so judgePosition must run before other requests if they are to use the resolved
 * area.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IPositionChoiceActivityModel;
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
import java.util.List;
import java.util.Map;

public class PositionChoiceActivityModel extends BaseCoreModel implements IPositionChoiceActivityModel {
    private static final String TAG = PositionChoiceActivityModel.class.getSimpleName();
    IBasePresenter presenter;
    /**
     * Null until addData has parsed a response.
     */
    private List<PositionChoiceBean.ResultBean> result;

    @Override public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override public List<PositionChoiceBean.ResultBean> getPositionDatas() {
        return result;
    }

    /**
     * The raw json is saved under "positionjson" before parsing, so it is kept even if parsing
     * throws.
     */
    @Override public void addData(String json, int model) {
        Log.i(TAG, "addData: " + json);
        SPUtils.getInstance().put("positionjson", json);
        PositionChoiceBean recyviewBean = fromJson(json, PositionChoiceBean.class);
        result = recyviewBean.getResult();
    }

    @Override
    public void judgePosition(String json) {

        // Parses the given json afresh rather than reusing the list from addData.
        PositionChoiceBean recyviewBean = fromJson(json, PositionChoiceBean.class);
        String currentPosition = SPUtils.getInstance().getString("currentposition");
        // This local name shadows the field, so the list that getPositionDatas returns is not
        // changed here.
        List<PositionChoiceBean.ResultBean> result = recyviewBean.getResult();
        // Every city is visited with no early exit. A name match writes "finalposition" and
        // "areaId", while the "全国" entry stores "chinaid" and removes "areaId" unless a name has
        // already matched.
        boolean matched = false;
        for (PositionChoiceBean.ResultBean resultBean : result) {
            List<PositionChoiceBean.ResultBean.CitysBean> citys = resultBean.getCitys();
            for (PositionChoiceBean.ResultBean.CitysBean citysBean : citys) {
                // The match is exact and case-sensitive, and a city whose name is null throws
                // here.
                if (citysBean.getName().equals(currentPosition)) {
                    SPUtils.getInstance().put("finalposition",citysBean.getName());
                    SPUtils.getInstance().put("areaId",citysBean.getAreaId());
                    matched = true;
                }else if("全国".equals(citysBean.getName())){
                    // Example: if the matching city comes after the "全国" entry, that entry first
                    // removes areaId and the match then writes it back. If no city matches, areaId
                    // stays removed and the payloads fall back to chinaid.
                    if (!matched) {
                        SPUtils.getInstance().remove("areaId");
                    }
                    SPUtils.getInstance().put("chinaid", citysBean.getAreaId());
                }
            }
        }

    }


    /**
     * Ignores the mode, so every call adds the same common payload. No try block wraps it, so a
     * runtime exception from reflection or encryption reaches the caller.
     */
    @Override protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        CommonBean.Builder commonbean = new CommonBean.Builder();
        commonbean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                .deviceType("2")
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));

        HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);
        String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
        String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, commonbean);
        CommonRSAEncryptUtils.put(params, "data", encryption);
    }

    /**
     * One path for every mode.
     */
    @Override protected String getApiName(int mode) {
        return "api/message/areas";
    }
}
