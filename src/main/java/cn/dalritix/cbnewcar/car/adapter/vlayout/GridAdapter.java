/*
 * Renders sections of a home list, each with a clickable picture and a nested three-column grid of
 * vehicles. Binding loads the section image from the image host. If the section's link is not
 * empty, tapping the picture opens H5BannerActivityPresenter with that link. Binding also gives
 * the nested RecyclerView a new GridLayoutManager and RvAdapter over the section's vehicles.
 * Tapping a vehicle opens CarDetailsActivityPresenter for it.
 */
package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.MainListDataShowBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.H5BannerActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ImageLoader;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.utilslibrary.view.ViewTool;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class GridAdapter extends BaseVLayoutAdapter {
    private static final String TAG = GridAdapter.class.getSimpleName();
    private List<MainListDataShowBean.ResultBean> datas;

    Context context;

    public GridAdapter(Context context, LayoutHelper layoutHelper, int count, List<MainListDataShowBean.ResultBean> datas) {

        super(context, layoutHelper, count);
        this.datas = datas;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        // Any exception during binding is caught and printed. A bad section then leaves its row
        // partly bound instead of stopping the list.
        try {

            Log.i(TAG, "url: " + datas.get(position).getImgUrl());
            ImageView imgContent = holder.itemView.findViewById(R.id.img_content);
            ImageLoader.loadEmptyImage(context,  "https://image.cdn.example/"+datas.get(position).getImgUrl(), imgContent,R.drawable.icon_choice_brand);
            // If the layout has no img_content view, this row gets neither the link click nor the
            // nested grid.
            if (imgContent != null) {

                imgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String linkUrl = datas.get(position).getLinkUrl();
                        if (!ViewTool.isEmpty(linkUrl)) {
                            Intent intent = new Intent(context, H5BannerActivityPresenter.class);
                            intent.putExtra("sweepstakesurl", linkUrl);
                            context.startActivity(intent);

                        }
                    }
                });


                RecyclerView rv = holder.itemView.findViewById(R.id.rv);
                GridLayoutManager layout = new GridLayoutManager(rv.getContext(), 3);

                // Each vehicle takes one of the three spans, so vehicles fill rows of three in
                // list order.
                layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                rv.setLayoutManager(layout);
                List<MainListDataShowBean.ResultBean.VehiclesBean> vehicles = datas.get(position).getVehicles();

                // A new layout manager and adapter are built on every bind, so a recycled row is
                // rebuilt from the current section's vehicles.
                rv.setAdapter(new RvAdapter(vehicles));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.vlayout_grid_title;
    }

    /**
     * An inner class, so it can use the outer context to load images and start activities.
     */
    class RvAdapter extends BaseRecyclerViewAdapter<MainListDataShowBean.ResultBean.VehiclesBean> {

        public RvAdapter(List<MainListDataShowBean.ResultBean.VehiclesBean> data) {

            super(R.layout.vlayout_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MainListDataShowBean.ResultBean.VehiclesBean item) {

            helper.setOnClickListener(R.id.ll_grid, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String vehicleId = item.getVehicleId();
                    Intent intent = new Intent(context, CarDetailsActivityPresenter.class);
                    intent.putExtra("vehicleId", vehicleId);
                    // CARTYPE "1" is the same extra the banner's vehicle action sends to
                    // CarDetailsActivityPresenter.
                    intent.putExtra("CARTYPE", "1");
                    context.startActivity(intent);

                }
            });

            // Monthly pay uses integer division by 100, which drops the remainder. A rent pay of
            // 345678 over 36 periods shows 月供3456*36期.
            int monthPay = item.getRentPay();
            helper.setText(R.id.tv_brand, item.getBrand() + " " + item.getCarType())
                    .setText(R.id.tv_downpay, String.valueOf(item.getchangeDownPay()))
                    .setText(R.id.tv_mouthpay, "月供" + monthPay / 100 + "*" + item.getRentPeriods() + "期");
            ImageLoader.loadEmptyImage(context,  "https://image.cdn.example/"+item.getImage(), (ImageView) helper.getView(R.id.iv_brand), R.drawable.icon_choice_brand);
        }

    }


}
