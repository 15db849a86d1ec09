/*
 * Builds a vlayout screen on a RecyclerView as a stack of sections, each a DelegateAdapter.Adapter
 * with its own layout helper. init attaches a VirtualLayoutManager and an empty DelegateAdapter to
 * the view. The add methods queue section adapters in a local list, most of them returning this
 * for chaining, and nothing is shown until complete() hands the list over. List order is screen
 * order: most methods append, addRow inserts at the front, and the two tab methods insert at
 * position 1.
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.dalritix.cbnewcar.car.adapter.BrokenSupplyTotalChoiceContentAdapter;
import cn.dalritix.cbnewcar.car.adapter.ChooseRepaymentPlanAdapter;
import cn.dalritix.cbnewcar.car.adapter.MyBannerAdapter;
import cn.dalritix.cbnewcar.car.adapter.NoDataAdapter;
import cn.dalritix.cbnewcar.car.adapter.NoDataCallPhoneAdapter;
import cn.dalritix.cbnewcar.car.adapter.TotalChoiceContentAdapter;
import cn.dalritix.cbnewcar.car.adapter.TotalChoiceTitleAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.CarBrandAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.ChooseRepaymentPlanNoDataAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.GridAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainBannerAdapter;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.bean.MainListDataShowBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.DefaultLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.LinkedList;
import java.util.List;

public class VLayoutUtils {
    private DelegateAdapter mAdapter;

    private static final String TAG = VLayoutUtils.class.getSimpleName();
    /**
     * Pending section adapters in display order; only complete() passes them to the
     * DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private Context mContext;
    private BrokenSupplyTotalChoiceContentAdapter brokenSupplyTotalChoiceContentAdapter;

    /**
     * The last adapter created by addTab, kept so that reset() can reach it.
     */
    private TotalChoiceContentAdapter element;

    private VLayoutUtils(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        // The false flag tells DelegateAdapter that view types are not consistent across
        // sub-adapters, so each section's types are mapped separately.
        mAdapter = new DelegateAdapter(layoutManager, false);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setRecycledViewPool(viewPool); //设置Item缓存池
        adapters = new LinkedList<>();
    }

    /**
     * Each call attaches a fresh layout manager, adapter and view pool to recyclerView, replacing
     * whatever it had before.
     */
    public static VLayoutUtils init(Context context, RecyclerView recyclerView) {
        VLayoutUtils vLayoutUtils = new VLayoutUtils(context, recyclerView);
        return vLayoutUtils;
    }

    public void clearAdapter() {
        // Empties only the pending list; the DelegateAdapter keeps showing its current sections
        // until complete() runs again.
        adapters.clear();
    }

    public void notifyDataSetChanged(){
        mAdapter.notifyDataSetChanged();
    }


    public synchronized VLayoutUtils addMainBannerItem(List<BannerBean.ResultBean> images) {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        MainBannerAdapter mainBannerAdapter = new MainBannerAdapter(mContext, helper, 1,
                images);
        adapters.add(mainBannerAdapter);

        return this;
    }

    public synchronized VLayoutUtils addCarBrandItem(List<BrandsListBean.ResultBean> list) {
        // Needs at least 8 brands, or set and subList throw IndexOutOfBoundsException. Slot 7 of
        // the caller's list is overwritten in place with a 查看全部 entry, and only the first 8 are
        // shown. For example, 20 brands yield brands 0 to 6 plus that entry, filling two rows of
        // 4.
        list.set(7, new BrandsListBean.ResultBean("查看全部"));
        final GridLayoutHelper helper = new GridLayoutHelper(4, list.size());
        helper.setAutoExpand(true);
        helper.setBgColor(0xFFFFFFFF);
        helper.setMargin(6, 15, 10, 0);
        List<BrandsListBean.ResultBean> resultBeans = list.subList(0, 8);
        CarBrandAdapter carBrandAdapter = new CarBrandAdapter(mContext, helper,
                resultBeans.size(), resultBeans);

        adapters.add(carBrandAdapter);
        return this;
    }

    public synchronized VLayoutUtils addGridItem(List<MainListDataShowBean.ResultBean> vehiclesBeans) {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        helper.setDividerHeight(10);//设置item之间的间隔
        helper.setBgColor(0xFFFFFFFF);
        helper.setMargin(0, 0, 0, 10);
        helper.setPadding(0, 10, 0, 10);
        // The item count is the list size, so an empty list adds a section with no items.
        adapters.add(new GridAdapter(mContext, helper, vehiclesBeans.size(), vehiclesBeans));

        return this;
    }

    public synchronized VLayoutUtils addMyFragmentBannerItem(List<BannerBean.ResultBean> images) {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        adapters.add(new MyBannerAdapter(mContext, helper, 1, images));

        return this;
    }

    public void complete(){
        // Call this after the add methods, and again after clearAdapter and re-adding, to change
        // what is displayed.
        mAdapter.setAdapters(adapters);
    }

    /**
     * 加载第一行Title
     * @param name  title名称
     * @return
     */
    public VLayoutUtils addRow(String name) {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        helper.setMargin(10, 10, 10, 10);
        TotalChoiceTitleAdapter adapter = new TotalChoiceTitleAdapter(mContext, helper, name);
        // Index 0 puts the title above every section already queued.
        adapters.add(0,adapter);
        return this;
    }

    /**
     * 加载第二行Title为list
     *
     * @param beans       内容
     * @param spanCount 显示列数
     * @return
     */
    public VLayoutUtils addTab(int spanCount, List<TotalChoiceContentBean> beans,
                               int defaultPosition) {
        // The helper is told spanCount items, one full row. Because autoExpand is false, cells
        // keep their column width when fewer items are present.
        final GridLayoutHelper helper = new GridLayoutHelper(spanCount, spanCount);
        helper.setMargin(10, 0, 10, 10);
        helper.setPadding(10, 10, 10, 10);
        helper.setGap(20);
        helper.setAutoExpand(false);
        element = new TotalChoiceContentAdapter(mContext, helper,
                beans.size(), beans, defaultPosition);
        // Index 1 needs at least one queued adapter, or add throws IndexOutOfBoundsException; for
        // example, [title, list] becomes [title, tab, list].
        adapters.add(1,element);
        return this;
    }

    /**
     * 车辆公告-条件筛选Tab--内容
     *
     * @param spanCount       显示列数
     * @param beans           内容
     * @param defaultPosition 默认显示的position
     * @return
     */
    public VLayoutUtils addBrokenSupplyTotalTab(int spanCount, List<TotalChoiceContentBean> beans,
                                                int defaultPosition) {
        final GridLayoutHelper helper = new GridLayoutHelper(spanCount, spanCount);
        helper.setMargin(10, 0, 10, 10);
        helper.setPadding(10, 10, 10, 10);
        helper.setGap(20);
        helper.setAutoExpand(false);
        brokenSupplyTotalChoiceContentAdapter = new BrokenSupplyTotalChoiceContentAdapter(mContext, helper,
                beans.size(), beans, defaultPosition);
        // Same placement rule as addTab: inserting at index 1 needs an adapter already queued.
        adapters.add(1,brokenSupplyTotalChoiceContentAdapter);
        return this;
    }

    public VLayoutUtils reset() {
        // Null until addTab has run, in which case reset does nothing.
        if (element != null) {
            element.reset();
        }
        return this;
    }

    public VLayoutUtils brokenSupplyTotalChoiceContentreset() {
        if (brokenSupplyTotalChoiceContentAdapter != null) {
            brokenSupplyTotalChoiceContentAdapter.reset();
        }
        return this;
    }

    /**
     * Appends without returning this, so it cannot be chained.
     */
    public void addNodataItem() {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        adapters.add(new NoDataAdapter(mContext, helper));
    }

    public void addNodataCallPhoheItem() {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        adapters.add(new NoDataCallPhoneAdapter(mContext, helper));
    }

    public VLayoutUtils addChooseRepaymentPlan(List<ChooseRepaymentPlanBean.ResultBean> list) {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        helper.setMargin(10, 10, 10, 10);
        // A null list gives the adapter a count of 0 and passes null through as its data.
        ChooseRepaymentPlanAdapter adapter = new ChooseRepaymentPlanAdapter(mContext, helper, list == null ? 0 : list.size(), list);
        adapters.add(adapter);
        return this;
    }

    public void addChooseRepaymentPlanNodataItem() {
        DefaultLayoutHelper helper = new DefaultLayoutHelper();
        adapters.add(new ChooseRepaymentPlanNoDataAdapter(mContext, helper));
    }

}
