/*
 * Binds repayment cases to rows and offers two click paths. Tapping a row opens the case detail,
 * passing the serial number, status, name and plate number, unless the status is closed, in which
 * case a toast is shown instead. Tapping the renewal entry forwards the serial number to a
 * RepayMentEventAdapterClick registered through repayMentEventAdapterClick.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepayMentEventDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ToastUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepayMentEventAdapter extends com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter<RepayMentEventBean.ResultBean.CasesBean> {

    Context context;
    RepayMentEventAdapterClick repayMentEventAdapterClick;

    public RepayMentEventAdapter(Context context, List<RepayMentEventBean.ResultBean.CasesBean> data) {
        super(R.layout.item_repaymentevent, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final RepayMentEventBean.ResultBean.CasesBean item) {
        helper.setText(R.id.tv_number, item.getSerialNumber());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_carnumber, item.getPlateNumber());
        helper.setText(R.id.tv_event_state, item.geteventState());
        helper.setText(R.id.tv_maturitytime, item.getDueDate());
        // getIsDisplay drives the due-date row and the renewal entry together: true shows both and
        // false hides both.
        helper.setGone(R.id.ll_maturitytime, item.getIsDisplay());
        helper.setGone(R.id.ll_applyforrenewal, item.getIsDisplay());
        //明细点击事件
        helper.setOnClickListener(R.id.ll_event, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status = item.getStatus();
                if ("关闭".equals(status)) {
                    ToastUtils.show(context, "案件已关闭", 1);
                } else {
                    Intent intent = new Intent(context, RepayMentEventDetailActivityPresenter.class);
                    intent.putExtra("serialnumber", item.getSerialNumber());
                    intent.putExtra("status", item.getStatus());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("platenumber", item.getPlateNumber());
                    context.startActivity(intent);
                }

            }
        });
        //申请续期点击事件
        helper.setOnClickListener(R.id.ll_applyforrenewal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called directly, so it must be registered before a renewal entry
                // can be tapped.
                repayMentEventAdapterClick.showFinancialPlanDialog(item.getSerialNumber());
            }
        });
    }

    /**
     * Stores the renewal callback; calling this again replaces the previous one.
     */
    public void repayMentEventAdapterClick(RepayMentEventAdapterClick repayMentEventAdapterClick) {
        this.repayMentEventAdapterClick = repayMentEventAdapterClick;
    }

    //接口暴露
    public interface RepayMentEventAdapterClick {
        /**
         * Receives the serial number of the case whose renewal entry was tapped.
         */
        void showFinancialPlanDialog(String serialNumber);
    }
}
