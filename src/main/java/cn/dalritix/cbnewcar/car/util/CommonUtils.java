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

import java.util.List;

public class CommonUtils {
    /**
     * The channel the app was built for (manifest meta-data UMENG_CHANNEL), "" when absent.
     */
    public static String getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the dialler with the number.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The characters from start to end (exclusive) replaced by '*'.
     */
    public static String replaceStr(String s, int start, int end) {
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
        return name == null ? null : replaceStr(name, 1, name.length());
    }

    /**
     * Shows the first banner in the layout's image and opens what it points to when tapped, as the banner
     * carousels do: action 1 a car's details, action 2 its page (login first when it asks for it).
     */
    public static void choiceCarBannerClick(View bannerLayout, final List<BannerBean.ResultBean> banners, final Context context) {
        if (bannerLayout == null || banners == null || banners.isEmpty()) {
            return;
        }
        final BannerBean.ResultBean banner = banners.get(0);
        ImageView image = bannerLayout instanceof ImageView ? (ImageView) bannerLayout
                : (ImageView) bannerLayout.findViewById(R.id.choicecarbanner);
        if (image != null) {
            ImageLoader.loadEmptyImage(context, "https://image.carloan.example/" + banner.getImage(), image, R.drawable.choicecarbannererror);
        }
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (banner.getAction() == 1) {
                    VehicleId vehicleId = new Gson().fromJson(banner.getExt(), VehicleId.class);
                    intent = new Intent(context, CarDetailsActivityPresenter.class).putExtra("vehicleId", vehicleId.getVehicleId());
                } else if (banner.getAction() == 2) {
                    if (ViewTool.isEmpty(SPUtils.getInstance().getString("token")) && "1".equals(banner.getIsLogin())) {
                        intent = new Intent(context, LoginActivityPresenter.class);
                    } else {
                        intent = new Intent(context, SweepsTakesActivityPresenter.class).putExtra("sweepstakesurl", banner.getExt());
                    }
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }
}
