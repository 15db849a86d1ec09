/*
 * Shows a vlayout block holding an auto-rotating banner whose pages are the images of the
 * BannerBean list passed in. The constructor copies each entry's image path into data in the same
 * order, so the page index the click listener receives also indexes images. onBindViewHolder finds
 * the banner view, sets a 3000 ms rotation delay and wires a click listener that opens a car
 * detail, a login screen or a web page according to the entry's action. When there are paths, it
 * hands them to BannerViewHolder and starts rotation.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.vlayout.BaseVLayoutAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainViewHolder;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.VehicleId;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SweepsTakesActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import com.zhouwei.mzbanner.MZBannerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.dalrerix.utilslibrary.view.ViewTool;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyBannerAdapter extends BaseVLayoutAdapter {

    public static final String TAG = MyBannerAdapter.class.getSimpleName();
    /**
     * Image paths in the same order as images, filled once in the constructor, so later changes to
     * the images list do not reach the pages shown.
     */
    private List<String> data = new ArrayList<>();
    private List<BannerBean.ResultBean> images;
    private Context context;

    public MyBannerAdapter(Context context, LayoutHelper helper, int count, List<BannerBean.ResultBean> images) {
        super(context, helper, count);
        this.images = images;
        this.context = context;
        for (BannerBean.ResultBean image : images) {
            data.add(image.getImage());
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.vlayout_mybanner;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The banner is looked up on each bind; if the view is absent, nothing is wired.
        MZBannerView bannerView = holder.itemView.findViewById(R.id.my_banner);
        if (bannerView != null) {
            // 设置轮播时间
            bannerView.setDelayedTime(3000);
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                private String ext;

                @Override
                public void onPageClick(View view, int i) {
                    try {
                        // i is the clicked page index, which matches images because data was built
                        // from it entry by entry.
                        if (images.size() != 0) {
                            int action = images.get(i).getAction();
                            // Action 1 reads ext as JSON holding a vehicle id and passes it on as
                            // "vehicleId"; action 2 treats ext as a page address. Any other action
                            // value does nothing.
                            if (action == 1) {//进入商品详情
                                Intent intent = new Intent(context, CarDetailsActivityPresenter.class);
                                ext = images.get(i).getExt();
                                Gson gson = new Gson();
                                VehicleId vehicleId = gson.fromJson(ext, VehicleId.class);
                                String id = vehicleId.getVehicleId();
                                intent.putExtra("vehicleId", id);
                                context.startActivity(intent);
                            } else if (action == 2) { //网址
                                String isLogin = images.get(i).getIsLogin();
                                // The login screen opens only when no token is stored and the
                                // entry's isLogin is "1"; otherwise the web page opens, even
                                // without a token.
                                if (ViewTool.isEmpty(SPUtils.getInstance().getString("token")) && "1".equals(isLogin)) {
                                    Intent intent = new Intent(context, LoginActivityPresenter.class);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, SweepsTakesActivityPresenter.class);
                                    String ext = images.get(i).getExt();
                                    intent.putExtra("sweepstakesurl", ext);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures such as malformed or null ext JSON, a missing vehicle id or an
                        // index past the end of images are printed, and the click is otherwise
                        // ignored.
                        e.printStackTrace();
                    }

                }
            });
            // 设置资源
            if (data.size() != 0) {
                // Pages are set, and rotation started, only when data is non-empty; each bind sets
                // them again.
                bannerView.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                // 开始轮播
                bannerView.start();
            }
        }
    }

    /**
     * Builds one banner page. createView inflates the item layout and keeps its ImageView, and
     * onBind loads the path into it, so createView must run before onBind for the same holder.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.item_banner_imageView);
            return view;

        }

        /**
         * onBind prefixes the path with a fixed image host and passes the error drawable to
         * ImageLoader along with the target view.
         */
        @Override
        public void onBind(Context context, int i, String data) {
            // 数据绑定
            ImageLoader.loadEmptyImage(context, "https://image.carloan.example/" + data, mImageView, R.drawable.icon_mybanner_error);
        }

    }

}
