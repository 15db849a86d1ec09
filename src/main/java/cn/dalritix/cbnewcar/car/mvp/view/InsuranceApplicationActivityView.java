/*
 * Shows an insurance claim application web page in a WebView and connects it to native screens.
 * initView binds the toolbar and container, creates the WebView from the presenter's context, and
 * hands off to initWebData. initWebData configures settings and clients, loads the page with the
 * stored token in its query, and exposes JsGoodsDetail to page scripts as "android". Messages
 * posted by the page go to parsJson, which either records a base64 file string or saves the raw
 * JSON and opens the screen its action selects. MyChromeWebClient copies title and progress into
 * the toolbar and passes file-chooser callbacks to PickPhotoUtil's static fields.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.Base64FileBean;
import cn.dalritix.cbnewcar.car.bean.SweepsTakesBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarBankBindingActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IInsuranceApplicationActivityView;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.google.gson.Gson;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.HashMap;
import java.util.List;

public class InsuranceApplicationActivityView extends BaseCoreView implements IInsuranceApplicationActivityView {
    public static final String TAG = InsuranceApplicationActivityView.class.getSimpleName();
    private TextView mTitle;
    private LinearLayout mImgBack;
    WebView webView;
    private ProgressBar pbProgress;
    private FrameLayout mWebViewContent;
    /**
     * Full page address including the token query; set in initWebData and returned by getUrl.
     */
    private String url ;
    /**
     * Set by every parsJson call, so a message without a base64File field resets it to null.
     */
    private String base64File;
    /**
     * Kept so parsJson, reached from the JavaScript bridge, can get the context and activity.
     */
    private IBasePresenter presenter;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        pbProgress = (ProgressBar) mRootView.findViewById(R.id.pb_progress);
        mTitle.setText("出险申请");
        // Created in code rather than inflated; initWebData adds it to mWebViewContent, so it must
        // exist before that call.
        webView = new WebView(presenter.exposeContext());
        mImgBack.setOnClickListener(presenter);
        initWebData(presenter);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initWebData(final IBasePresenter presenter) {
        // Adding a view that already has a parent throws. This works on the first call from
        // initView, and again after the error path's removeAllViews has detached webView.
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
                Log.i(TAG, "onPageFinished: 没有网络" + description);
                //网络错误显示的页面
                View noHttpView = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.nohttp, null);
                TextView mTvNohttp = (TextView) noHttpView.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        initWebData(presenter);
                    }
                });
                // Clearing the container detaches webView and shows the no-network view instead;
                // tapping its text reruns initWebData, which re-adds webView, reinstalls clients
                // and reloads the page.
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(noHttpView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Makes sure images load automatically once the page has finished, in case the
                // setting was off.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        // Pages loaded from file URLs may not read other file URLs or content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        // The presenter's context is cast to Activity for PickPhotoUtil, so a non-Activity context
        // throws ClassCastException here.
        webView.setWebChromeClient(new MyChromeWebClient
                (new PickPhotoUtil((Activity) presenter.exposeContext())));
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Any cached copy is used, even a stale one; the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = webView.getSettings().getUserAgentString();
        // The marker is appended with no separator, so it runs directly onto the last user agent
        // token.
        webSettings.setUserAgentString(ua + "cn.dalritix.cbnewcar");
        String token = SPUtils.getInstance().getString("token");
        url = "https://h5.insurance.example/h5/activity/wechat725/index.html?token="+token;
        // Splitting on a literal '?' and taking element 0 logs only the part before the query, so
        // the token never reaches the log.
        Log.i(TAG, "出险申请: " + url.split("\\?")[0]);
            webView.loadUrl(url);
        // Page scripts call this object as android.postMessage(json).
        webView.addJavascriptInterface(new JsGoodsDetail(), "android");

    }

    /**
     * Tells two message shapes apart by reading the file form first. If base64File is present it
     * is stored for getBase64File and nothing else happens. Otherwise the same JSON is read as a
     * SweepsTakesBean, and its first action picks a screen: action ["2"] opens
     * RepaymentEventActivityPresenter, while ["9"], an empty list or a null list opens nothing and
     * saves nothing.
     */
    private void parsJson(String json) {
        Log.i(TAG, "parsJson: "+json);
        Gson gson = new Gson();
        Base64FileBean base64FileBean = gson.fromJson(json, Base64FileBean.class);
        base64File = base64FileBean.getBase64File();
        Log.i(TAG, "base64File: "+base64File);
        if (base64File == null) {
            SweepsTakesBean sweepsTakesBean = gson.fromJson(json, SweepsTakesBean.class);
            if (sweepsTakesBean != null) {
                List<String> action = sweepsTakesBean.getAction();
                HashMap<String, Class> rooter = new HashMap<String, Class>();
                rooter.put("1", CarBankBindingActivityPresenter.class);
                rooter.put("2", RepaymentEventActivityPresenter.class);
                rooter.put("3", PolicyActivityPresenter.class);
                if (action != null && action.size() != 0) {

                    String actionKey = action.get(0);
                    Class aClass = rooter.get(actionKey);
                    if (aClass == null) {
                        return;
                    }
                    Intent intent = new Intent(presenter.exposeContext(), aClass);
                    //保存数据，对应的页面取出来使用
                    SPUtils.getInstance().put(SPBean.SWEEPTAKE, json);
                    // The intent is built with exposeContext but started through exposeActivity.
                    this.presenter.exposeActivity().startActivity(intent);
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_application;
    }

    /**
     * Reads title and progress into the toolbar views, and hands file-chooser callbacks to
     * PickPhotoUtil.
     */
    public class MyChromeWebClient extends WebChromeClient {
        private PickPhotoUtil pickPhotoUtil;
        public MyChromeWebClient(PickPhotoUtil pickPhotoUtil) {
            this.pickPhotoUtil = pickPhotoUtil;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ANDROID_LAB", "title=" + title);
            // Replaces the fixed title set in initView with whatever title the page reports.
            mTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only 100 hides the bar; any lower value shows it again, so a reload brings it back
            // with the new percentage.
            if (newProgress == 100) {
                pbProgress.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            Log.i(TAG, "onShowFileChooser: ");
            //上传图片
            pickPhotoUtil.promptDialog();
            // The callback is kept in a static field, so it is shared across all PickPhotoUtil
            // instances. Returning true tells WebView that the result will be delivered through
            // this callback.
            PickPhotoUtil.mFilePathCallback = filePathCallback;
            Log.d(TAG, "onShowFileChooser: 被调用几次？");
            return true;
        }

        //旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {

            // These overloads do not override WebChromeClient methods; older WebView versions call
            // them by signature. The one-argument form opens the file manager directly, while the
            // other two show the prompt dialog. All three store the callback in
            // mFilePathCallback4.
            pickPhotoUtil.openFileManager();
            PickPhotoUtil.mFilePathCallback4 = filePathCallback;
            Log.d(TAG, "openFileChooser: 被调用几次？");
        }

        public void openFileChooser(ValueCallback filePathCallback, String acceptType) {

            pickPhotoUtil.promptDialog();
            PickPhotoUtil.mFilePathCallback4 = filePathCallback;
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            pickPhotoUtil.promptDialog();
            PickPhotoUtil.mFilePathCallback4 = filePathCallback;
        }
    }

    public class JsGoodsDetail {
        @JavascriptInterface
        public void postMessage(String json) {
            Log.i(TAG, "postMessage: " + json);
            parsJson(json);
        }
    }


    @Override
    public void destory() {
        // Removes both clients so no further callbacks reach this view, blanks the page, clears
        // history, then destroys the WebView and nulls it. After this, getWebview returns null.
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
    public void setImageEncode(String imageEncode) {
        Log.i(TAG, "imageEncode: " + imageEncode);
    }

    @Override
    public String getBase64File() {
        // Most recent value parsed by parsJson; null before any file message arrives.
        return base64File;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public WebView getWebview() {
        return webView;
    }

}
