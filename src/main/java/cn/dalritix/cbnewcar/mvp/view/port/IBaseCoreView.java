/*
 * What presenters need from a screen's widgets: view lookup by id and toast messages.
 */
package cn.dalritix.cbnewcar.mvp.view.port;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;

public interface IBaseCoreView {
    <T extends View> T findView(@IdRes int id);

    void showToastMsg(Context context, String msg, int duration);

    void toast(String msg, int duration);
}
