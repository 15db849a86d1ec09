/*
 * Displays one order's detail screen and fills it on demand from the presenter. initView binds
 * every widget and routes the back, tip, status, car, chat and phone clicks to the presenter. It
 * also gives the top MapValueView the presenter as its pay listener, so the presenter must be a
 * CaseQueryDetailActivityPresenter. The bottom section is filled once with a fixed single line,
 * while the status, car, colour, pay and tax sections are filled later through the setters, each
 * of which only writes to views bound here.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.CaseQueryDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICaseQueryDetailActivityView;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.widget.ColorPointView;
import cn.dalritix.cbnewcar.car.widget.MapValueView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CaseQueryDetailActivityView extends BaseCoreView implements ICaseQueryDetailActivityView {
    private TextView mTitle;
    private LinearLayout mImgBack;
    private TextView mTvCaseStatus;//订单状态
    private TextView mTvCaseHeadTip;//订单小贴士
    private RelativeLayout mRlStatus;
    private ImageView mIvCar;
    private TextView mTvCarName;//车辆名称
    private ColorPointView mPointView;
    private TextView mTvCarColorNum;//车辆颜色
    private ImageView mIvTip;//小贴士
    private RelativeLayout mllCar;
    private MapValueView mTopMapView;
    private MapValueView mCenterMapView;
    private MapValueView mBootomMapView;
    private LinearLayout llPhone;
    private LinearLayout llChat;
    private LinearLayout llTip;
    private View mViewjm;
    private TextView mTvJm;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvCaseStatus = (TextView) mRootView.findViewById(R.id.tv_case_status);
        mTvCaseHeadTip = (TextView) mRootView.findViewById(R.id.tv_case_head_tip);
        mRlStatus = (RelativeLayout) mRootView.findViewById(R.id.ll_status);
        mIvCar = (ImageView) mRootView.findViewById(R.id.iv_car);
        mTvCarName = (TextView) mRootView.findViewById(R.id.tv_car_name);

        mPointView = (ColorPointView) mRootView.findViewById(R.id.color_point);
        mTvCarColorNum = (TextView) mRootView.findViewById(R.id.tv_car_color_num);
        mIvTip = (ImageView) mRootView.findViewById(R.id.iv_tip);
        llTip = (LinearLayout)mRootView.findViewById(R.id.ll_tip);
        mllCar = (RelativeLayout) mRootView.findViewById(R.id.rl_case_query);
        mTopMapView = (MapValueView) mRootView.findViewById(R.id.view_top);
        mCenterMapView = (MapValueView) mRootView.findViewById(R.id.view_center);
        mBootomMapView = (MapValueView) mRootView.findViewById(R.id.view_bottom);
        llPhone = (LinearLayout) mRootView.findViewById(R.id.ll_phone);
        llChat = (LinearLayout) mRootView.findViewById(R.id.ll_chat);
        mViewjm = mRootView.findViewById(R.id.view_jm);
        mTvJm = (TextView)mRootView.findViewById(R.id.tv_jm);
        mTitle.setText("订单详情");
        mImgBack.setOnClickListener(presenter);
        mIvTip.setOnClickListener(presenter);
        mRlStatus.setOnClickListener(presenter);
        llChat.setOnClickListener(presenter);
        llPhone.setOnClickListener(presenter);
        llTip.setOnClickListener(presenter);
        mllCar.setOnClickListener(presenter);
        mTopMapView.setOnPayClicklistener(((CaseQueryDetailActivityPresenter) presenter));
        // The bottom section always gets this one fixed entry, passed with false as the visibility
        // flag, the same flag setPayTax uses for its list.
        List<String> strings = new ArrayList<>();
        strings.add("免费售后服务:车辆上牌服务");
        mBootomMapView.setLeftTextColor("#373737");
        mBootomMapView.setStringListData(strings, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_query_detail;
    }
    @Override
    public void setTvStatus(String status, String tip) {
        mTvCaseStatus.setText(status);
        // An empty or null tip hides the tip line and a non-empty one shows it again, so the line
        // follows the latest call.
        if(TextUtils.isEmpty(tip)){
            mTvCaseHeadTip.setVisibility(View.GONE);
        }else{
            mTvCaseHeadTip.setVisibility(View.VISIBLE);
            mTvCaseHeadTip.setText(tip);
        }
    }

    @Override
    public void setCarData(String carName, String carColorNum, String img) {
        mTvCarName.setText(carName);
        // The colour text is parsed as HTML, so markup from the caller is rendered rather than
        // shown as text.
        mTvCarColorNum.setText(Html.fromHtml(carColorNum));
        if(!TextUtils.isEmpty(img)){
            // img is a relative path joined to a fixed image host; an empty path leaves the
            // previous image in place.
            ImageLoader.loadImage("https://image.carshop.example/" + img, mIvCar);
        }
    }

    @Override
    public void setCarColor(String carColor) {
        // getPointColor returns null only for an empty name, so the dot keeps its current colour
        // only in that case.
        String pointColor = getPointColor(carColor);
        if(!TextUtils.isEmpty(pointColor)){
            mPointView.setColor(pointColor);
        }
    }

    @Override
    public void setPaySection(List<String> mStringListVisible, boolean isVisible) {
        mTopMapView.setStringListData(mStringListVisible,isVisible);
    }

    @Override
    public void setPayTax(List<String> mStringListCenter) {
        // An empty list hides the tax section together with its divider and label instead of
        // drawing an empty list.
        if(mStringListCenter.size()>0){
            mCenterMapView.setStringListData(mStringListCenter, false);
        }else {
            mViewjm.setVisibility(View.GONE);
            mTvJm.setVisibility(View.GONE);
            mCenterMapView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getTipView() {
        return mIvTip;
    }

    @Override
    public void setTipVisible(int state) {
        // 状态不在1~7之间或为4时隐藏小贴士
        if (state < 1 || state > 7 || state == 4) {
            mIvTip.setVisibility(View.GONE);
            llTip.setClickable(false);
        }

    }

    /**
     * Maps a colour name to a hex string; names not listed fall back to "#f0f0f0", the same value
     * as the white entry, and empty input returns null.
     */
    private String getPointColor(String carColor) {
        String color = null;
        if (TextUtils.isEmpty(carColor)){
            return color;
        }
        switch (carColor) {
            case "黑色":
                color = "#000000";
                break;
            case "白色":
                color = "#f0f0f0";
                break;
            case "红色":
                color = "#f40404";
                break;
            case "蓝色":
                color = "#1111c5";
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
            default:
                color = "#f0f0f0";
                break;
        }
        return color;
    }

}
