/*
 * Shows a single empty-state block whose text view dials a phone number. The number is read from
 * SPUtils under "phone" at click time, so the latest stored value is used, and it is passed with
 * the context to CommonUtils.callPhone.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.vlayout.BaseVLayoutAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainViewHolder;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.alibaba.android.vlayout.LayoutHelper;

public class NoDataCallPhoneAdapter extends BaseVLayoutAdapter {

    Context context;

    public NoDataCallPhoneAdapter(Context context, LayoutHelper helper) {
        super(context, helper, 1);
        this.context = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.choicecar_nodata;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        TextView tvCallPhone = holder.itemView.findViewById(R.id.tv_callphone);
        // If the layout lacks the view, the block shows without any click action.
        if (tvCallPhone != null) {
            tvCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = SPUtils.getInstance().getString("phone");
                    CommonUtils.callPhone(context, phone);
                }
            });
        }
    }
}
