/*
 * Supplies one vlayout block holding an auto-scrolling MZBannerView of promotional images. The
 * constructor copies each banner's image path into a parallel list, so page positions index both
 * lists. A tap either opens car details, for action 1, or opens a sweepstakes page, for action 2,
 * sending users without a stored token to login first when the banner needs it. With no banners, a
 * marker path stands in, and BannerViewHolder maps it to a bundled drawable.
 */
package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.VehicleId;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SweepsTakesActivityPresenter;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.dalrerix.utilslibrary.view.ViewTool;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseVLayoutAdapter {
    private Context context;
    public static final String TAG = BannerAdapter.class.getSimpleName();
    private List<BannerBean.ResultBean> images;
    /**
     * Image paths in the same order as images, fed to the banner as its pages.
     */
    private List<String> data = new ArrayList<>();

    public BannerAdapter(Context context, LayoutHelper layoutHelper, int count, List<BannerBean.ResultBean> images) {
        super(context, layoutHelper, count);
        //将数据设置为成员变量
        this.images = images;
        this.context = context;
        for (BannerBean.ResultBean image : images) {
            data.add(image.getImage());
        }
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        MZBannerView bannerView = holder.itemView.findViewById(R.id.banner);
        if (bannerView != null) {
            // Pages change every 3000 ms once scrolling starts.
            bannerView.setDelayedTime(3000);

            //图片点击
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                private String ext;

                @Override                       //点击事件响应函数
                public void onPageClick(View view, int position) {
                    try {
                        // With no banners, only the marker page exists, so taps do nothing.
                        if (images.size() != 0) {
                            int action = images.get(position).getAction();
                            if (action == 1) {
                                Intent intent = new Intent(context, CarDetailsActivityPresenter.class);
                                this.ext = images.get(position).getExt();
                                Gson gson = new Gson();
                                // For action 1, ext holds JSON parsed into VehicleId. Malformed
                                // JSON or a null result raises an exception, which the catch below
                                // prints without opening anything.
                                VehicleId vehicleId = gson.fromJson(this.ext, VehicleId.class);
                                intent.putExtra("vehicleId", vehicleId.getVehicleId());
                                context.startActivity(intent);
                            } else if (action == 2) {
                                String isLogin = images.get(position).getIsLogin();
                                String token = SPUtils.getInstance().getString("token");
                                // Login is required only when no token is stored and the banner's
                                // isLogin is "1". Any other combination goes straight to the
                                // sweepstakes page.
                                if (ViewTool.isEmpty(token)&&"1".equals(isLogin)){
                                    Intent intent = new Intent(context, LoginActivityPresenter.class);
                                    context.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(context, SweepsTakesActivityPresenter.class);
                                    String ext = images.get(position).getExt();
                                    // For action 2, ext is passed unparsed as the sweepstakes URL.
                                    // Actions other than 1 and 2 are ignored.
                                    intent.putExtra("sweepstakesurl", ext);
                                    context.startActivity(intent);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            if (data.size() == 0) {
                // 无数据时显示默认图
                data.add("D://project/cbnewcar/app/src/main/res/drawable-xhdpi/banner.png");
                bannerView.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
            } else {
                //加载图片
                bannerView.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                //滚动开启
                bannerView.start();
            }
        }
    }


    @Override
    protected int layoutId() {
        // The layout whose banner view onBindViewHolder looks up. If R.id.banner is missing,
        // binding does nothing.
        return R.layout.vlayout_banner;
    }

    /**
     * Builds one banner page per path. It keeps the ImageView from createView, which onBind then
     * fills.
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

        @Override
        public void onBind(Context context, int position, String data) {
            // 设置数据
            if ("D://project/cbnewcar/app/src/main/res/drawable-xhdpi/banner.png".equals(data)) {
                ImageLoader.loadImage(context, R.drawable.banner, mImageView);
            } else {
                // Real paths are relative and get the image host prefix.
                ImageLoader.loadImage("https://images.example/" + data, mImageView);
            }

        }
    }
}
