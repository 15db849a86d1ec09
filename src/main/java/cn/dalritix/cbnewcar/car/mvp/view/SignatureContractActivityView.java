/*
 * Shows a contract page in a WebView and uses the page's own title as the toolbar text. initView
 * binds the widgets from mRootView and creates the WebView. setUrl hands the address to
 * initWebData, which configures the WebView and loads the page. A load failure replaces the page
 * with a retry view that calls initWebData again with the same presenter and address. getWebview
 * gives the presenter the WebView, and destory releases it.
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
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureContractActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SignatureContractActivityView extends BaseCoreView implements ISignatureContractActivityView {

    private FrameLayout mWebViewContent;
    private WebView webView;
    /**
     * Supplies the Context and receives the back row's clicks.
     */
    private IBasePresenter presenter;
    private LinearLayout mImgBack;
    private TextView mTitle;
    private ProgressBar pbProgress;
    /**
     * Public, unlike the other fields, so code outside this class can tag its logs with the same
     * name.
     */
    public static final String TAG = SignatureContractActivityView.class.getSimpleName();

    @Override
    public void initView(IBasePresenter presenter) {

        super.initView(presenter);
        this.presenter = presenter;
        mWebViewContent = mRootView.findViewById(R.id.frameLayout);
        mImgBack = mRootView.findViewById(R.id.ll_back);
        mTitle = mRootView.findViewById(R.id.tv_title);
        pbProgress = mRootView.findViewById(R.id.pb_progress);

        // Built from the presenter's Context; it stays off screen until initWebData adds it to the
        // frame.
        webView = new WebView(presenter.exposeContext());
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_contract;
    }

    /**
     * The presenter's entry point for loading. The presenter stored in initView is passed through
     * to initWebData.
     */
    @Override
    public void setUrl(String url) {
        initWebData(presenter, url);
    }

    @SuppressLint("JavascriptInterface")
    public void initWebData(final IBasePresenter presenter, final String url) {

        // Clearing removes a retry view left by a failed load and avoids adding the WebView a
        // second time, which would throw because it already has a parent.
        mWebViewContent.removeAllViews();
        mWebViewContent.addView(webView);

        webView.setVerticalScrollBarEnabled(false); //Set vertical scrollview

        webView.setVerticalScrollbarOverlay(false);

        webView.setHorizontalScrollBarEnabled(false); //Set horizontal scrollview

        webView.setHorizontalScrollbarOverlay(false);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setVerticalScrollBarEnabled(false); //Set vertical scrollview

        webView.setHorizontalScrollBarEnabled(false); //Set horizontal scrollview

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i(TAG, "onReceivedError: " + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 主页面加载失败时显示无网络页面，点击后重新加载
                LayoutInflater inflater = LayoutInflater.from(presenter.exposeContext());
                View noHttp = inflater.inflate(R.layout.nohttp, null);
                TextView mTvNohttp = noHttp.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the setup again, which removes the retry view and puts the WebView
                        // back in the frame.
                        initWebData(presenter, url);
                    }
                });
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(noHttp);

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

            }
        });
        WebSettings webSettings = webView.getSettings();

        // Mixed content mode exists only from API 21; older devices keep the platform default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);//设置开启
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);// 关闭放大缩小控件
        //允许webview对文件的操作
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);// 支持缩放


        // The Chrome client sets the title and the progress bar, so it must be installed before
        // loadUrl.
        webView.setWebChromeClient(new MyChromeWebClient());

        webSettings.setBlockNetworkImage(false);// 解决图片不显示

        webSettings.setDomStorageEnabled(true);// 开启DOM storage API功能

        // Serves a cached copy even when it is stale, and goes to the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持多窗口


        String userAgent = webView.getSettings().getUserAgentString();//设置userAgent
        // The token is appended to the default agent string with no separator.
        webSettings.setUserAgentString(userAgent + ("cn.dalritix.cbnewcar"));

        // No try block surrounds this call, so an exception from loadUrl reaches the caller of
        // setUrl.
        webView.loadUrl(url);


    }


    public class MyChromeWebClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ANDROID_LAB", "title=" + title);
            // Runs each time the page reports a title, so the toolbar follows every page the
            // WebView navigates to.
            mTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; a value such as 30 shows the bar and sets it to 30.
            if (newProgress == 100) {
                pbProgress.setVisibility(View.GONE);

            } else {

                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


    }

    @Override
    public void destory() {
        // The clients are detached before teardown so no late callback reaches the widgets. The
        // field is nulled so a second call does nothing.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public WebView getWebview() {
        return webView;
    }
}
