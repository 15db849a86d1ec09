/*
 * Binds each car-type entry to a row showing its type name. On tap it posts the type's id and name
 * with the tag "hot" on the default EventBus, then finishes the hosting screen. The context must
 * be an Activity, because the click handler casts it to one.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrandsVehicleEventBusBean;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyCarTypeBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrokenSupplyCarTypeAdapter extends BaseRecyclerViewAdapter<BrokenSupplyCarTypeBean.ResultBean> {
    private static final String TAG = BrokenSupplyCarTypeAdapter.class.getSimpleName();
    private Context context;
    private List<BrokenSupplyCarTypeBean.ResultBean> data;

    public BrokenSupplyCarTypeAdapter(Context context, List<BrokenSupplyCarTypeBean.ResultBean> data) {
        super(R.layout.item_brokensupplycartype, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BrokenSupplyCarTypeBean.ResultBean item) {
        int size = data.size();
        // Logs the whole list size on every row bind, so the same number repeats once per bound
        // row.
        Log.i(TAG, "集合的数量: " + size);
        helper.setText(R.id.tv_brand, item.getVehicleType());
        helper.setOnClickListener(R.id.ll_brokensupplycartype, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hotVehicleName = item.getVehicleType();
                String hotVehicleId = item.getVehicleTypeId();
                // Argument order is id, name, then the literal tag "hot", the reverse of the brand
                // event's name-then-id order.
                EventBus.getDefault().post(new BrandsVehicleEventBusBean(hotVehicleId, hotVehicleName,"hot"));
                ((Activity)context).finish();
            }
        });


    }
}
