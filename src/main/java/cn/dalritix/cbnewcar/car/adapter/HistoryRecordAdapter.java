/*
 * Shows past searches as item_history rows and returns the picked one to whatever started the
 * hosting activity. A tap puts the search text under "vehicle" and its id under "vehicleId", sets
 * result code 4 and finishes. The constructor's Context therefore has to be that Activity.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索选择车型：历史搜索
 */
public class HistoryRecordAdapter extends com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter<HistoryBean> {

    Context context;

    public HistoryRecordAdapter(Context context,List<HistoryBean> data ) {
        super(R.layout.item_history,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryBean item) {
        // Only layout positions 0 to 5, six rows in all, have their text set here.
        if (helper.getLayoutPosition()<=5){
            helper.setText(R.id.tv_search,item.getHistory());
        }
        helper.setOnClickListener(R.id.tv_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String carName = String.valueOf(item.getHistory());
                Intent intent = new Intent();
                intent.putExtra("vehicle", carName); //车型
                intent.putExtra("vehicleId", item.getHistoryId()); //车型id
                ((Activity)context).setResult(4, intent);
                ((Activity)context).finish();
            }
        });

    }
}
