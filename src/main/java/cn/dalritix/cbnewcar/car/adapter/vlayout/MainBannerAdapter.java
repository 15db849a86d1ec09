/*
 * Shows an auto-scrolling image carousel built from banner records and routes taps by each
 * record's action. The constructor copies each record's image path into data in the same order.
 * Page index i in the carousel therefore matches images.get(i) in the click handler. Action 1
 * opens vehicle details for the vehicle id parsed from the record's JSON ext. Action 2 opens
 * either the login screen or a page that loads the ext URL. Any other action does nothing.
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
import com.zhouwei.mzbanner.MZBannerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.dalrerix.utilslibrary.view.ViewTool;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainBannerAdapter extends BaseVLayoutAdapter {

    public static final String TAG = MainBannerAdapter.class.getSimpleName();

    private Context context;
    /**
     * Page sources handed to the carousel. BannerViewHolder prefixes each string with the image
     * host.
     */
    private List<String> data = new ArrayList<>();
    private List<BannerBean.ResultBean> images;



    public MainBannerAdapter(Context context, LayoutHelper layoutHelper, int count, List<BannerBean.ResultBean> images) {
        super(context, layoutHelper, count);
        this.images = images;
        this.context = context;
        for (BannerBean.ResultBean image : images) {
            data.add(image.getImage());
        }
    }
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        MZBannerView bannerView = holder.itemView.findViewById(R.id.banner);
        if (bannerView != null) {
            bannerView.setDelayedTime(3000);
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                private String ext;

                @Override
                public void onPageClick(View view, int i) {
                    // Some failures are caught and printed here: an ext that does not parse, a
                    // null parse result, or a page index past the list. In these cases the tap
                    // starts no activity.
                    try {
                        // With no records the carousel shows only the fallback page. This check
                        // keeps taps on that page from indexing the empty images list.
                        if (images.size() != 0) {
                            int action = images.get(i).getAction();
                                if (action == 1) {//选车
                                    Intent intent = new Intent(context, CarDetailsActivityPresenter.class);
                                    ext = images.get(i).getExt();
                                    Gson gson = new Gson();
                                    VehicleId vehicleId = gson.fromJson(ext, VehicleId.class);
                                    intent.putExtra("vehicleId", vehicleId.getVehicleId());
                                    intent.putExtra("CARTYPE", "1");
                                    context.startActivity(intent);

                                }else if (action==2){ //H5活动
                                    String isLogin= images.get(i).getIsLogin();//0不登录1登录
                                    // Login is required only when the record's isLogin is "1" and
                                    // no token is stored. A record whose isLogin is "0" or null
                                    // opens the page even when the user is logged out.
                                    if (ViewTool.isEmpty(SPUtils.getInstance().getString("token")) && "1".equals(isLogin)){
                                        Intent intent = new Intent(context, LoginActivityPresenter.class);
                                        context.startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(context, SweepsTakesActivityPresenter.class);
                                        String ext = images.get(i).getExt();
                                        intent.putExtra("sweepstakesurl",ext );
                                        context.startActivity(intent);
                                    }
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            // With no image paths, one default entry is added and the pages are set without
            // calling start(), so the carousel is not started for the fallback page.
            if (data.size() == 0) {
                data.add("D://project/cbnewcar/app/src/main/res/drawable-xhdpi/mainbannererror.png");//默认banner图片
                bannerView.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
            } else {
                bannerView.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                bannerView.start();
            }
        }
    }


    @Override
    protected int layoutId() {
        return R.layout.vlayout_banner;
    }


    /**
     * Each holder keeps the ImageView it inflated in createView, so createView must run before
     * onBind on the same holder.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.item_banner_imageView);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // The image host prefix is added here to every page string, including the fallback
            // entry, with mainbannererror passed as the fallback drawable.
            ImageLoader.loadEmptyImage(context,  "https://image.cdn.example/"+data, mImageView,R.drawable.mainbannererror);
        }
    }
}
