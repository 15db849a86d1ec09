/*
 * Binds each financing plan result to an item_financialplan row showing its period count and
 * monthly rent, and passes row taps to a FinancialPlanImp callback along with the plan's vehicle
 * plan id. The callback sits in a plain field set through setFinancialPlanImp. That setter must be
 * called before any row is tapped, because the click handler calls the callback directly with no
 * null check.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.util.Log;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.FinancialPlanBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class FinancialPlanAdapter extends BaseRecyclerViewAdapter<FinancialPlanBean.ResultBean> {

    FinancialPlanImp financialPlanImp;

    public FinancialPlanAdapter(List<FinancialPlanBean.ResultBean> data) {
        super(R.layout.item_financialplan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FinancialPlanBean.ResultBean item) {

        /**获取及处理数据*/
        Log.i(TAG, "xxx期: "+item.getRentPeriods());

        /**显示数据*/
        helper.setText(R.id.tv_rentPeriods, item.getRentPeriods() + "期");
        // Dividing by 100f produces a float, so a rent value of 250000 shows as "每月租金2500.0元".
        helper.setText(R.id.tv_financialplan, "每月租金" + item.getRentPay()/100f + "元");

        helper.setOnClickListener(R.id.ll_financialplan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                financialPlanImp.showVercodeDialog(item.getVehiclePlanId());
            }
        });

    }

    public  void setFinancialPlanImp(FinancialPlanImp financialPlanImp){

        this.financialPlanImp = financialPlanImp;

    }

    public interface FinancialPlanImp{
        public void showVercodeDialog(int vehiclePlanId);
    }
}
