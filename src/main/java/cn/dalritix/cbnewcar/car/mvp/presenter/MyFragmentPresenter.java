/*
 * Drives the "my" tab: it fills the header from stored preferences, then fetches user info and
 * continues with either the user's case list or a banner list. Requests are told apart by mode (0
 * banner, 1 user info, 2 case list), and requestResult and requestFailed branch on the same
 * numbers. The user-info result is written to SPUtils, and setUserName, initData and onClick all
 * read those stored keys back, so preferences are the state shared between network results and
 * clicks. EventBus is registered in initPresenter and unregistered in onDestroy. A
 * notification-click receiver is registered in onResume and removed in onDestroyView.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.CaseQueryListBean;
import cn.dalritix.cbnewcar.car.bean.MessageEvent;
import cn.dalritix.cbnewcar.car.bean.UserInfoBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMyFragmentModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyFragmentView;
import cn.dalritix.cbnewcar.car.receiver.SobotReceiver;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreFragmentPresenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also implements OnMultiPurposeListener so the fragment's pull-to-refresh layout can report to
 * it; only onRefresh and onStateChanged do any work.
 */
public class MyFragmentPresenter extends BaseCoreFragmentPresenter<IMyFragmentView, IMyFragmentModel>
        implements OnMultiPurposeListener {

    /**
     * 类描述 :我的fragment的presenter
     */
    public static final String TAG = MyFragmentPresenter.class.getSimpleName();
    private TextView mTvHint;
    private TextView mTvMyGoBuy;
    private LinearLayout mLlHaveLogin;
    private RecyclerView mRvBanner;
    private SobotReceiver sobotReceiver;
    /**
     * Built once in initPresenter from the stored id, phone and real name, then shared by the
     * notification receiver and by the customer-service chat launch.
     */
    private Information info;
    /**
     * Id of the first case from the latest mode 2 result, sent as the "ID" extra when
     * rl_case_query is clicked; it stays 0 until a case arrives.
     */
    private int id;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Views must be looked up before initData runs, because initData writes mTvMyGoBuy and
        // setUserName writes mTvHint.
        mTvHint = mView.findView(R.id.tv_hint);//您好
        mTvMyGoBuy = mView.findView(R.id.tv_my_gobuy);//我买过的车
        mLlHaveLogin = mView.findView(R.id.ll_havelogin);//已登录
        mRvBanner = mView.findView(R.id.rv_banner);//banner
        info = new Information();
        String userId = SPUtils.getInstance().getString("USERID");
        String usePhone = SPUtils.getInstance().getString("USERPHONE");
        String realName = SPUtils.getInstance().getString("userRealName");
        info.setUid(userId);
        info.setTel(usePhone);
        info.setRealname(realName);
        info.setAppkey("YOUR_SOBOT_APP_KEY");
        // Shows cached text from the last session before any network result arrives; the
        // subscriber is registered only after that first draw.
        initData();
        EventBus.getDefault().register(this);
    }
    /**
     * Runs on the main thread because it touches views. Codes 1 and 3 redraw the header and
     * refetch user info, code 2 only refetches, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(MessageEvent event){
        switch (event.getCode()) {
            case 1:
                login();
                break;
            case 2:
                requestForPost(1);//用户信息
                break;
            case 3:
                login();
                break;
        }
    }

    private void login() {
        setUserName();//头部的文字显示设置
        requestForPost(1);//用户信息
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * First user-info fetch happens when the fragment is lazily shown; its result starts the
     * case-list or banner chain.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestForPost(1);//用户信息
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        // Called for every mode so the refresh spinner stops whichever response ended the chain.
        mView.finishRefresh();
        switch (mode) {
            case 0://banner
                List<BannerBean.ResultBean> list = mModel.addBannerData(json, mode);
                Log.i(TAG, "我的页面的banner数量: " + (list == null ? 0 : list.size()));
                // isVisibleCar drives the car-card layout: no banners leaves it INVISIBLE, while
                // banners hide it with GONE before the items are added and the layout is
                // completed.
                if (list == null || list.size() == 0) {
                    mView.isVisibleCar(View.INVISIBLE);
                } else {
                    mView.isVisibleCar(View.GONE);
                    mView.addMyFragmentBannerItem(list);
                    mView.vlayoutCompelte();
                }
                break;
            case 1://用户信息
                UserInfoBean userInfoBean = mModel.fromJson(json, UserInfoBean.class);
                int realAuth = userInfoBean.getResult().getRealNameAuth();
                String caseAuth = String.valueOf(userInfoBean.getResult().getCaseAuth());
                int caseCount = userInfoBean.getResult().getCaseCount();
                String caseText = userInfoBean.getResult().getCaseText();
                String userId = String.valueOf(userInfoBean.getResult().getUserId());
                // caseAuth is stored as a String, so onClick compares it with "0", "1", "2", "3"
                // and "10". CASETEXT is read again by initData on the next start.
                SPUtils.getInstance().put("USERREALNAMEAUTH", realAuth);
                SPUtils.getInstance().put("USERID", userId);
                SPUtils.getInstance().put("CASEAUTH",caseAuth);
                SPUtils.getInstance().put("CASECOUNT",caseCount);
                SPUtils.getInstance().put("CASETEXT",caseText);
                SPUtils.getInstance().put("user_head",userInfoBean.getResult().getAvatar());
                SPUtils.getInstance().put("userRealName", userInfoBean.getResult().getRealName());
                // Runs after userRealName is stored so the header greets with the fresh name.
                setUserName();
                mView.userHead(userInfoBean.getResult().getAvatar());//头像
                mView.setGoBuyText(caseText);//看过的车文字
                // The case list is fetched only when real-name auth is 1 and caseAuth is "10". For
                // example, auth 1 with caseAuth "2" hides the car card and loads banners instead.
                if(SPUtils.getInstance().getInt("USERREALNAMEAUTH")==1 && "10".equals(caseAuth)){
                    requestForPostNoHint(2);//我的进件
                }else{
                    mView.isVisibleCar(View.GONE);
                    requestForPostNoHint(0);//banner
                }
                break;
            case 2://我的进件
                Log.d(TAG, "我的进件:-- " + json);
                Gson gson = new Gson();
                CaseQueryListBean beanData = gson.fromJson(json, CaseQueryListBean.class);
                List<CaseQueryListBean.ResultBean> result = beanData.getResult();
                // Only the first case is shown. An empty or missing list falls back to the banner
                // request, so each path ends with either a car card or banners.
                if(result!=null && result.size()>0){
                    CaseQueryListBean.ResultBean bean = result.get(0);
                    mView.isVisibleCar(View.VISIBLE);//显示有车的布局
                    // Example: colour "White" and plate "A123" give "White&#8195;A123"; with an
                    // empty plate the text is just "White".
                    StringBuilder carMessageBuilder = new StringBuilder();
                    String vehiclePlate = bean.getVehiclePlate();
                    String color = bean.getColor();
                    carMessageBuilder.append(color);
                    if(!TextUtils.isEmpty(vehiclePlate)){
                        // "&#8195;" is the HTML numeric reference for an em space. It shows as a
                        // gap between colour and plate only where the text is rendered as HTML.
                        carMessageBuilder.append("&#8195;").append(vehiclePlate);
                    }
                    mView.setCarData(bean.getVehicleModel(),carMessageBuilder.toString(),bean.getImage());
                    mView.setCarColor(color);
                    // Kept for the rl_case_query click, which opens that case's detail screen.
                    id = bean.getId();
                }else{
                    mView.isVisibleCar(View.GONE);
                    requestForPost(0);//banner
                }
                break;
        }
    }

    /**
     * Each failure also stops the spinner. A user-info or case-list failure still loads banners,
     * so the page is not left empty. A banner failure leaves the car card INVISIBLE.
     */
    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        mView.finishRefresh();
        switch (mode) {
            case 0:
                mView.isVisibleCar(View.INVISIBLE);
                break;
            case 1:
                mView.setGoBuyText(exposeContext().getResources().getString(R.string.gobuyyourcar));
                requestForPost(0);//banner
                break;
            case 2://我的进件
                mView.isVisibleCar(View.GONE);
                requestForPost(0);//banner
                break;
        }
    }
    /**
     * Only a null CASETEXT gives the default prompt; a stored empty string is shown as empty text.
     */
    private void initData() {
        if( null == SPUtils.getInstance().getString("CASETEXT")){
            mTvMyGoBuy.setText("您还没有购选爱车，快去选一辆吧");
        }else{
            mTvMyGoBuy.setText(SPUtils.getInstance().getString("CASETEXT"));
        }
        setUserName();//头部的文字显示设置
    }

    /**
     * With no stored username, the header asks the user to tap the avatar and the avatar is
     * cleared. userAuthName "0" greets by username, and "1" greets by the real name passed through
     * CommonUtils.handleName. For "1" with an empty real name, or for any other value, the text is
     * left as it was.
     */
    private void setUserName(){
        String username = SPUtils.getInstance().getString("username");
        final String REALNAME = "userRealName";
        if(ViewTool.isEmpty(username)){
            mTvHint.setText("点击头像登录");
            mView.userHead("");
        }else if("0".equals(SPUtils.getInstance().getString("userAuthName"))) {
            mTvHint.setText(username + " 您好");
        } else if ("1".equals(SPUtils.getInstance().getString("userAuthName"))) {
            String userRealName = SPUtils.getInstance().getString(REALNAME);
            if (!TextUtils.isEmpty(userRealName)) {
                String len = CommonUtils.handleName(userRealName);
                mTvHint.setText(len + " 您好");
            }
        }
    }
    @Override
    public void onResume() {
        // The null check keeps repeated resumes from registering a second receiver. It is
        // registered on the application context for the "sobot_notification_click" action and
        // carries info.
        if (sobotReceiver == null) {
            sobotReceiver = new SobotReceiver(info);
            IntentFilter filter = new IntentFilter();
            filter.addAction("sobot_notification_click");
            getActivity().getApplicationContext().registerReceiver(sobotReceiver, filter);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unregistering lets the next onResume register a new receiver
        // after the view is recreated.
        if(sobotReceiver!=null){
            getActivity().getApplicationContext().unregisterReceiver(sobotReceiver);
            sobotReceiver = null;
        }
    }

    /**
     * Most targets check the stored token first and open the login screen when it is empty.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_phone:
                CommonUtils.callPhone(getActivity(),SPUtils.getInstance().getString("phone"));
                break;
            case R.id.tv_mycount:
                //账户管理
                if(ViewTool.isEmpty(SPUtils.getInstance().getString("token"))){
                    startActivity(new Intent(getActivity(),LoginActivityPresenter.class));
                }else{
                    SPUtils.getInstance().remove(SPBean.SWEEPTAKE);
                    startActivity(new Intent(getActivity(),AccountCenterActivityPresenter.class));
                }
                break;
            case R.id.tv_my_gobuy:
                //我买过的车
                String caseAuth = SPUtils.getInstance().getString("CASEAUTH");
                String token = SPUtils.getInstance().getString("token");
                if("0".equals(caseAuth) || ViewTool.isEmpty(token)){
                    // Reaches into the host activity's views, so the host must contain vp_main and
                    // rbt_chioseCar; page 2 and the radio button are set together so the pager and
                    // the tab bar agree.
                    ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.vp_main);
                    mViewPager.setCurrentItem(2);
                    RadioButton mChooseCar = (RadioButton) getActivity().findViewById(R.id.rbt_chioseCar);
                    mChooseCar.setChecked(true);
                }else if("1".equals(caseAuth)){
                    startActivity(new Intent(getActivity(), RepaymentEventActivityPresenter.class));
                }else if("2".equals(caseAuth)){
                    startActivity(new Intent(getActivity(), RepaymentEventActivityPresenter.class));
                }else if("3".equals(caseAuth)|| ViewTool.isEmpty(token)){
                    ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.vp_main);
                    mViewPager.setCurrentItem(2);
                    RadioButton mChooseCar = (RadioButton) getActivity().findViewById(R.id.rbt_chioseCar);
                    mChooseCar.setChecked(true);
                } else if("10".equals(caseAuth) && !TextUtils.isEmpty(SPUtils.getInstance().getString("CASETEXT"))){
                    startActivity(new Intent(getActivity(), RepaymentEventActivityPresenter.class));
                }else{
                    ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.vp_main);
                    mViewPager.setCurrentItem(2);
                    RadioButton mChooseCar = (RadioButton) getActivity().findViewById(R.id.rbt_chioseCar);
                    mChooseCar.setChecked(true);
                }
                break;
            case R.id.tv_customservice:
                //客服
                SobotApi.startSobotChat(getContext(), info);
                SobotApi.setNotificationFlag(getContext(),
                        true,
                        R.mipmap.logo,
                        R.mipmap.logo);
                break;
            case R.id.tv_carownerservice:
                //车主服务
                String token1 = SPUtils.getInstance().getString("token");
                if(ViewTool.isEmpty(token1)){
                    startActivity(new Intent(getActivity(),LoginActivityPresenter.class));
                }else{
                    // userAuthName "0" opens MyBankCarActivityPresenter; any other value, even one
                    // never stored, opens car-owner service.
                    if("0".equals(SPUtils.getInstance().getString("userAuthName"))){
                        startActivity(new Intent(getActivity(),MyBankCarActivityPresenter.class));
                    }else{
                        startActivity(new Intent(getActivity(),CarOwnerServiceActivityPresenter.class));
                        Log.i(TAG, "onClick: 车主服务");
                    }
                }
                break;
            case R.id.tv_myrepayment:
                String userAuthName = SPUtils.getInstance().getString("userAuthName");
                Log.i(TAG, "onClick: "+userAuthName);
                if(ViewTool.isEmpty(SPUtils.getInstance().getString("token"))){
                    startActivity(new Intent(getActivity(),LoginActivityPresenter.class));
                }else{
                    // Only "0" and "1" lead anywhere; with any other userAuthName, a click with a
                    // token does nothing.
                    if("0".equals(SPUtils.getInstance().getString("userAuthName"))){
                        SPUtils.getInstance().remove(SPBean.SWEEPTAKE);
                        gotoActivity(new Intent(getActivity(),CarBankBindingActivityPresenter.class));
                    }else if("1".equals(SPUtils.getInstance().getString("userAuthName"))){
                        SPUtils.getInstance().remove(SPBean.SWEEPTAKE);
                        gotoActivity(new Intent(getActivity(),ChoiceRepaymentActivityPresenter.class));
                    }
                }
                break;
            case R.id.tv_set:
                //设置
                startActivity(new Intent(getActivity(),AccountCenterActivityPresenter.class));
                break;
            case R.id.tv_appointment:
                //车辆预约
                if(TextUtils.isEmpty(SPUtils.getInstance().getString("token"))){
                    startActivity(new Intent(getActivity(),LoginActivityPresenter.class));
                }else{

                    startActivity(new Intent(getActivity(),MyAppointmentCarActivityPresenter.class));
                }
                break;
            case R.id.tv_question:
                //常见问题
                startActivity(new Intent(getActivity(),QuestionActivityPresenter.class));
                break;
            case R.id.tv_appinfo:
                //app说明
                startActivity(new Intent(getActivity(),AppInfoActivityPresenter.class));
                break;
            case R.id.img_myicon:
                //头像
                if(ViewTool.isEmpty(SPUtils.getInstance().getString("token"))){
                    startActivity(new Intent(getActivity(),LoginActivityPresenter.class));
                }else{
                    startActivity(new Intent(getActivity(),AccountCenterActivityPresenter.class));
                }
                break;
            case R.id.rl_case_query:
                //我的进件
                Intent intent = new Intent(getActivity(), CaseQueryDetailActivityPresenter.class);
                // Sends 0 when no case has been loaded yet.
                intent.putExtra("ID", id);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // MYFRAGMENTISCLICK is set true when a city is confirmed on the position-choice
            // screen. It is consumed once here, refetching user info and resetting to false so
            // later tab switches do not refetch.
            if(SPUtils.getInstance().getBoolean("MYFRAGMENTISCLICK") ){
                requestForPost(1);//用户信息
                SPUtils.getInstance().put("MYFRAGMENTISCLICK",false);
            }
        }
    }

    /**
     * This and the other header, footer and load-more callbacks are deliberately empty.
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

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull refetches user info; the result chain then loads cases or banners and stops the
        // spinner.
        requestForPostNoHint(1);//用户信息
    }

    /**
     * Forwards state changes to the view, which must also implement OnStateChangedListener or the
     * cast throws ClassCastException.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ((OnStateChangedListener) mView).onStateChanged(refreshLayout,oldState,newState);
    }
}
