/*
 * View contract exposing the screen's WebView so a presenter can drive it.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.webkit.WebView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IViolationQueryWebViewActivityView extends IBaseCoreView {
    public WebView getWebview();
}
