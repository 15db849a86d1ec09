/*
 * Builds the signed, encrypted request for the car search endpoint and holds the screen's search
 * state: typed text, a chosen history entry, the last result list and the locally stored history
 * list. editextData or historyRecord set the search text before a request, addParams reads it, and
 * addData stores mode 1 results that ediTextSearchBrandData hands back. The history list is
 * created by newRecyviewData, filled from preferences by addRecyviewData and counted by
 * getRecyviewData, so newRecyviewData must run before the other two.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.car.bean.post.PostSearchBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISearchCarActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */
public class SearchCarActivityModel extends BaseCoreModel implements ISearchCarActivityModel {
    public static final String TAG = SearchCarActivityModel.class.getSimpleName();
    /**
     * Kept from initModel; addParams needs its Context for the channel value and the encryption
     * call, so requests must come after initModel.
     */
    IBasePresenter presenter;
    /**
     * Search results from the last mode 1 response; empty until addData has handled mode 1.
     */
    private List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles = new ArrayList<>();
    /**
     * Null until newRecyviewData runs; addRecyviewData and getRecyviewData dereference it.
     */
    private List<HistoryBean> historyRecordData;
    /**
     * Text from editextData; sent as the vehicle filter in both request modes.
     */
    String editextCarBrand;
    /**
     * Fallback vehicle filter for mode 3 when editextCarBrand is empty.
     */
    String historyRecord;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            /**
             * 适配器输入框查询
             */
            case 1:
                // Any exception while building or encrypting is printed and swallowed, which
                // leaves params without a "data" entry.
                try {
                    PostSearchBean.Builder mPostSearchBean = new PostSearchBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .vehicle(editextCarBrand);
                    // The builder's fields are read into a map, turned into the signing source
                    // string, then encrypted together with the builder; the signing string has to
                    // exist before encryption because it is an input to it.
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(mPostSearchBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, mPostSearchBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            /**
             * 搜索界面
             */
            case 3:
                try {
                    PostSearchBean.Builder mPostSearchBean = new PostSearchBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .vehicle(editextCarBrand);
                    // Picks the vehicle filter: typed text first, else the history entry; if both
                    // are empty the value already set above stays. Example: editextCarBrand "" and
                    // historyRecord "X" sends "X".
                    if (!ViewTool.isEmpty(editextCarBrand)) {
                        mPostSearchBean.vehicle(editextCarBrand);
                    } else if (!ViewTool.isEmpty(historyRecord)) {
                        mPostSearchBean.vehicle(historyRecord);
                    }
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(mPostSearchBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, mPostSearchBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected String getApiName(int mode) {
        return "api/product/search";
    }

    @Override
    public void addData(String data, int mode) {
        switch (mode) {
            case 1:
                ChoiceCarDataBean choiceCarDataBean1 = fromJson(data, ChoiceCarDataBean.class);
                vehicles = choiceCarDataBean1.getResult().getVehicles();
                break;
        }

    }

    @Override
    public void editextData(String data) {
        this.editextCarBrand = data;
    }

    @Override
    public void historyRecord(String historyRecord) {
        this.historyRecord = historyRecord;
    }

    @Override
    public List<HistoryBean> addRecyviewData() {
        List<HistoryBean> list =  (List<HistoryBean>) SPUtils.getInstance().getList("history", HistoryBean.class);
        if (list != null) {
            for (HistoryBean historyBean : list) {
                historyRecordData.add(historyBean);
            }
        }
        return historyRecordData;
    }

    @Override
    public List<HistoryBean> newRecyviewData() {
        historyRecordData = new ArrayList<>();
        return historyRecordData;
    }

    @Override
    public int getRecyviewData() {
        return historyRecordData.size();
    }

    @Override
    public List<ChoiceCarDataBean.ResultBean.VehiclesBean> ediTextSearchBrandData() {
        return vehicles;
    }
}
