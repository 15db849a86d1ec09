/*
 * Shows an about-us web page in a WebView created in code and placed in a frame from the layout.
 * initView finds the toolbar, progress bar and frame and creates the WebView; initWebData then
 * attaches it, installs a client for errors and page end and a chrome client for progress, applies
 * settings and loads the page. When loading fails, the frame's content is swapped for a no-network
 * layout whose text, when tapped, runs initWebData again with the same WebView.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IAppInfoActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class AppInfoActivityView extends BaseCoreView implements IAppInfoActivityView {
    private LinearLayout mImgBack;
    private TextView mTitle;
    private ProgressBar pbProgress;
    private FrameLayout mWebViewContent;
    private WebView webView;
    private IBasePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_info;
    }

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        pbProgress = (ProgressBar) mRootView.findViewById(R.id.pb_progress);
        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        mTitle.setText("示例应用");
        // Built from the presenter's context rather than the layout, so the one instance can be
        // removed on error and added back on retry.
        webView = new WebView(presenter.exposeContext());
        mImgBack.setOnClickListener(presenter);
        initWebData(presenter);
    }

    /**
     * The lint warning is suppressed for the addJavascriptInterface call below.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebData(IBasePresenter presenter) {
        // On retry the error handler has already removed all the frame's children, so the WebView
        // has no parent when it is added again.
        mWebViewContent.addView(webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
//                 网络连接异常的回调

                View inflate = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.nohttp, null);
                TextView mTvNohttp = (TextView) inflate.findViewById(R.id.tv_nohttp);
//                 设置点击监听
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying repeats the whole setup, including the loadUrl at the end.
                        initWebData(presenter);
                    }
                });
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(inflate);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
//                判断是否自动加载图片
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower progress shows it again, so later loads
                // (including a retry) show their progress.
                if (newProgress == 100) {
                    // A finished load hides the bar; any lower value shows it and sets its
                    // progress.
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

//        设置android5.0 以上允许http与https混合加载
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
//        支持js
        webSettings.setJavaScriptEnabled(true);
//            允许Webview加载网络图片
        webSettings.setBlockNetworkImage(false);
//            资源加载
        webSettings.setDomStorageEnabled(true);
//            设置允许使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//            在当前UserAgent后面添加自定义标识
        String ua = webView.getSettings().getUserAgentString();
        // The marker is added with no separator, e.g. a user agent ending in Safari/537.36 becomes
        // Safari/537.36cn.dalritix.cbnewcar.
        webSettings.setUserAgentString(ua + "cn.dalritix.cbnewcar");
//            添加js 接口
        webView.addJavascriptInterface(new JsGoodsDetail(), "android");
        webView.loadUrl("https://cdn.example/h5/app/pages/AboutUs/index.html");
    }

    private class JsGoodsDetail {
    }

    @Override
    public WebView getWebview() {
        return webView;
    }

}
