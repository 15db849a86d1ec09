/*
 * Binds paid policy bill entries to item_havepolicydetail rows showing period, amount, real paid
 * amount and pay time, each text built by a handle method on the bean. A tap starts
 * IsPolicyDetailActivityPresenter from the Context held since construction, passing the entry's id
 * under SPBean.ProdBillId.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.HavePolicyDetailBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.IsPolicyDetailActivityPresenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class HavePolicyDetailAdapter extends BaseRecyclerViewAdapter<HavePolicyDetailBean.ResultBean.DataBean> {

    private Context context;

    /**已追缴保宝-保险详情*/
    public HavePolicyDetailAdapter(Context context, List<HavePolicyDetailBean.ResultBean.DataBean> data) {
        super(R.layout.item_havepolicydetail, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HavePolicyDetailBean.ResultBean.DataBean item) {

        /**数据处理*/
        helper.setText(R.id.tv_periods, "第" + item.getPeriod() + "期");
        helper.setText(R.id.tv_haveNoRepayMent, item.handleAmount() + "元");
        helper.setText(R.id.tv_haverepayment, item.handlerRealPayAmount() + "元");
        helper.setText(R.id.tv_time, item.handlePayTime());
        helper.setOnClickListener(R.id.ll_havepolicydetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Context must be able to start an activity, which an Activity context can do
                // directly.
                Intent intent = new Intent(context, IsPolicyDetailActivityPresenter.class);
                intent.putExtra(SPBean.ProdBillId, item.getId());
                context.startActivity(intent);
            }
        });
    }
}
