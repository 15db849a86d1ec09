/*
 * Fills the reservation form from the launching Intent and from stored preferences, and exposes
 * the form's current values to the presenter. initView reads a ReservationDetailBean under
 * reservationDetail plus the VEHICLEID and CARTYPE extras. Position, color, confirm and back
 * clicks all go to the presenter, which writes choices back through setTvPosition and setColor and
 * reads them through the getters.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.ReservationDetailBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IReservationActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.List;

public class ReservationActivityView extends BaseCoreView implements IReservationActivityView {
    private static final String TAG = ReservationActivityView.class.getSimpleName();
    private TextView mOk;
    private TextView mPosition;
    private TextView mColor;
    private TextView mPhone;
    private TextView mCarType;
    private TextView mTitle;
    private LinearLayout mImgBack;
    private TextView mTvCarNumber;
    private LinearLayout mLlCarNumber;
    private String carType;

    private String vehicleId;
    private List<String> colors;//车辆颜色

    @Override
    public void initView(final IBasePresenter presenter) {

        super.initView(presenter);

        Intent intent = presenter.exposeActivity().getIntent();

        // The extra must be present, because a null bean makes the next line throw
        // NullPointerException.
        ReservationDetailBean reservationDetailBean = (ReservationDetailBean) intent.getSerializableExtra("reservationDetail");
        String vehiclePlate = reservationDetailBean.getVehiclePlate();
        vehicleId = intent.getStringExtra("VEHICLEID");
        carType = intent.getStringExtra("CARTYPE");
        String vehicleTitle = reservationDetailBean.getVehicleTitle();
        Log.i(TAG, "setReservationDetailBean: " +vehicleTitle);
        colors = reservationDetailBean.getColors();

        mImgBack =(LinearLayout) findView(R.id.ll_back);
        mTitle =(TextView)findView(R.id.tv_title);
        mCarType=(TextView)findView(R.id.tv_cartype);
        mPosition=(TextView)findView(R.id.tv_reservation_position);
        mTvCarNumber =(TextView)findView(R.id.tv_carnumber);
        mLlCarNumber = (LinearLayout)findView(R.id.ll_carnumber);
        // Putting the constant first keeps a missing CARTYPE from throwing; only type 2 shows the
        // plate row, and any other value, or null, hides it.
        if("2".equals(carType)){
            mLlCarNumber.setVisibility(View.VISIBLE);
            mTvCarNumber.setText(vehiclePlate);
        }else{
            mLlCarNumber.setVisibility(View.GONE);
        }

        mColor=(TextView)findView(R.id.tv_color);
        mPhone=(TextView)findView(R.id.tv_phone);
        mOk=(TextView)findView(R.id.tv_ok);
        mImgBack.setOnClickListener(presenter);
        mOk.setOnClickListener(presenter);
        mPosition.setOnClickListener(presenter);
        mColor.setOnClickListener(presenter);

        mCarType.setText(vehicleTitle);
        // The first listed color is the default, and an empty color list makes get(0) throw
        // IndexOutOfBoundsException.
        mColor.setText(colors.get(0));

        initData(presenter);

    }

    /**
     * Phone and position come from the values saved under USERPHONE and finalposition, not from
     * the Intent.
     */
    private void initData(IBasePresenter presenter) {
        String userPhone = SPUtils.getInstance().getString("USERPHONE");
        String position = SPUtils.getInstance().getString("finalposition");
        mPhone.setText(userPhone);
        mPosition.setText(position);

        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.reservation));

    }

    @Override
    public String getmPhone() {
        // Reads the text as displayed, so it returns the phone number initData filled in.
        String phone = mPhone.getText().toString();
        return phone;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    public String carId() {
        return vehicleId;
    }

    @Override
    public void setTvPosition(String cityName) {
        // Replaces the stored position that initData showed, so a later read of the form sees the
        // chosen city.
        mPosition.setText(cityName);
    }

    @Override
    public List<String> getColors() {
        return colors;
    }

    @Override
    public void setColor(String mColorWheelViewSelectionItem) {
        mColor.setText(mColorWheelViewSelectionItem);
    }

    @Override
    public String getColor() {
        // Returns the displayed text: the chosen color after setColor, otherwise the first color
        // from the list.
        String color = mColor.getText().toString();
        return color;
    }

    @Override
    public String getCarType() {
        return carType;
    }
}
