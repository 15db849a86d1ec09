/*
 * Binds each hot-brand entry to a list row showing its name and an image fetched from a fixed host
 * path plus the entry's image value. Tapping a row posts the brand's name and id on the default
 * EventBus, then finishes the screen hosting the list, so a subscriber receives the pick as this
 * screen closes. The context given to the constructor must be an Activity, because the click
 * handler casts it to one to finish it.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrandHotBean;
import cn.dalritix.cbnewcar.car.bean.BrandsHotEventBusBean;
import cn.dalritix.cbnewcar.car.util.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandsHotAdapter extends BaseRecyclerViewAdapter<BrandHotBean.ResultBean> {
    private static final String TAG = BrandsHotAdapter.class.getSimpleName();
    private Context context;
    private List<BrandHotBean.ResultBean> data;

    public BrandsHotAdapter(Context context, List<BrandHotBean.ResultBean> data) {
        super(R.layout.item_brandshot, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BrandHotBean.ResultBean item) {
        int size = data.size();
        helper.setText(R.id.tv_brandscar, item.getName());
        ImageView imgBrandsCar = helper.getView(R.id.img_brandscar);
        ImageLoader.loadEmptyImage(context, "https://image.carshop.example/" + item.getImage(), imgBrandsCar, R.drawable.choicecarbannererror);
        helper.setOnClickListener(R.id.ll_brokensupplycartype, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hotbrandId = item.getBrandId();
                String hotBrandName = item.getName();
                // The event takes the name before the id, while the car-type event posted by
                // BrokenSupplyCarTypeAdapter takes the id first, so check the order when copying
                // either call.
                EventBus.getDefault().post(new BrandsHotEventBusBean(hotBrandName, hotbrandId));
                ((Activity)context).finish();
            }
        });


    }
}
