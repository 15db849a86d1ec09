/*
 * Adds a single row showing policy_empty_layout. Binding sets nothing, so the row shows the layout
 * exactly as inflated.
 */
package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.content.Context;

import cn.dalritix.cbnewcar.R;

import com.alibaba.android.vlayout.LayoutHelper;

public class ChooseRepaymentPlanNoDataAdapter extends BaseVLayoutAdapter {
    Context context;
    public ChooseRepaymentPlanNoDataAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper, 1);
        this.context = context;
    }
    @Override
    protected int layoutId() {
        return R.layout.policy_empty_layout;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
    }
}
