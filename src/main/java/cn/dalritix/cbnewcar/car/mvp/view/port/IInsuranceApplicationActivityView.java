/*
 * View contract built around a WebView. It exposes the WebView and its URL, sets up web data from
 * a presenter, takes and returns a base64 file string, and has a teardown call.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.webkit.WebView;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public interface IInsuranceApplicationActivityView extends IBaseCoreView {
    WebView getWebview();
    String getUrl();
    void initWebData(IBasePresenter presenter);
    void setImageEncode(String base64File);
    void destory();
    String getBase64File();

}
