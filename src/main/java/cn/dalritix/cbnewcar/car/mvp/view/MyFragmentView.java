/*
 * Binds the "my" page layout and wires its clickable views, pull-to-refresh header and banner list
 * to the presenter passed to initView. The presenter then calls the setters here to fill in the
 * avatar, banners, car card and buy prompt. initView must run before anything else: every field
 * starts null, and ScreenUtils has to be initialised before dp2px converts header heights. The
 * presenter serves as the click listener for twelve views and is cast to the refresh library's
 * multi-purpose listener, so it must implement both. The header height switches between 180dp and
 * 150dp depending on whether the buy row is shown.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyFragmentView;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.ScreenUtils;
import cn.dalritix.cbnewcar.car.util.VLayoutUtils;
import cn.dalritix.cbnewcar.car.widget.ColorPointView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 描述：我的 Fragment
 */

public class MyFragmentView extends BaseCoreView implements IMyFragmentView, OnStateChangedListener {

    private static final String TAG = MyFragmentView.class.getSimpleName();
    private ImageView myicon;
    private TextView mTvMyCount;
    private LinearLayout ll_phone;
    private TextView mQuestion;
    private TextView mSet;
    private TextView mTvGoBuy;
    /**
     * Kept from initView so later setters can reach its Context for image loading.
     */
    private IBasePresenter presenter;
    private TextView mTvMyRepayment;
    private TextView mHint;
    private TextView mTvAppInfo;
    private TextView mTvCustomService;
    private RecyclerView mRvBanner;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView over the banner RecyclerView; banner items and the complete/clear step
     * both go through this one instance.
     */
    private VLayoutUtils mVLayoutUtils;
    private RelativeLayout rlCaseQuery;
    private TextView mTvCarCorlorNum;
    private TextView mTvCarName;
    private ImageView mIvCar;
    private ColorPointView mPointView;
    private AutoLinearLayout mllGoBug;
    private TextView mTvCarOwnerService;
    private FrameLayout mllCarBanner;
    private AutoRelativeLayout mllHead;
    private TextView mTvAppointment;


    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        mHint = (TextView) findView(R.id.tv_hint);
        myicon = (ImageView) findView(R.id.img_myicon);
        mTvMyCount = (TextView) findView(R.id.tv_mycount);
        mQuestion = (TextView) findView(R.id.tv_question);
        ll_phone = (LinearLayout) findView(R.id.ll_phone);
        mSet = (TextView) findView(R.id.tv_set);
        mTvGoBuy = (TextView) findView(R.id.tv_my_gobuy);
        mTvMyRepayment = (TextView) findView(R.id.tv_myrepayment);
        mTvAppInfo = (TextView) findView(R.id.tv_appinfo);
        mTvCustomService = (TextView) findView(R.id.tv_customservice);
        mRvBanner = (RecyclerView) findView(R.id.rv_banner);
        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        rlCaseQuery = (RelativeLayout) findView(R.id.rl_case_query);
        mTvCarCorlorNum = (TextView) findView(R.id.tv_car_color_num);
        mTvCarName = (TextView) findView(R.id.tv_car_name);
        mIvCar = (ImageView) findView(R.id.iv_car);
        mPointView = (ColorPointView) findView(R.id.color_point);
        mllGoBug = (AutoLinearLayout) findView(R.id.ll_havelogin);
        mTvCarOwnerService = (TextView) findView(R.id.tv_carownerservice);
        mllCarBanner = (FrameLayout) findView(R.id.ll_car_banner);
        mllHead = (AutoRelativeLayout) findView(R.id.ll_head);
        mTvAppointment = (TextView) findView(R.id.tv_appointment);

        //初始化屏幕方法
        ScreenUtils.init(presenter.exposeContext());
        //设置顶部的高度
        setHeight(mllHead, ScreenUtils.dp2px(180));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext()));
        // The presenter must implement OnMultiPurposeListener, or this cast throws
        // ClassCastException during initView.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) presenter);
        // All these views share one listener, the presenter, which receives the tapped View and
        // must tell the views apart itself.
        mTvMyCount.setOnClickListener(presenter);
        mQuestion.setOnClickListener(presenter);
        mSet.setOnClickListener(presenter);
        ll_phone.setOnClickListener(presenter);
        mTvCarOwnerService.setOnClickListener(presenter);
        mTvMyRepayment.setOnClickListener(presenter);
        mTvAppInfo.setOnClickListener(presenter);
        myicon.setOnClickListener(presenter);
        mTvGoBuy.setOnClickListener(presenter);
        mTvCustomService.setOnClickListener(presenter);
        rlCaseQuery.setOnClickListener(presenter);
        mTvAppointment.setOnClickListener(presenter);

        mVLayoutUtils = VLayoutUtils.init(presenter.exposeActivity(), mRvBanner);
    }

    //获得布局Id
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * 设置顶部头像
     *
     * @param headUrl
     */
    @Override
    public void userHead(String headUrl) {
        // Null and empty values both fall back to the bundled default head drawable, so clearing
        // the avatar resets the icon instead of leaving the old image.
        if (TextUtils.isEmpty(headUrl)) {
            myicon.setImageResource(R.drawable.head_default);
        } else {
            // A non-empty value is a relative path joined onto a fixed image host prefix;
            // icon_favicon is handed to the loader as its fallback drawable.
            ImageLoader.loadImage(presenter.exposeContext(), "https://image.example/" + headUrl, myicon, 1, R.drawable.icon_favicon);
        }
    }

    /**
     * 添加横幅图片数据
     *
     * @param images
     */
    @Override
    public void addMyFragmentBannerItem(List<BannerBean.ResultBean> images) {
        mVLayoutUtils.addMyFragmentBannerItem(images);
    }

    /**
     * 最后一步处理
     */
    @Override
    public void vlayoutCompelte() {
        mVLayoutUtils.complete();
        mVLayoutUtils.clearAdapter();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * 结束刷新
     */
    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * 开始刷新
     */
    @Override
    public void startRefresh() {
        // Starts the refresh from code; like a user pull, it reaches the presenter through the
        // listener set in initView.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setCarData(String carName, String carColorNum, String img) {
        // carColorNum is parsed as HTML, so markup in it is rendered, while carName is plain text;
        // an empty img leaves any earlier car image in place.
        mTvCarName.setText(carName);
        mTvCarCorlorNum.setText(Html.fromHtml(carColorNum));
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.loadImage("https://image.example/" + img, mIvCar);
        }
    }


    @Override
    public void setGoBuyText(String text) {
        // Null or empty text hides the buy row and shrinks the header to 150dp. Otherwise the
        // header goes back to the 180dp set in initView and the row shows the text. For example,
        // setGoBuyText("") followed by setGoBuyText("x") ends at 180dp with the row visible.
        if (TextUtils.isEmpty(text)) {
            mllGoBug.setVisibility(View.GONE);
            setHeight(mllHead, ScreenUtils.dp2px(150));
        } else {
            setHeight(mllHead, ScreenUtils.dp2px(180));
            mllGoBug.setVisibility(View.VISIBLE);
            mTvGoBuy.setText(text);
        }
    }

    @Override
    public void setCarColor(String carColor) {
        // The dot keeps its previous colour only when carColor is null or empty, because that is
        // the one case where getPointColor returns null.
        String pointColor = getPointColor(carColor);
        if (!TextUtils.isEmpty(pointColor)) {
            mPointView.setColor(pointColor);
        }
    }


    @Override
    public void isVisibleCar(int visible) {
        // The container is made visible first, which undoes an earlier INVISIBLE call. GONE shows
        // the banner list and hides the case-query card, and VISIBLE does the reverse. INVISIBLE
        // hides the whole container. Any other value leaves the container visible and its children
        // as they were.
        mllCarBanner.setVisibility(View.VISIBLE);
        if (visible == View.GONE) {
            mRvBanner.setVisibility(View.VISIBLE);
            rlCaseQuery.setVisibility(View.GONE);
        } else if (visible == View.VISIBLE) {
            mRvBanner.setVisibility(View.GONE);
            rlCaseQuery.setVisibility(View.VISIBLE);
        } else if (visible == View.INVISIBLE) {
            mllCarBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a colour name from the car data to a hex string for ColorPointView. Null or empty input
     * returns null, and a listed name returns its own value. Any other name falls to the default,
     * which is the same value as one of the listed names.
     */
    private String getPointColor(String carColor) {
        String color = null;
        if (TextUtils.isEmpty(carColor)) {
            return color;
        }
        switch (carColor) {
            case "红色":
                color = "#f40404";
                break;
            case "黑色":
                color = "#000000";
                break;
            case "白色":
                color = "#f0f0f0";
                break;
            case "银灰色":
                color = "#cccccc";
                break;
            case "香槟色":
                color = "#bf9004";
                break;
            case "棕色":
                color = "#9e5d5d";
                break;
            case "蓝色":
                color = "#1111c5";
                break;
            default:
                color = "#f0f0f0";
                break;
        }
        return color;
    }

    /**
     * Changes the height on the view's existing LayoutParams and sets them back, which requests a
     * new layout. The view must already have LayoutParams from its inflated parent, or lp is null
     * here.
     */
    private void setHeight(ViewGroup group, final int height) {
        ViewGroup.LayoutParams lp = group.getLayoutParams();
        lp.height = height;
        group.setLayoutParams(lp);
    }


}
