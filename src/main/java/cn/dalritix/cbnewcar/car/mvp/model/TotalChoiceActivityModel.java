/*
 * Holds three single-choice filter groups (car price, brand and monthly payment) and turns the
 * checked options into encrypted request parameters. initModel reads the conditions already
 * applied from the launching intent. setCarPriceData, setBrandContentData and setMouthPayData then
 * each build one group and pre-check the option matching those conditions. addParams mode 1 sends
 * only common fields to the brands endpoint, while modes 2 and 3 read the checked option of every
 * group into a search request, so all three set methods must have run first. The chosen labels
 * stay in fields that getCheckData reports and the clear methods reset.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.content.Intent;
import android.util.Log;

import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceCheckBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.PostTotalChoiceBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ITotalChoiceActivityModel;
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

public class TotalChoiceActivityModel extends BaseCoreModel implements ITotalChoiceActivityModel {

    public static final String TAG = TotalChoiceActivityModel.class.getSimpleName();
    /**
     * Set in initModel and used to reach the launching intent and the context.
     */
    IBasePresenter presenter;
    /**
     * Built by setBrandContentData; it stays null until then, and addParams modes 2 and 3 read it.
     */
    private TotalChoiceTitleBean brandTitle;
    /**
     * Maps a brand name to String.valueOf its id; if a name repeats, the later id overwrites the
     * earlier one.
     */
    private HashMap<String, String> brandMap;
    /**
     * The server brand list with "全部" inserted at position 0, so its positions line up with the
     * options in brandTitle; getBrandClickPosition searches it.
     */
    private List<BrandsListBean.ResultBean> result;
    private TotalChoiceTitleBean carTitle;
    private List<TotalChoiceContentBean> carPriceList;
    private TotalChoiceTitleBean mouthPayTitle;

    private List<RvConditionBean> rvConditionBean_list;  //RecyclerView的全部数据，包括品牌/车价/月付的全部数据
    /**
     * These three labels are set only by addParams modes 2 and 3, from the checked options, and
     * the clear methods set them to ""; before the first search they are null.
     */
    private String carPrice;   //车价
    private String brand;  //品牌
    private String mouthPay;  //月付

    /**
     * Rebuilt on each mode 2 or 3 call; carPrice and mouthPay add their bounds to it, so they work
     * only during such a call.
     */
    private PostTotalChoiceBean.Builder clickTotalBean;
    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        // Running this here means rvConditionBean_list is filled before any set method reads its
        // size.
        getChoiceFragmentData();
    }

    /**
     * Expects a parcelable list under "totaldefault" in the launching intent's extras. The list
     * may be empty or null (the list tab has none before its first result), but the extras must
     * exist.
     */
    private void getChoiceFragmentData() {
        Intent intent = presenter.exposeActivity().getIntent();
        rvConditionBean_list = intent.getExtras().getParcelableArrayList("totaldefault");
        // A missing list becomes empty, so the set methods skip matching and leave "全部" checked.
        if (rvConditionBean_list == null) rvConditionBean_list = new ArrayList<>();
        // This loop only logs each condition.
        for (RvConditionBean rvConditionBean : rvConditionBean_list) {
            String brandOrPay = rvConditionBean.getBrandOrPay();
            int index = rvConditionBean.getIndex();
            int position = rvConditionBean.getPosition();
            Log.i(TAG, "brandOrPay: " + brandOrPay);
            Log.i(TAG, "index: " + index);
            Log.i(TAG, "position: " + position);
        }
    }

    @Override
    public List<RvConditionBean> getRvConditionBean() {
        // Returns the field itself, so changes made by the caller affect later matching.
        return rvConditionBean_list;
    }


    @Override
    public TotalChoiceTitleBean setCarPriceData() {
        // The label order matters: position 0 "全部" is the default, and carPrice matches these
        // exact strings.
        List<String> carPriceContent = new ArrayList<>();
        carPriceContent.add("全部");
        carPriceContent.add("5万以下");
        carPriceContent.add("5-8万");
        carPriceContent.add("8-11万");
        carPriceContent.add("11-14万");
        carPriceContent.add("14万以上");
        carPriceList = new ArrayList<>();
        for (int a = 0; a < carPriceContent.size(); a++) {
            String title = carPriceContent.get(a);
            carPriceList.add(new TotalChoiceContentBean(title, false));
        }
        //RecyclerView的数据集合不为空时，取出里面与价格有关的数据
        int index = 0;
        // Options are scanned in order and the first one with a matching condition wins; a match
        // on "全部" or no match leaves index 0, so a condition with index 0 and brandOrPay "8-11万"
        // gives index 3.
        if (rvConditionBean_list.size() != 0) {
            for (int a = 0; a < carPriceContent.size(); a++) {
                String checkBrand = carPriceContent.get(a);
                for (int b = 0; b < rvConditionBean_list.size(); b++) {
                    RvConditionBean rvConditionBean = rvConditionBean_list.get(b);
                    boolean isCheckBrand = isCarPriceCheck(rvConditionBean, checkBrand);
                    if (isCheckBrand) {
                        index = a;
                        break;
                    }
                }
                // Stops the outer scan once a non-default option is found; a hit on "全部" keeps
                // scanning.
                if (index != 0) break;
            }
        }
        // All options start unchecked, so exactly one ends up checked.
        carPriceList.get(index).setCheck(true);
        //添加进总的bean对象里
        carTitle = new TotalChoiceTitleBean();
        carTitle.setList(carPriceList);
        carTitle.setMax(1);
        carTitle.setTitle("车价/万元");

        return carTitle;
    }

    /**
     * A condition counts for the price group only when its index is 0 and brandOrPay is non-empty
     * and equal to the label.
     */
    private boolean isCarPriceCheck(RvConditionBean rvConditionBean, String checkBrand) {
        boolean isEmpty = ViewTool.isEmpty(rvConditionBean.getBrandOrPay());
        String brandOrPay = rvConditionBean.getBrandOrPay();
        boolean equals = checkBrand.equals(brandOrPay);
        int index = rvConditionBean.getIndex();
        return index == 0 && !isEmpty && equals;
    }

    @Override
    public void setBrandContentData(BrandsListBean brandsListBean) {
        List<TotalChoiceContentBean> brandContent = new ArrayList<>();
        // Inserting at 0 changes the bean's own list, which keeps result and brandContent aligned:
        // "全部" first, then the server brands in order.
        result = brandsListBean.getResult();
        brandMap = new HashMap<>();
        result.add(0, new BrandsListBean.ResultBean("全部"));
        for (int a = 0; a < result.size(); a++) {
            String title = result.get(a).getName();
            String brandId = String.valueOf(result.get(a).getBrandId());
            brandMap.put(title, brandId);
            brandContent.add(new TotalChoiceContentBean(title, false));
        }
        //RecyclerView的数据集合不为空时，取出里面与品牌有关的数据
        int index = 0;
        // Same scan as setCarPriceData, over brand names and with brandIsCheck.
        if (rvConditionBean_list.size() != 0) {
            for (int a = 0; a < result.size(); a++) {
                String checkBrand = result.get(a).getName();
                for (int b = 0; b < rvConditionBean_list.size(); b++) {
                    RvConditionBean rvConditionBean = rvConditionBean_list.get(b);
                    boolean isCheckBrand = brandIsCheck(rvConditionBean, checkBrand);
                    if (isCheckBrand) {
                        index = a;
                        break;
                    }
                }
                if (index != 0) break;
            }
        }
        brandContent.get(index).setCheck(true);
        brandTitle = new TotalChoiceTitleBean();
        brandTitle.setList(brandContent);
        brandTitle.setMax(1);
        brandTitle.setTitle("品牌");
    }

    /**
     * Brand conditions are those with index 1.
     */
    private boolean brandIsCheck(RvConditionBean rvConditionBean, String checkBrand) {
        boolean isEmpty = ViewTool.isEmpty(rvConditionBean.getBrandOrPay());
        String brandOrPay = rvConditionBean.getBrandOrPay();
        boolean equals = checkBrand.equals(brandOrPay);
        int index = rvConditionBean.getIndex();
        return index == 1 && !isEmpty && equals;
    }


    @Override
    public TotalChoiceTitleBean getBrandContentData() {
        // Returns null before setBrandContentData has run.
        return brandTitle;
    }

    @Override
    public TotalChoiceTitleBean setMouthPayData() {
        // These labels must match the strings tested in mouthPay.
        List<String> mouthPayContent = new ArrayList<>();
        mouthPayContent.add("全部");
        mouthPayContent.add("1k以内");
        mouthPayContent.add("1-2k");
        mouthPayContent.add("2k-3k");
        mouthPayContent.add("3k-4k");
        mouthPayContent.add("4k以上");
        List<TotalChoiceContentBean> mouthPayList = new ArrayList<>();
        for (int a = 0; a < mouthPayContent.size(); a++) {
            String title = mouthPayContent.get(a);
            mouthPayList.add(new TotalChoiceContentBean(title, false));
        }
        //RecyclerView的数据集合不为空时，取出里面与月供有关的数据
        int index = 0;
        // Same scan as setCarPriceData, with isMouthPayCheck.
        if (rvConditionBean_list.size() != 0) {
            for (int a = 0; a < mouthPayContent.size(); a++) {
                String checkBrand = mouthPayContent.get(a);
                for (int b = 0; b < rvConditionBean_list.size(); b++) {
                    RvConditionBean rvConditionBean = rvConditionBean_list.get(b);
                    boolean isCheckBrand = isMouthPayCheck(rvConditionBean, checkBrand);
                    if (isCheckBrand) {
                        index = a;
                        break;
                    }
                }
                if (index != 0) break;
            }
        }
        mouthPayList.get(index).setCheck(true);
        mouthPayTitle = new TotalChoiceTitleBean();
        mouthPayTitle.setList(mouthPayList);
        mouthPayTitle.setMax(1);
        mouthPayTitle.setTitle("月供");
        return mouthPayTitle;
    }

    /**
     * Monthly-payment conditions are those with index 2.
     */
    private boolean isMouthPayCheck(RvConditionBean rvConditionBean, String checkBrand) {
        boolean isEmpty = ViewTool.isEmpty(rvConditionBean.getBrandOrPay());
        String brandOrPay = rvConditionBean.getBrandOrPay();
        boolean equals = checkBrand.equals(brandOrPay);
        int index = rvConditionBean.getIndex();
        return index == 2 && !isEmpty && equals;
    }


    @Override
    public ArrayList<TotalChoiceTitleBean> setTotalChoiceTitleData() {
        // Returns a new empty list on every call.
        ArrayList<TotalChoiceTitleBean> titles = new ArrayList<>();
        return titles;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        // Mode 1 fetches the brand list, and modes 2 and 3 both search, matching getApiName.
        switch (mode) {
            case 1:
                try {
                    CommonBean.Builder commonbean = new CommonBean.Builder();
                    commonbean
                            .areaId(     ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                                    ? SPUtils.getInstance().getString("chinaid")
                                    : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(   CommonUtils.getAppMetaData(presenter.exposeContext()));
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(commonbean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, commonbean);
                    CommonRSAEncryptUtils.put(params, "data", data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                try {
                    // A fresh builder per call keeps bounds and brandId from an earlier search out
                    // of this one.
                    clickTotalBean = new PostTotalChoiceBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                                    ? SPUtils.getInstance().getString("chinaid")
                                    : SPUtils.getInstance().getString("areaId"))
                            .token(SPUtils.getInstance().getString("token"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(   CommonUtils.getAppMetaData(presenter.exposeContext()));

                    // The checked label is saved to brand; brandId is added only for a name found
                    // in brandMap other than "全部", so "全部" searches every brand. If nothing is
                    // checked, brand keeps its old value.
                    List<TotalChoiceContentBean> brandContent = brandTitle.getList();
                    for (TotalChoiceContentBean totalChoiceContentBean : brandContent) {
                        boolean check = totalChoiceContentBean.isCheck;
                        if (check) {
                            brand = totalChoiceContentBean.getTitle();
                            boolean containsKey = brandMap.containsKey(brand);
                            if (containsKey) {
                                if (!"全部".equals(brand)) {
                                    String s = brandMap.get(brand);
                                    clickTotalBean.brandId(s);
                                }
                            }
                        }
                    }

                    // The checked price option sets carPrice and adds its bounds through
                    // carPrice().
                    List<TotalChoiceContentBean> carPriceContent = carTitle.getList();
                    for (TotalChoiceContentBean totalChoiceContentBean : carPriceContent) {
                        boolean check = totalChoiceContentBean.isCheck;
                        if (check) {
                            carPrice(totalChoiceContentBean);
                        }
                    }

                    List<TotalChoiceContentBean> mouthPayContent = mouthPayTitle.getList();
                    for (TotalChoiceContentBean totalChoiceContentBean : mouthPayContent) {
                        boolean check = totalChoiceContentBean.isCheck;
                        if (check) {
                            mouthPay(totalChoiceContentBean);
                        }
                    }
                    // Same reflection and encryption steps as mode 1, applied to the search
                    // builder.
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(clickTotalBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, clickTotalBean);
                    CommonRSAEncryptUtils.put(params, "data", data);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Mode 3 repeats mode 2 without the try/catch, so an exception here reaches the
                // caller of addParams.
                clickTotalBean = new PostTotalChoiceBean.Builder()
                        .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                                ? SPUtils.getInstance().getString("chinaid")
                                : SPUtils.getInstance().getString("areaId"))
                        .token(SPUtils.getInstance().getString("token"))
                        .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                        .phoneSystemVersion(SystemTool.getSystemVersion())
                        .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                        .deviceType("2")
                        .channel(   CommonUtils.getAppMetaData(presenter.exposeContext()));

                List<TotalChoiceContentBean> brandContent = brandTitle.getList();
                for (TotalChoiceContentBean totalChoiceContentBean : brandContent) {
                    boolean check = totalChoiceContentBean.isCheck;
                    if (check) {
                        brand = totalChoiceContentBean.getTitle();
                        boolean containsKey = brandMap.containsKey(brand);
                        if (containsKey) {
                            if (!"全部".equals(brand)) {
                                String s = brandMap.get(brand);
                                clickTotalBean.brandId(s);
                            }
                        }
                    }
                }

                List<TotalChoiceContentBean> carPriceContent = carTitle.getList();
                for (TotalChoiceContentBean totalChoiceContentBean : carPriceContent) {
                    boolean check = totalChoiceContentBean.isCheck;
                    if (check) {
                        carPrice(totalChoiceContentBean);
                    }
                }

                List<TotalChoiceContentBean> mouthPayContent = mouthPayTitle.getList();
                for (TotalChoiceContentBean totalChoiceContentBean : mouthPayContent) {
                    boolean check = totalChoiceContentBean.isCheck;
                    if (check) {
                        mouthPay(totalChoiceContentBean);
                    }
                }
                HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(clickTotalBean);
                String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                String data = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, clickTotalBean);
                CommonRSAEncryptUtils.put(params, "data", data);

                break;
        }
    }

    /**
     * Saves the label and adds bounds, each "k" step being 100000: "2k-3k" sends min "200000" and
     * max "300000", "1k以内" sets only the max, "4k以上" only the min, and "全部" or any other label
     * sets neither.
     */
    private void mouthPay(TotalChoiceContentBean totalChoiceContentBean) {

        mouthPay = totalChoiceContentBean.getTitle();
        //月供   1k以内/1-2k/2k-3k/3k-4k/4k以上/全部

        //最大月供 maxMonthPay
        //最小月供 minMonthPay
        if ("1k以内".equals(mouthPay)) {
            clickTotalBean.maxMonthPay("100000");
        } else if ("1-2k".equals(mouthPay)) {
            clickTotalBean.maxMonthPay("200000");
            clickTotalBean.minMonthPay("100000");
        } else if ("2k-3k".equals(mouthPay)) {
            clickTotalBean.maxMonthPay("300000");
            clickTotalBean.minMonthPay("200000");
        } else if ("3k-4k".equals(mouthPay)) {
            clickTotalBean.maxMonthPay("400000");
            clickTotalBean.minMonthPay("300000");
        } else if ("4k以上".equals(mouthPay)) {
            clickTotalBean.minMonthPay("400000");
        }
    }

    /**
     * Saves the label and adds bounds, each 万 step being 1000000: "5-8万" sends min "5000000" and
     * max "8000000", "5万以下" sets only the max, "14万以上" only the min, and "全部" sets neither.
     */
    private void carPrice(TotalChoiceContentBean totalChoiceContentBean) {
        carPrice = totalChoiceContentBean.getTitle();
        //车价筛选标签为：5万以下、5-8万、8-11万、11-14万、14万以上
        //最大价maxPrice
        //最小价minPrice
        if ("5万以下".equals(carPrice)) {
            clickTotalBean.maxPrice("5000000");
        } else if ("5-8万".equals(carPrice)) {
            clickTotalBean.maxPrice("8000000");
            clickTotalBean.minPrice("5000000");
        } else if ("8-11万".equals(carPrice)) {
            clickTotalBean.maxPrice("11000000");
            clickTotalBean.minPrice("8000000");
        } else if ("11-14万".equals(carPrice)) {
            clickTotalBean.maxPrice("14000000");
            clickTotalBean.minPrice("11000000");
        } else if ("14万以上".equals(carPrice)) {
            clickTotalBean.minPrice("14000000");
        }
    }

    @Override
    protected String getApiName(int mode) {
        String total_choiceApi = "api/product/search";  //车辆列表接口
        String total_brandApi = "api/message/brands"; //获取品牌列表接口
        String apiName;

        switch (mode) {
            case 1:
                apiName = total_brandApi;
                break;
            case 2:
                apiName = total_choiceApi;
                break;
            case 3:
                apiName = total_choiceApi;
                break;
            default:
                // Any unknown mode also maps to the search endpoint.
                apiName = total_choiceApi;
                break;
        }
        return apiName;
    }

    @Override
    public List<TotalChoiceCheckBean> getCheckData() {
        // The entries keep a fixed order: 0 price, 1 brand with its position in result, 2 monthly
        // payment; values are null before the first search and "" after a clear.
        List<TotalChoiceCheckBean> totalChoiceCheckData = new ArrayList<>();
        totalChoiceCheckData.add(new TotalChoiceCheckBean(0, carPrice));
        // Needs setBrandContentData to have filled result.
        int brandClickPosition = getBrandClickPosition();
        totalChoiceCheckData.add(new TotalChoiceCheckBean(1, brand, brandClickPosition));
        totalChoiceCheckData.add(new TotalChoiceCheckBean(2, mouthPay));
        return totalChoiceCheckData;
    }

    @Override
    public void carPriceClear() {
        // Only the label is reset; the checked option in carTitle is unchanged, so the next mode 2
        // or 3 call sets carPrice again from it.
        carPrice = "";
    }

    @Override
    public void brandClear() {
        // As with carPriceClear, brandTitle's checked option stays, and the next search restores
        // brand from it.
        brand = "";
    }

    @Override
    public void mouthPayClear() {
        // As with carPriceClear, mouthPayTitle's checked option stays, and the next search
        // restores mouthPay from it.
        mouthPay = "";
    }

    /**
     * Returns the position of the first name equal to brand; a null, "" or unknown brand gives 0,
     * the same as "全部". If brand is the name at position 3, it returns 3.
     */
    public int getBrandClickPosition() {
        int index = 0;
        for (int a = 0; a < result.size(); a++) {
            String name = result.get(a).getName();
            if (name.equals(brand)) {
                index = a;
                break;
            }
        }
        return index;
    }
}
