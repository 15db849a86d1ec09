/*
 * Bare RecyclerView holder that only wraps an inflated row view, with no cached child views.
 */
package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MainViewHolder extends RecyclerView.ViewHolder {

    public MainViewHolder(View itemView) {
        super(itemView);
    }
}
