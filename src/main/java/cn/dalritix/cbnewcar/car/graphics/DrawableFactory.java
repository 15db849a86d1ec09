/*
 * Picks a wheel background drawable by skin: Common and Holo get their own classes with wheelSize
 * and itemH, and any other skin falls back to WheelDrawable, which takes only the size and style.
 */
package cn.dalritix.cbnewcar.car.graphics;

import android.graphics.drawable.Drawable;

import cn.dalritix.cbnewcar.car.widget.WheelView;

public class DrawableFactory {
    public static Drawable createDrawable(WheelView.Skin skin, int width, int height, WheelView.WheelViewStyle style,
                                          int wheelSize,
                                          int itemH) {

        // skin must not be null, because equals is called on it.
        if (skin.equals(WheelView.Skin.Common)) {
            return new CommonDrawable(width, height, style, wheelSize, itemH);
        } else if (skin.equals(WheelView.Skin.Holo)) {
            return new HoloDrawable(width, height, style, wheelSize, itemH);
        }
        return new WheelDrawable(width, height, style);
    }
}
