/*
 * Shows car brands, each with its name and a logo loaded from the image host, and turns a tap on a
 * brand into a jump to the car-choice page. A click first posts a MainFragmentOnclickBean on the
 * default EventBus. The bean carries the brand id, the tag "BRAND", the brand name and the row
 * position. The click then moves the main ViewPager to page 1 and checks the choose-car radio
 * button.
 */
package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrandsListBean;
import cn.dalritix.cbnewcar.car.bean.MainFragmentOnclickBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ImageLoader;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarBrandAdapter extends BaseVLayoutAdapter {

    private static final String TAG = CarBrandAdapter.class.getSimpleName();
    private List<BrandsListBean.ResultBean> mList;
    Context context;

    /**
     * context must be a MainActivityPresenter that holds the vp_main pager and the rbt_chioseCar
     * button, because the click handler casts it to find both.
     */
    public CarBrandAdapter(Context context, LayoutHelper layoutHelper, int count, List<BrandsListBean.ResultBean> list) {
        super(context, layoutHelper, count);
        this.mList = list;
        this.context = context;
    }

    @Override
    protected int layoutId() {
        return R.layout.vlayout_car_brand;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {

        LinearLayout mCarbrand = holder.itemView.findViewById(R.id.ll_carbrand);
        TextView tv =holder.itemView.findViewById(R.id.tv_main_brand);
        final ImageView iv = holder.itemView.findViewById(R.id.iv_main_carbrand);
        String name = mList.get(position).getName();
        tv.setText(name);
        // The last entry shows as text only with its logo hidden. Every other entry loads its
        // image, with carbrandlogo as the fallback drawable.
        if (position == mList.size() - 1) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            ImageLoader.loadEmptyImage(context,"https://image.cdn.example/"+mList.get(position).getImage(), iv,R.drawable.carbrandlogo);
        }
        if (mCarbrand != null) {
            mCarbrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The brand id and name are read again from mList at click time, using the
                    // position captured when the row was bound.
                    BrandsListBean.ResultBean resultBean = mList.get(position);
                    String brandId = String.valueOf(resultBean.getBrandId());
                    String name = mList.get(position).getName();
                    Log.i(TAG, "只想看看是不是查看全部 " + name);

                    EventBus.getDefault().post(new MainFragmentOnclickBean(brandId, "BRAND", 1, mList.get(position).getName(), true,  position));//通知筛选栏做出反应
                    //跳转到选车
                    ViewPager mViewPager = ((MainActivityPresenter)context).findViewById(R.id.vp_main);
                    mViewPager.setCurrentItem(1);
                    RadioButton mChooseCar = ((MainActivityPresenter)context).findViewById(R.id.rbt_chioseCar);
                    mChooseCar.setChecked(true);
                }
            });
        }

    }
}
