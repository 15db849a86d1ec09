/*
 * Shows the FAQ page in a WebView that is built in code and placed in the layout's frame
 * container, with a toolbar title and a back row whose clicks go to the presenter. initView finds
 * the views, creates the WebView and then calls initWebData. initWebData sets the page and
 * progress callbacks and the JavaScript, storage, cache and user-agent options, then loads the
 * page with the app version as a query parameter. When the main page fails, the container's
 * contents are swapped for a no-network layout; tapping its text runs initWebData again.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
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
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.mvp.view.port.IQuestionActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.system.SystemTool;

/**
 * 常见问题
 */

public class QuestionActivityView extends BaseCoreView implements IQuestionActivityView {
    public static final String TAG = QuestionActivityView.class.getSimpleName();
    private LinearLayout mImgBack;
    private TextView mTitle;
    IBasePresenter presenter;
    private ProgressBar pbProgress;
    private FrameLayout mWebViewContent;
    WebView webView;

    @Override
    public void initView(final IBasePresenter presenter) {
        super.initView(presenter);
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        pbProgress = (ProgressBar) mRootView.findViewById(R.id.pb_progress);
        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        mTitle.setText("常见问题");
        // The WebView must exist before initWebData runs, because that method adds it to the
        // container and configures it. It is built from the presenter's context rather than
        // inflated from the layout.
        webView = new WebView(presenter.exposeContext());
        mImgBack.setOnClickListener(presenter);
        initWebData(presenter);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebData(final IBasePresenter presenter) {
        // On a retry from the no-network view, removeAllViews has already detached the WebView, so
        // adding it again here does not hit the one-parent limit on views.
        mWebViewContent.addView(webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(TAG, "onPageFinished: 没有网络");
                // This callback runs on every API level and only for a failed main page, which is
                // swapped for the no-network view. Failures of images, scripts or other
                // subresources never reach it.
                View inflate = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.nohttp, null);
                TextView mTvNohttp = (TextView) inflate.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the whole setup again, which also installs new clients and loads
                        // the URL again.
                        initWebData(presenter);
                    }
                });
                // Clearing the container detaches the WebView before the no-network layout takes
                // its place.
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(inflate);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Switches automatic image loading back on when a page finishes, if the setting is
                // off; when it is already on, nothing changes.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//newProgress:进度
                int maxProgress = 100;
                // At 100 the bar is hidden. Any lower value, such as 45, makes the bar visible and
                // sets it to 45, so the bar reappears whenever a new load starts reporting
                // progress.
                if (newProgress == maxProgress) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress); //newProgress:进度
            }
        });


        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置混合内容模式
            // From API 21 on, an HTTPS page may not load HTTP subresources; older versions lack
            // this setting, so the call is skipped there.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持自动打开窗口
        //          设置UA
        String ua = webView.getSettings().getUserAgentString();
        // The package name is joined directly onto the default user-agent string, with no
        // separator, so requests made by the page carry it.
        webSettings.setUserAgentString(ua + "cn.dalritix.cbnewcar");
        // JsGoodsDetail declares no methods, so the object registered as "android" gives page
        // scripts nothing to call.
        webView.addJavascriptInterface(new JsGoodsDetail(), "android");
        String APPVersion = SystemTool.getAPKVersion(MyApplication.getInstance());
        // The installed app version, read through SystemTool, goes into the query string of the
        // FAQ URL.
        webView.loadUrl("https://image.example/h5/app/pages/FAQ/index.html?version=" + APPVersion);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    private class JsGoodsDetail {
    }
}
