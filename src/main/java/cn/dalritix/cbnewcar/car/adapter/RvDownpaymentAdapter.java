/*
 * Shows a horizontal strip of down-payment choices, one string per chip. Tapping a chip broadcasts
 * the choice on the default EventBus. It then moves the host screen's ViewPager to its second page
 * and checks the choose-car tab, so the host context must be a MainActivityPresenter.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.MainFragmentOnclickBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RvDownpaymentAdapter extends BaseRecyclerViewAdapter<String> {
    Context context;
    /**
     * The same list the base adapter displays, kept so the click handler can read the tapped
     * string.
     */
    private List<String> mList;

    public RvDownpaymentAdapter(Context context, List<String> mList) {
        super(R.layout.vlayout_downpayment, mList);
        this.mList = mList;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_brand, item);

        // The position is read at bind time, so a click reports the index the row had when it was
        // last bound.
        final int position = helper.getPosition();
        helper.setOnClickListener(R.id.tv_brand, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainFragmentOnclickBean(mList.get(position), "DownPay", 1, null, true, false, position));
                // The cast requires the adapter's context to be a MainActivityPresenter, otherwise
                // the click throws ClassCastException.
                final ViewPager mViewPager =  ((MainActivityPresenter) context).findViewById(R.id.vp_main);
                // Page index 1 of vp_main is selected together with the rbt_chioseCar tab, so the
                // pager and tab stay in step.
                mViewPager.setCurrentItem(1);
                final RadioButton mChooseCar =  ((MainActivityPresenter) context).findViewById(R.id.rbt_chioseCar);
                mChooseCar.setChecked(true);
            }
        });

    }
}
