/*
 * Presents a paged list of vehicles with filter chips and drop-down menus, driving the model
 * through numbered request modes. User actions and EventBus events set filter values in the model
 * and call requestForPost with a mode. requestResult then dispatches on that mode: it merges the
 * JSON through brokenSupplyDataList and, for modes 2, 3 and 7, appends one chip. Chip removal,
 * menu picks, pull-to-refresh and footer loads all rebuild from the chip list rvConditionData,
 * which is shared with the model: clearChipFilters wipes the model's filter fields and each chip
 * is replayed into them by type before the request. The page counter returns to 0 on refresh, menu
 * picks, reset and location changes, rises when a finished footer has more data, and drops back
 * when that footer request fails. EventBus registration in initPresenter is undone in onDestroy,
 * and initDropMenu runs on lazy init before the first load so the menu adapters exist when later
 * results reset them.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.BrokenSupplyItemAdapter;
import cn.dalritix.cbnewcar.car.adapter.ConstellationAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.BrandHotBean;
import cn.dalritix.cbnewcar.car.bean.BrandsHotEventBusBean;
import cn.dalritix.cbnewcar.car.bean.BrandsVehicleEventBusBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyCarTypeBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyTotalBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyTotalChoiceCheckBean;
import cn.dalritix.cbnewcar.car.bean.EventBusBrokenSupplyTotalVehicleBean;
import cn.dalritix.cbnewcar.car.bean.GoBuyBean;
import cn.dalritix.cbnewcar.car.bean.RvConditionOnClickBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplyFragmentModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplyFragmentView;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreFragmentPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.utilslibrary.view.ViewTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter also listens to the refresh layout and to taps on the chip flow layout, so pull,
 * footer and chip events all reach the same page counter and chip list.
 */
public class BrokenSupplyFragmentPresenter extends BaseCoreFragmentPresenter<IBrokenSupplyFragmentView, IBrokenSupplyFragmentModel>
        implements OnMultiPurposeListener, TagFlowLayout.OnTagClickListener {

    public static final String TAG = BrokenSupplyFragmentPresenter.class.getSimpleName();
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the location
     * picker (1) from the search screen (3).
     */
    private static final int POSITIONCHOICE = 1;
    private static final int SEARCH = 3;
    /**
     * Created on the first data load and kept afterwards; later loads only notify it of changes.
     */
    private BrokenSupplyItemAdapter brokenSupplyItemAdapter;
    /**
     * Drop-down menu adapters, one per menu in the order setDropMenuDatas returns them; reset and
     * resetClick put each back on its first item.
     */
    private List<ConstellationAdapter> adapters;
    /**
     * Holds the same list object as adapters, since getDropAdapters returns the field it fills.
     */
    private List<ConstellationAdapter> dropAdapters;
    /**
     * Filter chips shown above the list. The field starts null. Once filled it is the model's own
     * list from getRvConditionData, so chips added here and the model see the same entries. Each
     * chip carries a text, a type ("search", "hot", "车型", "carage", "color", "carKilometers" or
     * "location") and an id.
     */
    private List<RvConditionBean> rvConditionData;
    private RvConditionAdapter rvConditionAdapter;
    /**
     * Zero-based page index handed to the model through setShowSize; every path that reloads from
     * the top sets it back to 0 first.
     */
    int page = 0;
    /**
     * Vehicle id of the last search result, stored in the "search" chip by mode 2.
     */
    private String searchVehicleId;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Every @Subscribe method below receives events only between this registration and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Log.i(TAG, "断供车页面的懒加载: ");
        // Chips start hidden, and the drop-down menus are built before the first load so their
        // adapters exist when a later result resets them. Mode 1 is the plain first load.
        mView.setRvConditionVisible(false);
        initDropMenu();
        requestForPost(1);
    }

    /**
     * 条件筛选的界面
     *
     * @param brokenSupplyTotalBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTotalBrokenSupplyChoice(BrokenSupplyTotalBean brokenSupplyTotalBean) {
        // Opens the combined filter screen and hands it the current chips under "totaldefault".
        // The cast needs rvConditionData to be an ArrayList at run time; a null list is passed on
        // as null.
        Intent intent = new Intent(mRootView.getContext(), BrokenSupplyTotalChoiceActivityPresenter.class);
        Bundle bundle = new Bundle();
        Log.i(TAG, "goTotalBrokenSupplyChoice: " + rvConditionData);
        if (rvConditionData != null) {
            for (RvConditionBean rvConditionDatum : rvConditionData) {
                String brandOrPay = rvConditionDatum.getBrandOrPay();
                String type = rvConditionDatum.getType();
                String id = rvConditionDatum.getId();
                Log.i(TAG, "跳转综合筛选时的值: " + brandOrPay);
                Log.i(TAG, "跳转综合筛选时的值 类型: " + type);
                Log.i(TAG, "跳转综合筛选时的值: id" + id);
            }
        }

        bundle.putParcelableArrayList("totaldefault", (ArrayList<? extends Parcelable>) rvConditionData);
        intent.putExtras(bundle);
        startActivity(intent);
        //点击之后，收起DropDown
        mView.closeMenu();
    }


    //车型筛选界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoCarTypeBrokenSupplyChoice(BrokenSupplyCarTypeBean brokenSupplyCarTypeBean) {
        // Opens the vehicle type screen without passing any chips, then folds the open drop-down
        // menu.
        Intent intent = new Intent(mRootView.getContext(), BrokenSupplyCarTypeActivityPresenter.class);
        startActivity(intent);
        //点击之后，收起DropDown
        mView.closeMenu();
    }


    /**
     * 返回首页
     *
     * @param buyBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBuySuccess(GoBuyBean buyBean) {
        // Switches the host screen back to its first page.
        goToMainFragment();
    }


    /**
     * 热门关键字返回跳转到依据热门搜索进行查询
     *
     * @param brokenHotEventBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comeBackHotBrandBrokenSupplyChoice(BrandsHotEventBusBean brokenHotEventBusBean) {
        // The chosen hot brand goes into the model before the mode 3 request. When the reply
        // arrives, requestResult turns the model's brand name and id into a "hot" chip and then
        // clears the brand id.
        String brokenHotBrandId = brokenHotEventBusBean.getBrandId();
        String brandName = brokenHotEventBusBean.getBrandName();
        Log.i(TAG, "热门搜索的id brokenHotBrandId: " + brokenHotBrandId);
        Log.i(TAG, "热门搜索的name brandName: " + brandName);

        mModel.setBrandId(brokenHotBrandId);
        mModel.setBrandName(brandName);
        requestForPost(3);
    }

    /**
     * 车型返回跳转到依据车系进行查询
     *
     * @param brandsVehicleEventBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comeBackCarTypeBrokenSupplyChoice(BrandsVehicleEventBusBean brandsVehicleEventBusBean) {
        // Follows the same pattern for a vehicle series: id, name and type go into the model, and
        // the mode 7 reply turns the name and id into a "车型" chip.
        String brokenVehicleId = brandsVehicleEventBusBean.getHotVehicleId();
        String brandVehicleName = brandsVehicleEventBusBean.getHotVehicleName();
        String type = brandsVehicleEventBusBean.getType();

        Log.i(TAG, "车系的id brokenHotBrandId: " + brokenVehicleId);
        mModel.setBrokenVehicleId(brokenVehicleId);
        mModel.setVehicleName(brandVehicleName);
        mModel.setVehicleType(type);

        requestForPost(7);
    }

    /**
     * Removes one chip when it is tapped and reloads with the rest. Example: chips [A, B, C] and a
     * tap on position 1 leave [A, C]; the filters are cleared, A and C are replayed and mode 6
     * reloads. Tapping the only chip leaves an empty list, which goes to mode 5 instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemDelete(RvConditionOnClickBean rvConditionOnClickBean) {
        List<RvConditionBean> data = rvConditionOnClickBean.getData();
        int position = rvConditionOnClickBean.getPosition();
        // Only this tab's onTagClick counts (the new-car tab posts the same event): its data is the
        // same list object as rvConditionData, so after this removal the loop below already sees
        // the remaining chips only.
        if (data != rvConditionData) return;
        rvConditionData.remove(position);
        // A fresh adapter is set for the shortened list instead of notifying the old one.
        rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
        mView.setRvConditionAdapter(rvConditionAdapter);
        if (!data.isEmpty() || data.size() != 0) {
            // Replays every remaining chip into the model's filter fields, cleared first so the
            // removed chip's filter goes too, then mode 6 reloads with them. An empty list falls
            // through to mode 5, which clears all filters instead.
            clearChipFilters();
            for (RvConditionBean rvConditionDatum : data) {
                String brandOrPay = rvConditionDatum.getBrandOrPay();
                String type = rvConditionDatum.getType();
                String id = rvConditionDatum.getId();
                Log.i(TAG, "onRefresh+品牌: " + brandOrPay);
                Log.i(TAG, "onRefresh+type: " + type);
                Log.i(TAG, "onRefresh+id: " + id);
                int index = rvConditionDatum.getIndex();
                if (type != null) {
                    switch (type) {
                        case "search":
                            //搜索数据或者条件筛选的值
                            mModel.setChoiceHistoryData(brandOrPay);
                            mModel.setChoiceHistoryDataId(id);
                            break;
                        case "hot":
                            //热门搜索
                            String hot = SPUtils.getInstance().getString("BROKENHOTSP");
                            BrandHotBean brandHotBean = mModel.fromJson(hot, BrandHotBean.class);
                            List<BrandHotBean.ResultBean> hotBeanResult = brandHotBean.getResult();
                            for (BrandHotBean.ResultBean resultBean : hotBeanResult) {
                                if (brandOrPay.equals(resultBean.getName())) {
                                    mModel.setBrandId(resultBean.getBrandId());
                                }
                            }
                            break;
                        case "车型":
                            //车型
                            String cartype = SPUtils.getInstance().getString("BROKENSUPPLYCARTYPE");
                            BrokenSupplyCarTypeBean brokenSupplyCarTypeBean = mModel.fromJson(cartype, BrokenSupplyCarTypeBean.class);
                            List<BrokenSupplyCarTypeBean.ResultBean> resultBeans1 = brokenSupplyCarTypeBean.getResult();
                            for (BrokenSupplyCarTypeBean.ResultBean resultBean : resultBeans1) {
                                if (brandOrPay.equals(resultBean.getVehicleType())) {
                                    mModel.setBrokenVehicleId(resultBean.getVehicleTypeId());
                                }
                            }
                            break;
                        case "carage":
                            // Age and mileage chips pass their type and text to the model, while
                            // color and location chips pass only their id.
                            mModel.setcarAge(type, brandOrPay);
                            break;
                        case "color":
                            mModel.colorId(id);
                            break;
                        case "carKilometers":
                            mModel.setCarKilometers(type, brandOrPay);
                            break;
                        case "location":
                            mModel.setLocationId(id);
                            break;
                    }
                }
                // Each chip's text and index are also handed to getTabOnclickText, in chip order.
                mModel.getTabOnclickText(brandOrPay, index);
            }
            requestForPost(6);
            mView.setRvConditionVisible(true);
        } else if (data.isEmpty() && data.size() == 0) {
            if (rvConditionData != null) {
                rvConditionData.clear();
                requestForPost(5);
            }
        }

    }


    /**
     * Moves the host activity's pager to page 0 and checks its first radio button. Both views are
     * looked up in the activity, so this only works while the fragment sits in an activity that
     * holds vp_main and rbt_main.
     */
    private void goToMainFragment() {
        ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.vp_main);
        viewPager.setCurrentItem(0);
        ((RadioButton) getActivity().findViewById(R.id.rbt_main)).setChecked(true);
    }

    /**
     * 综合筛选返回来的车源信息
     *
     * @param eventBusBrokenSupplyTotalVehicleBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTotalChoiceResult(EventBusBrokenSupplyTotalVehicleBean eventBusBrokenSupplyTotalVehicleBean) {
        // Takes the result of the combined filter screen: the chips are rebuilt from its checked
        // items and its vehicles are shown without a new request. The list is the model's chip
        // list and is cleared first, so earlier chips of every type are dropped.
        rvConditionData = mModel.getRvConditionData();
        rvConditionData.clear();
        int size = rvConditionData.size();
        Log.i(TAG, "准备添加筛选条件的集合" + size);
        BrokenSupplyBean vehicles = eventBusBrokenSupplyTotalVehicleBean.getVehicles();
        Gson gson = new Gson();
        // The vehicles object is turned back into JSON so it can pass through brokenSupplyDataList
        // like a network reply; mode 10 is used only here and never reaches requestResult.
        String s = gson.toJson(vehicles);
        List<BrokenSupplyTotalChoiceCheckBean> checkData = eventBusBrokenSupplyTotalVehicleBean.getCheckData();
        Log.i(TAG, "筛选条件，准备加入到集合中的筛选元素: " + checkData.size());
        for (BrokenSupplyTotalChoiceCheckBean checkDatum : checkData) {
            rvConditionData.add(new RvConditionBean(checkDatum.getTotalChoiceTitle(), checkDatum.getType(), checkDatum.getId()));
        }
        brokenSupplyDataList(s, 10);
        // Puts the menus back on their first items and the sort label back to its default, while
        // the new chips stay.
        reset();
        // Chips are shown only when the filter screen returned at least one checked item.
        if (rvConditionData.size() == 0) {
            mView.setRvConditionVisible(false);
        } else {
            mView.setRvConditionVisible(true);
        }
        Log.i(TAG, "即将设置上去的值: " + rvConditionData.size());
        rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
        mView.setRvConditionAdapter(rvConditionAdapter);
    }


    /**
     * Builds one adapter per list returned by setDropMenuDatas, each with a click listener that
     * remembers its menu's index. The list is also stored in adapters, which reset and resetClick
     * walk.
     */
    private List<ConstellationAdapter> getDropAdapters() {
        adapters = new ArrayList<>();
        List<List<String>> dropMenuDatas = mModel.setDropMenuDatas();
        for (int i = 0; i < dropMenuDatas.size(); i++) {
            List<String> strings = dropMenuDatas.get(i);
            ConstellationAdapter constellationAdapter = new ConstellationAdapter(getActivity(), strings);
            constellationAdapter.setOnItemClickListener(new OnItemClick(i));
            adapters.add(constellationAdapter);
        }
        return adapters;
    }

    /**
     * Click handler for one drop-down menu. index is that menu's position among the menus, and
     * only menu 0 replaces the tab text with the picked item.
     */
    class OnItemClick implements BaseQuickAdapter.OnItemClickListener {
        private int index;

        public OnItemClick(int i) {
            this.index = i;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ((ConstellationAdapter) adapter).setCheckItem(position);
            // The picked item becomes the checked one, and its text is the menu choice passed to
            // the model below.
            String content = (String) adapter.getData().get(position);
            if (index == 0) {
                mView.setTabText(content);
            }
            if (rvConditionData != null) {
                // Chips are replayed first and the menu choice goes to the model after them, so
                // the new pick is the last value set before mode 8 reloads from page 0. Unlike the
                // other replays, this loop does not pass chip texts to getTabOnclickText.
                clearChipFilters();
                for (RvConditionBean rvConditionDatum : rvConditionData) {
                    String brandOrPay = rvConditionDatum.getBrandOrPay();
                    String type = rvConditionDatum.getType();
                    String id = rvConditionDatum.getId();
                    Log.i(TAG, "onRefresh+品牌: " + brandOrPay);
                    Log.i(TAG, "onRefresh+type: " + type);
                    Log.i(TAG, "onRefresh+id: " + id);
                    rvConditionDatum.getIndex();
                    if (type != null) {
                        switch (type) {
                            case "search":
                                //搜索数据或者条件筛选的值
                                mModel.setChoiceHistoryData(brandOrPay);
                                mModel.setChoiceHistoryDataId(id);
                                break;
                            case "hot":
                                //热门搜索
                                String hot = SPUtils.getInstance().getString("BROKENHOTSP");
                                BrandHotBean brandHotBean = mModel.fromJson(hot, BrandHotBean.class);
                                List<BrandHotBean.ResultBean> hotBeanResult = brandHotBean.getResult();
                                for (BrandHotBean.ResultBean resultBean : hotBeanResult) {
                                    if (brandOrPay.equals(resultBean.getName())) {
                                        mModel.setBrandId(resultBean.getBrandId());
                                    }
                                }
                                break;
                            case "车型":
                                //车型
                                String cartype = SPUtils.getInstance().getString("BROKENSUPPLYCARTYPE");
                                BrokenSupplyCarTypeBean brokenSupplyCarTypeBean = mModel.fromJson(cartype, BrokenSupplyCarTypeBean.class);
                                List<BrokenSupplyCarTypeBean.ResultBean> resultBeans1 = brokenSupplyCarTypeBean.getResult();
                                for (BrokenSupplyCarTypeBean.ResultBean resultBean : resultBeans1) {
                                    if (brandOrPay.equals(resultBean.getVehicleType())) {
                                        mModel.setBrokenVehicleId(resultBean.getVehicleTypeId());
                                    }
                                }
                                break;
                            case "carage":
                                mModel.setcarAge(type, brandOrPay);
                                break;
                            case "color":
                                mModel.colorId(id);
                                break;
                            case "carKilometers":
                                mModel.setCarKilometers(type, brandOrPay);
                                break;
                            case "location":
                                mModel.setLocationId(id);
                                break;
                        }
                    }
                }
            }
            mModel.getTabOnclickText(content, index);
            page = 0;
            mModel.setShowSize(page);
            requestForPost(8);
            mView.closeMenu();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Decides the location text: a non-empty "firstchoiceposition" wins, and otherwise a
            // non-empty "finalposition" is shown.
            if (!ViewTool.isEmpty(SPUtils.getInstance().getString("firstchoiceposition"))) {
                String string = SPUtils.getInstance().getString("firstchoiceposition");
                if (!ViewTool.isEmpty(string)) {
                    mView.showLocation(string);
                }
            } else if (!ViewTool.isEmpty(SPUtils.getInstance().getString("finalposition"))) {
                mView.showLocation(SPUtils.getInstance().getString("finalposition"));
            } else {
                if ("全国".equals(SPUtils.getInstance().getString("finalposition"))) {
                    mView.showLocation("全国");
                }
            }


            // This one-shot reload flag is cleared before mode 1 is requested, so each time it is
            // set the list reloads once when the page becomes visible.
            if (SPUtils.getInstance().getBoolean("BROKENSUPPLY")) {
                SPUtils.getInstance().put("BROKENSUPPLY", false);
                requestForPost(1);
            }
        } else {
            // mView is checked because this callback can arrive before the view exists; hiding the
            // page folds any open drop-down menu.
            if (mView != null) {
                mView.closeMenu();
            }

        }
    }

    /**
     * Among the pulling and animation callbacks, only onFooterFinish acts; the others exist to
     * satisfy OnMultiPurposeListener and stay empty.
     */
    @Override
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
        boolean hasNext = mModel.hasNext();
        Log.i(TAG, "onFooterFinish: " + hasNext);
        if (hasNext) {
            // Paging is driven from here, not from onLoadmore: each finished footer with more data
            // left advances the page and tells the model through setShowSize. Mode 9 keeps the
            // chip filters and the chosen sort, with or without chips.
            page++;
            mModel.setShowSize(page);
            // Chips are replayed into cleared filters before the next page is requested, so later
            // pages use the same filters as page 0. Example: with page 0 loaded and hasNext true,
            // page becomes 1 and mode 9 asks for it.
            if (rvConditionData != null && rvConditionData.size() != 0) {
                clearChipFilters();
                for (RvConditionBean rvConditionDatum : rvConditionData) {
                    String brandOrPay = rvConditionDatum.getBrandOrPay();
                    String type = rvConditionDatum.getType();
                    String id = rvConditionDatum.getId();
                    Log.i(TAG, "onRefresh+品牌: " + brandOrPay);
                    Log.i(TAG, "onRefresh+type: " + type);
                    Log.i(TAG, "onRefresh+id: " + id);
                    int index = rvConditionDatum.getIndex();
                    if (type != null) {
                        switch (type) {
                            case "search":
                                //搜索数据或者条件筛选的值
                                mModel.setChoiceHistoryData(brandOrPay);
                                mModel.setChoiceHistoryDataId(id);
                                break;
                            case "hot":
                                //热门搜索
                                String hot = SPUtils.getInstance().getString("BROKENHOTSP");
                                BrandHotBean brandHotBean = mModel.fromJson(hot, BrandHotBean.class);
                                List<BrandHotBean.ResultBean> hotBeanResult = brandHotBean.getResult();
                                for (BrandHotBean.ResultBean resultBean : hotBeanResult) {
                                    if (brandOrPay.equals(resultBean.getName())) {
                                        mModel.setBrandId(resultBean.getBrandId());
                                    }
                                }
                                break;
                            case "车型":
                                //车型
                                String cartype = SPUtils.getInstance().getString("BROKENSUPPLYCARTYPE");
                                BrokenSupplyCarTypeBean brokenSupplyCarTypeBean = mModel.fromJson(cartype, BrokenSupplyCarTypeBean.class);
                                List<BrokenSupplyCarTypeBean.ResultBean> resultBeans1 = brokenSupplyCarTypeBean.getResult();
                                for (BrokenSupplyCarTypeBean.ResultBean resultBean : resultBeans1) {
                                    if (brandOrPay.equals(resultBean.getVehicleType())) {
                                        mModel.setBrokenVehicleId(resultBean.getVehicleTypeId());
                                    }
                                }
                                break;
                            case "carage":
                                mModel.setcarAge(type, brandOrPay);
                                break;
                            case "color":
                                mModel.colorId(id);
                                break;
                            case "carKilometers":
                                mModel.setCarKilometers(type, brandOrPay);
                                break;
                            case "location":
                                mModel.setLocationId(id);
                                break;
                        }
                    }
                    mModel.getTabOnclickText(brandOrPay, index);
                }
                requestForPost(9);
            } else {
                requestForPost(9);
            }

        }
    }

    /**
     * Loading more is driven from onFooterFinish, so this stays empty.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh goes back to page 0, replays any chips and reloads with mode 8. Without
        // chips the filters are not cleared, so the ones already in the model still apply.
        page = 0;
        mModel.setShowSize(page);
        if (rvConditionData != null && rvConditionData.size() != 0) {
            clearChipFilters();
            for (RvConditionBean rvConditionDatum : rvConditionData) {
                String brandOrPay = rvConditionDatum.getBrandOrPay();
                String type = rvConditionDatum.getType();
                String id = rvConditionDatum.getId();
                Log.i(TAG, "onRefresh+品牌: " + brandOrPay);
                Log.i(TAG, "onRefresh+type: " + type);
                Log.i(TAG, "onRefresh+id: " + id);
                int index = rvConditionDatum.getIndex();
                if (type != null) {
                    switch (type) {
                        case "search":
                            //搜索数据或者条件筛选的值
                            mModel.setChoiceHistoryData(brandOrPay);
                            mModel.setChoiceHistoryDataId(id);
                            break;
                        case "hot":
                            //热门搜索
                            String hot = SPUtils.getInstance().getString("BROKENHOTSP");
                            BrandHotBean brandHotBean = mModel.fromJson(hot, BrandHotBean.class);
                            List<BrandHotBean.ResultBean> hotBeanResult = brandHotBean.getResult();
                            for (BrandHotBean.ResultBean resultBean : hotBeanResult) {
                                if (brandOrPay.equals(resultBean.getName())) {
                                    mModel.setBrandId(resultBean.getBrandId());
                                }
                            }
                            break;
                        case "车型":
                            //车型
                            String cartype = SPUtils.getInstance().getString("BROKENSUPPLYCARTYPE");
                            BrokenSupplyCarTypeBean brokenSupplyCarTypeBean = mModel.fromJson(cartype, BrokenSupplyCarTypeBean.class);
                            List<BrokenSupplyCarTypeBean.ResultBean> resultBeans1 = brokenSupplyCarTypeBean.getResult();
                            for (BrokenSupplyCarTypeBean.ResultBean resultBean : resultBeans1) {
                                if (brandOrPay.equals(resultBean.getVehicleType())) {
                                    mModel.setBrokenVehicleId(resultBean.getVehicleTypeId());
                                }
                            }
                            break;
                        case "carage":
                            mModel.setcarAge(type, brandOrPay);
                            break;
                        case "color":
                            mModel.colorId(id);
                            break;
                        case "carKilometers":
                            mModel.setCarKilometers(type, brandOrPay);
                            break;
                        case "location":
                            mModel.setLocationId(id);
                            break;
                    }
                }
                mModel.getTabOnclickText(brandOrPay, index);
            }
            requestForPost(8);
        } else {
            requestForPost(8);
        }
    }

    /**
     * Refresh state changes are passed on to the view, which must implement OnStateChangedListener
     * or the cast throws ClassCastException.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout, oldState, newState);
    }


    /**
     * A chip tap is posted as an event carrying this presenter's chip list and the tapped
     * position, and itemDelete then removes that chip; returning true marks the tap as handled.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        //重置结果
        EventBus.getDefault().post(new RvConditionOnClickBean(rvConditionData, position));
        return true;
    }


    /**
     * Each mode names one kind of request and says how its reply is merged. Modes 1, 5, 6 and 8
     * end the refresh animation, modes 2, 3 and 7 add one chip, and mode 9 is the footer page,
     * which leaves the chips alone.
     */
    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case 1:
                brokenSupplyDataList(json, 1);
                mView.finishRefresh();
                break;
            case 2:
                brokenSupplyDataList(json, 2);
                mView.setRvConditionVisible(true);
                // The search chip takes the text held by the model and the id kept in
                // searchVehicleId. It is appended after the chips already there, and the menus are
                // then reset.
                rvConditionData = mModel.getRvConditionData();
                String choiceHistoryData = mModel.getChoiceHistoryData();
                rvConditionData = mModel.getRvConditionData();
                if (!ViewTool.isEmpty(choiceHistoryData)) {
                    rvConditionData.add(new RvConditionBean(choiceHistoryData, "search", searchVehicleId));
                }
                reset();
                rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
                mView.setRvConditionAdapter(rvConditionAdapter);
                break;
            case 3:
                brokenSupplyDataList(json, 3);
                mView.setRvConditionVisible(true);
                rvConditionData = mModel.getRvConditionData();
                String brandName = mModel.getBrandName();
                String brandId = mModel.getBrandId();
                if (!ViewTool.isEmpty(brandName)) {
                    rvConditionData.add(new RvConditionBean(brandName, "hot", brandId));
                }
                reset();
                rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
                mView.setRvConditionAdapter(rvConditionAdapter);
                // Clearing the brand id after building the chip leaves the brand filter to the
                // chip replay, which looks the id up again by name.
                mModel.setBrandId(null);
                break;
            case 5:
                brokenSupplyDataList(json, 5);
                // Mode 5 is the clear-all reply: resetClick returns menus, sort label, filters and
                // chips to their defaults.
                resetClick();
                mView.finishRefresh();
                break;
            case 6:
                brokenSupplyDataList(json, 6);
                mView.finishRefresh();
                break;
            case 7:
                brokenSupplyDataList(json, 7);
                mView.setRvConditionVisible(true);
                rvConditionData = mModel.getRvConditionData();
                String brandVehicleName = mModel.getBrandVehicleName();
                String brokenVehicleId = mModel.getBrokenVehicleId();
                if (!ViewTool.isEmpty(brandVehicleName)) {
                    rvConditionData.add(new RvConditionBean(brandVehicleName, "车型", brokenVehicleId));
                }
                reset();
                rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
                mView.setRvConditionAdapter(rvConditionAdapter);
                // As with the brand, the vehicle id is cleared once it is stored in the "车型" chip.
                mModel.setBrokenVehicleId(null);
                break;
            case 8:
                brokenSupplyDataList(json, 8);
                mView.finishRefresh();
                break;
            case 9:
                // The footer page reply touches neither the chips nor the refresh header.
                brokenSupplyDataList(json, 9);
                break;
        }
    }


    /**
     * The first header text becomes the tab's starting label, and the same header list names the
     * menus handed to setDropDownMenu together with one view per adapter.
     */
    private void initDropMenu() {
        String strings = mModel.setHeader().get(0);
        mView.setTabText(strings);
        dropAdapters = getDropAdapters();
        mView.setDropDownMenu(mModel.setHeader(), mView.setConstellationViews(dropAdapters));
    }


    /**
     * The model merges the reply into its list according to the mode and returns that list. The
     * adapter is bound to the list only on the first call; later calls only notify, so they show
     * the model's changes only while it keeps updating that same list object.
     */
    private void brokenSupplyDataList(String json, int mode) {
        List<BrokenSupplyBean.ResultBean.VehiclesBean> data = mModel.addListData(json, mode);
        if (brokenSupplyItemAdapter != null) {
            brokenSupplyItemAdapter.notifyDataSetChanged();
        } else {
            brokenSupplyItemAdapter = new BrokenSupplyItemAdapter(getActivity(), data);
            mView.setAdapter(brokenSupplyItemAdapter);
        }
    }


    /**
     * Unlike reset, this walks adapters without a null check, so initDropMenu must have run first.
     */
    private void resetClick() {
        for (ConstellationAdapter adapter : adapters) {
            if (adapter != null) {
                adapter.setCheckItem(0);
            }
        }
        // The tab label returns to the default sort text together with the menus' first items, and
        // the model drops the sort and the filters the cleared chips had set.
        mView.setTabTextReset("默认排序");
        mModel.getTabOnclickText("默认排序", 0);
        clearChipFilters();
        if (rvConditionData != null) {
            mView.setRvConditionVisible(false);
            rvConditionData.clear();
        }
    }


    /**
     * Drops the filters that chips set in the model, before the current chips are replayed.
     */
    private void clearChipFilters() {
        // Each filter is set to null, so after the replay only the filters of the remaining chips
        // are on.
        mModel.setBrandId(null);
        mModel.setBrokenVehicleId(null);
        mModel.setcarAge(null, null);
        mModel.setCarKilometers(null, null);
        mModel.colorId(null);
        mModel.setLocationId(null);
        mModel.setChoiceHistoryData(null);
        mModel.setChoiceHistoryDataId(null);
    }


    /**
     * Puts every menu back on its first item and the sort back to "默认排序", leaving filters and
     * chips untouched; it does nothing until the menus exist.
     */
    private void reset() {
        if (adapters != null) {
            if (adapters.size() != 0) {
                for (ConstellationAdapter adapter : adapters) {
                    if (adapter != null) {
                        adapter.setCheckItem(0);
                    }
                }
                mView.setTabTextReset("默认排序");
                mModel.getTabOnclickText("默认排序", 0);
            }
        }
    }


    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
        // A failed footer page is asked for again by the next footer.
        if (mode == 9) {
            // Example: the request for page 2 fails, so page returns to 1; the next footer finish
            // raises it to 2 and asks for that page again.
            page--;
            mModel.setShowSize(page);
        }
        // Any failed request, whatever its mode, ends the refresh animation.
        mView.finishRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //点击开始搜索页面
            case R.id.tv_supplytoolbar_search:
                mView.closeMenu();
                // Request code SEARCH routes the chosen vehicle back through onActivityResult.
                startActivityForResult(new Intent(getActivity(), BrokenSupplySearchActivityPresenter.class), SEARCH);
                break;
            //清空筛选条件
            case R.id.tv_reset:
                // Reset starts again from page 0, and the mode 5 reply then runs resetClick.
                page = 0;
                mModel.setShowSize(page);
                requestForPost(5);
                break;
            //点击定位
            case R.id.tv_supplytoolbarposition:
                mView.closeMenu();
                startActivityForResult(new Intent(getActivity(), PositionChoiceActivityPresenter.class), POSITIONCHOICE);
                break;
            case R.id.img_supplytoolbar_phone:
                // Dials the number stored under "phone".
                CommonUtils.callPhone(getActivity(), SPUtils.getInstance().getString("phone"));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case POSITIONCHOICE:
                // The location screen's result code is not checked. Only the "MAINISCLICK" flag
                // decides whether to act; when it is set, the menus and chips are reset and mode 1
                // reloads from page 0 through requestForPostNoHint.
                boolean aBoolean = SPUtils.getInstance().getBoolean("MAINISCLICK");
                if (aBoolean) {
                    mView.showLocation(SPUtils.getInstance().getString("finalposition"));
                    resetClick();
                    page = 0;
                    mModel.setShowSize(page);
                    requestForPostNoHint(1);
                }
                break;
            case SEARCH:
                if (data != null) {
                    // The search screen returns the vehicle text and id, and both go to the model
                    // as the search filter. The id is also kept for the chip built when the mode 2
                    // reply arrives. A null Intent changes nothing.
                    String vehice = data.getStringExtra("vehicle");
                    String vehiceid = data.getStringExtra("vehicleId");
                    mModel.setChoiceHistoryData(vehice);
                    mModel.setChoiceHistoryDataId(vehiceid);
                    searchVehicleId = vehiceid;
                    requestForPost(2);
                }
                break;
        }
    }
}
