/*
 * Shows the violation-query H5 page in a WebView built in code, with a fixed title and the stored
 * login token appended unencrypted to a fixed address. The chrome client drives the progress bar,
 * and a load error swaps in the nohttp view, whose retry re-attaches the same WebView and reloads
 * the saved address without rerunning setup. An object named "android" is registered for page
 * script, and its postMessage only reaches parsJson, which logs the message. The page address
 * lives in the url field so the retry path can reuse it.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IViolationQueryWebViewActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.google.gson.Gson;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class ViolationQueryWebViewActivityView extends BaseCoreView implements IViolationQueryWebViewActivityView {

    /**
     * Package-private and built in initView; getWebview hands it out.
     */
    WebView webView;
    private LinearLayout mImgBack;
    private TextView mTitle;
    private ProgressBar pbProgress;
    private IBasePresenter presenter;
    private FrameLayout mWebViewContent;
    /**
     * Full address with token, set by initWebData and reused by the retry click.
     */
    private String url;
    public static  final String TAG = ViolationQueryWebViewActivityView.class.getSimpleName();
    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        pbProgress = (ProgressBar) mRootView.findViewById(R.id.pb_progress);
        mTitle.setText("违章查询");
        // Created in code so the error path can swap it out of the frame and the retry can put the
        // same instance back.
        webView = new WebView(presenter.exposeContext());
        mImgBack.setOnClickListener(presenter);
        initWebData(presenter);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebData(IBasePresenter presenter) {
        // Added without clearing the frame, so this setup assumes a single call from initView.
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
                Log.i(TAG, "onPageFinished: 没有网络"+ description);
                // Replaces the page area with the nohttp layout until its retry text is tapped.
                View noHttpView = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.nohttp, null /* root */);
                TextView mTvNohttp = (TextView) noHttpView.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去refresh初始化界面
                        mWebViewContent.removeAllViews();
                        mWebViewContent.addView(webView);
                        pbProgress.setVisibility(View.VISIBLE);
                        webView.loadUrl(ViolationQueryWebViewActivityView.this.url);
                    }
                });
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(noHttpView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Values below 100 only update the bar and never make it visible, so once hidden
                // it reappears only through the retry click.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pbProgress.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//不允许安全的起源网页请求加载不安全的内容.
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Standard caching that follows the page's HTTP cache headers, unlike the cache-first mode
        // of the sweepstakes view.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = webView.getSettings().getUserAgentString();
        // The package name is appended with no separator so the page can detect the app by
        // substring.
        webSettings.setUserAgentString(ua + "cn.dalritix.cbnewcar");
        // Registered before loadUrl, so the object is already present when the page starts.
        webView.addJavascriptInterface(new JsGoodsDetail(), "android"); //添加js交互接口类，并起别名
        String token = SPUtils.getInstance().getString("token");
        // The token is appended as stored, without encryption; an empty token still yields a
        // trailing token= parameter.
        url = "https://h5.example/pages/violation_app/query.html?token="+token;
        webView.loadUrl(url);
    }

    @Override
    public WebView getWebview() {
        return webView;
    }

    /**
     * Js 调用android原生的类
     */
    public class JsGoodsDetail {

        //可被JS调用
        @JavascriptInterface
        public void postMessage(String message) {
            parsJson(message);//解析JS传来的json
        }

    }
    //解析json
    private void parsJson(String message) {
        Log.i(TAG, "parsJson: "+ message);
        Gson gson = new Gson();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_query_web_view;
    }
}
