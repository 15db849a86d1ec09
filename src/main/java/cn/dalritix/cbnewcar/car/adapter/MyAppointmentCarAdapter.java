/*
 * Displays the user's car appointments, each with a car image, name, appointment time, color label
 * and colored dot. setBeanList replaces the adapter's own list with a copy of the given one and
 * refreshes every row. Each MyHolder looks up its views once and sends row clicks to the optional
 * OnItemClickListener. The dot color comes from getPointColor, which turns a Chinese color name
 * into a hex string.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.MyAppointBean;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.widget.ColorPointView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约车Adapter
 *
 */

public class MyAppointmentCarAdapter extends RecyclerView.Adapter<MyAppointmentCarAdapter.MyHolder> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * The adapter owns this list and copies callers' lists into it, so later changes to those
     * lists only show after setBeanList is called again.
     */
    private List<MyAppointBean> mBeanList = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setBeanList(List<MyAppointBean> beanList) {
        mBeanList.clear();
        // addAll throws on a null list, so callers must pass an empty list instead of null.
        mBeanList.addAll(beanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_appointment, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        MyAppointBean bean = mBeanList.get(position);
        // The image path from the bean is appended to a fixed base URL prefix.
        ImageLoader.loadImage("https://image.example/" + bean.getListImage(), holder.mIvCar);
        holder.mTvCarName.setText(bean.getVehicleName());
        holder.mTvAppointmentTime.setText("预约时间:" + bean.getTime());
        holder.mTvCarColor.setText(bean.getColor());
        holder.mPointView.setColor(getPointColor(bean.getColor()));
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        ImageView mIvCar;
        TextView mTvCarName;
        TextView mTvAppointmentTime;
        ColorPointView mPointView;
        TextView mTvCarColor;
        RelativeLayout mLayout;

        public MyHolder(View itemView) {
            super(itemView);

            mIvCar = (ImageView) itemView.findViewById(R.id.iv_car);
            mTvCarName = (TextView) itemView.findViewById(R.id.tv_car_name);
            mTvAppointmentTime = (TextView) itemView.findViewById(R.id.tv_time);
            mPointView = (ColorPointView) itemView.findViewById(R.id.color_point);
            mTvCarColor = (TextView) itemView.findViewById(R.id.tv_color);

            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_case_query);
            // The listener is attached once per holder. getAdapterPosition is read at click time,
            // so the reported position stays current after items move; it can be
            // RecyclerView.NO_POSITION (-1) while a layout is pending.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive before a listener is set are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(v,getAdapterPosition());
                    }
                }
            });
        }
    }

    //颜色名称对应的色值
    private String getPointColor(String color){

        // A null or empty name returns null. Known names map to their hex value, and any other
        // name falls back to "#f0f0f0", the same as 白色, so "紫色" yields "#f0f0f0".
        String result = null;
        if (TextUtils.isEmpty(color)) {
            return result;
        }
        switch (color) {
            case "白色":  result = "#f0f0f0"; break;
            case "黑色":  result = "#000000"; break;
            case "蓝色":  result = "#1111c5"; break;
            case "棕色":  result = "#9e5d5d"; break;
            case "银灰色":  result = "#cccccc"; break;
            case "红色":  result = "#f40404"; break;
            case "香槟色":  result = "#bf9004"; break;
            default: result = "#f0f0f0"; break;
        }
        return result;
    }

}
