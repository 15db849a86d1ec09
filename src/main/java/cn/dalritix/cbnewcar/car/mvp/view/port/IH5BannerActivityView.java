/*
 * View contract whose only addition is access to the screen's WebView.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.webkit.WebView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IH5BannerActivityView extends IBaseCoreView {
    WebView getWebview();

}
