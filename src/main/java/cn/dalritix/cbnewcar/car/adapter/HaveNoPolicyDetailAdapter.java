/*
 * Lists policy bill entries in item_havenopolicydetail rows, each showing its period, amount, real
 * paid amount and pay time. The bean's own handle methods format each of these values. Tapping a
 * row starts IsPolicyDetailActivityPresenter, passing the entry's id under the SPBean.ProdBillId
 * extra and using the Context given to the constructor. Apart from the layout and the row id, it
 * binds the same fields and opens the same screen as HavePolicyDetailAdapter.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.HaveNoPolicyDetailBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.IsPolicyDetailActivityPresenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class HaveNoPolicyDetailAdapter extends BaseRecyclerViewAdapter<HaveNoPolicyDetailBean.ResultBean.DataBean> {

    private Context context;

    public HaveNoPolicyDetailAdapter(Context context, List<HaveNoPolicyDetailBean.ResultBean.DataBean> data) {
        super(R.layout.item_havenopolicydetail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HaveNoPolicyDetailBean.ResultBean.DataBean item) {

        /**数据处理*/
        item.getStatus();
        /**数据处理*/
        helper.setText(R.id.tv_periods, "第" + item.getPeriod() + "期");
        helper.setText(R.id.tv_haveNoRepayMent, item.handleAmount() + "元");
        helper.setText(R.id.tv_haverepayment, item.handlerRealPayAmount() + "元");
        helper.setText(R.id.tv_time, item.handlePayTime());

        helper.setOnClickListener(R.id.ll_havenopolicydetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored Context starts the activity, so it must be able to start activities;
                // an Activity context can do this without adding a new-task flag.
                Intent intent = new Intent(context, IsPolicyDetailActivityPresenter.class);
                intent.putExtra(SPBean.ProdBillId, item.getId());
                context.startActivity(intent);
            }
        });
    }
}
