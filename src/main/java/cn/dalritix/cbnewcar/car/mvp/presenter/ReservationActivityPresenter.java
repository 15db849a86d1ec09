/*
 * Presenter for the reservation form. The OK button copies car type, car id, phone and color into
 * the model and posts request mode 1; on success the app moves to the subscriber screen. Two
 * popups feed the form: a region picker with linked province and city wheels that stores an area
 * id in the model, and a color picker. The window is dimmed while a popup is opened and set back
 * to full alpha when one is closed. The popup fields are assigned only when their popup is built,
 * so the popup's OK and back buttons depend on the matching open click having run first.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.ArrayWheelAdapter;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IReservationActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IReservationActivityView;
import cn.dalritix.cbnewcar.car.widget.ChoicepositionPopupWindow;
import cn.dalritix.cbnewcar.car.widget.ColorPopupWindow;
import cn.dalritix.cbnewcar.car.widget.WheelView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import java.util.List;

public class ReservationActivityPresenter
        extends BaseCoreActivityPresenter<IReservationActivityView,
        IReservationActivityModel>
        implements PopupWindow.OnDismissListener {

    private static final String TAG = ReservationActivityPresenter.class.getSimpleName();
    //用来判断 从哪一个车型跳转过来的 carType 为 2 时不能选择颜色
    private String carType;
    private ChoicepositionPopupWindow mChoicePositionPopupWindow;
    //地区选择滚轮
    private WheelView mProvinceWheelView, mCityView; //滚轮
    private WheelView mColorWheelView; // color滚轮
    private ColorPopupWindow colorPopUpWindow; //color选择弹出窗口


    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        carType = mView.getCarType(); //车辆类型
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                //点击左上角的返回按钮 直接返回上一个界面
                finish();
                break;
            case R.id.tv_ok:
                // The model is filled in full before requestForPost(1); the reply is handled in
                // requestResult case 1.
                mModel.setCarType(carType);//设置车辆类型
                // getCarId and getPhoneNumber are used here to pass the view's car id and phone
                // number into the model.
                mModel.getCarId(mView.carId()); //设置车辆的ID
                String phone = mView.getmPhone();//获得电话
                mModel.getPhoneNumber(phone); //设置电话的号码
                // The color is read back from the view, so the value shown on screen is what gets
                // sent, matching what the color popup wrote to both.
                mModel.setColor(mView.getColor());//设置颜色
                requestForPost(1);

                break;
            case R.id.tv_reservation_position:
                // The region popup opens only when the model's judgePosition returns true;
                // otherwise the click does nothing.
                if (mModel.judgePosition()) {
                    initChoicePositionPopupWindow();
                    // Dims the window to half alpha while the popup is open; onDismiss and
                    // img_back restore 1.
                    backgroundAlpha(0.5f);
                }
                break;
            case R.id.tv_color:
                if (!"2".equals(carType)) { //carType 不为 2 时才弹出颜色选择
                    initColorPopupwindow(); //初始化颜色弹出窗口
                    backgroundAlpha(0.5f);
                }
                break;
            case R.id.img_back:
                // Resets the alpha directly as well as dismissing, so the window is undimmed even
                // on this path.
                mChoicePositionPopupWindow.dismiss();
                backgroundAlpha(1f);
                break;
            case R.id.img_color_back:
                colorPopUpWindow.dismiss();
                break;
            case R.id.tv_popup_ok:
                PositionChoiceBean positionBean = mModel.getPositionBean(); //获得的所有的地区信息
                // The two wheel indexes are mapped by the model to the area id; for example, the
                // second province and third city call getAreaId(bean, 1, 2).
                int proSelection = mProvinceWheelView.getCurrentPosition(); //地区索引
                int citySelection = mCityView.getCurrentPosition();//记录城市的索引 后台需要使用
                String areaId = mModel.getAreaId(positionBean, proSelection, citySelection);//得到最后城市的真实ID areaid
                mModel.setAreaId(areaId); //设置areaid
                //得到当前View中的地址
                String positon = String.valueOf(mCityView.getSelectionItem());
                //设置最后选择城市的地址
                mView.setTvPosition(positon);
                // Closing here leaves the alpha to onDismiss; this branch does not reset it
                // directly.
                mChoicePositionPopupWindow.dismiss();
                break;
            case R.id.img_delete:
                colorPopUpWindow.dismiss();
                break;
            case R.id.tv_color_popup_ok:
                // The selected text is written to both model and view, so the later OK click sends
                // this color.
                String item = String.valueOf(mColorWheelView.getSelectionItem());
                Log.i(TAG, "color: " + item);
                mModel.setColor(item);
                mView.setColor(item);
                colorPopUpWindow.dismiss();
                break;
        }
    }


    /**
     * 初始化弹出框
     */
    private void initChoicePositionPopupWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) mLayoutInflater.inflate(
                R.layout.fragment_choiceposition, null);
        //确定按钮 滚轮 返回按钮
        TextView mTvPopupOk = (TextView) layout.findViewById(R.id.tv_popup_ok);
        ImageView mImgBack = (ImageView) layout.findViewById(R.id.img_back);
        mProvinceWheelView = (WheelView) layout.findViewById(R.id.province_wheelview);
        mCityView = (WheelView) layout.findViewById(R.id.city_wheelview);
        PositionChoiceBean positionBean = mModel.getPositionBean();
        //用来设置中文条目的风格
        mProvinceWheelView.setWheelAdapter(new ArrayWheelAdapter(this));  //文本
        mProvinceWheelView.setSkin(WheelView.Skin.Holo);
        List<String> proViceData = mModel.getProViceData(positionBean); //省部分滚轮数据
        mProvinceWheelView.setWheelData(proViceData);
        // One style object is shared by both wheels, with selected and normal text both at size
        // 16.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#FF333333");
        style.selectedTextSize = 16;
        style.textSize = 16;
        mProvinceWheelView.setStyle(style);
        mCityView.setWheelAdapter(new ArrayWheelAdapter(this)); //文本
        mCityView.setSkin(WheelView.Skin.Holo);
        List<String> cityData = mModel.getCityData(positionBean);
        mCityView.setWheelData(cityData);
        mCityView.setStyle(style);
        //实现二级联动的代码
        mProvinceWheelView.join(mCityView);
        mProvinceWheelView.joinDatas(mModel.createSubDatas(positionBean));
        //弹出窗口
        mChoicePositionPopupWindow = new ChoicepositionPopupWindow(this, mTvPopupOk, layout);
    }


    /**
     * method desc：颜色初始化滚轮
     */
    private void initColorPopupwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) mLayoutInflater.inflate(R.layout.fragment_color, null);

        TextView mTvPopupOk = (TextView) layout.findViewById(R.id.tv_color_popup_ok);
        mColorWheelView = (WheelView) layout.findViewById(R.id.color_wheelview);
        mColorWheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        mColorWheelView.setSkin(WheelView.Skin.Holo);
        // The color list comes from the view, not from the model.
        List<String> colors = mView.getColors();
        mColorWheelView.setWheelData(colors);
        colorPopUpWindow = new ColorPopupWindow(this, mTvPopupOk, layout);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5f dims it behind a popup and 1f
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 方法名:   requestResult
     * 功能描写: 数据返回成功 处理
     *
     * @param mode
     * @param jsonStr
     * @param msg
     */
    @Override
    public void requestResult(int mode, String jsonStr, String msg) {
        super.requestResult(mode, jsonStr, msg);
        switch (mode) {
            case 1:
                //跳到下一个界面
                Intent intent = new Intent(this, SubscriberActivityPresenter.class);
                gotoActivity(intent);
                // Finishing after the jump means back from the subscriber screen does not return
                // to this form.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 方法名:   requestFailed
     * 功能描写: 请求失败处理
     *
     * @param mode
     * @param errorCode
     * @param errorMsg
     * @param errorBody
     */
    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String errorBody) {
        super.requestFailed(mode, errorCode, errorMsg, errorBody);
        // No mode is handled here; failures get only the base class handling.
        switch (mode) {

            default:
                break;
        }
    }


    /**
     * 弹出窗口消失调用的方法
     */
    @Override
    public void onDismiss() {
        // Restores full alpha when a popup is dismissed.
        backgroundAlpha(1f);
    }
}
