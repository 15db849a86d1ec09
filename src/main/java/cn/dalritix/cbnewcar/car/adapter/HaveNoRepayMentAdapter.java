/*
 * Shows a case's cash flow entries as item_havenorepayment rows and, on tap, opens
 * RepayMentDetailActivityPresenter for that entry. The entry's type string decides how the row
 * looks. Type "1" is labelled 首付 and hides the time, content and open-date views; "10" is labelled
 * 保证金 and removes those views from layout; any other type shows "第N期" built from the phase. Every
 * click sends the case bean given to the constructor, together with the HAVEREPAY flag "0";
 * HaveRepayMentAdapter differs only in its layout and in sending "1".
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

import java.util.List;

public class HaveNoRepayMentAdapter extends com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter<HaveNoRepayMentBean.ResultBean.CashFlowsBean> {

    Activity activity;
    RepayMentEventBean.ResultBean.CasesBean casesBeanData;

    public HaveNoRepayMentAdapter(Activity activity, List<HaveNoRepayMentBean.ResultBean.CashFlowsBean> data ,RepayMentEventBean.ResultBean.CasesBean casesBeanData) {
        super(R.layout.item_havenorepayment, data);

        this.activity = activity;
        this.casesBeanData = casesBeanData;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HaveNoRepayMentBean.ResultBean.CashFlowsBean item) {

        final String type = item.getType();

        if ("1".equals(type)){
            helper.setVisible(R.id.tv_time,false);
            helper.setVisible(R.id.tv_content,false);
            helper.setVisible(R.id.tv_openDate,false);


        }else {
            helper.setVisible(R.id.tv_time,true);
            helper.setVisible(R.id.tv_content,true);
            helper.setVisible(R.id.tv_openDate,true);
        }

        /**数据调整*/
        helper.setText(R.id.tv_content,"("+item.handleAmereAmount()+")");
        helper.setText(R.id.tv_time,item.handlePayTime());
        helper.setText(R.id.tv_haveNoRepayMent,item.changeAmerceAmount()+"元");
        helper.setText(R.id.tv_haverepayment,item.handleRealAmount()+"元");
        if ("1".equals(type) ){
            helper.setText(R.id.tv_periods, "首付");

        }else if ("10".equals(type)){
            helper.setText(R.id.tv_periods, "保证金");
            // This setGone(false) overrides the setVisible(true) applied above and removes the
            // views from layout. The setVisible(false) used for type "1" keeps their space
            // instead.
            helper.setGone(R.id.tv_content,false);
            helper.setGone(R.id.tv_time,false);
            helper.setGone(R.id.tv_openDate,false);
        } else {
            helper.setText(R.id.tv_periods, "第" + item.getPhase() + "期");
        }

        helper.setOnClickListener(R.id.ll_havenoevent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /**跳转*/
                Intent intent=new Intent(activity, RepayMentDetailActivityPresenter.class);
                intent.putExtra("cashid",item.getCashFlowId());
                intent.putExtra("casesbean",casesBeanData);
                intent.putExtra(ApiName.HAVEREPAY,"0");
                intent.putExtra("cashflowsbean",item);
                intent.putExtra(ApiName.ISFIRSTPAYTYPE,type);
                activity.startActivity(intent);
            }
        });
    }
}
