/*
 * Shows a web page inside the screen and lets the page send commands back to native screens.
 * initView reads the page address, order type, case number and an optional H5 token from the
 * launching Intent. It then finds the container, back button and title views, builds a WebView and
 * hands it to initWebData. initWebData configures the WebView, places it in the container, builds
 * the final URL and loads it; if loading fails, a retry view replaces the WebView and a tap on it
 * runs initWebData again. The page calls back through an object named "android", and its
 * postMessage JSON either closes the activity or opens one of four presenter screens.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.BackApp;
import cn.dalritix.cbnewcar.car.bean.SweepsTakesBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarBankBindingActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.port.IH5BannerActivityView;
import cn.dalritix.cbnewcar.car.util.DESUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.google.gson.Gson;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.HashMap;
import java.util.List;

public class H5BannerActivityView extends BaseCoreView implements IH5BannerActivityView {
    private static final String TAG = H5BannerActivityView.class.getSimpleName();
    private WebView webView;
    private LinearLayout mllBack;
    private TextView mTvTitle;
    /**
     * Base page address from the "sweepstakesurl" extra; initWebData appends "?" and the query
     * parameters to it.
     */
    String  sweepsTakesUrl;
    /**
     * Kept so the JavaScript bridge can later reach the activity, to finish it or to start another
     * screen.
     */
    private IBasePresenter presenter;
    private String orderType;
    private FrameLayout mWebViewContent;
    private String caseNo;
    /**
     * When non-empty, this is sent as the token parameter instead of the DES-encrypted stored
     * token.
     */
    private String h5Token;

    @Override
    public void initView(IBasePresenter which) {
        super.initView(which);
        presenter=which;
        sweepsTakesUrl = presenter.exposeActivity().getIntent().getStringExtra("sweepstakesurl");
        orderType = presenter.exposeActivity().getIntent().getStringExtra("ordertype");
        caseNo = presenter.exposeActivity().getIntent().getStringExtra("caseNo");
        h5Token = presenter.exposeActivity().getIntent().getStringExtra(SPBean.H5Token);

        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        mllBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        // The presenter is the click listener, so the back tap is handled there and not in this
        // view.
        mllBack.setOnClickListener(presenter);

        // Created in code rather than inflated; initWebData attaches it to the frameLayout
        // container, and can attach it again on a retry.
        webView = new WebView(presenter.exposeContext());
        initWebData(which);


    }
    /**
     * Can run more than once, from initView and from the error view's retry tap; each run
     * re-attaches the same WebView, sets its clients again, rebuilds the URL and reloads.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebData(IBasePresenter which) {
        // Clearing first leaves one child: without it, a retry would add the WebView next to the
        // error view that is still showing.
        mWebViewContent.removeAllViews();
        mWebViewContent.addView(webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A fresh error layout is inflated on each failure and replaces the WebView in the
                // container; its retry text calls initWebData, which puts the WebView back and
                // reloads the full URL.
                View noHttpView = LayoutInflater.from(which.exposeContext()).inflate(R.layout.nohttp, null);
                TextView mTvNohttp = (TextView) noHttpView.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initWebData(which);
                    }
                });
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(noHttpView);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Makes sure images load once the page has finished; the check skips the setter
                // when image loading is already on.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

            }

        });
        WebSettings webSettings = webView.getSettings();
          //  启用或禁用加载多种内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Pages from a secure origin are not allowed to load insecure sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW) ;
        }
                  //启用或禁用脚本支持
        webSettings.setJavaScriptEnabled(true);
        //允许布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持网页的viewport设置
        webSettings.setUseWideViewPort(true);
        // 设置网页以概述模式运行
        webSettings.setLoadWithOverviewMode(true);
        //设置网页编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        //  不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //启用或禁用内容URL访问
        webSettings.setAllowContentAccess(true);
        //启用或禁用文件访问
        webSettings.setAllowFileAccess(true);
        //禁止文件URL中的脚本访问其他文件URL的内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        //禁止文件URL中的脚本访问任意来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);
          //启用或禁用在WebView中缩放页面的支持
        webSettings.setSupportZoom(true);
        //启用或禁用从网络网址加载网页图片
        webSettings.setBlockNetworkImage(false);
        //设置DOM存储API
        webSettings.setDomStorageEnabled(true);
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置是否允许 js自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //在UserAgent后追加应用包名，这样网页可以辨别是哪款应用
        String ua = webView.getSettings().getUserAgentString();
        // The package name goes right after the last character of the existing user agent, with no
        // space between them.
        webSettings.setUserAgentString(ua + "cn.dalritix.cbnewcar");
        //设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The top bar title follows the title that the page reports.
                mTvTitle.setText(title);
            }
        });
        // Login token and area id come from the SPUtils store; apkVersion is the installed app's
        // version.
        String token = SPUtils.getInstance().getString("token");
        String areaId = SPUtils.getInstance().getString("areaId");
        String apkVersion = SystemTool.getAPKVersion(MyApplication.getInstance());

        try {

            // The stored token is DES-encrypted with a fixed key. If this throws, both the load
            // and the bridge registration are skipped, and the WebView stays blank.
            String s = DESUtil.encrypt(token, "DES_KEY_PLACEHOLDER");
            Log.i(TAG, "initWebData: "+sweepsTakesUrl);
            // For example, with areaId 310000, orderType 2, version V and caseNo C1, the URL
            // becomes base?areaId=310000&type=2&version=V&token=T&caseNo=C1. Values are
            // concatenated without URL encoding.
            String url =sweepsTakesUrl+ "?areaId=" + areaId + "&type=" + orderType + "&version=" + apkVersion +
                    "&token=" + (!ViewTool.isEmpty(h5Token) ? h5Token : s) + "&caseNo="+caseNo;
            webView.loadUrl(url);
            // Registered after loadUrl is called; page script reaches it as
            // window.android.postMessage(json).
            webView.addJavascriptInterface(new JsGoodsDetail(), "android");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_banner;
    }

    @Override
    public WebView getWebview() {
        return webView;
    }

    // 供网页脚本通过 "android" 调用
    private class JsGoodsDetail{
        @JavascriptInterface
        public void postMessage(String json) {
         parsJson(json);
        }
    }
    /**
     * The same JSON is parsed twice: first as BackApp to look for the close command, then as
     * SweepsTakesBean for routing. A message whose backApp value is "backApp" closes the activity.
     * A message whose first action is "2", with a vehicleId of 88 in its data, opens the
     * RepaymentEventActivityPresenter screen with vehicleId 88 and CARTYPE 1.
     */
    private void parsJson(String json) {
        Log.i(TAG, "parsJson: "+json);
        Gson gson = new Gson();
        BackApp idMessage = gson.fromJson(json, BackApp.class);
        String backApp = idMessage.getBackApp();
        if ("backApp".equals(backApp)){
            presenter.exposeActivity().finish();

        }else{
            SweepsTakesBean sweepsTakesBean = gson.fromJson(json, SweepsTakesBean.class);
            if (null != sweepsTakesBean) {
                String actionKey;
                List<String> action = sweepsTakesBean.getAction();
                // Maps the first action entry sent by the page to the presenter class that becomes
                // the Intent target; a new screen needs a new entry here.
                HashMap<String, Class> rooter = new HashMap<>();
                rooter.put("1",CarBankBindingActivityPresenter.class);
                rooter.put("2",RepaymentEventActivityPresenter.class);
                rooter.put("3",PolicyActivityPresenter.class);
                rooter.put("4",CarDetailsActivityPresenter.class);
                //从H5传过来的值
                if (null != action&&action.size()!=0) {
                    actionKey = action.get(0);
                    Class aClass = rooter.get(actionKey);
                    if (aClass == null) {
                        // An unknown key returns early, so no screen opens and nothing is saved.
                        return;
                    }
                    Intent intent = new Intent(presenter.exposeContext(), aClass);
                      String vehicleId = sweepsTakesBean.getData() != null ? sweepsTakesBean.getData().getVehicleId() : null;
                    // Both extras are added only when the page sent a vehicleId.
                    if (vehicleId!=null){
                        Log.i(TAG, "parsJson: "+vehicleId);
                        intent.putExtra("vehicleId",vehicleId);
                        intent.putExtra("CARTYPE", "1");
                    }
                    // The whole raw message is stored under SWEEPTAKE before the next screen
                    // starts, so that screen can read it from the store.
                    SPUtils.getInstance().put(SPBean.SWEEPTAKE, json);
                    presenter.exposeActivity().startActivity(intent);
                }
            }
        }
    }

}
