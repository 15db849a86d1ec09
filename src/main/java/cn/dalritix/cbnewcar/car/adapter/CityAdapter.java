/*
 * Lists city names; tapping one stores the pick and closes the hosting Activity. The tap writes
 * four flag keys as true, saves the city's area id under areaId and its name under finalposition,
 * and removes firstchoiceposition. It then sets result code 2 before finishing, so the caller's
 * result handler receives 2.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityAdapter extends com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter<PositionChoiceBean.ResultBean.CitysBean> {
    Activity activity;

    public CityAdapter(List<PositionChoiceBean.ResultBean.CitysBean> data,Activity activity) {

        super(R.layout.item_recyview_position, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PositionChoiceBean.ResultBean.CitysBean item) {
        helper.setText(R.id.tv_position, item.getName());
        helper.setOnClickListener(R.id.tv_position, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("MAINISCLICK", true);
                SPUtils.getInstance().put("CHOICEISCLICK", true);
                SPUtils.getInstance().put("MYFRAGMENTISCLICK", true);
                SPUtils.getInstance().put("BROKENSUPPLY", true);
                //存储了最终的选择地域id
                SPUtils.getInstance().put("areaId", item.getAreaId());
                //存储了最终的选择地域名称
                SPUtils.getInstance().put("finalposition", item.getName());
                SPUtils.getInstance().remove("firstchoiceposition");
                // setResult has to come before finish for the code to reach the caller.
                activity.setResult(2);
                activity.finish();
            }
        });
    }
}
