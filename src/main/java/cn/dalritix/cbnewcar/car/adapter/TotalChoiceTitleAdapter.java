/*
 * Displays one fixed heading row above a group of options, putting the text in the tv_brand view.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.vlayout.BaseVLayoutAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class TotalChoiceTitleAdapter extends BaseVLayoutAdapter {

    private String title;


    /**
     * Passes a fixed count of 1 to the base adapter. Binding ignores position and always shows the
     * same title.
     */
    public TotalChoiceTitleAdapter(Context context, LayoutHelper layoutHelper, String title) {
        super(context, layoutHelper, 1);

        this.title = title;
    }

    @Override
    protected int layoutId() {
        return R.layout.vlayout_title;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        TextView textView = holder.itemView.findViewById(R.id.tv_brand);
        textView.setText(title);

    }


}
