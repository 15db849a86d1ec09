/*
 * View contract that adds one getter exposing a header ImageView to callers.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.widget.ImageView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IAccountCenterActivityView extends IBaseCoreView {
    ImageView getIvHead();
}
