/*
 * View contract whose single addition exposes the screen's WebView to callers.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.webkit.WebView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IMyBankCarDetailActivityView extends IBaseCoreView {
    WebView getWebview();
}
