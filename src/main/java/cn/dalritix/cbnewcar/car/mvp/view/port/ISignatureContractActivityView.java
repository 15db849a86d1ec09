/*
 * View contract exposing the screen's WebView so a presenter can set its URL and ask for teardown.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.webkit.WebView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface ISignatureContractActivityView extends IBaseCoreView {
    public void setUrl(String url);
    public WebView getWebview();
    public void destory();
}
