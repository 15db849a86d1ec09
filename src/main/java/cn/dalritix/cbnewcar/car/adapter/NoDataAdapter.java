/*
 * Shows a single empty-state block whose button switches the main screen to its second page. The
 * context must be a MainActivityPresenter, because the click handler casts it to look up the pager
 * and the tab button.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.vlayout.BaseVLayoutAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainViewHolder;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;

import com.alibaba.android.vlayout.LayoutHelper;

public class NoDataAdapter extends BaseVLayoutAdapter {

    Context context;

    public NoDataAdapter(Context context, LayoutHelper helper) {
        super(context, helper, 1);
        this.context = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.mainnodata;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        TextView tvGobuy = holder.itemView.findViewById(R.id.tv_main_gobuy);
        tvGobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page index 1 is selected and the matching radio button is checked, so the pager
                // and the bottom tab stay in step.
                ViewPager mViewPager = ((MainActivityPresenter) context).findViewById(R.id.vp_main);
                mViewPager.setCurrentItem(1);
                RadioButton mChooseCar = ((MainActivityPresenter) context).findViewById(R.id.rbt_chioseCar);
                mChooseCar.setChecked(true);
            }
        });
    }
}
