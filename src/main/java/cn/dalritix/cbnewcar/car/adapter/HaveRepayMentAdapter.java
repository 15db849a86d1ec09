/*
 * Renders cash flow entries as item_haverepayment rows and opens RepayMentDetailActivityPresenter
 * for the tapped entry. It sends the same extras as HaveNoRepayMentAdapter, except that HAVEREPAY
 * is set to "1". The entry type decides the row. Type "1" shows 首付 and hides the time, content and
 * open date while keeping their space; "10" shows 保证金 and removes those views from layout; other
 * types show "第N期" from getPhase. The case bean passed at construction is attached to every click.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.constants.ApiName;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepayMentDetailActivityPresenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

//已追缴
public class HaveRepayMentAdapter extends BaseRecyclerViewAdapter<HaveNoRepayMentBean.ResultBean.CashFlowsBean> {

    Activity activity;
    RepayMentEventBean.ResultBean.CasesBean casesBeanData;


    public HaveRepayMentAdapter(Activity activity, List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> data ,RepayMentEventBean.ResultBean.CasesBean casesBeanData) {

        super(R.layout.item_haverepayment, data);

        this.activity = activity;
        this.casesBeanData = casesBeanData;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HaveNoRepayMentBean.ResultBean.CashFlowsBean item) {

        final String type = item.getType();///首付1  保证金10

        if ("1".equals(type)){
            helper.setVisible(R.id.tv_time,false);
            helper.setVisible(R.id.tv_content,false);
            helper.setVisible(R.id.tv_openDate,false);

        }else {
            helper.setVisible(R.id.tv_time,true);
            helper.setVisible(R.id.tv_content,true);
            helper.setVisible(R.id.tv_openDate,true);
        }

        helper.setText(R.id.tv_content,"("+item.handleAmereAmount()+")");
        helper.setText(R.id.tv_time,item.handlePayTime());
        helper.setText(R.id.tv_haveNoRepayMent,item.changeAmerceAmount()+"元");
        helper.setText(R.id.tv_haverepayment,item.handleRealAmount()+"元");
        if ("1".equals(type) ){
            helper.setText(R.id.tv_periods, "首付");

        }else if ("10".equals(type)){
            helper.setText(R.id.tv_periods, "保证金");
            // This later setGone(false) wins over the setVisible(true) above, so deposit rows
            // collapse the views rather than leaving blank space.
            helper.setGone(R.id.tv_content,false);
            helper.setGone(R.id.tv_time,false);
            helper.setGone(R.id.tv_openDate,false);
        } else {
            helper.setText(R.id.tv_periods, "第" + item.getPhase() + "期");
        }

        helper.setOnClickListener(R.id.ll_havenoevent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(activity, RepayMentDetailActivityPresenter.class);
                // The detail screen receives the cash flow id, the shared case bean, the whole
                // entry, and the entry type under ISFIRSTPAYTYPE.
                intent.putExtra("cashid",item.getCashFlowId());
                intent.putExtra("casesbean",casesBeanData);
                intent.putExtra("cashflowsbean",item);
                intent.putExtra(ApiName.ISFIRSTPAYTYPE,type);
                intent.putExtra(ApiName.HAVEREPAY,"1");
                activity.startActivity(intent);
            }
        });
    }
}
