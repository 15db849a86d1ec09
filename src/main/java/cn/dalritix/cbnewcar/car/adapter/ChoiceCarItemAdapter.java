/*
 * Fills each row of a vehicle list from one VehiclesBean with an image, brand and type, name,
 * guide price, monthly payment and down-payment text. Tapping a row opens
 * CarDetailsActivityPresenter with the vehicle id and a CARTYPE extra of "1", while
 * BrokenSupplyItemAdapter sends "2" to the same screen.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class ChoiceCarItemAdapter extends BaseRecyclerViewAdapter<ChoiceCarDataBean.ResultBean.VehiclesBean> {
    private static final String TAG = ChoiceCarItemAdapter.class.getSimpleName();
    private Context context;
    private List<ChoiceCarDataBean.ResultBean.VehiclesBean> data;

    public ChoiceCarItemAdapter(Context context, List<ChoiceCarDataBean.ResultBean.VehiclesBean> data) {
        super(R.layout.item_choicecar, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChoiceCarDataBean.ResultBean.VehiclesBean item) {
        // Logs the full list size on every bind; the data field serves only this log.
        int size = data.size();
        Log.i(TAG, "集合的数量: " + size);
        // The pattern always prints two decimals with at least one integer digit.
        DecimalFormat df = new DecimalFormat("######0.00");
        // The price is divided by 1000000 before the 万 label; for example 158000000 gives 158.00,
        // shown as 厂商指导价158.00万.
        String price = df.format((double)item.getPrice() / 1000000);
        ImageView img = helper.getView(R.id.iv_brand);
        ImageLoader.loadEmptyImage(context, "https://image.carshop.example/"+item.getImage(),img, R.drawable.choicecarbannererror);
        helper.setText(R.id.tv_brand, item.getBrand() + " " + item.getCarType());
        helper.setText(R.id.tv_series, item.getName());
        helper.setText(R.id.tv_price, "厂商指导价" + price + "万");
        // Rent pay is divided by 100 before the 元 label, so the stored value is in hundredths of
        // the shown amount.
        helper.setText(R.id.tv_monthly, "月供"+String.valueOf(item.getRentPay()/100)+"元");
        helper.setText(R.id.tv_firstpay, item.getchangeDownPay());
        int rentPeriods = item.getRentPeriods();
        helper.setOnClickListener(R.id.ll_itemcar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarDetailsActivityPresenter.class);
                intent.putExtra("vehicleId", item.getVehicleId());
                intent.putExtra("CARTYPE", "1");
                context.startActivity(intent);
            }
        });

    }
}
