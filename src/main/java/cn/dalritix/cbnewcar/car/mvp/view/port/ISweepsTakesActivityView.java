/*
 * View contract for a WebView screen: the presenter reads its WebView, URL and a Base64 file
 * string, and pushes an encoded image string back.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.webkit.WebView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public interface ISweepsTakesActivityView extends IBaseCoreView {
    public WebView getWebview();
    public String getBase64File();
    public String getUrl();
    public void destory();
    public void setImageEncode(String encode);
    /**
     * Receives a presenter so the view can wire its web content to it.
     */
    public void initWebData(IBasePresenter presenter);
}
