/*
 * Loads a drawable resource id or a URL into an ImageView through Glide. It shows a default
 * placeholder while loading and an error icon on failure, and caches both source and transformed
 * data on disk. A zero resource id or an empty URL clears the view instead of starting a request.
 * Both overloads wrap the view in a DrawableImageViewTarget whose onResourceReady only defers to
 * the parent, so the drawable is set as Glide normally would.
 */
package com.dalrerix.widgetlibrary.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrerix.quotelibrary.R;
import com.dalrerix.utilslibrary.view.ViewTool;

/**
 * 类描述：图片加载工具
 *
 */
public class ImageLoader{


    /**
     * Resource id 0 is never a valid resource, so it is treated as no image and the view is
     * emptied.
     */
    public static void loadImage(int res, ImageView imageView){
        if (res != 0) {
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.icon_error).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default);
            Glide.with(imageView.getContext()).load(res).apply(options).into(new DrawableImageViewTarget(imageView){

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
            }
        });
        }else{
            imageView.setImageDrawable(null);
        }
     }

    public static void loadImage(String url, ImageView imageView){
        if (!ViewTool.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.icon_error).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default);
            Glide.with(imageView.getContext()).load(url).apply(options).into(new DrawableImageViewTarget(imageView){

                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                }
            });
        }else{
            imageView.setImageDrawable(null);
        }
    }
}
