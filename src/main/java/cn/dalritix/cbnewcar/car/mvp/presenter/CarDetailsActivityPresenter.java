/*
 * Shows a vehicle detail web page and links native buttons to it. The booking and chat buttons
 * call JavaScript functions in the view's WebView. The page's replies arrive as EventBus events, a
 * ReservationDetailBean or a CarDetailSoboBean, and are handled on the main thread. initPresenter
 * reads the vehicle id, registers with EventBus, and fills one Sobot Information from saved user
 * values; that object later carries the consulting content into the chat and into each
 * SobotReceiver. The receiver is registered on resume and unregistered on pause, and EventBus is
 * unregistered in onDestroy.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.CarDetailSoboBean;
import cn.dalritix.cbnewcar.car.bean.ReservationDetailBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ICarDetailsActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICarDetailsActivityView;
import cn.dalritix.cbnewcar.car.receiver.SobotReceiver;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;
import com.dalrerix.utilslibrary.view.ViewTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarDetailsActivityPresenter extends BaseCoreActivityPresenter<ICarDetailsActivityView, ICarDetailsActivityModel> implements View.OnClickListener{
    public static final String TAG = CarDetailsActivityPresenter.class.getSimpleName();
    private String vehicleid;
    private SobotReceiver sobotReceiver;
    private Information info;
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Passed on unchanged as VEHICLEID when a booking event arrives. It is null if the
        // previous screen sent no "vehicleId" extra.
        vehicleid = getIntent().getStringExtra("vehicleId");//获取上一个界面的值，即车辆ID
        Log.i(TAG, "获取的vehicleid " + vehicleid);

        // Must happen before the page can send events, because the two @Subscribe methods receive
        // nothing until this class is registered. onDestroy undoes it.
        EventBus.getDefault().register(this);//注册EventBus

        String userId = SPUtils.getInstance().getString("USERID");
        String realName = SPUtils.getInstance().getString("userRealName");
        String usePhone = SPUtils.getInstance().getString("USERPHONE");
        // Kept in a field because getCarDetailSoboData adds consulting content to this same
        // object, and each new SobotReceiver is built from it.
        info = new Information();
        info.setUid(userId);
        info.setTel(usePhone);
        info.setRealname(realName);
        info.setAppkey("YOUR_SOBOT_APP_KEY");
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){//注册的点击事件
            case R.id.tv_phone://在线预约
                String token = SPUtils.getInstance().getString("token");
                // Booking needs a saved token. Without one, the login screen opens and the return
                // skips the page call.
                if (ViewTool.isEmpty(token)){//判断登录
                    startActivity(new Intent(this, LoginActivityPresenter.class));
                    return;
                }
                // The view is told which button was pressed before the page function runs, so the
                // view's state is already set when the page replies.
                mView.reservation(true);//点击在线预约
                mView.getWebview().loadUrl("javascript:onlineBooking()");//对WebView中的预约按钮进行点击
                break;
            case R.id.tv_onlinechat://在线咨询
                mView.haveclick(true);//点击在线咨询
                mView.getWebview().loadUrl("javascript:detailMessage()");//对WebView中的咨询按钮进行点击
                break;
            case R.id.ll_back://返回键
                // Back first steps through the WebView's history, and only closes the screen once
                // there is no page left to go back to.
                if (mView.getWebview().canGoBack()){//判断WebView是否能返回，不能返回则退出当前H5界面
                    mView.getWebview().goBack();
                    return;
                }
                finish();
                break;
            case R.id.tv_phonetext://点击拨打tv_phonetext，跳转到拨号界面
                String phone = SPUtils.getInstance().getString("phone");
                CommonUtils.callPhone(this, phone);
                break;
            default:
                break;
        }
    }

    /**
     * 接收H5界面预约按钮点击时传的值，并跳转到保存预约信息界面ReservationActivityPresenter
     * @param reservationDetailBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReservationDetailBean(ReservationDetailBean reservationDetailBean) {
        // The car type read from the view travels with the vehicle id and the page's reservation
        // bean to ReservationActivityPresenter.
        String cartype = mView.getCartype();Log.i(TAG, "2为断供车:1为新车 " + cartype);//车型
        //新车和断供车（通用）
        Intent intent = new Intent(CarDetailsActivityPresenter.this, ReservationActivityPresenter.class);
        intent.putExtra("VEHICLEID", vehicleid);
        intent.putExtra("reservationDetail",reservationDetailBean);
        intent.putExtra("CARTYPE",cartype);
        startActivity(intent);
    }

    /**
     * 接收H5界面咨询按钮点击时传的值，并打开智齿咨询工具
     * @param carDetailSoboBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarDetailSoboData(CarDetailSoboBean carDetailSoboBean) {
        String vehicleImage = carDetailSoboBean.getVehicleImage();//图片
        String vehiclePrice = carDetailSoboBean.getVehiclePrice();//价格
        String vehicleTitle = carDetailSoboBean.getVehicleTitle();//标题
        ConsultingContent consultingContent = new ConsultingContent();
        consultingContent.setSobotGoodsTitle(vehicleTitle);
        consultingContent.setSobotGoodsImgUrl(vehicleImage);
        consultingContent.setSobotGoodsFromUrl(mView.getUrl());
        consultingContent.setSobotGoodsLable(vehiclePrice);

        // Replaces any earlier consulting content on the shared info before the chat starts, so
        // the latest vehicle's title, image, price and page URL are sent.
        info.setConsultingContent(consultingContent);
        SobotApi.startSobotChat(this, info);
        SobotApi.setNotificationFlag(this, true, R.mipmap.logo, R.mipmap.logo);
    }



    @Override
    public void onResume() {
        super.onResume();
        /**
         * 广播监听智齿
         */
        sobotReceiver = new SobotReceiver(info);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_notification_click");
        // Registered on the application context, so onPause unregisters through the
        // application context as well.
        getApplicationContext().registerReceiver(sobotReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getApplicationContext().unregisterReceiver(sobotReceiver);
        sobotReceiver = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Skipped when onPause has already unregistered it.
        if (null != sobotReceiver) {
            getApplicationContext().unregisterReceiver(sobotReceiver);
        }
    }
}
