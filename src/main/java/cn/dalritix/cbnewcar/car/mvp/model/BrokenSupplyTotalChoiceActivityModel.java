/*
 * Backs a filter screen for broken-supply vehicle listings. initModel stores the presenter and
 * reads the preselected conditions from the launching intent. Those conditions then drive the
 * search parameters built by addParams, and they decide which color and plate-region option starts
 * checked. The presenter first feeds in the filter options from the mode-0 response and the slider
 * values; getCheckData then turns the current state into chip beans. Color and location lists must
 * be loaded before any search whose conditions include color or location, and before getCheckData.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.content.Intent;
import android.util.Log;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyTotalChoiceCheckBean;
import cn.dalritix.cbnewcar.car.bean.CarAgeBean;
import cn.dalritix.cbnewcar.car.bean.CarBrandBean;
import cn.dalritix.cbnewcar.car.bean.ColorListBean;
import cn.dalritix.cbnewcar.car.bean.RuleBean;
import cn.dalritix.cbnewcar.car.bean.SupplyTotalChoiceBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBrokenSupplyBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplyTotalChoiceActivityModel;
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

public class BrokenSupplyTotalChoiceActivityModel extends BaseCoreModel implements IBrokenSupplyTotalChoiceActivityModel {
    private static final String TAG = BrokenSupplyTotalChoiceActivityModel.class.getSimpleName();
    /**
     * Preselected conditions from the intent; may be null when the extra is absent, in which case
     * no condition-based filters or preselection apply.
     */
    private List<RvConditionBean> rvConditionBean_list;
    /**
     * Age values parsed from the last "carage" condition of a search; a search without such a
     * condition leaves the earlier list in place.
     */
    private List<CarAgeBean> ss;
    private List<TotalChoiceContentBean> colorChoiceContent;
    /**
     * Mileage values parsed the same way from the last "carKilometers" condition.
     */
    private List<RuleBean> ruleBeanList;
    /**
     * Filled by setSupplyTotalColorChoice; initSearch looks up color ids by display name here.
     */
    private List<SupplyTotalChoiceBean.ResultBean.FcolorsBean> fcolors;
    private List<SupplyTotalChoiceBean.ResultBean.FlocationBean> flocation;
    private List<TotalChoiceContentBean> locationContent;
    private String colorTitle;
    private String locationTitle;
    /**
     * Age bounds in months as set by setCarAge; null means unset, and an upper value of "14" is
     * treated as no upper limit both here and in getCheckData.
     */
    private String carBig;
    private String carLow;
    private BrokenSupplyBean brokenSupplyBean;
    /**
     * Mileage bounds in units of 10,000 km; "14" on the upper bound likewise means no limit.
     */
    private String roadBig;
    private String roadLow;
    /**
     * Empty or "0" means no color filter; a non-null value also stops initSearch from deriving the
     * color from the conditions list.
     */
    private String colorId;
    private String locationId;

    @Override
    public void initModel(IBasePresenter presenter) {
        // The presenter is stored before getChoiceFragmentData runs because that method reads the
        // activity through it.
        super.initModel(presenter);
        this.presenter = presenter;
        getChoiceFragmentData();
    }

    private IBasePresenter presenter;

    private void getChoiceFragmentData() {
        Intent intent = presenter.exposeActivity().getIntent();
        // Requires the intent to carry extras; getParcelableArrayList returns null when the key is
        // missing.
        rvConditionBean_list = intent.getExtras().getParcelableArrayList("totaldefault");
    }

    @Override
    public List<RvConditionBean> getBrokenSupplyDataDropMenu() {
        return rvConditionBean_list;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode,params,paramsMapTool);
        switch (mode){
            case 0:
                defaultSearch(params);
                break;
            case 1:
                initSearch(params);
                break;
            case 2:
                initSearch(params);
                break;
        }

    }

    private void initSearch(Map<String, Object> params) {
        PostBrokenSupplyBean.Builder commonbean = new PostBrokenSupplyBean.Builder();
        // Falls back to the stored "chinaid" when no "areaId" is saved.
        commonbean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))?SPUtils.getInstance().getString("chinaid"): SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                .deviceType("2")
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));

        // An upper age of "14" or an empty one sends no maxAge at all.
        if(!"14".equals(carBig)) {
            if (!ViewTool.isEmpty(carBig)) {
                commonbean.maxAge(carBig);//用户搜索时车龄最大值
            }
        }
        // An unset lower age is sent as "0".
        commonbean.mixAge(String.valueOf( carLow ==null?"0":carLow));//用户搜索时的车龄最小值

        if(!"14".equals(roadBig)) {
            if (!ViewTool.isEmpty(roadBig)) {
                // Slider units become kilometers, e.g. roadBig "5" is sent as "50000"; the value
                // must be numeric or parseInt throws.
                commonbean.maxKilometers(String.valueOf(Integer.parseInt(roadBig) * 10000));//用户搜索时里程数大值
            }
        }
        // An unset lower mileage becomes 0 * 10000 = "0".
        commonbean.minKilometers(String.valueOf(Integer.parseInt(roadLow ==null?"0":roadLow) * 10000));//用户搜索时里程数小值
        if (!ViewTool.isEmpty(colorId) && !"0".equals(colorId)) {
            commonbean.colorId(colorId);
        }
        if (!ViewTool.isEmpty(locationId) && !"0".equals(locationId)) {
            commonbean.locationId(locationId);
        }

        //全部分类或多条件查询
        if(rvConditionBean_list!=null) {
            // Slider values set above take precedence: age and mileage derived from a condition
            // are applied only when the matching slider field is null.
            for (RvConditionBean rvConditionBean : rvConditionBean_list) {
                String brandOrPay = rvConditionBean.getBrandOrPay();
                String id = rvConditionBean.getId();
                String type = rvConditionBean.getType();
                Log.i(TAG, "brandOrPay: " + brandOrPay);
                Log.i(TAG, "type: " + type);
                Log.i(TAG, "id: " + id);
                // Free-text search conditions fill vehicle, "hot" picks set brandId, and "车型"
                // picks set carTypeId.
                if (!ViewTool.isEmpty(type) && "search".equals(type)) {
                    commonbean.vehicle(brandOrPay);
                }
                if (!ViewTool.isEmpty(type) && "hot".equals(type)) {
                    commonbean.brandId(id);
                }
                //车型
                if (!ViewTool.isEmpty(type) && "车型".equals(type)) {
                    commonbean.carTypeId(id);
                }
                //处理车龄
                if ("carage".equals(type)) {
                    ss = new ArrayList<>();
                    // Keeps only digit runs. For example, "车龄:3-6月" becomes ",,,3,6," and splits
                    // into "", "", "", "3", "6"; the loop skips the empty pieces, leaving 3 and 6
                    // tagged as a range.
                    String[] aa = brandOrPay.replaceAll("[^0-9]", ",").split(",");
                    for (String sss : aa) {
                        if (sss.length() > 0) {
                            if (brandOrPay.contains("以上")) {
                                ss.add(new CarAgeBean(sss, "minAge"));
                            } else if (brandOrPay.contains("以下")) {
                                ss.add(new CarAgeBean(sss, "maxAge"));
                            } else {
                                ss.add(new CarAgeBean(sss, "range"));
                            }
                        }

                    }
                    // A single "以上" value such as "车龄:12月以上" sets only the minimum, and only when
                    // carLow is unset.
                    if (ss.size() == 1 && "minAge".equals(ss.get(0).getType()) && carLow == null) {
                        commonbean.mixAge(ss.get(0).getValue());
                    } else if (ss.size() == 1 && "maxAge".equals(ss.get(0).getType()) && carBig == null) {
                        commonbean.maxAge(ss.get(0).getValue());
                    } else if (ss.size() == 2) {
                        // A two-value range overwrites both bounds whenever either slider bound is
                        // null; the first number is the minimum and the second the maximum.
                        if (carBig == null || carLow == null) {
                            commonbean.mixAge(ss.get(0).getValue());
                            commonbean.maxAge(ss.get(1).getValue());
                        }
                    }
                }
                if ("carKilometers".equals(type)) {
                    ruleBeanList = new ArrayList<>();
                    // Same digit extraction as for age. For example, "里程:5万公里以上" yields "5", which
                    // becomes minKilometers "50000".
                    String[] aa = brandOrPay.replaceAll("[^0-9]", ",").split(",");
                    for (String sss : aa) {
                        if (sss.length() > 0) {
                            if (brandOrPay.contains("以上")) {
                                ruleBeanList.add(new RuleBean(sss, "minKilometers"));
                            } else if (brandOrPay.contains("以下")) {
                                ruleBeanList.add(new RuleBean(sss, "maxKilometers"));
                            } else {
                                ruleBeanList.add(new RuleBean(sss, "range"));
                            }
                        }

                    }
                    if (ruleBeanList.size() == 1 && "minKilometers".equals(ruleBeanList.get(0).getType()) && roadLow == null) {
                        commonbean.minKilometers(String.valueOf(Integer.parseInt(ruleBeanList.get(0).getValue()) * 10000));
                    } else if (ruleBeanList.size() == 1 && "maxKilometers".equals(ruleBeanList.get(0).getType())&&  roadBig == null) {
                        commonbean.maxKilometers(String.valueOf(Integer.parseInt(ruleBeanList.get(0).getValue()) * 10000));
                    } else if (ruleBeanList.size() == 2) {
                        if (roadLow == null || roadBig == null) {
                            commonbean.minKilometers(String.valueOf(Integer.parseInt(ruleBeanList.get(0).getValue()) * 10000));
                            commonbean.maxKilometers(String.valueOf(Integer.parseInt(ruleBeanList.get(1).getValue()) * 10000));
                        }
                    }
                }
                if ("color".equals(type) && colorId == null) {
                    // Expects text of the form "颜色:name"; split[1] is the name, matched against
                    // fcolors, which must already be loaded. If several names match, the last one
                    // wins.
                    String[] split = brandOrPay.split("颜色:");
                    for (SupplyTotalChoiceBean.ResultBean.FcolorsBean c : fcolors) {
                        if (c.getColor().equals(split[1])) {
                            commonbean.colorId(c.getColorId());
                        }
                    }
                }
                if ("location".equals(type) && locationId == null) {
                    // Same lookup for plate regions, using the "车牌地区:" separator and the flocation
                    // list.
                    String[] split = brandOrPay.split("车牌地区:");
                    for (SupplyTotalChoiceBean.ResultBean.FlocationBean c : flocation) {
                        if (c.getLocaltion().equals(split[1])) {
                            commonbean.locationId(c.getLocationId());
                        }
                    }
                }
            }
        }
        // The builder's properties are collected and ordered, then passed together with the
        // builder to CommonRSAEncryptUtils.encryption. Its result becomes the single "data"
        // parameter.
        HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);//获取实体类的属性名集合
        String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);//实体类属性名排序

        String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(),singnSourceData,commonbean);//加密
        CommonRSAEncryptUtils.put(params,"data",encryption);
    }
    @Override
    public List<CarAgeBean> getInitCarAge(){
        // Exposes the age values from the latest search that contained a "carage" condition.
        return ss;
    }
    @Override
    public List<RuleBean> getInitWithRule(){
        return ruleBeanList;
    }

    @Override
    public List<TotalChoiceTitleBean> setTotalChoiceTitleData() {
        List<TotalChoiceTitleBean> list=new ArrayList<>();
        return list;
    }

    /**
     * Sends only the device, session and area fields with no filters, for the mode-0
     * filter-options request.
     */
    private void defaultSearch(Map<String, Object> params) {
        CommonBean.Builder commonbean = new CommonBean.Builder();
        commonbean.areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))?SPUtils.getInstance().getString("chinaid"): SPUtils.getInstance().getString("areaId"))
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                .deviceType("2")
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
        HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);//获取实体类的属性名集合
        String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);//实体类属性名排序

        String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(),singnSourceData,commonbean);//加密
        CommonRSAEncryptUtils.put(params,"data",encryption);
    }

    @Override
    protected String getApiName(int mode) {
        String s;
        switch (mode) {
            case 0:
                s = "api/message/broken/filterconditions";
                break;
            case 1:
                s="api/product/brokensupply/search";
                break;
            case 2:
                s="api/product/brokensupply/search";
                break;
            default:
                s = super.getApiName(mode);
                break;
        }
        return s;
    }

    @Override
    public SupplyTotalChoiceBean.ResultBean addSupplyTotalChoiceData(String json) {
        // Parses the mode-0 response and returns only its result part.
        SupplyTotalChoiceBean supplyTotalChoiceBean = fromJson(json, SupplyTotalChoiceBean.class);
        SupplyTotalChoiceBean.ResultBean result = supplyTotalChoiceBean.getResult();
        return result;
    }

    @Override
    public List<SupplyTotalChoiceBean.ResultBean.FcolorsBean> setSupplyTotalColorChoice(SupplyTotalChoiceBean.ResultBean resultBean) {
        // Keeps the same list reference it returns, so fcolorsReset also empties the caller's
        // copy.
        fcolors = resultBean.getFcolors();
        return fcolors;
    }
    @Override
    public List<SupplyTotalChoiceBean.ResultBean.FlocationBean> setSupplyTotalLocationChoice(SupplyTotalChoiceBean.ResultBean resultBean) {
        flocation = resultBean.getFlocation();
        return flocation;

    }
    @Override
    public void flocationReset(){
        // Clears the stored location list in place; a search that later meets a location condition
        // finds no id for it.
        flocation.clear();
    }
    @Override
    public void fcolorsReset(){
        fcolors.clear();
    }
    @Override
    public TotalChoiceTitleBean setFcolorsBeans(List<SupplyTotalChoiceBean.ResultBean.FcolorsBean> fcolorsBeans) {
        List<ColorListBean> colorList=new ArrayList<>();
        colorChoiceContent=new ArrayList<>();
        for (SupplyTotalChoiceBean.ResultBean.FcolorsBean fcolorsBean:fcolorsBeans){
            String colorContent = fcolorsBean.getColor();
            String colorId = fcolorsBean.getColorId();
            colorList.add(new ColorListBean(colorContent,colorId));
        }

        for (int i = 0; i < colorList.size(); i++) {
            String color = colorList.get(i).getName();
            String id = colorList.get(i).getId();
            colorChoiceContent.add(new TotalChoiceContentBean(color, id, false,"color"));
        }

        // x == 0 doubles as "not found", so a match at index 0 lets the outer scan continue, and a
        // later match would replace it.
        int x = 0;
        if (rvConditionBean_list != null && rvConditionBean_list.size() != 0) {
            p:
            for (int i = 0; i < colorList.size(); i++) {
                String title = colorList.get(i).getName();
                Q:
                for (int j = 0; j < rvConditionBean_list.size(); j++) {
                    RvConditionBean rvConditionBean = rvConditionBean_list.get(j);
                    boolean b = isColorCheck(rvConditionBean,title);
                    if (b) {
                        x = i;
                        break Q;
                    }
                }
                if (x != 0) {
                    break p;
                }
            }
        }
        // Throws if the option list is empty, since index 0 is always accessed.
        colorChoiceContent.get(x).setCheck(true);
        TotalChoiceTitleBean colorChoiceTitle = new TotalChoiceTitleBean();
        colorChoiceTitle.setList(colorChoiceContent);



        // The returned title wraps the same colorChoiceContent list that getCheckData later scans
        // for the checked entry.
        TotalChoiceTitleBean colorTitle = new TotalChoiceTitleBean();
        colorTitle.setMax(1);
        colorTitle.setList(colorChoiceContent);
        colorTitle.setTitle("颜色");
        colorTitle.setType("color");
        return colorTitle;
    }

    /**
     * True only for a non-empty "color" condition whose text after "颜色:" equals the given title;
     * the text is split before the emptiness check.
     */
    private boolean isColorCheck(RvConditionBean rvConditionBean, String title) {
        if("color".equals(rvConditionBean.getType())) {
            boolean b = ViewTool.isEmpty(rvConditionBean.getBrandOrPay());
            String[] split = rvConditionBean.getBrandOrPay().split("颜色:");
            boolean equals = title.equals(split[1]);
            if(b==false&&equals) {
                return true;
            }
        }
            return  false;
    }

    @Override
    public TotalChoiceTitleBean setFlocationBeans(List<SupplyTotalChoiceBean.ResultBean.FlocationBean> flocationBeans){
        List<CarBrandBean> carBrand=new ArrayList<>();
        locationContent=new ArrayList<>();
        for (SupplyTotalChoiceBean.ResultBean.FlocationBean flocationBean:flocationBeans){
            String brandContent = flocationBean.getLocaltion();
            String brandId = flocationBean.getLocationId();
            carBrand.add(new CarBrandBean(brandContent,brandId));
        }

        for (int i = 0; i < carBrand.size(); i++) {
            String carBrands = carBrand.get(i).getName();
            String id = carBrand.get(i).getId();
            locationContent.add(new TotalChoiceContentBean(carBrands, id, false,"location"));

        }
        // The same x == 0 sentinel applies: a match at index 0 does not stop the scan.
        int x = 0;
        if (rvConditionBean_list != null && rvConditionBean_list.size() != 0) {
            p:
            for (int i = 0; i < carBrand.size(); i++) {
                String title = carBrand.get(i).getName();
                Q:
                for (int j = 0; j < rvConditionBean_list.size(); j++) {
                    RvConditionBean rvConditionBean = rvConditionBean_list.get(j);
                    boolean b = isCarBrandCheck(rvConditionBean,title);
                    if (b) {
                        x = i;
                        break Q;
                    }
                }
                if (x != 0) {
                    break p;
                }
            }
        }
        locationContent.get(x).setCheck(true);
        TotalChoiceTitleBean carBrandChoiceTitle = new TotalChoiceTitleBean();
        carBrandChoiceTitle.setList(locationContent);



        TotalChoiceTitleBean colorTitle = new TotalChoiceTitleBean();
        colorTitle.setType("location");
        colorTitle.setMax(1);
        colorTitle.setList(locationContent);
        colorTitle.setTitle("车牌地区");
        return colorTitle;
    }

    @Override
    public void setCarAge(String carLow, String carBig) {
        this.carLow=carLow;
        this.carBig=carBig;
            Log.i(TAG, "carLow: "+carLow);
            Log.i(TAG, "carBig: "+carBig);

    }

    @Override
    public void setRoad(String roadLow, String roadBig) {
        // Mileage values are stored unconverted; initSearch multiplies them by 10000 when sending.
        this.roadLow=roadLow;
        this.roadBig=roadBig;
        Log.i(TAG, "roadLow: "+roadLow);
        Log.i(TAG, "roadBig: "+roadBig);
    }

    @Override
    public void setCarNumber(String json) {
        // Parses a search response and keeps it for getCarNumber and getBrokenSupplyBean; the loop
        // only logs each brand.
        brokenSupplyBean = fromJson(json, BrokenSupplyBean.class);
        List<BrokenSupplyBean.ResultBean.VehiclesBean> vehicles = brokenSupplyBean.getResult().getVehicles();
        for (BrokenSupplyBean.ResultBean.VehiclesBean vehicle:vehicles){
            String brand = vehicle.getBrand();
            Log.i(TAG, "setCarNumber: "+brand);
        }
    }

    @Override
    public int getCarNumber() {
        // Valid only after setCarNumber has stored a response.
        return brokenSupplyBean.getResult().getTotal();
    }

    @Override
    public BrokenSupplyBean getBrokenSupplyBean() {
        return  brokenSupplyBean;
    }

    @Override
    public List<BrokenSupplyTotalChoiceCheckBean> getCheckData() {
        List<BrokenSupplyTotalChoiceCheckBean> totalChoiceCheckBeans=new ArrayList<>();
        int iCarLow=0;
        int iCarBig=14;
        if(carLow!=null){
           iCarLow= Integer.parseInt(carLow);
        }
       if(carBig!=null){
          iCarBig=Integer.parseInt(carBig);
       }
        // Examples: carLow null with carBig "6" gives "车龄:6月以下"; "3" with "14" gives "车龄:3月以上";
        // "3" with "6" gives "车龄:3-6月"; 0 with 14 adds no chip.
        if(iCarLow==0&&iCarBig<14){
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("车龄:"+iCarBig+"月以下","carage"));
        }else if (iCarLow>0&&iCarBig==14){
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("车龄:"+iCarLow+"月以上","carage"));
        }else if (iCarLow>0&&iCarBig<14){
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("车龄:"+iCarLow+"-"+iCarBig+"月","carage"));
        }
        //处理里程
        int iRoadLow=0;
        int iRoadBig=14;
        // Mileage uses isEmpty rather than a null check, so an empty string also counts as unset.
        // For example, "2" and "5" give "里程:2-5万公里".
        if(!ViewTool.isEmpty(roadLow)){
            iRoadLow=Integer.parseInt(roadLow);
        }
        if(!ViewTool.isEmpty(roadBig)){
            iRoadBig=Integer.parseInt(roadBig);
        }
        if (iRoadLow==0&&iRoadBig<14)  {
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("里程:"+iRoadBig+"万公里以下","carKilometers"));
        }else if (iRoadLow>0&& iRoadBig==14) {
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("里程:"+iRoadLow+"万公里以上","carKilometers"));
        }else if (iRoadLow>0&& iRoadBig<14)  {
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("里程:"+iRoadLow+"-"+iRoadBig+"万公里","carKilometers"));
        }

        //处理颜色
        for(TotalChoiceContentBean totalChoiceContentBean:colorChoiceContent){
            if(totalChoiceContentBean.isCheck){
                colorTitle = totalChoiceContentBean.getTitle();
            }
        }
        for(TotalChoiceContentBean totalChoiceContentBean:locationContent){
            if(totalChoiceContentBean.isCheck){
                locationTitle = totalChoiceContentBean.getTitle();
            }
        }

        // An empty title or "不限" adds no color chip; otherwise the chip carries the stored
        // colorId.
        boolean totalChoice = ViewTool.isEmpty(colorTitle);
        boolean b = "不限".equals(colorTitle);
        if(!totalChoice&&!b){
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("颜色:"+colorTitle,"color",colorId));
        }
        boolean totalChoice2 = ViewTool.isEmpty(locationTitle);
        boolean b2 = "不限".equals(locationTitle);
        // The location chip follows the same rule, carrying locationId.
        if(!totalChoice2&&!b2){
            totalChoiceCheckBeans.add(new BrokenSupplyTotalChoiceCheckBean("车牌地区:"+locationTitle,"location",locationId));
        }

        return totalChoiceCheckBeans;
    }

    @Override
    public void setColorTitle(String colorTitle) {
        // getCheckData may replace this value with the currently checked entry's title.
        this.colorTitle=colorTitle;
    }

    @Override
    public String getColorTitle() {
        return colorTitle;
    }

    @Override
    public void setLocationTitle(String locationTitle) {
        this.locationTitle=locationTitle;
    }

    @Override
    public String getLocationTitle() {
        return locationTitle;
    }

    @Override
    public void setColorId(String colorId){
        // Read by initSearch on the next search.
        this.colorId=colorId;
    }
    @Override
    public void setLocationId(String locationId){
        this.locationId=locationId;
    }
    private boolean isCarBrandCheck(RvConditionBean rvConditionBean,String title){
        // Location counterpart of isColorCheck, matching the text after "车牌地区:" against the title.
        if("location".equals(rvConditionBean.getType())) {
            boolean b = ViewTool.isEmpty(rvConditionBean.getBrandOrPay());
            String[] split = rvConditionBean.getBrandOrPay().split("车牌地区:");
            boolean equals = title.equals(split[1]);
            if(b==false&&equals) {
                return true;
            }
        }
        return false;
    }
}
