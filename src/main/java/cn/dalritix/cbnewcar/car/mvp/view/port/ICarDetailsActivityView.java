/*
 * View contract exposing a WebView with its URL and car type, plus two boolean flags that callers
 * push in.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.webkit.WebView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface ICarDetailsActivityView extends IBaseCoreView {
    WebView getWebview();
    String getUrl();
    String getCartype();
    void reservation(boolean isReservation);
    void haveclick(boolean isHaveclick);
}
