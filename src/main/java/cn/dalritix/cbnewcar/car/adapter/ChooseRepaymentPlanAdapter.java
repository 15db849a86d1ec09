/*
 * Shows repayment plans, one row each, with the periods, total interest, monthly amount and total
 * amount, and marks the chosen plan by showing tv_choice. Tapping a row clears every plan's flag
 * and checks the tapped one. It then posts that plan's id in a ChooseRepaymentPlanEventBean on the
 * default EventBus and redraws all rows, so at most one plan is checked after a tap. Check state
 * lives in the beans of the shared data list.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.vlayout.BaseVLayoutAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainViewHolder;
import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.bean.ChooseRepaymentPlanEventBean;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseRepaymentPlanAdapter extends BaseVLayoutAdapter {
    private List<ChooseRepaymentPlanBean.ResultBean> data;
    private Context context;

    public ChooseRepaymentPlanAdapter(Context context, LayoutHelper layoutHelper, int count, List<ChooseRepaymentPlanBean.ResultBean> data) {
        super(context, layoutHelper, count);
        this.data = data;
        this.context = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_chooserepaymentplan;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        TextView mTvPeriods = holder.itemView.findViewById(R.id.tv_periods);
        TextView mTvInterestrate = holder.itemView.findViewById(R.id.tv_interestrate);
        TextView mTvMonthlySupply = holder.itemView.findViewById(R.id.tv_monthlysupply);
        TextView mTvTotalPrice = holder.itemView.findViewById(R.id.tv_totalprice);
        LinearLayout mLlChooseRepayMentplan = holder.itemView.findViewById(R.id.ll_chooserepaymentplan);
        TextView mTvChoice = holder.itemView.findViewById(R.id.tv_choice);

        // Row 0's periods value is shown as it is, while every other row gets the 期 suffix, so
        // "12" becomes "12期".
        if (position == 0) {
            mTvPeriods.setText(data.get(position).getPeriods());
        } else {
            mTvPeriods.setText(data.get(position).getPeriods() + "期");
        }

        // The three amounts are used as the bean's handle methods return them; only 元 is appended
        // here.
        mTvInterestrate.setText(data.get(position).handleTotalInterest() + "元");
        mTvMonthlySupply.setText(data.get(position).handleMonthAmount() + "元");
        mTvTotalPrice.setText(data.get(position).handleTotalAmount() + "元");
        // Visibility is set in both branches so a recycled row never keeps another plan's mark.
        if (data.get(position).isIscheck()) {
            mTvChoice.setVisibility(View.VISIBLE);
        } else {
            mTvChoice.setVisibility(View.GONE);
        }
        mLlChooseRepayMentplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because every flag is cleared first, the count below is always 0, and the tapped
                // plan is checked and announced even when it was already checked.
                reset();
                int nowCheckCount = getNowCheckCount();
                if (nowCheckCount >= 1) {
                    data.get(position).setIscheck(false);
                    notifyDataSetChanged();
                } else {
                    data.get(position).setIscheck(true);
                    EventBus.getDefault().post(new ChooseRepaymentPlanEventBean(data.get(position).getId()));
                    notifyDataSetChanged();
                }
            }

            private void reset() {
                for (ChooseRepaymentPlanBean.ResultBean tabBean : data) {
                    tabBean.setIscheck(false);
                }
            }
        });
    }

    private int getNowCheckCount() {
        int count = 0;
        for (ChooseRepaymentPlanBean.ResultBean tabBean : data) {
            if (tabBean.isIscheck()) {
                count++;
            }
        }
        return count;
    }
}
