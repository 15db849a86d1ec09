package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载工具: the plain forms go to the widget library's loader, the others set their own
 * placeholder and error image.
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        com.dalrerix.widgetlibrary.util.ImageLoader.loadImage(url, imageView);
    }

    public static void loadImage(int res, ImageView imageView) {
        com.dalrerix.widgetlibrary.util.ImageLoader.loadImage(res, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    public static void loadImage(Context context, int res, ImageView imageView) {
        loadImage(res, imageView);
    }

    /**
     * mode 1 shows the picture cut to a circle (avatars); errorRes is the placeholder and the
     * error image.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int mode, int errorRes) {
        RequestOptions options = options(errorRes);
        if (mode == 1) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * res shows while loading and when the url cannot be loaded.
     */
    public static void loadEmptyImage(Context context, String url, ImageView imageView, int res) {
        Glide.with(context).load(url).apply(options(res)).into(imageView);
    }

    private static RequestOptions options(int res) {
        return new RequestOptions().placeholder(res).error(res).diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
