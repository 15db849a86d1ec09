/*
 * Binds each order to a list row showing its status, customer name, intended model and an optional
 * comment, and makes the row open a follow-up screen. The click picks the target screen from the
 * order's order code. It always attaches the H5 token given to the constructor, a fixed page
 * address, the case number and an order type.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.OrderListBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.H5BannerActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SignatureListActivityPresenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.utilslibrary.view.ViewTool;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderListBean.ResultBean> {
    Context context;
    String h5token;

    public OrderListAdapter(Context context, List<OrderListBean.ResultBean> data, String h5token) {
        super(R.layout.item_order_list, data);
        this.context = context;
        this.h5token = h5token;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.ResultBean item) {
        //订单状态
        helper.setText(R.id.tv_order_statu, item.getStatusDesc());
        //姓名
        helper.setText(R.id.tv_name, item.getCustName());
        //意向车型
        helper.setText(R.id.tv_cartype, item.getVehicleModel());
        //操作类型
        if (ViewTool.isEmpty(item.getComment())) {
            // In this view holder, setGone with false hides the view, so an empty comment removes
            // the field instead of leaving a blank line.
            helper.setGone(R.id.tv_edittype, false);
        } else {
            helper.setGone(R.id.tv_edittype, true);
            helper.setText(R.id.tv_edittype, item.getComment());
        }
        helper.setOnClickListener(R.id.ll_orderlist, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The order type defaults to "2"; only order code "2" changes it to "1".
                    String type = "2";
                    Intent intent = new Intent();
                    // Codes "1", "3", "5" and "2" go to the H5 banner screen. Code "4" goes to the
                    // signature list, with the sign status attached, only when that status is 0 or
                    // 1. For code "4" with another status, or for any other code, the intent has
                    // no target class.
                    if ("3".equals(item.getOrder()) || "5".equals(item.getOrder()) || "1".equals(item.getOrder())) {
                        intent.setClass(context, H5BannerActivityPresenter.class);
                    } else if ("4".equals(item.getOrder())) {
                        if (1 == item.getIntentionSignStatus()) {
                            intent.setClass(context, SignatureListActivityPresenter.class);
                            intent.putExtra(SPBean.IntentionSignStatus, item.getIntentionSignStatus());
                        } else if (item.getIntentionSignStatus() == 0) {
                            intent.setClass(context, SignatureListActivityPresenter.class);
                            intent.putExtra(SPBean.IntentionSignStatus, item.getIntentionSignStatus());
                        }

                    } else if ("2".equals(item.getOrder())) {
                        intent.setClass(context, H5BannerActivityPresenter.class);
                        type = "1";
                    }

                    //填写信息 token 案件编号
                    intent.putExtra(SPBean.H5Token, h5token);
                    intent.putExtra("sweepstakesurl", "https://image.carloan.example/h5/vehicle_network/Entrymanagement/index.html");
                    intent.putExtra("caseNo", item.getCaseNo());
                    intent.putExtra("ordertype", type);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Any exception while building or starting the intent is printed, and the
                    // click does nothing further.
                    e.printStackTrace();
                }

            }
        });

    }
}
