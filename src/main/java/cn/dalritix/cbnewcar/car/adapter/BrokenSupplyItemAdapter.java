/*
 * Fills each row of a vehicle list from one VehiclesBean. Each row gets an image, mileage,
 * registration month, location, brand, type, name, monthly payment and down-payment text. Tapping
 * a row opens CarDetailsActivityPresenter with the vehicle id and a CARTYPE extra of "2";
 * ChoiceCarItemAdapter opens the same screen with "1" instead.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.utils.DateUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class BrokenSupplyItemAdapter extends BaseRecyclerViewAdapter<BrokenSupplyBean.ResultBean.VehiclesBean> {
    private static final String TAG = BrokenSupplyItemAdapter.class.getSimpleName();
    private Context context;
    private List<BrokenSupplyBean.ResultBean.VehiclesBean> data;

    public BrokenSupplyItemAdapter(Context context, List<BrokenSupplyBean.ResultBean.VehiclesBean> data) {
        // Rows use item_brokensupply; the list kept in data is read only for the size log in
        // convert.
        super(R.layout.item_brokensupply, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrokenSupplyBean.ResultBean.VehiclesBean item) {
        int size = data.size();
        Log.i(TAG, "集合的数量: " + size);
        // The pattern always prints exactly two decimals and at least one integer digit, so 0.5
        // shows as "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        String price = df.format((double)item.getPrice() / 1000000);
        ImageView img = helper.getView(R.id.iv_brokensupply_brand);
        ImageLoader.loadEmptyImage(context, "https://image.carshop.example/"+item.getImage(),img, R.drawable.choicecarbannererror);
        // Kilometers are divided by 10000 to express them in 万; for example 123456 becomes 12.3456
        // and prints as "12.35".
        String kiloMeters = df.format((double)item.getKilometers() / 10000);
        helper.setText(R.id.tv_brokensupply_distance, kiloMeters + "万公里");
        // The first hyphen in getYm's result becomes 年 and 月 is appended, so a year-hyphen-month
        // string reads as year年month月; any later hyphen is left as it is.
        String year = DateUtils.getYm(item.getRegisterTime()).replaceFirst("-", "年");
        year = year + "月";
        helper.setText(R.id.tv_brokensupply_time, year);
        helper.setText(R.id.tv_brokensupply_position, item.getLocaltion());
        helper.setText(R.id.tv_brokensupply_brand, item.getBrand());
        helper.setText(R.id.tv_brokensupply_cartype, item.getCarType());
        helper.setText(R.id.tv_brokensupply_name, item.getName());
        // Rent pay is divided by 100 before the 元 label, so the stored figure is in hundredths of
        // the displayed amount.
        helper.setText(R.id.tv_brokensupply_monthly, "月供"+String.valueOf(item.getRentPay()/100)+"元");
        helper.setText(R.id.tv_brokensupply_firstpay, item.getchangeDownPay());
        helper.setOnClickListener(R.id.ll_itembrokensupply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarDetailsActivityPresenter.class);
                Log.i(TAG, "断供车的车辆id: "+item.getVehicleId());
                intent.putExtra("vehicleId", item.getVehicleId());
                intent.putExtra("CARTYPE", "2");
                context.startActivity(intent);
            }
        });

    }
}
