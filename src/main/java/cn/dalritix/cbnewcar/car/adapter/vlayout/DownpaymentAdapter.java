/*
 * Provides a vlayout block whose single row holds a horizontal RecyclerView of down-payment
 * options. Every bind installs a new horizontal LinearLayoutManager and a new RvDownpaymentAdapter
 * over the same list.
 */
package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.RvDownpaymentAdapter;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class DownpaymentAdapter extends BaseVLayoutAdapter{
    Context context;
    /**
     * Passed unchanged to RvDownpaymentAdapter, which shares it for display and for click lookups.
     */
    private List<String> mList;

    public DownpaymentAdapter(Context context, LayoutHelper layoutHelper, int count, List<String> list) {
        super(context, layoutHelper, count);
        this.context = context;
        this.mList = list;
    }

    @Override
    protected int layoutId() {
        return R.layout.recyview_downpay;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        RecyclerView mRvDownPay = holder.itemView.findViewById(R.id.rv_downpay);
        mRvDownPay.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The context is handed on to the inner adapter, whose clicks cast it to
        // MainActivityPresenter.
        mRvDownPay.setAdapter(new RvDownpaymentAdapter(context, mList));
    }
}
