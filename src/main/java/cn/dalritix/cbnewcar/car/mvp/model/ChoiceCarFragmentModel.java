/*
 * Holds the state behind a car-choosing screen and turns it into request bodies and parsed lists
 * for the base model's request cycle. A request model number picks the endpoint in getApiName and
 * the body built in addParams. Every body is a builder filled with area, token and device values,
 * reflected into a map, encrypted and stored under the "data" key. Responses come back through
 * addChoiceData, addListData and addBannerData, which parse JSON and refill lists the model keeps
 * and hands out by reference. Tab taps, search picks, history and main-screen clicks are stored by
 * setters and read when the next search body is built, so they must be set before that request.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceConditionBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.car.bean.MainFragmentOnclickBean;
import cn.dalritix.cbnewcar.car.bean.SearchBean;
import cn.dalritix.cbnewcar.car.bean.SearchOnlickBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBannerBean;
import cn.dalritix.cbnewcar.car.bean.post.PostChoiceCarBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IChoiceCarFragmentModel;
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

public class ChoiceCarFragmentModel extends BaseCoreModel implements IChoiceCarFragmentModel {
    public static final String TAG = ChoiceCarFragmentModel.class.getSimpleName();
    private List<String> headers;
    /**
     * Sort labels for drop-down column 0; isFirstPay tests membership in this list.
     */
    private List<String> pay;
    /**
     * Brand names for the brand drop-down, led by an all-brands entry; null until addChoiceData
     * runs.
     */
    private List<String> brandsDatas;
    /**
     * Drop-down columns in order: the pay labels added by initModel, then each brand list added by
     * addChoiceData.
     */
    private List<List<String>> dropMenuDatas;
    private List<BrandsListBean.ResultBean> result;
    /**
     * The same instance is returned by addListData, so callers holding it see later pages
     * appended.
     */
    private List<ChoiceCarDataBean.ResultBean.VehiclesBean> choiceCarList;

    private List<BannerBean.ResultBean> bannerList;
    private List<RvConditionBean> rvConditionBeans;

    IBasePresenter presenter;
    private String tabText;
    private String vehicle;
    private String brand;
    private String firstPay;

    /**
     * Maps brand name to brand id as a string, so a chosen brand label can be sent as brandId.
     */
    private HashMap<String,String> brandMap;
    /**
     * Drop-down column of the last tap: 0 updates firstPay, 1 updates brand.
     */
    private int index;
    private boolean hasNext;
    /**
     * Sent as the start offset in choiceDefaultOrClick; set through setShowSize.
     */
    private int showSize;

    private HistoryBean historyBean;
    private MainFragmentOnclickBean mainFragmentOnclickBean;
    private SearchBean searchBean;
    private SearchOnlickBean searchOnlickBean;
    private BannerBean bannerBean;


    public ChoiceCarFragmentModel() {
        headers = Arrays.asList("默认排序", "品牌", "综合筛选");
        pay=Arrays.asList("默认排序","月供最低","月供最高");
        dropMenuDatas = new ArrayList<>();
    }

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        // Must run before addChoiceData so the pay labels sit at column 0 and brands at column 1.
        dropMenuDatas.add(pay);
        // These lists are created here, so addListData and addBannerData need initModel to have
        // run first.
        bannerList=new ArrayList<>();
        choiceCarList=new ArrayList<>();
    }


    @Override
    public List<String> setHeader() {
        return headers;
    }

    @Override
    public List<List<String>> setDropMenuDatas() {
        return dropMenuDatas;
    }


    @Override
    public int clickPosition() {
        return 0;
    }

    @Override
    public void addChoiceData(String body, int requestMode) {
        BrandsListBean brandsListBean = fromJson(body, BrandsListBean.class);
        result = brandsListBean.getResult();
        brandsDatas = new ArrayList<>();
        // The all-brands entry shifts every brand one place, so the brand at result index 2 sits
        // at position 3; it has no brandMap entry, so choosing it sends no brandId.
        brandsDatas.add("全部");
        brandMap = new HashMap<>();
        for (BrandsListBean.ResultBean resultBean : result) {
            String name = resultBean.getName();
            int brandId = resultBean.getBrandId();
            brandsDatas.add(name);
            // A repeated name adds a second list entry but the map keeps only the last id.
            brandMap.put(name,String.valueOf(brandId));
        }
        // Each call adds another column rather than replacing an earlier brand list.
        dropMenuDatas.add(brandsDatas);
    }

    @Override
    public List<ChoiceCarDataBean.ResultBean.VehiclesBean> addListData(String body, int requestMode) {
        List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles;
        ChoiceCarDataBean choiceCarDataBean = fromJson(body, ChoiceCarDataBean.class);
        // A missing body or result leaves hasNext and the stored list unchanged and returns a
        // fresh empty list.
        if (choiceCarDataBean != null && choiceCarDataBean.getResult() != null) {
            hasNext=choiceCarDataBean.getResult().isHasNext();
            vehicles = choiceCarDataBean.getResult().getVehicles();
            // mode 8 appends the next page, any other mode replaces the list
            if (requestMode == 8) {
                choiceCarList.addAll(vehicles);
            } else {
                choiceCarList.clear();
                choiceCarList.addAll(vehicles);
            }
        } else {
            return new ArrayList<>();
        }
        // Returns the shared list, not a copy, so the caller's view changes with later calls.
        return choiceCarList;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }


    @Override
    public void getTabOnclickText(String text,int index) {
        tabText = text;
        // Only stored; choiceDefaultOrClick reads both when the next tab-driven body is built.
        this.index=index;
    }

    @Override
    public void setHistoryData(HistoryBean historyBean) {
        this.historyBean=historyBean;
    }

    @Override
    public HistoryBean getHistoryData() {
        return historyBean;
    }

    @Override
    public void setChoiceHistoryData(String vehicle) {
        this.vehicle=vehicle;
    }

    @Override
    public String getChoiceHistoryData() {
        return vehicle;
    }

    @Override
    public List<ChoiceConditionBean> getMainFragmentChangeData() {
        if (mainFragmentOnclickBean==null){
            return new ArrayList<>();
        }
        // Overwrites the brand field, so a later tab-driven body still sends this brand's id
        // through brandMap.
        brand = mainFragmentOnclickBean.getBrandName();
        List<ChoiceConditionBean> lists=new ArrayList<>();
        if(!ViewTool.isEmpty(brand)) {
            // Needs brandsDatas from addChoiceData; a name not in it gives -1, otherwise the
            // position already includes the all-brands offset.
            int position = brandsDatas.indexOf(brand);
            lists.add(new ChoiceConditionBean(brand,1,position,mainFragmentOnclickBean.isBrandClick()));
        }
        return lists;
    }

    @Override
    public List<RvConditionBean> getRvConditionData() {
        // Starts a new list on each call; addRvConditionData appends to the list made here, so
        // this must be called first.
        rvConditionBeans=new ArrayList<>();
        return rvConditionBeans;
    }

    @Override
    public List<RvConditionBean> addRvConditionData(List<ChoiceConditionBean> beans) {
        // Appends, so conditions from repeated calls build up until getRvConditionData resets the
        // list.
        for (ChoiceConditionBean bean :beans){
            rvConditionBeans.add(new RvConditionBean(bean.getContent(),bean.getIndex(),bean.getPosition()));
        }
        return rvConditionBeans;
    }

    @Override
    public void searchOnclickData(SearchOnlickBean searchOnlickBean) {
        this.searchOnlickBean=searchOnlickBean;
    }

    @Override
    public SearchOnlickBean getSearchOnclickData() {
        return searchOnlickBean;
    }

    @Override
    public void searchData(SearchBean searchBean) {
        this.searchBean=searchBean;
    }

    @Override
    public SearchBean getSearchData() {
        return searchBean;
    }

    @Override
    public void setMainFragmentData(MainFragmentOnclickBean mainData) {
        this.mainFragmentOnclickBean=mainData;
    }

    @Override
    public MainFragmentOnclickBean getMainFragmentData() {
        return mainFragmentOnclickBean;
    }

    @Override
    protected void addParams(int requestModel, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(requestModel, params, paramsMapTool);
        // Modes 1 and 5 share the plain body, 3 and 6 the tab-driven body; a value not listed adds
        // nothing beyond what the base class added.
        switch (requestModel) {
            case 1:
                defaultSearch(params);
                break;
            case 2:
                choiceMainClick(params);
                break;
            case 3:
                choiceDefaultOrClick(params);
                break;

            case 4:
                searchResult(params);
                break;
            case 5:
                defaultSearch(params);
                break;
            case 6:
                choiceDefaultOrClick(params);
                break;
            case 7:
                try {
                    PostBannerBean.Builder bean = new PostBannerBean.Builder();
                    // An empty saved areaId falls back to the saved chinaid value; every body
                    // builder repeats this rule.
                    String areaId = ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId");
                    // Unlike the search bodies, the banner body carries a position value and no
                    // start or hits.
                    bean.areaId(areaId)
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .position("5");
                    // Builder fields become a map, handleData serialises it, encryption uses the
                    // context and bean, and the result goes under "data"; every body follows these
                    // steps.
                    HashMap<String, Object> map = ReflexObjectUtil.Reflect(bean);
                    String data = CommonRSAEncryptUtils.handleData(map);
                    data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), data, bean);
                    CommonRSAEncryptUtils.put(params, "data", data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public List<BannerBean.ResultBean> addBannerData(String body, int requestMode) {
        // Clears and refills the same list so a reference taken from getBannerList stays current.
        bannerList.clear();
        bannerBean=fromJson(body, BannerBean.class);
        bannerList.addAll(bannerBean.getResult());
        return bannerList;
    }

    @Override
    public List<BannerBean.ResultBean> getBannerList() {
        return bannerList;
    }

    /**
     * 历史回显
     */
    private void searchResult(Map<String, Object> params) {
        PostChoiceCarBean.Builder bean = new PostChoiceCarBean.Builder();
        String areaId = ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId");
        bean.areaId(areaId)
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                .deviceType("2")
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
        // Always asks for the first 20 results, ignoring showSize.
        bean.start(String.valueOf(0));
        bean.hits("20");
        // Later assignments win, so the vehicle sent is, first to last in priority, the search
        // tap's car name, the search text, the history entry, then the stored choice vehicle; with
        // both historyBean and searchBean set, the searchBean vehicle is sent.
        if (!ViewTool.isEmpty(vehicle)){
            bean.vehicle(vehicle);
        }
        if (historyBean != null) {
            String history = historyBean.getHistory();
            bean.vehicle(history);
        }
        if (searchBean!=null){
            bean.vehicle(searchBean.getVehicle());
        }
        if (searchOnlickBean!=null){
            bean.vehicle(searchOnlickBean.getCarName());
            // Only the search tap also supplies a vehicle id.
            bean.vehicleid(searchOnlickBean.getId());
        }
        // Clears the brand so a brand from earlier taps is not carried into later tab-driven
        // bodies.
        brand=null;
        HashMap<String, Object> map = ReflexObjectUtil.Reflect(bean);
        String data = CommonRSAEncryptUtils.handleData(map);
        data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), data, bean);
        CommonRSAEncryptUtils.put(params, "data", data);

    }

    /**
     * 默认 手动搜索
     */
    private void defaultSearch(Map<String, Object> params) {
        CommonBean.Builder bean = new CommonBean.Builder();
        String areaId = ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId");
        bean.areaId(areaId)
                .token(SPUtils.getInstance().getString("token"))
                .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                .phoneSystemVersion(SystemTool.getSystemVersion())
                .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                .deviceType("2")
                .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
        // Always the first 20 results with no filters.
        bean.start(String.valueOf(0));
        bean.hits("20");

        HashMap<String, Object> map = ReflexObjectUtil.Reflect(bean);
        String data = CommonRSAEncryptUtils.handleData(map);
        data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), data, bean);
        CommonRSAEncryptUtils.put(params, "data", data);
    }

    /**
     * 首页点击
     */
    private void choiceMainClick(Map<String, Object> params) {
        try {
            PostChoiceCarBean.Builder bean = new PostChoiceCarBean.Builder();
            String areaId = ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId");
            bean.areaId(areaId)
                    .token(SPUtils.getInstance().getString("token"))
                    .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                    .phoneSystemVersion(SystemTool.getSystemVersion())
                    .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                    .deviceType("2")
                    .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
            bean.start(String.valueOf(0));
            bean.hits("20");
            if (mainFragmentOnclickBean!=null){
                // Only the "BRAND" id adds a filter, using the content as the brand id; other ids
                // send an unfiltered first page. A null id throws inside the try, so params get no
                // data entry.
                switch ( mainFragmentOnclickBean.getId()) {
                    case "BRAND":
                        bean.brandId(mainFragmentOnclickBean.getContent());
                        break;
                }
            }

            HashMap<String, Object> map = ReflexObjectUtil.Reflect(bean);
            String data = CommonRSAEncryptUtils.handleData(map);
            data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), data, bean);
            CommonRSAEncryptUtils.put(params, "data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 选车默认
     */
    private void choiceDefaultOrClick(Map<String, Object> params) {
        // With no tab text the plain body is sent; clearTabText brings requests back to this
        // branch.
        if (tabText == null) {
            CommonBean.Builder bean = new CommonBean.Builder();
            String areaId = ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId");
            bean.areaId(areaId)
                    .token(SPUtils.getInstance().getString("token"))
                    .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                    .phoneSystemVersion(SystemTool.getSystemVersion())
                    .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                    .deviceType("2")
                    .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
            // Paging offset from setShowSize; for example setShowSize(20) sends start "20".
            bean.start(String.valueOf(showSize));
            bean.hits("20");
            HashMap<String, Object> map = ReflexObjectUtil.Reflect(bean);
            String data = CommonRSAEncryptUtils.handleData(map);
            data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), data, bean);
            CommonRSAEncryptUtils.put(params, "data", data);
        } else {
            PostChoiceCarBean.Builder bean = new PostChoiceCarBean.Builder();
            String areaId = ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId");
            bean.areaId(areaId)
                    .token(SPUtils.getInstance().getString("token"))
                    .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                    .phoneSystemVersion(SystemTool.getSystemVersion())
                    .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                    .deviceType("2")
                    .channel(CommonUtils.getAppMetaData(presenter.exposeContext()));
            bean.start(String.valueOf(showSize));
            bean.hits("20");
            // Other index values update neither field, but earlier firstPay and brand values are
            // still applied.
            if (index==0){
                firstPay = tabText;
            }else if (index==1){
                brand=tabText;
            }
            // Both filters persist across taps: after a pay tap at index 0 and a brand tap at
            // index 1, the body carries the pay sort and the brand id. Two labels set downPaySort
            // and two set monthPaySort, each to "1" or "2"; any other label sets neither.
            if ("首付最低".equals(firstPay)) {
                bean.downPaySort("1");
            } else if ("首付最高".equals(firstPay)) {
                bean.downPaySort("2");
            } else if ("月供最低".equals(firstPay)) {
                bean.monthPaySort("1");
            } else if ("月供最高".equals(firstPay)) {
                bean.monthPaySort("2");
            }
            // brandMap must already exist, so addChoiceData has to run first; a null or unmapped
            // brand, such as the all-brands entry, sends no brandId.
            if (brandMap.containsKey(brand)) {
                String id = brandMap.get(brand);
                bean.brandId(id);
            }
            HashMap<String, Object> map = ReflexObjectUtil.Reflect(bean);
            String data = CommonRSAEncryptUtils.handleData(map);
            data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), data, bean);
            CommonRSAEncryptUtils.put(params, "data", data);
        }
    }

    @Override
    protected String getApiName(int requestModel) {
        String api;
        // Only 1 and 7 differ; every other value, including ones addParams does not handle, goes
        // to product search.
        switch (requestModel) {
            case 1:
                // Mode 1 reaches the brand list endpoint although addParams builds the plain
                // search body for it.
                api = "api/message/brands";                 //品牌列表
                break;
            case 7:
                api = "api/message/banners";                         //轮播图
                break;
            case 3:                       //默认
                api = "api/product/search";
                break;
            case 5:
                api = "api/product/search";
                break;
            case 2:
                api = "api/product/search";
                break;
            case 6:
                api = "api/product/search";
                break;
            case 4:
                api = "api/product/search";
                break;
            default:
                api = "api/product/search";                 //默认搜索
                break;
        }
        return api;
    }

    @Override
    public void setShowSize(int showSize) {
        this.showSize = showSize;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getFirstPay() {
        return firstPay;
    }

    @Override
    public boolean isBrand(String text) {
        // Also true for the all-brands entry; needs addChoiceData to have run.
        return brandsDatas.contains(text);
    }

    @Override
    public boolean isPay(String text) {
        // Always false, whatever the text.
        return false;
    }

    @Override
    public boolean isFirstPay(String text) {
        // Tests against the same labels shown as drop-down column 0.
        return pay.contains(text);
    }

    @Override
    public void clearBrand() {
        // Later bodies send no brandId until a brand tab or main-screen click sets the brand
        // again.
        brand=null;
    }

    @Override
    public void clearTabText() {
        // Makes the next tab-driven request fall back to the plain body.
        tabText=null;
    }

}
