/*
 * Binds each policy to a row showing the plate number, insurer, insurance end time and capital in
 * yuan, and routes a click by policy status. Status 100 sends the user to choose a repayment plan,
 * passing capital and policy id; every other status opens the policy detail with the id only.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.PolicyBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChooseRepaymentPlanActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyDetailActivityPresenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class PolicyAdapter extends BaseRecyclerViewAdapter<PolicyBean.ResultBean.DataBean> {
    private Context mContext;

    public PolicyAdapter(Context context, List<PolicyBean.ResultBean.DataBean> data) {
        super(R.layout.item_policy, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PolicyBean.ResultBean.DataBean item) {
        helper.setText(R.id.tv_carnumber, item.getCarIdCard());
        // getInsuranceExt must be non-null here, because both the insurer and the end time are
        // read from it.
        helper.setText(R.id.tv_insurancetype, item.getInsuranceExt().getInsureCompany());
        helper.setText(R.id.tv_insurancetime, String.valueOf(item.getInsuranceExt().handleInsuranceEndTime()));
        // Capital is formatted by handleCapital, with the yuan unit appended for display.
        helper.setText(R.id.tv_price, item.handleCapital() + "元");
        //点击事件
        helper.setOnClickListener(R.id.ll_itempolicy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否是保单状态
                if (100 == item.getStatus()) {
                    //跳转到选择还款方式页面
                    Intent intent = new Intent(mContext, ChooseRepaymentPlanActivityPresenter.class);
                    // The cast narrows capital to an int before it is sent as "Capital"; a value
                    // such as 1234.56 arrives as 1234.
                    int capital = (int) item.getCapital();
                    String id = item.getId();
                    Log.i(TAG, "获取的本金金额: " + capital);
                    intent.putExtra("Capital", capital);
                    intent.putExtra("Policyid", id);
                    mContext.startActivity(intent);
                } else {
                    String id = item.getId();
                    Log.i(TAG, "获取到policy的id " + id);
                    //跳转到详情
                    Intent intent = new Intent(mContext, PolicyDetailActivityPresenter.class);
                    intent.putExtra("Policyid", id);
                    mContext.startActivity(intent);
                }

            }
        });


    }
}
