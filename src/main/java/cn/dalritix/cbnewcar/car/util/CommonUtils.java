/*
 * Stateless static helpers used across screens: reading the build channel from manifest meta-data,
 * opening the dialler, masking text with asterisks, and wiring a banner carousel. The masking pair
 * works together, with handleName calling replaceStr from index 1 to the end. The banner helper
 * reads the login token from SPUtils when a banner is tapped, not when it is built, so a later
 * login is seen on the next tap.
 */
package cn.dalritix.cbnewcar.car.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BannerBean;
import cn.dalritix.cbnewcar.car.bean.VehicleId;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SweepsTakesActivityPresenter;

import com.dalrerix.utilslibrary.view.ViewTool;
import com.google.gson.Gson;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
    /**
     * The channel the app was built for (manifest meta-data UMENG_CHANNEL), "" when absent.
     */
    public static String getAppMetaData(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled. A missing package ends in the
            // catch and yields an empty string.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf covers values the manifest stores as numbers: a channel written as
            // 100 is read as an Integer and returned as "100".
            return info.metaData == null || info.metaData.get("UMENG_CHANNEL") == null ? "" : String.valueOf(info.metaData.get("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the dialler with the number.
     */
    public static void callPhone(Context context, String phone) {
        // A null phone becomes "tel:", which opens the dialler with no number. ACTION_DIAL only
        // fills in the number and never places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The characters from start to end (exclusive) replaced by '*'.
     */
    public static String replaceStr(String s, int start, int end) {
        // Bad ranges return s unchanged instead of throwing. Example: replaceStr("13812345678", 3,
        // 7) stars indexes 3 to 6 and gives 138****5678.
        if (s == null || start < 0 || end > s.length() || start >= end) {
            return s;
        }
        StringBuilder builder = new StringBuilder(s);
        for (int i = start; i < end; i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }

    /**
     * A real name shown with its surname only: 张三丰 as 张**.
     */
    public static String handleName(String name) {
        // A one-character name has start 1 equal to end 1, so it comes back unmasked; an empty
        // name comes back empty.
        return name == null ? null : replaceStr(name, 1, name.length());
    }

    /**
     * Fills the layout's banner carousel and opens what a tapped banner points to, as the banner adapters do:
     * action 1 a car's details, action 2 its page (login first when it asks for it).
     */
    public static void choiceCarBannerClick(View bannerLayout, final List<BannerBean.ResultBean> banners, final Context context) {
        // A null layout or a layout without R.id.banner returns quietly, as do null or empty
        // banners.
        MZBannerView<String> bannerView = bannerLayout == null ? null : (MZBannerView<String>) bannerLayout.findViewById(R.id.banner);
        if (bannerView == null || banners == null || banners.isEmpty()) {
            return;
        }
        // Images keep the banners' order, so the page index i in onPageClick picks the banner that
        // was tapped.
        List<String> images = new ArrayList<>();
        for (BannerBean.ResultBean banner : banners) {
            images.add(banner.getImage());
        }
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                BannerBean.ResultBean banner = banners.get(i);
                Intent intent = null;
                if (banner.getAction() == 1) {
                    // For action 1, ext holds JSON with a vehicleId field, which is parsed into
                    // VehicleId.
                    VehicleId vehicleId = new Gson().fromJson(banner.getExt(), VehicleId.class);
                    // The new-car list's banners show new cars: CARTYPE "1" picks their page.
                    intent = new Intent(context, CarDetailsActivityPresenter.class).putExtra("vehicleId", vehicleId.getVehicleId())
                            .putExtra("CARTYPE", "1");
                } else if (banner.getAction() == 2) {
                    // Login is required only when no token is stored and the banner's isLogin is
                    // "1". Otherwise ext is opened as the page address.
                    if (ViewTool.isEmpty(SPUtils.getInstance().getString("token")) && "1".equals(banner.getIsLogin())) {
                        intent = new Intent(context, LoginActivityPresenter.class);
                    } else {
                        intent = new Intent(context, SweepsTakesActivityPresenter.class).putExtra("sweepstakesurl", banner.getExt());
                    }
                }
                // Any other action leaves intent null, so the tap does nothing.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        bannerView.setPages(images, new MZHolderCreator<MZViewHolder<String>>() {
            @Override
            public MZViewHolder<String> createViewHolder() {
                return new MZViewHolder<String>() {
                    private ImageView mImageView;

                    @Override
                    public View createView(Context context) {
                        // Each holder makes its own ImageView and keeps it in a field, so onBind
                        // fills the view that createView returned.
                        mImageView = new ImageView(context);
                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return mImageView;
                    }

                    @Override
                    public void onBind(Context context, int i, String image) {
                        // image is a path appended to the fixed image host. choicecarbannererror
                        // shows while loading and when loading fails, since loadEmptyImage sets it
                        // for both.
                        ImageLoader.loadEmptyImage(context, "https://image.carloan.example/" + image, mImageView, R.drawable.choicecarbannererror);
                    }
                };
            }
        });
        bannerView.start();
    }
}
