/*
 * Drives a car-listing tab: it loads a drop-down filter menu, a banner strip and a paged vehicle
 * list, and keeps a row of removable condition chips in step with the model's filters. Every load
 * is a requestForPost(mode) whose answer comes back in requestResult. Mode 1 builds the menu; mode
 * 7 stores banners and then, according to the type field, chains to a list request (2, 3, 4 or 5),
 * while mode 6 reloads the list alone. Input arrives as EventBus events from other screens, menu
 * and chip clicks, pull-to-refresh and load-more callbacks, and results from the position, search
 * and filter activities. The type, foot, pageIndex and rvConditionData fields carry state between
 * a request and its answer, so each handler sets them before it posts.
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
import cn.dalritix.cbnewcar.car.adapter.ChoiceCarItemAdapter;
import cn.dalritix.cbnewcar.car.adapter.ConstellationAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionAdapter;
import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceConditionBean;
import cn.dalritix.cbnewcar.car.bean.EventBusVehicleBean;
import cn.dalritix.cbnewcar.car.bean.GoBuyBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.car.bean.MainFragmentOnclickBean;
import cn.dalritix.cbnewcar.car.bean.RvConditionOnClickBean;
import cn.dalritix.cbnewcar.car.bean.SearchBean;
import cn.dalritix.cbnewcar.car.bean.SearchOnlickBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceCheckBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IChoiceCarFragmentModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IChoiceCarFragmentView;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreFragmentPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * Besides acting as the presenter, it listens for refresh-layout events and for taps on chip tags;
 * it is registered with EventBus from initPresenter until onDestroy.
 */
public class ChoiceCarFragmentPresenter extends BaseCoreFragmentPresenter<IChoiceCarFragmentView, IChoiceCarFragmentModel> implements OnMultiPurposeListener, TagFlowLayout.OnTagClickListener {
    public static final String TAG = ChoiceCarFragmentPresenter.class.getSimpleName();
    /**
     * These three codes serve twice: as request modes passed to requestForPost and handled in
     * requestResult, and as request codes for startActivityForResult handled in onActivityResult.
     */
    private static final int TOTALCHOICE = 2;
    private static final int POSITIONCHOICE = 1;
    private static final int SEARCH = 3;
    /**
     * The last home-screen click, kept so that a "查看全部" click arriving before the menu exists can
     * open the menu once mode 1 has built it.
     */
    MainFragmentOnclickBean onclickBean;

    /**
     * Both lists end up pointing at the same adapters built in getDropAdapters, one per menu
     * column. dropAdapters stays null until the first mode-1 result, and the event handlers use
     * that null to decide whether to load the menu first.
     */
    private List<ConstellationAdapter> dropAdapters;
    private List<ConstellationAdapter> adapters;
    private ChoiceCarItemAdapter choiceCarItemAdapter;
    private List<ChoiceConditionBean> mainFragmentChangeData;
    /**
     * Chips shown above the list. itemDelete acts only on events that carry this very list
     * instance, so a delete event holding an older list is ignored.
     */
    private List<RvConditionBean> rvConditionData;
    private RvConditionAdapter rvConditionAdapter;
    /**
     * Chooses which list request follows a mode-7 banner result: "default" leads to 3,
     * "MAINONCLICK" to 2, "History" and "HISTORYSEARCH" to 4, and "reset" to 5. These five are the
     * only values assigned here.
     */
    String type = "default";
    /**
     * Set by the three search events and never set back to false in this class; once it is true,
     * onLazyInitView skips its own menu load.
     */
    private boolean searchData = false;
    private String foot = "";//为"foot"时表示上拉加载更多

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Log.i(TAG, "onLazyInitView: ");
        // The chip bar starts hidden and is shown only once a result adds conditions.
        mView.setRvConditionVisible(false);
        // The menu load is skipped when a home click or a search has already started a chain,
        // since those handlers request mode 1 themselves while dropAdapters is null. Example:
        // after a home click has stored its data, getMainFragmentData is non-null here, so no
        // second mode-1 request is sent.
        if (mModel.getMainFragmentData() == null && !searchData) {
            requestForPost(POSITIONCHOICE);
        }
    }

    /**
     * 点击首页获取MainFragment数据
     *
     * @param onclickBean MainFragment变化的数据Bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainFragmentData(MainFragmentOnclickBean onclickBean) {
        // A new selection starts a fresh list, so load-more mode is dropped.
        foot = "";
        this.onclickBean = onclickBean;
        Log.i(TAG, "首页点击过来的品牌: " + onclickBean.getBrandName());
        // "查看全部" only opens the menu and leaves the model unchanged; if the menu is not built yet,
        // the stored onclickBean lets the mode-1 result open it later.
        if ("查看全部".equals(onclickBean.getBrandName())) {
            Log.i(TAG, "查看全部");
            if (adapters == null) {
                Log.i(TAG, "adapter为空哦: ");
            } else {
                mView.startMenu();
            }
        } else {
            // Without a menu the chain is mode 1, then 7, then 2; with a menu it starts at 7.
            // Either way, type MAINONCLICK makes the mode-7 result request mode 2.
            mModel.setMainFragmentData(onclickBean);
            type = "MAINONCLICK";
            if (dropAdapters == null) {
                //先post请求品牌的数据存入Model层,并且把品牌的Adapter给创建好
                requestForPostNoHint(1);
            } else {
                requestForPost(7);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.btn3).init();
    }

    /**
     * 点击综合筛选,跳转到综合筛选页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTotalChoiceActivityPresenter(String total) {
        foot = "";
        // Any String posted on the bus lands here, whatever its value. The current chips go to the
        // filter screen under "totaldefault" as its default values; the TOTALCHOICE reply in
        // onActivityResult only closes the menu.
        Intent intent = new Intent(mRootView.getContext(), TotalChoiceActivityPresenter.class);
        //存入默认值
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("totaldefault", (ArrayList<? extends Parcelable>) rvConditionData);
        intent.putExtras(bundle);
        startActivityForResult(intent, TOTALCHOICE);
    }

    /**
     * 点击历史搜索车系名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHistoryData(HistoryBean historyBean) {
        // Follows the same flow as getMainFragmentData: the history text goes to the model and,
        // once banners load, type History sends mode 4, which turns the text into a chip.
        foot = "";
        searchData = true;
        mModel.setHistoryData(historyBean);
        type = "History";
        if (dropAdapters == null) {
            requestForPostNoHint(1);
        } else {
            requestForPost(7);
        }
    }

    /**
     * 点击热门搜索结果获取车系名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchOnlickData(SearchOnlickBean searchOnlickBean) {
        // The hot-search pick and the typed search below share type HISTORYSEARCH, so both reach
        // mode 4, which prefers a hot-search pick over history and typed search when more than one
        // is set.
        foot = "";
        searchData = true;
        mModel.searchOnclickData(searchOnlickBean);
        type = "HISTORYSEARCH";
        if (dropAdapters == null) {
            requestForPostNoHint(1);
        } else {
            requestForPost(7);
        }
    }

    /**
     * 搜索返回过来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchData(SearchBean searchBean) {
        foot = "";
        searchData = true;
        // Mode 4 uses the searchBean only when it carries a vehicle.
        mModel.searchData(searchBean);
        type = "HISTORYSEARCH";
        if (dropAdapters == null) {
            requestForPostNoHint(1);
        } else {
            requestForPost(7);
        }
    }


    /**
     * 点击去购买跳转到MainFragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBuySuccess(GoBuyBean goBuyBean) {
        goToMainFragment();
    }

    /**
     * 删除RecycleView里面的Item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemDelete(RvConditionOnClickBean rvConditionOnClickBean) {
        // The used-car tab posts the same event for its chips; only this tab's own list is handled.
        if (rvConditionOnClickBean.getData() != rvConditionData) return;
        foot = "";//删除Item,不会再更新FootView
        // data and rvConditionData are the same list, as checked above, so removing through
        // rvConditionData also shrinks data. Example: chips [A, B] with position 0 tapped leave
        // [B], and the else branch reloads with B alone.
        List<RvConditionBean> data = rvConditionOnClickBean.getData();
        int position = rvConditionOnClickBean.getPosition();
        rvConditionData.remove(position);
        // A new adapter is built instead of notifying the old one.
        rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
        mView.setRvConditionAdapter(rvConditionAdapter);

        // Removing the last chip leaves no filter, so type reset runs 7 then 5, and the mode-5
        // result clears menu selections and tab text.
        if (data.isEmpty() && data.size() == 0) {
            if (rvConditionData != null) {
                rvConditionData.clear();
                mModel.clearBrand();
                type = "reset";
                requestForPost(7);
            }
        } else {
            // Remaining conditions are written back to the model: the brand is dropped ("全部") unless
            // a brand tag remains (column 1). Mode 6 is then requested directly, so banners are not reloaded.
            mModel.getTabOnclickText("全部", 1);
            for (RvConditionBean rvConditionDatum : data) {
                String brandOrPay = rvConditionDatum.getBrandOrPay();
                // The model decides whether a chip is a brand or a pay value. A brand always goes
                // to column 1, a pay chip goes to the column stored in its index, and chips that
                // are neither are not passed back.
                if (mModel.isBrand(brandOrPay)) {
                    mModel.getTabOnclickText(brandOrPay, 1);
                } else if (mModel.isPay(brandOrPay)) {
                    mModel.getTabOnclickText(brandOrPay, rvConditionDatum.getIndex());
                }
            }
            // The reload restarts paging at the first page.
            pageIndex = 0;
            mModel.setShowSize(pageIndex);
            requestForPost(6);
            mView.setRvConditionVisible(true);
        }
    }

    /**
     * 点击去购买跳转到MainFragment
     */
    private void goToMainFragment() {
        // Switches the host activity's pager to its first page and checks the matching radio
        // button. Both views are looked up by id in the activity, so this relies on the host
        // layout containing vp_main and rbt_main.
        ViewPager vpMain = (ViewPager) getActivity().findViewById(R.id.vp_main);
        vpMain.setCurrentItem(0);
        RadioButton rbtMain = (RadioButton) getActivity().findViewById(R.id.rbt_main);
        rbtMain.setChecked(true);
    }

    /**
     * 获取综合筛选的结果: 结果包括综合筛选页面勾选的默认数据和筛选结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTotalChoiceResult(EventBusVehicleBean bean) {
        // The filter screen's answer arrives here already resolved: vehicles to show, plus the
        // options that were checked.
        foot = "";
        //rvConditionData : 综合筛选的默认值
        rvConditionData = mModel.getRvConditionData();
        //综合筛选的结果
        List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehicles = bean.getVehicles();
        //综合筛选的默认勾选的数据
        List<TotalChoiceCheckBean> checkData = bean.getCheckData();

        // Types 1 and 2 with a real title keep their position, so the matching menu item can be
        // checked below. Anything else is added without a position, and "全部" entries are removed
        // by the next loop.
        for (TotalChoiceCheckBean checkDatum : checkData) {
            if (checkDatum.getType() == 1 && !checkDatum.getTotalChoiceTitle().equals("全部")) {
                rvConditionData.add(new RvConditionBean(checkDatum.getTotalChoiceTitle(), checkDatum.getType(), checkDatum.getPosition()));
            } else if (checkDatum.getType() == 2 && !checkDatum.getTotalChoiceTitle().equals("全部")) {
                rvConditionData.add(new RvConditionBean(checkDatum.getTotalChoiceTitle(), checkDatum.getType(), checkDatum.getPosition()));
            } else {
                rvConditionData.add(new RvConditionBean(checkDatum.getTotalChoiceTitle(), checkDatum.getType()));
            }
        }

        // Removes "全部" and empty entries in place; i-- keeps the index on the element that slid
        // into the removed slot. Example: [全部, A] removes index 0, i becomes -1 and then 0, and A
        // is checked next.
        for (int i = 0; i < rvConditionData.size(); i++) {
            if (rvConditionData.get(i).getBrandOrPay().equals("全部") || ViewTool.isEmpty(rvConditionData.get(i).getBrandOrPay())) {
                rvConditionData.remove(i);
                i--;
            }
        }
        // The vehicles come already parsed in the event, so the list overload is used and no
        // request is sent; banners stay as last loaded.
        choiceCarBannerAndData(vehicles, 3);

        if (rvConditionData.size() == 0) {
            mView.setRvConditionVisible(false);
        } else {
            mView.setRvConditionVisible(true);
            rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
            mView.setRvConditionAdapter(rvConditionAdapter);
            for (RvConditionBean rvConditionDatum : rvConditionData) {
                // Only index 1 (brand) maps to a drop adapter; monthly pay (2) has none. adapters
                // must already exist, that is, the mode-1 result has arrived.
                if (rvConditionDatum.getIndex() == 1) {
                    ConstellationAdapter constellationAdapter = adapters.get(rvConditionDatum.getIndex()); //设置某个Position下标的Adapter
                    constellationAdapter.setCheckItem(rvConditionDatum.getPosition());//设置选中某个Item
                }
            }
        }
    }


    /**
     * 品牌和车型
     */
    private List<ConstellationAdapter> getDropAdapters() {
        // Rebuilds adapters from the model's menu columns each time. Every adapter gets an
        // OnItemClick holding its column index, which later tells the model which filter the
        // picked text belongs to. The caller also stores the result in dropAdapters, so both
        // fields share one list.
        adapters = new ArrayList<>();
        List<List<String>> lists = mModel.setDropMenuDatas();
        for (int i = 0; i < lists.size(); i++) {
            List<String> strings = lists.get(i);
            ConstellationAdapter constellationAdapter = new ConstellationAdapter(getActivity(), strings);
            constellationAdapter.setOnItemClickListener(new OnItemClick(i));
            adapters.add(constellationAdapter);
        }
        return adapters;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The location shown uses "firstchoiceposition" when it is set, and otherwise
            // "finalposition".
            if (!ViewTool.isEmpty(SPUtils.getInstance().getString("firstchoiceposition"))) {
                String string = SPUtils.getInstance().getString("firstchoiceposition");
                if (!ViewTool.isEmpty(string)) {
                    mView.showLocation(string);
                }
            } else if (!ViewTool.isEmpty(SPUtils.getInstance().getString("finalposition"))) {
                mView.showLocation(SPUtils.getInstance().getString("finalposition"));
            } else if ("全国".equals(SPUtils.getInstance().getString("finalposition"))) {
                mView.showLocation("全国");
            }

            mModel.getMainFragmentData();
            HistoryBean historyData = mModel.getHistoryData();
            SearchBean searchData = mModel.getSearchData();
            SearchOnlickBean searchOnclickData = mModel.getSearchOnclickData();
            // When all three search beans are still in the model, the list is reloaded through
            // mode 4 without a banner request. Otherwise a pending "CHOICEISCLICK" flag is
            // consumed once, by setting it back to false, and triggers a full reset through 7 then
            // 5.
            if (historyData != null && searchData != null && searchOnclickData != null) {
                requestForPost(4);
            } else {
                if (SPUtils.getInstance().getBoolean("CHOICEISCLICK")) {
                    type = "reset";
                    SPUtils.getInstance().put("CHOICEISCLICK", false);
                    requestForPost(7);//直接刷新默认的数据
                }
            }
        } else {
            if (mView != null) {
                // Leaving the tab closes any open drop-down menu.
                mView.closeMenu();
            }
        }
    }

    /**
     * Click handler for one menu column; index is that column, fixed when getDropAdapters creates
     * the handler.
     */
    class OnItemClick implements BaseQuickAdapter.OnItemClickListener {

        private int index;

        public OnItemClick(int index) {
            this.index = index;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A menu pick starts over: first page, no load-more, and type default, so the chain is
            // 7 then 3.
            mModel.setShowSize(0);//点击以后page的值恢复为0 ,显示的size恢复成默认值
            pageIndex = 0;
            foot = "";
            type = "default";
            ((ConstellationAdapter) adapter).setCheckItem(position);
            String content = (String) adapter.getData().get(position);
            // Only column 0 also renames the tab, using the picked text.
            if (index == 0) {
                mView.setTabText(content);
            }
            // The pick is handed to the model before the request is sent, so the reload reflects
            // it.
            mModel.getTabOnclickText(content, index);
            requestForPost(7);
            mView.closeMenu();
        }
    }

    /**
     * These empty callbacks exist only to satisfy OnMultiPurposeListener; loading more is driven
     * by onFooterFinish, not onLoadmore.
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

    /**
     * Zero-based page counter for load-more, with the model's show size at pageIndex * 20. Menu
     * picks, chip deletes, refresh and a new position all set both back to 0.
     */
    int pageIndex = 0;

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
        // Marks load-more, so a mode-3 answer is parsed with mode 8 instead of 3.
        foot = "foot";

        // Nothing is requested when the model reports no further page, though foot stays "foot".
        // Example: pageIndex 1 becomes 2, and the show size becomes 40.
        if (mModel.hasNext()) {
            pageIndex += 1;
            mModel.setShowSize(pageIndex * 20);
            if (rvConditionData == null || rvConditionData.size() == 0) {
                type = "default";
                requestForPost(7);
            } else {
                // The model's tab texts are rewritten from the chips, and requestForPost(7) runs
                // inside the loop, so two chips send two banner-and-list chains; type keeps its
                // last value.
                for (RvConditionBean rvConditionDatum : rvConditionData) {
                    String brandOrPay = rvConditionDatum.getBrandOrPay();
                    Log.i(TAG, "onRefresh+品牌: " + brandOrPay);
                    Log.i(TAG, "type的类型: " + type);
                    int index = rvConditionDatum.getIndex();
                    mModel.getTabOnclickText(brandOrPay, index);
                    requestForPost(7);
                }
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh goes back to the first page with foot cleared, then replays the chips
        // the same way onFooterFinish does.
        foot = "";
        pageIndex = 0;
        mModel.setShowSize(pageIndex);
        if (rvConditionData == null || rvConditionData.size() == 0) {
            type = "default";
            requestForPost(7);
        } else {
            for (RvConditionBean rvConditionDatum : rvConditionData) {
                String brandOrPay = rvConditionDatum.getBrandOrPay();
                Log.i(TAG, "onRefresh+品牌: " + brandOrPay);
                Log.i(TAG, "type的类型: " + type);
                int index = rvConditionDatum.getIndex();
                mModel.getTabOnclickText(brandOrPay, index);
                requestForPost(7);
            }
        }
    }

    /**
     * Forwards to the view, which must implement OnStateChangedListener, or the cast throws.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // A chip tap is posted with the current list instance, so itemDelete accepts it; returning
        // true marks the tap as handled.
        EventBus.getDefault().post(new RvConditionOnClickBean(rvConditionData, position));
        return true;
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        // The base class sees every result first; each case below then continues the chain its
        // request began.
        super.requestResult(mode, json, msg);
        switch (mode) {
            case POSITIONCHOICE:
                // Menu columns and headers come from this answer, and the tab takes the first
                // header entry.
                mModel.addChoiceData(json, mode);
                mView.setTabText(mModel.setHeader().get(0));
                dropAdapters = getDropAdapters();
                mView.setDropDownMenu(mModel.setHeader(), mView.setConstellationViews(dropAdapters));
                // A pending "查看全部" click from the home screen opens the menu now that it exists.
                if (onclickBean != null && "查看全部".equals(onclickBean.getBrandName())) {
                    mView.startMenu();
                }
                // The menu load always continues with banners, and type then decides the list
                // request.
                requestForPost(7);
                break;
            case TOTALCHOICE:
                // Mode 2 answers a home-screen click. The list is shown, the chips come from the
                // model's record of the home selection, and the menu is reset to item 0 before
                // those same choices are checked.
                MainFragmentOnclickBean mainFragmentData = mModel.getMainFragmentData();
                mView.setMainFragmentOnclickBean(mainFragmentData);
                choiceCarBannerAndData(json, TOTALCHOICE);

                mView.setRvConditionVisible(true);
                //包含 Tag标签栏中选中的数据
                mainFragmentChangeData = mModel.getMainFragmentChangeData();
                rvConditionData = mModel.getRvConditionData();
                List<RvConditionBean> rvConditionBeanList = mModel.addRvConditionData(mainFragmentChangeData);
                this.rvConditionData = rvConditionBeanList;
                rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
                mView.setRvConditionAdapter(rvConditionAdapter);

                // reset() must run before the loop, or older selections would stay checked next to
                // the new ones.
                reset();
                if (mainFragmentChangeData != null) {
                    for (ChoiceConditionBean mainFragmentChangeDatum : mainFragmentChangeData) {
                        // Each change's index picks a menu column. adapters exists at this point,
                        // because a mode-2 request only follows mode 1 or an already built menu.
                        ConstellationAdapter constellationAdapter = adapters.get(mainFragmentChangeDatum.getIndex()); //设置某个Position下标的Adapter
                        constellationAdapter.setCheckItem(mainFragmentChangeDatum.getPosition());//设置选中某个Item
                    }
                }
                break;
            case SEARCH:
                // Mode 8 marks an appended page and mode 3 a fresh one; both are passed to the
                // model's parser.
                if (foot.equals("foot")) {
                    choiceCarBannerAndData(json, 8);
                } else {
                    choiceCarBannerAndData(json, 3);
                }
                mView.finishRefresh();
                // Chips are rebuilt from the model's brand and search beans before the beans are
                // cleared below; reversing that order would lose them.
                initDefaultSearch();
                //重置赋值
                mModel.setHistoryData(null);
                mModel.searchOnclickData(null);
                mModel.searchData(null);
                break;
            case 4:
                // Exactly one search chip is added, from the first source present: hot-search
                // pick, history, typed vehicle, then the vehicle returned by the search screen.
                // Example: with both history and a typed search set, only the history text becomes
                // a chip.
                choiceCarBannerAndData(json, 4);
                mView.setRvConditionVisible(true);
                HistoryBean historyData = mModel.getHistoryData();
                SearchOnlickBean searchOnclickData = mModel.getSearchOnclickData();
                SearchBean searchData = mModel.getSearchData();
                String choiceHistoryData = mModel.getChoiceHistoryData();
                rvConditionData = mModel.getRvConditionData();
                if (searchOnclickData != null) {
                    this.rvConditionData.add(new RvConditionBean(searchOnclickData.getCarName(), 2));
                } else if (historyData != null) {
                    this.rvConditionData.add(new RvConditionBean(historyData.getHistory(), 2));
                } else if (searchData != null && searchData.getVehicle() != null) {
                    this.rvConditionData.add(new RvConditionBean(searchData.getVehicle(), 2));
                } else if (!ViewTool.isEmpty(choiceHistoryData)) {
                    this.rvConditionData.add(new RvConditionBean(choiceHistoryData, 2));
                }
                // Menu selections go back to item 0 before the chip adapter is rebuilt.
                reset();
                rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
                mView.setRvConditionAdapter(rvConditionAdapter);
                // Clearing the search beans stops a later setUserVisibleHint from replaying mode
                // 4, since that needs all three to be non-null.
                mModel.setHistoryData(null);
                mModel.searchOnclickData(null);
                mModel.searchData(null);
                break;
            case 5:
                // Mode 5 is the end point of a reset: the list is reloaded, then resetClick wipes
                // chips, menu selections and tab text.
                choiceCarBannerAndData(json, 5);
                resetClick();
                mModel.setHistoryData(null);
                mModel.searchOnclickData(null);
                mModel.searchData(null);
                mView.finishRefresh();
                break;
            case 6:
                // Mode 6 only swaps the list; chips and menu were already set by itemDelete.
                choiceCarBannerAndData(json, 6);
                mModel.setHistoryData(null);
                mModel.searchOnclickData(null);
                mModel.searchData(null);
                mView.finishRefresh();
                break;
            case 7:
                // Banners are stored before the list request goes out, so getBannerList in the
                // list handler sees them.
                List<BannerBean.ResultBean> bannerResultBeans = mModel.addBannerData(json, mode);//添加Banner的数据
                Log.i(TAG, "选车页banner的数量: " + bannerResultBeans.size());
                Log.i(TAG, "最终的type: " + type);
                if ("default".equals(type)) {
                    requestForPost(3);
                } else if ("MAINONCLICK".equals(type)) {
                    requestForPost(2);
                } else if ("History".equals(type)) {
                    requestForPost(4);
                } else if ("HISTORYSEARCH".equals(type)) {
                    requestForPost(4);
                } else if ("reset".equals(type)) {
                    requestForPost(5);
                }
                break;
        }
    }

    /**
     * 封装了一个 Banner 和 Data 的方法(如果adapter不为空直接修改数据源刷新,否则就新建Adapter)
     */
    private void choiceCarBannerAndData(List<ChoiceCarDataBean.ResultBean.VehiclesBean> data, int mode) {
        // If the adapter exists, it is updated in place. An empty list with banners shows the
        // empty view, no banners removes the headers, and banners with no header yet attach the
        // header view once. The first call builds the adapter and attaches the header only when
        // there are banners.
        if (choiceCarItemAdapter != null) {
            Log.i(TAG, "choiceCarItemAdapter不为空: ");
            choiceCarItemAdapter.setNewData(data);
            // Example with banners present: 0 vehicles shows getNotDataView, while 5 vehicles and
            // no header yet attaches the banner header and sets the adapter on the view again.
            if (data.size() == 0 && mModel.getBannerList().size() != 0) {
                View headView = mView.getNotDataView();
                Log.i(TAG, "不为空时，要将Empty中的banner进行设置: " + headView);
                headView.setVisibility(View.VISIBLE);
            } else if (mModel.getBannerList().size() == 0) {
                choiceCarItemAdapter.removeAllHeaderView();
            } else if (mModel.getBannerList().size() != 0) {
                if (choiceCarItemAdapter.getHeaderLayoutCount() == 0) {
                    View headView = mView.getHeadView();
                    mView.setHeadDataView(mModel.getBannerList(), headView);
                    if (mModel.getBannerList().size() != 0) {
                        choiceCarItemAdapter.setHeaderView(headView);
                    }
                    // Passing the adapter to the view again lets it show the newly added header.
                    mView.setAdapter(choiceCarItemAdapter, mModel.getBannerList());
                }
            }
            choiceCarItemAdapter.notifyDataSetChanged();
        } else {
            choiceCarItemAdapter = new ChoiceCarItemAdapter(getActivity(), data);
            List<BannerBean.ResultBean> bannerList = mModel.getBannerList();
            View headView = mView.getHeadView();
            Log.i(TAG, "headView的值: " + headView);
            mView.setHeadDataView(bannerList, headView);
            if (bannerList.size() != 0) {
                choiceCarItemAdapter.setHeaderView(headView);
            }
            mView.setAdapter(choiceCarItemAdapter, mModel.getBannerList());
        }
    }

    /**
     * 封装了一个 Banner 和 Data 的方法(如果adapter不为空直接修改数据源刷新,否则就新建Adapter)
     */
    private void choiceCarBannerAndData(String json, int mode) {
        // Takes the same branches as the list overload, but the vehicles are parsed from json by
        // mModel.addListData with the caller's mode, such as 8 for load-more.
        if (choiceCarItemAdapter != null) {
            Log.i(TAG, "choiceCarItemAdapter不为空: ");
            List<ChoiceCarDataBean.ResultBean.VehiclesBean> data = mModel.addListData(json, mode);
            choiceCarItemAdapter.setNewData(data);
            if (data.size() == 0 && mModel.getBannerList().size() != 0) {
                View headView = mView.getNotDataView();
                Log.i(TAG, "不为空时，要将Empty中的banner进行设置: " + headView);
                headView.setVisibility(View.VISIBLE);
            } else if (mModel.getBannerList().size() == 0) {
                choiceCarItemAdapter.removeAllHeaderView();
            } else if (mModel.getBannerList().size() != 0) {
                if (choiceCarItemAdapter.getHeaderLayoutCount() == 0) {
                    View headView = mView.getHeadView();
                    mView.setHeadDataView(mModel.getBannerList(), headView);
                    if (mModel.getBannerList().size() != 0) {
                        choiceCarItemAdapter.setHeaderView(headView);
                    }
                    mView.setAdapter(choiceCarItemAdapter, mModel.getBannerList());
                }

            }
            choiceCarItemAdapter.notifyDataSetChanged();
        } else {
            // On first use the adapter is built straight from the parsed answer.
            choiceCarItemAdapter = new ChoiceCarItemAdapter(getActivity(), mModel.addListData(json, mode));
            List<BannerBean.ResultBean> bannerList = mModel.getBannerList();
            View headView = mView.getHeadView();
            Log.i(TAG, "headView的值: " + headView);
            mView.setHeadDataView(bannerList, headView);
            if (bannerList.size() != 0) {
                choiceCarItemAdapter.setHeaderView(headView);
            }
            mView.setAdapter(choiceCarItemAdapter, mModel.getBannerList());
        }
    }


    /**
     * Full reset: every column goes back to item 0 and the sort tab text back to "默认排序". When
     * chips exist, the chip bar is hidden and both the chip list and the model filters are
     * cleared. It iterates adapters directly, so it expects the menu to exist.
     */
    private void resetClick() {
        for (ConstellationAdapter adapter : adapters) {
            if (adapter != null) {
                adapter.setCheckItem(0);
            }
        }
        this.mView.setTabTextReset("默认排序");
        if (rvConditionData != null) {
            mView.setRvConditionVisible(false);
            rvConditionData.clear();
            mModel.clearBrand();
            mModel.clearTabText();
        }
    }

    private void initDefaultSearch() {

        // The chip bar is hidden when the brand is null or "全部" and shown otherwise.
        String brand = mModel.getBrand();
        if ("全部".equals(brand)) {
            mView.setRvConditionVisible(false);
        } else if (brand == null) {
            mView.setRvConditionVisible(false);
        } else if ("全部".equals(brand)) {
            mView.setRvConditionVisible(false);
        } else if (brand != null) {
            mView.setRvConditionVisible(true);
        }
        HistoryBean historyData = mModel.getHistoryData();
        SearchOnlickBean searchOnclickData = mModel.getSearchOnclickData();
        SearchBean searchData = mModel.getSearchData();
        //Brand是品牌名字
        rvConditionData = mModel.getRvConditionData();

        // Each source adds its own chip here, so unlike in mode 4, a brand and several search
        // results can all appear together.
        if (!ViewTool.isEmpty(brand) && !"全部".equals(brand)) {
            rvConditionData.add(new RvConditionBean(brand, 2));
        }

        if (historyData != null) {
            rvConditionData.add(new RvConditionBean(historyData.getHistory(), 2));
        }
        if (searchOnclickData != null) {
            rvConditionData.add(new RvConditionBean(searchOnclickData.getCarName(), 2));
        }
        if (searchData != null) {
            rvConditionData.add(new RvConditionBean(searchData.getVehicle(), 2));
        }

        rvConditionAdapter = new RvConditionAdapter(rvConditionData, getActivity());
        mView.setRvConditionAdapter(rvConditionAdapter);
    }


    /**
     * Lighter than resetClick: only menu selections go back to item 0, while chips, tab text and
     * model filters are untouched. It returns early before the menu exists.
     */
    private void reset() {
        if (adapters == null || adapters.size() == 0) {
            return;
        }
        for (ConstellationAdapter adapter : adapters) {
            adapter.setCheckItem(0);
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        // Any failed request stops the refresh indicator, so the layout does not keep spinning.
        super.requestFailed(mode, errorCode, errorMsg, json);
        mView.finishRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching a presenter that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_phone:
                // The phone number comes from saved preferences under "phone".
                CommonUtils.callPhone(getActivity(), SPUtils.getInstance().getString("phone"));
                break;
            case R.id.tv_currentposition:
                // The position picker's result returns to onActivityResult under POSITIONCHOICE.
                startActivityForResult(new Intent(getActivity(), PositionChoiceActivityPresenter.class), POSITIONCHOICE);
                break;
            case R.id.tv_reset:
                // Runs the same reset chain as an emptied chip list: 7, then 5.
                type = "reset";
                requestForPost(7);
                break;
            case R.id.tv_search:
                startActivityForResult(new Intent(getActivity(), SearchCarActivityPresenter.class), SEARCH);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case POSITIONCHOICE:
                // The new position is applied only when "MAINISCLICK" is set. Everything is then
                // reset, and banners reload without a hint, with type default leading to mode 3.
                boolean aBoolean = SPUtils.getInstance().getBoolean("MAINISCLICK");
                if (aBoolean) {
                    mView.showLocation(SPUtils.getInstance().getString("finalposition"));
                    resetClick();
                    foot = "";
                    pageIndex = 0;
                    mModel.setShowSize(pageIndex);
                    type = "default";
                    //加载默认的数据
                    requestForPostNoHint(7);
                }
                break;
            case TOTALCHOICE:
                // Only the menu is closed; data is not read for this request code.
                if (mView != null) {
                    mView.closeMenu();
                }
                Log.i(TAG, "综合筛选的回调: ");
                break;
            case SEARCH:
                // Any non-null reply counts, whatever resultCode. The returned "vehicle" becomes
                // the model's choice history, which mode 4 uses as its last chip source.
                if (data != null) {
                    String vehice = data.getStringExtra("vehicle");
                    mModel.setChoiceHistoryData(vehice);
                    requestForPost(4);
                }
                break;
        }
    }


}
