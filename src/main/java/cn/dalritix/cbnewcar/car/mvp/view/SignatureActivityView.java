/*
 * Shows a signing web page in a WebView that initView creates but that appears and loads only when
 * the presenter passes an address to setContractFile. initView binds the toolbar, the progress bar
 * and the submit button, and sends their clicks to the presenter. initWebview puts the WebView
 * into the frame, installs its clients and settings, and then loads the address. If the load
 * fails, a retry view takes the frame's place, and tapping it runs initWebview again with the same
 * address. The Chrome client moves the progress bar, and destory releases the WebView and clears
 * the field.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SignatureActivityView extends BaseCoreView implements ISignatureActivityView {

    /**
     * Holds either the WebView or the retry view, never both, because each path clears the frame
     * before it adds its child.
     */
    private FrameLayout mWebViewContent;
    /**
     * Created once in initView and reused on every reload; destory sets it to null.
     */
    private WebView webView;
    private IBasePresenter presenter;

    private ProgressBar pbProgress;

    private static final String TAG = SignatureActivityView.class.getSimpleName();


    @Override
    public void initView(IBasePresenter presenter) {

        super.initView(presenter);
        // Stored before initToolbar runs, because initToolbar passes this presenter as the back
        // row's click listener.
        this.presenter = presenter;

        initToolbar();
        mWebViewContent = findView(R.id.frameLayout);
        // Built in code from the presenter's Context rather than inflated, so nothing shows until
        // initWebview adds it to the frame.
        webView = new WebView(presenter.exposeContext());
        Button mBtnClear = findView(R.id.btn_submit);
        mBtnClear.setOnClickListener(presenter);

        pbProgress = findView(R.id.pb_progress);

    }


    /**
     * Called from setContractFile and from the retry click. Each run installs new client objects
     * on the same WebView before it loads.
     */
    private void initWebview(final String intentContractFile) {

        // Clearing first removes a retry view left by a failed load. It also keeps the WebView
        // from being added a second time, which would throw because a view can have only one
        // parent.
        mWebViewContent.removeAllViews();
        mWebViewContent.addView(webView);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new MyChromeWebClient());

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
                        // Retry repeats the whole setup with the captured address. That clears the
                        // retry view and puts the WebView back in the frame.
                        initWebview(intentContractFile);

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
        webSettings.setBlockNetworkImage(false);// 解决图片不显示
        webSettings.setDomStorageEnabled(true);// 开启DOM storage API功能
        // Uses a cached copy even when it is stale, and goes to the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持多窗口

        String userAgent = webView.getSettings().getUserAgentString();//设置userAgent
        // The token is appended with no separator, so the server sees the default agent string
        // ending in this token.
        webSettings.setUserAgentString(userAgent + ("cn.dalritix.cbnewcar"));

        // A failure thrown by loadUrl is only printed; the frame keeps the WebView, which shows no
        // page.
        try {

            Log.i(TAG, "qiyao的h5: " + intentContractFile);
            webView.loadUrl(intentContractFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initToolbar() {
        LinearLayout mLlback = findView(R.id.ll_back);
        TextView mTvTitle = findView(R.id.tv_title);
        mTvTitle.setText("电子签约");
        mLlback.setOnClickListener(presenter);
    }

    /**
     * Returns false to the base view's toolbar switch; this view binds its own back row and title
     * in initToolbar.
     */
    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public void setContractFile(String intentContractFile) {
        initWebview(intentContractFile);
    }

    @Override
    public void destory() {
        // The clients are detached first so that no callback touches this view's widgets during
        // teardown. The page is blanked and the history cleared before destroy, and the field is
        // nulled so a second call does nothing.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }


    public class MyChromeWebClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value, such as 40, shows the bar at 40, so a reload
            // makes it appear again.
            if (newProgress == 100) {
                pbProgress.setVisibility(View.GONE);

            } else {

                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


    }


}
