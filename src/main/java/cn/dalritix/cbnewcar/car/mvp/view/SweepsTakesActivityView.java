/*
 * Shows an H5 page in a WebView built in code, reading the page address from the "sweepstakesurl"
 * intent extra, which is JSON rather than a bare address, and loading it with an encrypted token,
 * the app version and fromType appended. The chrome client feeds the page title and load progress
 * into the header views, and a load error swaps the WebView for a retry view that reruns
 * initWebData. The page calls back through postMessage on the object named "android", and parsJson
 * reads that JSON as a share request, then as a base64 file kept for the presenter, then as a jump
 * to a native screen. File pickers opened by the page are passed to PickPhotoUtil, which gets the
 * WebView's callback through its static fields.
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
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.Base64FileBean;
import cn.dalritix.cbnewcar.car.bean.ShareWeChatBean;
import cn.dalritix.cbnewcar.car.bean.SweepsTakesBean;
import cn.dalritix.cbnewcar.car.bean.SweepsTakesWebviewBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarBankBindingActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.OrderListActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISweepsTakesActivityView;
import cn.dalritix.cbnewcar.car.util.DESUtil;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.google.gson.Gson;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.JsonUtil;
import com.dalrerix.utilslibrary.system.SystemTool;

import java.util.HashMap;
import java.util.List;

public class SweepsTakesActivityView extends BaseCoreView implements ISweepsTakesActivityView {
    private WebView webView;
    private LinearLayout mImgBack;
    private TextView mTitle;
    private ProgressBar pbProgress;
    /**
     * Overwritten by each message that parses to a non-null Base64FileBean, so a later message
     * without that field resets it to null; read back through getBase64File.
     */
    private String base64File;
    private IBasePresenter presenter;
    private FrameLayout mWebViewContent;
    /**
     * Base page address from the intent; the address actually loaded adds query parameters, but
     * getUrl returns only this base.
     */
    private String url;
    public static final String TAG = SweepsTakesActivityView.class.getSimpleName();


    /**
     * super.initView must run before the findViewById calls, since they read mRootView.
     */
    @Override
    public void initView(IBasePresenter presenter) {
        this.presenter=presenter;
        super.initView(presenter);
        String sweepsTakesUrl = presenter.exposeActivity().getIntent().getStringExtra("sweepstakesurl");
        Log.i(TAG, "initModel: " + sweepsTakesUrl);
        SweepsTakesWebviewBean sweepsTakesWebviewBean = JsonUtil.fromJson(sweepsTakesUrl, SweepsTakesWebviewBean.class);
        url = sweepsTakesWebviewBean.getUrl();
        Log.i(TAG, "需要加载的URL: " + url);
        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        pbProgress = (ProgressBar) mRootView.findViewById(R.id.pb_progress);
        // Built in code with the presenter's context instead of inflated, so initWebData can
        // detach and re-attach the same instance in the frame.
        webView = new WebView(presenter.exposeContext());
        mImgBack.setOnClickListener(presenter);
        initWebData(presenter);
    }

    @Override
    public WebView getWebview() {
        return webView;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initWebData(IBasePresenter presenter) {
        // Clearing first lets a retry put the WebView back in place of the no-network view instead
        // of stacking views in the frame.
        mWebViewContent.removeAllViews();
        mWebViewContent.addView(webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i(TAG, "onReceivedError: "+ description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the page area with the nohttp layout; its retry text calls initWebData
                // again.
                View noHttpView = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.nohttp, null);
                TextView mTvNohttp = (TextView) noHttpView.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去refresh初始化界面
                        initWebData(presenter);
                    }
                });
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(noHttpView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading on once the page finishes, in case it was off
                // during the load.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        // Mixed-content mode can only be set from Lollipop on; older devices keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//不允许安全的起源网页请求加载不安全的内容.
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        // The presenter's context is cast to Activity, so this view only works when hosted by an
        // Activity; PickPhotoUtil needs it to open pickers.
        MyChromeWebClient myChromeWebClient = new MyChromeWebClient(new PickPhotoUtil((Activity) presenter.exposeContext()));
        webView.setWebChromeClient(myChromeWebClient);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Cached resources are used whenever present, even if expired, and the network is used
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = webView.getSettings().getUserAgentString();
        // The package name is appended with no separator, so the page can find it by substring
        // match in the user agent.
        webSettings.setUserAgentString(ua + "cn.dalritix.cbnewcar");
        String token = SPUtils.getInstance().getString("token");
        String apkVersion = SystemTool.getAPKVersion(MyApplication.getInstance());
        try {
            // If encryption or anything after it throws, the catch skips both loadUrl and the JS
            // interface, leaving an empty WebView.
            String tokenPrivate = DESUtil.encrypt(token, "CHANGEME");
            // With base B, token T and version V this becomes B?token=T&version=V&fromType=app, so
            // B must not already carry a query string.
            String url = this.url + "?token=" + tokenPrivate+"&version="+apkVersion+"&fromType=app";
            Log.i(TAG, "qiyao的h5: " + this.url);
            webView.loadUrl(url);
            // Exposes JsGoodsDetail to page script as window.android; only its postMessage is
            // callable.
            webView.addJavascriptInterface(new JsGoodsDetail(), "android"); //添加js交互接口类，并起别名
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it writes straight into the outer view's title and progress bar and shares
     * PickPhotoUtil for all picker paths.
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
            mTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Exactly 100 hides the bar; any other value makes it visible again, so a reload shows
            // progress afresh.
            if (newProgress == 100) {
                pbProgress.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

                /**
                 * Lollipop-and-later picker path; returning true tells the WebView the app owns
                 * the callback and will answer it, and the callback is parked in PickPhotoUtil's
                 * static field for the dialog result to complete.
                 */
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    pickPhotoUtil.promptDialog();
                    PickPhotoUtil.mFilePathCallback = filePathCallback;
                    Log.d(TAG, "onShowFileChooser: 被调用几次？");
                    return true;
                }


        //旧版WebView的文件选择回调
        public void openFileChooser(final ValueCallback<Uri> filePathCallback) {
            pickPhotoUtil.openFileManager();
            PickPhotoUtil.mFilePathCallback4 = filePathCallback;
            Log.d(TAG, "openFileChooser: 被调用几次？");
        }

        /**
         * Same older-WebView hook with an accept type, which is ignored; shows the prompt dialog
         * instead.
         */
        public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
            pickPhotoUtil.promptDialog();
            PickPhotoUtil.mFilePathCallback4 = filePathCallback;
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            pickPhotoUtil.promptDialog();
            PickPhotoUtil.mFilePathCallback4 = filePathCallback;
        }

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

    //调用分享弹框
    private void showShare(ShareWeChatBean.ShareWexinBean shareWexinBean) {
        cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.OnekeyShare oks = new cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.OnekeyShare();
        // title标题
        oks.setTitle(shareWexinBean.getTitle());
        // text是分享文本
        oks.disableSSOWhenAuthorize();
        oks.setText(shareWexinBean.getDescript());
        //分享网络图片
        oks.setImageUrl(shareWexinBean.getImg());
        // 分享链接
        oks.setUrl(shareWexinBean.getUrl());
        // 启动分享GUI
        oks.show(presenter.exposeContext());
    }

    //解析json
    private void parsJson(String message) {
        // One message is parsed up to three times with different beans; a share request does not
        // stop the later checks.
        Log.i(TAG, "parsJson: " + message);
        Gson gson = new Gson();
        ShareWeChatBean shareWeChatBean = gson.fromJson(message, ShareWeChatBean.class);
        if (shareWeChatBean != null && shareWeChatBean.getShareWexin() != null) {
            ShareWeChatBean.ShareWexinBean shareWexin = shareWeChatBean.getShareWexin();
            showShare(shareWexin);
        }
        Base64FileBean base64FileBean = gson.fromJson(message, Base64FileBean.class);
        if (base64FileBean != null) {
            base64File = base64FileBean.getBase64File();
            Log.i(TAG, "base64File: " + base64File);
            // A message carrying a base64 file ends here and never triggers navigation.
            if (base64File != null) {
                return;
            }
        }
        SweepsTakesBean sweepsTakesBean = gson.fromJson(message, SweepsTakesBean.class);
        if (sweepsTakesBean != null) {
            List<String> action = sweepsTakesBean.getAction();
            // Only the first action entry is used; for example a first entry "4" opens
            // CarDetailsActivityPresenter with vehicleId and CARTYPE "1", while an unknown key
            // returns without saving or starting anything.
            HashMap<String, Class> rooter = new HashMap<String, Class>();
            rooter.put("1", CarBankBindingActivityPresenter.class);
            rooter.put("2", RepaymentEventActivityPresenter.class);
            rooter.put("3", PolicyActivityPresenter.class);
            rooter.put("4", CarDetailsActivityPresenter.class);
            rooter.put("5", LoginActivityPresenter.class);
            rooter.put("6", OrderListActivityPresenter.class);
            if (action != null && !action.isEmpty()) {
                String actionKey = action.get(0);
                Class aClass = rooter.get(actionKey);
                if (aClass == null) {
                    return;
                }
                Intent intent = new Intent(presenter.exposeContext(), aClass);
                if (aClass.equals(CarDetailsActivityPresenter.class)) {
                    intent.putExtra("vehicleId", sweepsTakesBean.getData() != null ? sweepsTakesBean.getData().getVehicleId() : null);
                    intent.putExtra("CARTYPE", "1");
                }
                //保存到本地H5跳转到原生页面的数据
                SPUtils.getInstance().put(SPBean.SWEEPTAKE,message);

                String h5Token = sweepsTakesBean.getData() != null ? sweepsTakesBean.getData().getToken() : null;
                // Every target gets this extra, with null when the message has no data part.
                intent.putExtra(SPBean.H5Token, h5Token);
                presenter.exposeActivity().startActivity(intent);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sweeps_takes;
    }

    @Override
    public void destory() {
        // Clients are detached first so no page or progress callbacks reach the views during
        // teardown; afterwards getWebview returns null.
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
    public void setImageEncode(String imageEncode) {//父类回调方法
        Log.i(TAG, "imageEncode: "+imageEncode);
    }


    /**
     * Returns the value left by the latest parsed message, which may be null.
     */
    @Override
    public String getBase64File() {//提供base64文件数据
        return base64File;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
