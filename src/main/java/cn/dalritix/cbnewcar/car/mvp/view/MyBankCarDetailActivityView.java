/*
 * Shows a web page listing banks inside a WebView and returns the bank the user picks to the
 * calling activity. initView reads the "CarBankSupport" extra from the launching intent, sets up
 * the title bar and creates the WebView. It then configures the WebView and loads the page with
 * that value as the searchBankList query parameter. The page reports a choice by calling bankcard
 * on the JavaScript object registered as "android", which puts the JSON into a result intent and
 * closes the activity. A load error replaces the WebView with a retry view whose click runs the
 * whole load setup again.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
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
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyBankCarDetailActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class MyBankCarDetailActivityView extends BaseCoreView  implements IMyBankCarDetailActivityView{

    public static final String TAG = MyBankCarDetailActivityView.class.getSimpleName();
    private LinearLayout mLlback;
    private TextView mTvtitile;
    private IBasePresenter presenter;
    private FrameLayout mWebViewContent;
    private WebView webView;
    private ProgressBar pbProgress;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter=presenter;
        // The launching intent must carry extras, since getExtras() returns null otherwise; a
        // missing key gives null, which String.valueOf turns into the text "null" sent to the
        // page.
        String CarBankSupport = String.valueOf(presenter.exposeActivity().getIntent().getExtras().get("CarBankSupport"));
        initToolbar(presenter);
        initWebView(presenter);
        initWebData(presenter, CarBankSupport);
    }

    @Override
    public WebView getWebview() {
        return webView;
    }


    private void initWebView(IBasePresenter presenter) {
        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        pbProgress = (ProgressBar) mRootView.findViewById(R.id.pb_progress);
        // The WebView is built in code with the presenter's context and only joins the layout when
        // initWebData adds it to the frame.
        webView = new WebView(presenter.exposeContext());
    }

    @SuppressLint("JavascriptInterface")
    private void initWebData(IBasePresenter presenter, String CarBankSupport) {
        // Retrying after an error runs this method again, so the WebView is added back to the
        // container that onReceivedError emptied, its clients and settings are set again and the
        // page reloads.
        mWebViewContent.addView(webView);

        // 去除水平，和垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {

            /**
             * 在WebView加载url前调用
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            /**
             * 当web页面失败了调用
             * 这个方法API版本要大于21，如果要显示错误页面请在这里设置
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //判断请求是不是加载失败，加载失败就显示失败页面
                View mNoHttpView = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.nohttp, null);
                TextView mTvNohttp = (TextView) mNoHttpView.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //网络重启
                        initWebData(presenter, CarBankSupport);
                    }
                });
                MyBankCarDetailActivityView.this.mWebViewContent.removeAllViews();
                MyBankCarDetailActivityView.this.mWebViewContent.addView(mNoHttpView);
            }

            /**
             * 在WebView加载url结束后调用
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading on when a page finishes if it was off, and leaves
                // it as is otherwise.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });

        //加载网页的进度的动画
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower progress shows it again, so later loads
                // show their progress.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP content
            // such as images; earlier versions keep their default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        //图片阻塞设置false不阻塞
        webSettings.setBlockNetworkImage(false);
        // 支持Dom storage api
        webSettings.setDomStorageEnabled(true);

        //控制是否从缓存中加载
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //javascript 打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 原生 UA ,添加我的App 标识,
        String oldUA = webView.getSettings().getUserAgentString();

        // The app identifier is appended directly to the system user agent so the page can tell it
        // runs inside this app.
        webSettings.setUserAgentString(oldUA + "cn.dalritix.cbnewcar");
        // Exposes the bankcard method to page scripts as window.android.bankcard.
        webView.addJavascriptInterface(new JsGoodsDetail(), "android");
        try {
            webView.loadUrl("https://h5.carloan.example/h5/pages/supportBanks/index.html?searchBankList="+CarBankSupport);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class JsGoodsDetail {

        @JavascriptInterface
        public void bankcard(String json) {
            parsJson(json);
        }
    }

    private void parsJson(String json) {
        Intent intent =new Intent();
        // The caller reads the JSON string from the "result" extra; result code 0 is set, then the
        // activity closes.
        intent.putExtra("result",json);
        presenter.exposeActivity().setResult(0,intent);
        presenter.exposeActivity().finish();
    }

    //初始化titllebar
    private void initToolbar(IBasePresenter presenter) {
        mLlback = (LinearLayout) findView(R.id.ll_back);
        mTvtitile = (TextView) findView(R.id.tv_title);
        mTvtitile.setText(presenter.exposeContext().getResources().getString(R.string.card));
        mLlback.setOnClickListener(presenter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybankcardetail;
    }
}
