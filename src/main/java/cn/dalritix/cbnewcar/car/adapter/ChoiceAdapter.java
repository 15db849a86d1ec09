/*
 * Binds each vehicle from a car-selection result list into one item_choicecar row, showing brand,
 * model, image, guide price, down payment and monthly payment. Money values are turned into
 * display units here, and tapping a row opens the car details screen with that vehicle's id.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ChoiceAdapter extends BaseRecyclerViewAdapter<ChoiceCarDataBean.ResultBean.VehiclesBean> {
    /**
     * Used for image loading and for starting the details activity on click.
     */
    Context context;

    public ChoiceAdapter(List<ChoiceCarDataBean.ResultBean.VehiclesBean> data, Context context) {
        super(R.layout.item_choicecar, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChoiceCarDataBean.ResultBean.VehiclesBean item) {
        ImageView img = helper.getView(R.id.iv_brand);
        TextView mtvBrand = helper.getView(R.id.tv_brand);
        TextView mtvSeries = helper.getView(R.id.tv_series);
        TextView mtvPrice = helper.getView(R.id.tv_price);
        TextView mtvMonthly = helper.getView(R.id.tv_monthly);
        TextView mtvFirstPay = helper.getView(R.id.tv_firstpay);

        DecimalFormat df = new DecimalFormat("######0.00");
        // The price is divided by 1,000,000 and shown with two decimals in 万, e.g. 15,880,000
        // gives "15.88".
        String price = df.format(item.getPrice() / 1000000.0);

        int unit = 1000000;
        // The down payment is floored, then divided by 1,000,000. Dividing by a power of ten
        // always terminates, so divide needs no rounding mode here.
        BigDecimal change = BigDecimal.valueOf(Math.floor(item.getDownPay())).divide(BigDecimal.valueOf(unit));
        // Truncates rather than rounds, e.g. 3,456,789 becomes 3.456789 and then 3.45.
        BigDecimal result = change.setScale(2, RoundingMode.DOWN);

        String str = "https://images.example/" + item.getImage();
        ImageLoader.loadImage(context, str, img);
        mtvBrand.setText(item.getBrand() + " " + item.getCarType());
        mtvSeries.setText(item.getName());
        mtvPrice.setText("厂商指导价" + price + "万");
        mtvFirstPay.setText(result + "万");
        // The monthly payment is divided by 100 before being shown in 元.
        mtvMonthly.setText("月供" + String.valueOf(item.getMonthPay() / 100) + "元");

        item.getPeriods();
        // The listener is bound to the whole row container and captures this row's item, so each
        // row opens details for its own vehicle.
        helper.setOnClickListener(R.id.ll_itemcar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CarDetailsActivityPresenter.class);
                intent.putExtra("vehicleId", item.getVehicleId());
                context.startActivity(intent);
            }
        });
    }
}
