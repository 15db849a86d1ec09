/*
 * Feeds a wheel picker a list of strings, turning each into a single-line centred TextView whose
 * height matches the wheel's fixed item height; callers hand in a new list through setData, which
 * asks the view to redraw.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dalritix.cbnewcar.car.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮文本适配器: one centred text row per item. WheelView sets the text colour and size.
 */
public class ArrayWheelAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself rather than a copy, so later edits to it show up only after
     * another notify call.
     */
    public void setData(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            // Row height is the wheel's dp constant times the screen density, cast to int so any
            // fraction is dropped, e.g. 67.5 px becomes 67.
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (WheelView.ITEM_HEIGHT_DP * mContext.getResources().getDisplayMetrics().density)));
        }
        // Text is set on every call because a recycled view still shows the item it last held.
        textView.setText(mList.get(position));
        return textView;
    }
}
