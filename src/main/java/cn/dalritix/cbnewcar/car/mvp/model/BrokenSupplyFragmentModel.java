/*
 * Backs a vehicle list screen. It keeps the user's filter and sort choices, turns them into an
 * encrypted request body for one search endpoint, and parses each response into a list for
 * display. The presenter drives it by request type: addParams picks a builder method for that
 * type, and addListData uses the same type to decide whether a page extends the shown rows or
 * replaces them. Every request method reads area, token and device data from SPUtils, flattens its
 * builder through ReflexObjectUtil, encrypts it with CommonRSAEncryptUtils and stores the result
 * under the "data" key. initModel must run first, because it sets the presenter that supplies the
 * context and creates the list that addListData fills.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.bean.CarAgeBean;
import cn.dalritix.cbnewcar.car.bean.RuleBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBrokenSupplyBean;
import cn.dalritix.cbnewcar.car.bean.post.PostChoiceCarBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplyFragmentModel;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrokenSupplyFragmentModel extends BaseCoreModel implements IBrokenSupplyFragmentModel {
    public static final String TAG = BrokenSupplyFragmentModel.class.getSimpleName();
    /**
     * Rows handed back by addListData. The same instance is returned on every successful parse, so
     * a caller that keeps the reference sees later appends and clears.
     */
    private List<BrokenSupplyBean.ResultBean.VehiclesBean> addCases;
    /**
     * Copied from the last response that parsed. It stays false until one does, and a failed parse
     * leaves the previous value.
     */
    private boolean hasNext;
    IBasePresenter presenter;

    private List<String> headers = Arrays.asList("默认排序", "车型", "综合筛选");
    /**
     * These labels are also the keys that onRefresh and onrefreshFoot compare tabText against. The
     * first one, 默认排序, matches no branch there, so choosing it sends no sort field.
     */
    private List<String> pay = Arrays.asList("默认排序", "车龄最短", "里程最少", "首付最低", "月供最低");

    /**
     * Filled only in initModel, which appends pay as a dropdown list; each initModel call appends
     * it once more.
     */
    private List<List<String>> dropMenuDatas = new ArrayList<>();

    /**
     * Sets the state later calls need: presenter supplies the context to every request builder,
     * and addCases must exist before addListData appends to it.
     */
    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        dropMenuDatas.add(pay);
        choiceCarList = new ArrayList<>();
        addCases = new ArrayList<>();
    }


    @Override
    public List<String> setHeader() {
        return headers;
    }

    @Override
    public List<List<String>> setDropMenuDatas() {
        return dropMenuDatas;
    }

    /**
     * Last sort label accepted by getTabOnclickText. It is null until one arrives and is read only
     * by onRefresh and onrefreshFoot.
     */
    private String tabText;


    /**
     * The type is the same request type given to addParams, so a new type added there also needs a
     * choice here: append (1, 9) or replace (every other case and default). With showSize 20 and
     * type 1, a 20-row page is added to the 20 rows already held, giving 40. With showSize 0 the
     * list is cleared first and holds only the new 20.
     */
    @Override
    public List<BrokenSupplyBean.ResultBean.VehiclesBean> addListData(String response, int type) {
        BrokenSupplyBean brokenSupplyBean
                = fromJson(response, BrokenSupplyBean.class);
        // A null parse or a null result changes no state: addCases and hasNext keep their values,
        // and a new empty list is returned instead of addCases.
        if (brokenSupplyBean != null && brokenSupplyBean.getResult() != null) {
            hasNext = brokenSupplyBean.getResult().isHasNext();
            List<BrokenSupplyBean.ResultBean.VehiclesBean> cases = brokenSupplyBean.getResult().getVehicles();

            // Every parsed vehicle is appended to addCases before the type is checked. Types 1 and
            // 9 therefore return the earlier rows plus this page (a type 1 first page starts
            // afresh). Every other type clears that work and keeps only this response's rows.
            if (type == 1 && showSize == 0) addCases.clear();
            for (BrokenSupplyBean.ResultBean.VehiclesBean aCase : cases) {

                addCases.add(aCase);

            }
            switch (type) {


                case 1:
                    return addCases;
                case 2:
                    addCases.clear();
                    addCases.addAll(cases);
                    return addCases;
                case 3:
                    addCases.clear();
                    addCases.addAll(cases);

                    return addCases;

                case 7:

                    addCases.clear();
                    addCases.addAll(cases);

                    return addCases;


                case 8:
                    addCases.clear();
                    addCases.addAll(cases);
                    return addCases;


                case 10:

                    addCases.clear();
                    addCases.addAll(cases);
                    return addCases;


                // Type 9 is the load-more request built by onrefreshFoot with start = showSize, so
                // keeping the appended rows lets the new page continue the list.
                case 9:
                    return addCases;
                default:
                    addCases.clear();
                    addCases.addAll(cases);
                    return addCases;
            }
        } else {
            return new ArrayList<>();
        }

    }


    @Override
    public boolean hasNext() {
        return hasNext;
    }

    /**
     * Every request type goes to the same path; only the encrypted data body built in addParams
     * differs.
     */
    @Override
    protected String getApiName(int type) {


        return "api/product/brokensupply/search";
    }

    /**
     * An accepted label stays in effect for every later onRefresh or onrefreshFoot request until
     * another sort label replaces it.
     */
    @Override
    public void getTabOnclickText(String text, int position) {
        // position is not kept; only a sort label drives the sort fields, so a chip label
        // replayed through here leaves the chosen sort as it is.
        if (pay.contains(text)) tabText = text;

    }

    private List<BrokenSupplyBean.ResultBean.VehiclesBean> choiceCarList;
    /**
     * Vehicle text and id from a history choice. The builders send each one whenever it is
     * non-null, so an empty string is still sent.
     */
    private String choiceHistoryData, choiceHistoryDataId;
    private String hottype, brandVehicleName;
    /**
     * Sent as carTypeId by cartype, onRefresh and onrefreshFoot, and only when it is non-empty.
     */
    private String brokenVehicleId;
    //品牌id  品牌名称
    private String brokenHotBrandId, brandName;
    //车型和综合筛选
    private List<RvConditionBean> rvConditionBeans;
    /**
     * locationid and colorId are sent whenever they are non-null, so setting one back to null is
     * the only way to drop it from later requests.
     */
    private String locationid;//地址
    private String colorId;

    /**
     * carAgeType and carKilometersType gate the parsing of carAge and carKilometersName. Only the
     * exact values "carage" and "carKilometers" make the request builders read those labels.
     */
    private String carAgeType;
    private String carAge;
    private String carKilometersType;
    private String carKilometersName;

    @Override
    public void setChoiceHistoryData(String choices) {
        choiceHistoryData = choices;
    }

    @Override
    public void setChoiceHistoryDataId(String choicesId) {
        choiceHistoryDataId = choicesId;

    }

    @Override
    public void setVehicleType(String vehicletype) {

        hottype = vehicletype;
    }

    @Override
    public void setBrokenVehicleId(String vehiclecarid) {
        brokenVehicleId = vehiclecarid;
    }


    @Override
    public String getChoiceHistoryData() {

        return choiceHistoryData;
    }


    /**
     * Replaces the field with a new empty list on each call, so earlier contents are never
     * returned.
     */
    @Override
    public List<RvConditionBean> getRvConditionData() {
        rvConditionBeans = new ArrayList<>();
        return rvConditionBeans;
    }


    @Override
    public void setBrandId(String brandid) {
        brokenHotBrandId = brandid;
    }


    @Override
    public String getBrandId() {

        return brokenHotBrandId;
    }

    @Override
    public void setBrandName(String brandName) {

        this.brandName = brandName;

    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public void setVehicleName(String vehicleName) {
        brandVehicleName = vehicleName;
    }

    /***
     * 获取车型id
     * @return
     */
    @Override
    public String getBrokenVehicleId() {

        return brokenVehicleId;
    }

    /***
     * 获取车型
     * @return
     */
    @Override
    public String getBrandVehicleName() {
        return brandVehicleName;
    }

    /**
     * Runs once per request before it is sent. super.addParams adds its parameters first, then the
     * chosen method puts the encrypted "data" entry into the same map.
     */
    @Override
    protected void addParams(int type, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(type, params, paramsMapTool);
        // Types 6 and 8 share onRefresh. Types 4, 10 and any other unlisted value get no "data"
        // entry from this switch.
        switch (type) {
            case 1:
                init(params);
                break;

            case 2:
                searchResult(params);
                break;

            case 5:
                defaultSearch(params);

                break;
            case 6:
                onRefresh(params);
                break;
            case 7:
                cartype(params);
                break;
            case 3:
                hot(params);
                break;

            case 8:
                onRefresh(params);
                break;
            case 9:
                onrefreshFoot(params);
                break;
        }
    }

    /***
     * 热门筛选
     * @param params
     */
    private void hot(Map<String, Object> params) {
        // Builds a first page (start 0, 20 rows) filtered only by the stored brand id. The sort,
        // vehicle, colour, location, age and mileage choices are not sent.
        PostChoiceCarBean.Builder builder = new PostChoiceCarBean.Builder();
        String id = "";

        // A stored areaId takes priority, and when it is empty the request uses the stored chinaid
        // instead. The other builders apply the same rule inline.
        if (ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))) {
            id = SPUtils.getInstance().getString("chinaid");

        } else {
            id = SPUtils.getInstance().getString("areaId");
        }
        builder.areaId(id)
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion((SystemTool.getAPKVersion(MyApplication.getInstance())))
                .deviceType("2")
                //channel
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
        // The brand is set here even when it is empty or null, whereas onRefresh and onrefreshFoot
        // skip an empty id.
        builder.brandId(brokenHotBrandId);
        builder.start(String.valueOf(0));
        builder.hits("20");
        // encryption takes headerInfo as an argument, so handleData must run on the finished
        // builder first; any builder change after this point would not reach either value.
        HashMap<String, Object> map = ReflexObjectUtil.Reflect(builder);
        String headerInfo = CommonRSAEncryptUtils.handleData(map);

        //封装data请求数据
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), headerInfo, builder);

        CommonRSAEncryptUtils.put(params, "data", data);
    }

    private void init(Map<String, Object> params) {
        // Uses the plain CommonBean with no filters but starts at showSize, so type 1 can page.
        // With showSize 40 it sends start "40" and hits "20".
        String id = SPUtils.getInstance().getString("areaId");
        CommonBean.Builder builder = new CommonBean.Builder()
                .areaId(ViewTool.isEmpty(id) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion((SystemTool.getAPKVersion(MyApplication.getInstance())))
                .deviceType("2")
                //channel
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                .start(String.valueOf(showSize))
                .hits("20");

        HashMap<String, Object> map = ReflexObjectUtil.Reflect(builder);
        String headerInfo = CommonRSAEncryptUtils.handleData(map);
        //封装data请求数据
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), headerInfo, builder);
        CommonRSAEncryptUtils.put(params, "data", data);
    }

    /**
     * Load-more request. It uses the same filters as onRefresh, but start is showSize instead of
     * 0. The filter blocks are duplicated, so a change to one must be copied to the other to keep
     * refresh and load-more pages consistent.
     */
    private void onrefreshFoot(Map<String, Object> params) {
        String id = SPUtils.getInstance().getString("areaId");
        PostBrokenSupplyBean.Builder builder = new PostBrokenSupplyBean.Builder()
                .areaId(ViewTool.isEmpty(id) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion((SystemTool.getAPKVersion(MyApplication.getInstance())))
                .deviceType("2")
                //channel
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));

        //header
        if (tabText != null) {
            // Only the age sort sends "2", while the other three sorts send "1"; at most one sort
            // field is set per request.
            if ("车龄最短".equals(tabText)) {
                builder.registerTimeSort("2");
            } else if ("里程最少".equals(tabText)) {
                builder.kilometersSort("1");

            } else if ("首付最低".equals(tabText)) {
                builder.downPaySort("1");
            } else if ("月供最低".equals(tabText)) {
                builder.monthPaySort("1");

            }

        }
        //品牌

        if (!ViewTool.isEmpty(brokenHotBrandId)) {
            // Added only when the stored id is non-empty, so setting it to "" or null through
            // setBrandId removes the brand filter.
            builder.brandId(brokenHotBrandId);
        }
        //历史记录
        if (choiceHistoryData != null) {
            builder.vehicle(choiceHistoryData);
        }
        //车型id
        if (!ViewTool.isEmpty(brokenVehicleId)) {
            builder.carTypeId(brokenVehicleId);

        }
        //历史记录id
        if (choiceHistoryDataId != null) {
            builder.vehicleId(choiceHistoryDataId);
        }
        //地址
        if (locationid != null) {
            builder.locationId(locationid);
        }
        //颜色
        if (colorId != null) {
            builder.colorId(colorId);
        }


        //车龄
        if ("carage".equals(carAgeType)) {
            List<CarAgeBean> list = new ArrayList<>();
            // Each non-digit character becomes a comma, so the digit runs become the split parts.
            // For "3年以上" the string becomes "3,,,", and split drops trailing empties, leaving
            // ["3"]. A leading non-digit gives an empty first part, which the length check below
            // skips.
            String[] split = carAge.replaceAll("[^0-9]", ",").split(",");

            for (String sss : split) {
                // The 以上/以下 test looks at the whole label, so every number from a label holding 以上
                // becomes a minAge entry. A label holding neither word gives range entries.
                if (sss.length() > 0) {
                    if (carAge.contains("以上")) {
                        CarAgeBean bean = new CarAgeBean(sss, "minAge");
                        list.add(bean);
                    } else if (carAge.contains("以下")) {
                        CarAgeBean bean = new CarAgeBean(sss, "maxAge");
                        list.add(bean);
                    } else {
                        CarAgeBean bean = new CarAgeBean(sss, "range");
                        list.add(bean);
                    }

                }


            }
            // Only three shapes set fields: one minAge value, one maxAge value, or exactly two
            // values taken as min then max. "1-3年" becomes "1,3,", then ["1","3"], giving mixAge 1
            // and maxAge 3. A label with no digits, a single range value, or three numbers sets
            // neither field.
            if (list.size() == 1 && "minAge".equals(list.get(0).getType())) {

                builder.mixAge(list.get(0).getValue());
            } else if (list.size() == 1 && "maxAge".equals(list.get(0).getType())) {
                builder.maxAge(list.get(0).getValue());

            } else if (list.size() == 2) {
                builder.mixAge(list.get(0).getValue());
                builder.maxAge(list.get(1).getValue());
            }

        }
        //里程
        if ("carKilometers".equals(carKilometersType)) {
            List<RuleBean> list2 = new ArrayList<>();
            // Parsed the same way as carAge, but each value is multiplied by 10000 before sending.
            // "5万公里以下" gives maxKilometers "50000", and "1-3万公里" gives 10000 and 30000.
            String[] split2 = carKilometersName.replaceAll("[^0-9]", ",").split(",");

            for (String sss : split2) {
                if (sss.length() > 0) {
                    if (carKilometersName.contains("以上")) {
                        RuleBean bean = new RuleBean(sss, "minKilometers");
                        list2.add(bean);
                    } else if (carKilometersName.contains("以下")) {
                        RuleBean bean = new RuleBean(sss, "maxKilometers");
                        list2.add(bean);
                    } else {
                        RuleBean bean = new RuleBean(sss, "range");
                        list2.add(bean);
                    }

                }


            }
            // The product uses int arithmetic, so it is exact only for parsed values up to 214748.
            // Integer.parseInt throws on a digit run too long for an int.
            if (list2.size() == 1 && "minKilometers".equals(list2.get(0).getType())) {

                //最小里程
                builder.minKilometers(String.valueOf(Integer.parseInt(list2.get(0).getValue()) * 10000));


            } else if (list2.size() == 1 && "maxKilometers".equals(list2.get(0).getType())) {
                //最大
                builder.maxKilometers(String.valueOf(Integer.parseInt(list2.get(0).getValue()) * 10000));

            } else if (list2.size() == 2) {
                //两个都有
                builder.minKilometers(String.valueOf(Integer.parseInt(list2.get(0).getValue()) * 10000));
                //最大
                builder.maxKilometers(String.valueOf(Integer.parseInt(list2.get(1).getValue()) * 10000));


            }
        }
        //builder的请求参数
        builder.start(String.valueOf(showSize));
        // start is the caller's showSize, set through setShowSize before this request, so the new
        // page follows the rows already shown.
        builder.hits("20");
        HashMap<String, Object> map = ReflexObjectUtil.Reflect(builder);

        String headerInfo = CommonRSAEncryptUtils.handleData(map);
        //封装data请求数据
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), headerInfo, builder);

        CommonRSAEncryptUtils.put(params, "data", data);


    }


    /**
     * Count of rows already shown, set by the presenter. It is the start offset for init and
     * onrefreshFoot, and when it is 0 a type 1 parse clears addCases first.
     */
    private int showSize;

    /**
     * Refresh request for types 6 and 8. It sends every stored filter and the chosen sort, and
     * addListData replaces the list with the result for both types.
     */
    private void onRefresh(Map<String, Object> params) {
        String id = SPUtils.getInstance().getString("areaId");
        PostBrokenSupplyBean.Builder builder = new PostBrokenSupplyBean.Builder()
                .areaId(ViewTool.isEmpty(id) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion((SystemTool.getAPKVersion(MyApplication.getInstance())))
                .deviceType("2")
                //channel
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));

        //header
        if (tabText != null) {
            if ("车龄最短".equals(tabText)) {
                builder.registerTimeSort("2");
            } else if ("里程最少".equals(tabText)) {
                builder.kilometersSort("1");

            } else if ("首付最低".equals(tabText)) {
                builder.downPaySort("1");
            } else if ("月供最低".equals(tabText)) {
                builder.monthPaySort("1");

            }

        }
        //品牌

        if (!ViewTool.isEmpty(brokenHotBrandId)) {
            builder.brandId(brokenHotBrandId);
        }
        //历史记录
        if (choiceHistoryData != null) {
            builder.vehicle(choiceHistoryData);
        }
        //车型id
        if (!ViewTool.isEmpty(brokenVehicleId)) {
            builder.carTypeId(brokenVehicleId);

        }
        //历史记录id
        if (choiceHistoryDataId != null) {
            builder.vehicleId(choiceHistoryDataId);
        }
        //地址
        if (locationid != null) {
            builder.locationId(locationid);
        }
        //颜色
        if (colorId != null) {
            builder.colorId(colorId);
        }


        //车龄
        if ("carage".equals(carAgeType)) {
            List<CarAgeBean> list = new ArrayList<>();
            String[] split = carAge.replaceAll("[^0-9]", ",").split(",");

            for (String sss : split) {
                if (sss.length() > 0) {
                    if (carAge.contains("以上")) {
                        CarAgeBean bean = new CarAgeBean(sss, "minAge");
                        list.add(bean);
                    } else if (carAge.contains("以下")) {
                        CarAgeBean bean = new CarAgeBean(sss, "maxAge");
                        list.add(bean);
                    } else {
                        CarAgeBean bean = new CarAgeBean(sss, "range");
                        list.add(bean);
                    }

                }


            }
            if (list.size() == 1 && "minAge".equals(list.get(0).getType())) {

                builder.mixAge(list.get(0).getValue());
            } else if (list.size() == 1 && "maxAge".equals(list.get(0).getType())) {
                builder.maxAge(list.get(0).getValue());

            } else if (list.size() == 2) {
                builder.mixAge(list.get(0).getValue());
                builder.maxAge(list.get(1).getValue());
            }

        }
        //里程
        if ("carKilometers".equals(carKilometersType)) {
            List<RuleBean> list2 = new ArrayList<>();
            String[] split2 = carKilometersName.replaceAll("[^0-9]", ",").split(",");

            for (String sss : split2) {
                if (sss.length() > 0) {
                    if (carKilometersName.contains("以上")) {
                        RuleBean bean = new RuleBean(sss, "minKilometers");
                        list2.add(bean);
                    } else if (carKilometersName.contains("以下")) {
                        RuleBean bean = new RuleBean(sss, "maxKilometers");
                        list2.add(bean);
                    } else {
                        RuleBean bean = new RuleBean(sss, "range");
                        list2.add(bean);
                    }

                }


            }
            if (list2.size() == 1 && "minKilometers".equals(list2.get(0).getType())) {

                //最小里程
                builder.minKilometers(String.valueOf(Integer.parseInt(list2.get(0).getValue()) * 10000));


            } else if (list2.size() == 1 && "maxKilometers".equals(list2.get(0).getType())) {
                //最大
                builder.maxKilometers(String.valueOf(Integer.parseInt(list2.get(0).getValue()) * 10000));

            } else if (list2.size() == 2) {
                //两个都有
                builder.minKilometers(String.valueOf(Integer.parseInt(list2.get(0).getValue()) * 10000));
                //最大
                builder.maxKilometers(String.valueOf(Integer.parseInt(list2.get(1).getValue()) * 10000));


            }
        }

        //builder的请求参数
        builder.start(String.valueOf(0));
        // start is fixed at 0 here, unlike in onrefreshFoot, so showSize has no effect on a
        // refresh.
        builder.hits("20");
        HashMap<String, Object> map = ReflexObjectUtil.Reflect(builder);

        String headerInfo = CommonRSAEncryptUtils.handleData(map);

        //封装data请求数据
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), headerInfo, builder);

        CommonRSAEncryptUtils.put(params, "data", data);


    }


    /**
     * Must be called before an init or load-more request so that the start offset is current. The
     * value also decides whether a type 1 parse begins a fresh list.
     */
    @Override
    public void setShowSize(int size) {
        showSize = size;
    }

    /***
     * 颜色
     * @param color
     */
    @Override
    public void colorId(String color) {
        colorId = color;
    }

    @Override
    public void setLocationId(String locationId) {
        locationid = locationId;
    }


    /***
     * @param type
     * @param age  年龄
     */
    @Override
    public void setcarAge(String type, String age) {
        // type must equal "carage" for age to be sent, and age must then be non-null, because the
        // builders call replaceAll on it.
        carAgeType = type;
        carAge = age;
    }

    /***
     * @param type
     * @param km   公里数
     */
    @Override
    public void setCarKilometers(String type, String km) {
        // type must equal "carKilometers" for mileage to be sent, and km must then be non-null,
        // because the builders call replaceAll on it.
        carKilometersType = type;
        carKilometersName = km;

    }


    /**
     * Type 7 request. It sends only the stored car type id (when non-empty) from start 0, leaving
     * out brand, sort, colour, location, age and mileage.
     */
    private void cartype(Map<String, Object> params) {
        String id = SPUtils.getInstance().getString("areaId");
        PostBrokenSupplyBean.Builder builder = new PostBrokenSupplyBean.Builder()
                .areaId(ViewTool.isEmpty(id) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion((SystemTool.getAPKVersion(MyApplication.getInstance())))
                .deviceType("2")
                //channel
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
        //车型id
        if (!ViewTool.isEmpty(brokenVehicleId)) {
            builder.carTypeId(brokenVehicleId);

        }
        //builder的请求参数
        builder.start(String.valueOf(0));
        builder.hits("20");
        HashMap<String, Object> map = ReflexObjectUtil.Reflect(builder);

        String headerInfo = CommonRSAEncryptUtils.handleData(map);
        //封装data请求数据
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), headerInfo, builder);

        CommonRSAEncryptUtils.put(params, "data", data);

    }

    /**
     * Type 2 request. The history vehicle text and id are its only filters, with start 0, and
     * addListData type 2 replaces the list with the result.
     */
    private void searchResult(Map<String, Object> params) {
        PostChoiceCarBean.Builder builder = new PostChoiceCarBean.Builder();
        builder.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion((SystemTool.getAPKVersion(MyApplication.getInstance())))
                .deviceType("2")
                //channel
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
        if (choiceHistoryData != null) {
            builder.vehicle(choiceHistoryData);

        }
        if (choiceHistoryDataId != null) {
            // This builder's setter is vehicleid, while PostBrokenSupplyBean uses vehicleId for
            // the same stored value.
            builder.vehicleid(choiceHistoryDataId);

        }
        //builder的请求参数
        builder.start(String.valueOf(0));
        builder.hits("20");
        HashMap<String, Object> map = ReflexObjectUtil.Reflect(builder);

        String headerInfo = CommonRSAEncryptUtils.handleData(map);

        //封装data请求数据
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), headerInfo, builder);

        CommonRSAEncryptUtils.put(params, "data", data);
    }

    /**
     * Type 5 request with no filters at all, asking for 20 rows from start 0.
     */
    private void defaultSearch(Map<String, Object> params) {
        CommonBean.Builder builder = new CommonBean.Builder();
        builder.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion((SystemTool.getAPKVersion(MyApplication.getInstance())))
                .deviceType("2")
                //channel
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
        //builder的请求参数
        builder.start(String.valueOf(0));
        builder.hits("20");
        HashMap<String, Object> map = ReflexObjectUtil.Reflect(builder);

        String headerInfo = CommonRSAEncryptUtils.handleData(map);

        //封装data请求数据
        String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), headerInfo, builder);

        CommonRSAEncryptUtils.put(params, "data", data);
    }


}
