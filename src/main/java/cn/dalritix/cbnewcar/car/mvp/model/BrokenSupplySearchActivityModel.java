/*
 * Builds search requests and holds the search state they need. editextData and historyRecord store
 * the typed text and a history entry. For type 1 or 3, addParams encrypts a PostSearchBean with
 * session and device values and the vehicle text into "data"; any exception is printed and the
 * entry is left out. addData parses a type 1 response into the list returned by
 * ediTextSearchBrandData. The history list must be created by newRecyviewData before
 * addRecyviewData or getRecyviewData is called, or those two throw a NullPointerException.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.car.bean.post.PostSearchBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplySearchActivityModel;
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

public class BrokenSupplySearchActivityModel extends BaseCoreModel implements IBrokenSupplySearchActivityModel {

    public static final String TAG = BrokenSupplySearchActivityModel.class
            .getSimpleName();
    IBasePresenter presenter;
    /**
     * Text chosen from history; type 3 searches use it only when the typed text is empty.
     */
    String historyRecord;
    /**
     * Text typed by the user; it is the vehicle value for type 1 searches and the first choice for
     * type 3.
     */
    String editextCarBrand;
    /**
     * Null until newRecyviewData creates it; addRecyviewData appends to it and getRecyviewData
     * reports its size.
     */
    private List<HistoryBean> historyRecordData;
    /**
     * Vehicles from the last type 1 response; null until addData has parsed one.
     */
    private List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles;

    @Override
    public void initModel(IBasePresenter iBasePresenter) {
        super.initModel(iBasePresenter);
        presenter = iBasePresenter;
    }

    @Override
    protected void addParams(int type, Map<String, Object> mapParam, ParamsMapTool paramsMapTool) {
        // The base parameters go in before the encrypted "data" entry.
        super.addParams(type, mapParam, paramsMapTool);

        switch (type) {
            case 1:
                try {
                    // The vehicle is set to the typed text even when that text is empty or null.
                    PostSearchBean.Builder mPostSearchBean = new PostSearchBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .vehicle(editextCarBrand);

                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(mPostSearchBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, mPostSearchBean);
                    CommonRSAEncryptUtils.put(mapParam, "data", encryption);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                break;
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

                    // 输入内容优先，其次使用历史记录
                    if (!ViewTool.isEmpty(editextCarBrand)) {
                        // The typed text wins, and history is used only if the typed text is
                        // empty; for example, typed "" with history "Audi" sends "Audi". If both
                        // are empty, the earlier value stays.
                        mPostSearchBean.vehicle(editextCarBrand);
                    } else if (!ViewTool.isEmpty(historyRecord)) {
                        mPostSearchBean.vehicle(historyRecord);
                    }


                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(mPostSearchBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, mPostSearchBean);
                    CommonRSAEncryptUtils.put(mapParam, "data", encryption);
                } catch (Exception e) {
                   e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected String getApiName(int mode) {
        String apiName = "";
        switch (mode) {
            case 1:
               apiName = "api/product/brokensupply/search";
                break;
            default:
                // Every mode gets the same search path, so types 1 and 3 hit the same endpoint.
                apiName = "api/product/brokensupply/search";
        }
        return apiName;
    }

    @Override
    public void addData(String data, int type) {
        // Only type 1 responses are parsed; any other type is ignored and vehicles keeps its
        // previous value.
        switch (type) {
            case 1:
                ChoiceCarDataBean choiceCarDataBean = fromJson(data, ChoiceCarDataBean.class);
                vehicles = choiceCarDataBean.getResult().getVehicles();
                break;
        }
    }

    @Override
    public void editextData(String searchData) {
        editextCarBrand = searchData;
    }

    @Override
    public void historyRecord(String searchData) {
        historyRecord = searchData;
    }

    @Override
    public List<HistoryBean> addRecyviewData() {
        // The stored list is appended on every call, so two calls without newRecyviewData in
        // between double the entries: three stored items give a size of six.
        List<HistoryBean> recyviewData = SPUtils.getInstance().getList("history", HistoryBean.class);
        if (recyviewData != null) {
            for (HistoryBean s : recyviewData) {
                historyRecordData.add(s);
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
        // Throws a NullPointerException if newRecyviewData has never been called.
        int hisrotysize = historyRecordData.size();
        return hisrotysize;
    }

    @Override
    public List<ChoiceCarDataBean.ResultBean.VehiclesBean> ediTextSearchBrandData() {
        return vehicles;
    }
}
