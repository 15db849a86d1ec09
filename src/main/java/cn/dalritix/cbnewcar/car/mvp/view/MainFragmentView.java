/*
 * Builds the main list screen: a pull-to-refresh RecyclerView whose items are built through
 * VLayoutUtils, and a title bar with search, current-location and phone controls. initView must
 * run first, because it finds the views, creates the VLayoutUtils helper and makes the presenter
 * the listener for clicks and refresh events; every later method uses those fields. The presenter
 * then fills the list through the add, clear, complete and notify methods, each passed straight to
 * that helper, and starts or ends the refresh animation. A scroll listener switches the title bar
 * between a white look and a transparent look based on the total scroll distance.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.MainListDataShowBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMainFragmentView;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.util.VLayoutUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.system.ResUtil;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.List;

public class MainFragmentView extends BaseCoreView implements IMainFragmentView,OnStateChangedListener {

    private SmartRefreshLayout mRefreshLayout;
    private static final String TAG = MainFragmentView.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ProgressDialog mProgressDialog;
    private VLayoutUtils mVLayoutUtils;
    private TextView mSearch;
    private LinearLayout mMainToolBar;
    private TextView mPosition;
    private ImageView mPhone;
    /**
     * Location name read from SPUtils under "LOCATIONNAME" when the title bar is set up.
     */
    private String locationName;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mRecyclerView = (RecyclerView) findView(R.id.rv_content);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        initToolBar(presenter);
        mProgressDialog= new ProgressDialog(presenter.exposeContext());
        mProgressDialog.setMessage(ResUtil.getString(R.string.loading));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext()));
        // The presenter must implement OnMultiPurposeListener, or this cast throws
        // ClassCastException; it then receives the refresh events that startRefresh and
        // finishRefresh begin and end.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener)presenter);
        // Must come after mRecyclerView is found, since the helper is built on that RecyclerView.
        mVLayoutUtils=VLayoutUtils.init(presenter.exposeActivity(),mRecyclerView);


        //设置滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Sum of all vertical deltas since the listener was added, so it tracks the distance
            // from the top: scrolling down 30 then 20 gives 50, and scrolling back up 50 returns
            // it to 0.
            private int mTotal=0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mTotal+=dy;
                Log.i(TAG, "total的值: "+mTotal);
                Log.i(TAG, "onScrolled:负数向上，正数向下 "+dy);
                // Above 40 the bar gets a solid white background and the alternate phone icon; at
                // exactly 0 the current background is made fully transparent and the first icon is
                // restored. Totals from 1 to 40 change nothing, so the bar keeps whichever look it
                // had last.
                if (mTotal>40){
                    GradientDrawable gradientDrawable = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{Color.WHITE, Color.WHITE, Color.WHITE});
                    // 兼容低版本
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mMainToolBar.setBackgroundDrawable(gradientDrawable);
                    } else {
                        mMainToolBar.setBackground(gradientDrawable);
                    }
                    ImageLoader.loadImage(R.drawable.phone_callcopy, mPhone);
                }else if (mTotal==0){
                    // Acts on whichever drawable the bar holds, including the white gradient set
                    // above, so returning to the top hides it.
                    mMainToolBar.getBackground().setAlpha(0);
                    ImageLoader.loadImage(R.drawable.phonecall, mPhone);
                }
            }

        });

    }

    private void initToolBar(IBasePresenter presenter) {

        mMainToolBar = (LinearLayout) findView(R.id.include_title_addbar);
        mSearch = (TextView) findView(R.id.tv_search);
        mPosition = (TextView) findView(R.id.tv_currentposition);
        mPhone = (ImageView) findView(R.id.img_phone);
        // A name stored by an earlier showLocation call is shown; when none is stored or it is
        // empty, the literal "全国" is shown instead.
        locationName = SPUtils.getInstance().getString("LOCATIONNAME");
        mPosition.setText(ViewTool.isEmpty(locationName) ? "全国" : locationName);
        //添加点击事件
        mSearch.setOnClickListener(presenter);
        mPosition.setOnClickListener(presenter);
        mPhone.setOnClickListener(presenter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showLocation(String location) {
        // Saving the name means the next initToolBar shows it, even after the screen is rebuilt.
        SPUtils.getInstance().put("LOCATIONNAME",location);
        mPosition.setText(location);
    }

    @Override
    public String getLocation(String locationName) {
        return
                locationName;
    }

    @Override
    public void addBannerItem(List<BannerBean.ResultBean> images) {
        mVLayoutUtils.addMainBannerItem(images);
    }

    @Override
    public void addCarBrandItem(List<BrandsListBean.ResultBean> list) {
        mVLayoutUtils.addCarBrandItem(list);
    }

    @Override
    public void addGridItem(List<MainListDataShowBean.ResultBean> vehiclesBeans) {
        mVLayoutUtils.addGridItem(vehiclesBeans);
    }

    @Override
    public void addNodataItem() {
        mVLayoutUtils.addNodataItem();
    }

    @Override
    public void vlayoutCompelte() {
        mVLayoutUtils.complete();
    }

    @Override
    public void clearAdapter() {
        mVLayoutUtils.clearAdapter();
    }

    @Override
    public void notifyDataSetChanged() {
        mVLayoutUtils.notifyDataSetChanged();
    }

}
