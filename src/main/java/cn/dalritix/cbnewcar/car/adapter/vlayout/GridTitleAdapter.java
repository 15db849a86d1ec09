/*
 * Shows a heading row with one fixed string, so every row bound gets the same titleStr.
 */
package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.content.Context;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridTitleAdapter extends BaseVLayoutAdapter {
    private String titleStr;

    /**
     * count goes to the base adapter as the row count, and titleStr is used whatever the position.
     */
    public GridTitleAdapter(Context context, LayoutHelper layoutHelper, int count, String titleStr) {
        super(context, layoutHelper, count);
        this.titleStr = titleStr;
    }

    @Override
    protected int layoutId() {
        return R.layout.vlayout_grid_title;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_brand);
        tv.setText(titleStr);

    }
}
