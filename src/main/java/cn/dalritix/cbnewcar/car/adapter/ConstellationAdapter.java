/*
 * Shows a list of strings and highlights the one at checkItemPosition with style_color text and
 * check_bg. Every other row gets drop_down_unselected text and uncheck_bg. setCheckItem changes
 * the highlighted index and redraws all rows.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.dalritix.cbnewcar.R;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConstellationAdapter extends com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter<String> {


    /**
     * Starts at 0, so the first row is highlighted before any call to setCheckItem.
     */
    private int checkItemPosition = 0;
    private Context context;

    public ConstellationAdapter(Context context, List<String> list) {
        super(R.layout.item_constellation_layout, list);
        this.context = context;
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
        int position = helper.getLayoutPosition();
        // With -1 neither style is applied, so each row keeps whatever colors its recycled view
        // last had.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                helper.setTextColor(R.id.text, ContextCompat.getColor(context, R.color.style_color));
                helper.setBackgroundRes(R.id.text, R.drawable.check_bg);

            } else {
                helper.setTextColor(R.id.text, ContextCompat.getColor(context, R.color.drop_down_unselected));
                helper.setBackgroundRes(R.id.text, R.drawable.uncheck_bg);
            }
        }
    }
}
