/*
 * Shows one vehicle's detail page in a WebView that is created in code, placed inside a
 * FrameLayout, and wired back to the presenter through a JavaScript bridge. initView finds the
 * native header views, sends their clicks to the presenter and calls initWebData. initWebData
 * reads the vehicle id and type from the launching intent, configures the WebView, builds the page
 * URL from those extras plus stored area, province and city values, and loads it. The page reports
 * data by calling postMessage on the bridge, and parsJson decodes a message only when the
 * presenter has first armed the reservation or haveclick flag. Each flag is cleared after one
 * message, and decoded beans go out on the default EventBus.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.CarDetailSoboBean;
import cn.dalritix.cbnewcar.car.bean.CarDetailsBean;
import cn.dalritix.cbnewcar.car.bean.ReservationBean;
import cn.dalritix.cbnewcar.car.bean.ReservationDetailBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICarDetailsActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.utils.URLEncoderURI;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.google.gson.Gson;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class CarDetailsActivityView extends BaseCoreView implements ICarDetailsActivityView {
    public static final String TAG = CarDetailsActivityView.class.getSimpleName();
    private FrameLayout mWebViewContent;
    WebView webView;
    private TextView mTitle;
    private IBasePresenter presenter;
    private TextView mTvPhone;
    private TextView mTvPhoneText;
    private LinearLayout mImgBack;
    private ProgressBar pbProgress;
    private TextView mTvOnlineChat;
    /**
     * Vehicle id and page type both come from the launching intent extras "vehicleId" and
     * "CARTYPE"; cartype selects which page URL is built.
     */
    private String vehicleId;
    /**
     * One-shot flag set by the presenter through haveclick(boolean) and cleared by parsJson after
     * it decodes one detail message.
     */
    private boolean haveclick = false;
    private String cartype;
    private String areaId;
    private String chinaid;
    /**
     * One-shot flag set through reservation(boolean); parsJson checks it before haveclick, so when
     * both are set the reservation message is handled and haveclick stays set.
     */
    private boolean reservation = false;
    /**
     * Unencoded page URL returned by getUrl; the address actually loaded is its encoded form.
     */
    private String url;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        this.presenter = presenter;
        mWebViewContent = (FrameLayout) mRootView.findViewById(R.id.frameLayout);
        mImgBack = (LinearLayout) mRootView.findViewById(R.id.ll_back);
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvPhone = (TextView) mRootView.findViewById(R.id.tv_phone);
        mTvPhoneText = (TextView) mRootView.findViewById(R.id.tv_phonetext);
        pbProgress = (ProgressBar) mRootView.findViewById(R.id.pb_progress);
        mTvOnlineChat = (TextView) mRootView.findViewById(R.id.tv_onlinechat);
        mTitle.setText("车辆详情");
        // The WebView is built from the presenter's context rather than inflated, and is only
        // attached to mWebViewContent later in initWebData.
        webView = new WebView(presenter.exposeContext());
        mImgBack.setOnClickListener(presenter);
        mTvPhone.setOnClickListener(presenter);
        mTvOnlineChat.setOnClickListener(presenter);
        mTvPhoneText.setOnClickListener(presenter);
        initWebData(presenter);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebData(IBasePresenter presenter) {
        // The cast requires the presenter's exposeContext to return the
        // CarDetailsActivityPresenter activity itself, whose intent carries the extras.
        vehicleId = ((CarDetailsActivityPresenter) presenter.exposeContext()).getIntent().getStringExtra("vehicleId");
        cartype = ((CarDetailsActivityPresenter) presenter.exposeContext()).getIntent().getStringExtra("CARTYPE");
        Log.i(TAG, "initWebData: " + cartype);
        // On a retry from the error layout, onReceivedError has already removed this same WebView
        // from the frame, so it can be added again here.
        mWebViewContent.addView(webView);
        webView.setVerticalScrollBarEnabled(false);//禁止垂直滚动
        webView.setHorizontalScrollBarEnabled(false);//禁止水平滚动
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(TAG, "onPageFinished: 没有网络" + description);
                // Replaces the whole frame content, WebView included, with the no-network layout;
                // tapping its text runs initWebData again, which re-reads the extras, reconfigures
                // the WebView and reloads.
                View nohttpView = LayoutInflater.from(presenter.exposeContext()).inflate(R.layout.nohttp, null);
                TextView mTvNohttp = (TextView) nohttpView.findViewById(R.id.tv_nohttp);
                mTvNohttp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initWebData(presenter);
                    }
                });
                mWebViewContent.removeAllViews();
                mWebViewContent.addView(nohttpView);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading back on once a page has finished, if it had been
                // switched off.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 100 hides the bar. Every other value shows and updates it.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        //WebView加载web资源
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page may not load http subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //页面适配处理
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置文字编码

        webSettings.setBuiltInZoomControls(false);//隐藏缩放按钮
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//允许加载网络图片

        webSettings.setDomStorageEnabled(true);//存储开启
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存策略
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//能打开新的窗口
        String ua = webView.getSettings().getUserAgentString();  //在原先的设置中加入自己需要的内容
        // The suffix is appended with no separator, e.g. "...Safari/537.36" becomes
        // "...Safari/537.36cn.dalritix.cbnewcar".
        webSettings.setUserAgentString(ua + "cn.dalritix.cbnewcar");  // UA设置为自己的内容
        // The page reaches postMessage as a method of the global object named "android"; methods
        // marked @JavascriptInterface are called on a WebView background thread, not the UI
        // thread.
        webView.addJavascriptInterface(new JsGoodsDetail(), "android");


        // When ViewTool.isEmpty reports areaId empty, the stored chinaid is sent in its place,
        // e.g. an empty areaId with chinaid "110000" puts areaId=110000 in the query.
        areaId = SPUtils.getInstance().getString("areaId");
        chinaid = SPUtils.getInstance().getString("chinaid");
        String apkVersion = SystemTool.getAPKVersion(MyApplication.getInstance());
        String province = SPUtils.getInstance().getString("PROVINCE_NAME");
        String city = SPUtils.getInstance().getString("CITY_NAME");
        //二部车的URL
        if ("2".equals(cartype))
            url = "https://image.carshop.example/h5/app/brokenSupplyCarDetail/index.html?vehicleId=" + vehicleId + "&areaId=" + (ViewTool.isEmpty(areaId) ? chinaid : areaId) + "&version=" + apkVersion + "&province=" + province + "&city=" + city;
            //一部车URL
        else if ("1".equals(cartype))
            url = "https://image.carshop.example/h5/app/carDetail/index.html?vehicleId=" +
                    vehicleId + "&areaId=" + (ViewTool.isEmpty(areaId) ? chinaid : areaId) + "&version="
                    + apkVersion + "&province=" + province + "&city=" + city;


        // If cartype is neither "1" nor "2", no URL is assigned and url keeps its previous value,
        // null on the first call. The URL goes through URLEncoderURI.encode twice with UTF-8 and
        // only that result is loaded; if the charset is rejected the exception is printed and
        // nothing loads.
        try {
            String encode = URLEncoderURI.encode(URLEncoderURI.encode(url, "UTF-8"), "UTF-8");
            Log.i(TAG, "车辆详情的ht: " + encode);
            webView.loadUrl(encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Percent-encodes a string with Uri.encode while leaving the characters in legalCharacter,
     * plus those Uri.encode never touches, as they are, so "a b?x=1" becomes "a%20b?x=1".
     */
    public static String encodeUrl(String url) {
        String legalCharacter = "-![.:/,%?&=]";
        return Uri.encode(url, legalCharacter);
    }

    @Override
    public WebView getWebview() {
        return webView;
    }

    /**
     * Decodes a bridge message in two steps: the outer JSON is read into a wrapper bean whose
     * field holds a second JSON string, and that string is decoded into the bean that is posted. A
     * message arriving with neither flag set is only logged and dropped.
     */
    private void parsJson(String json) {
        Log.i(TAG, "parsJson: " + json);
        Gson gson = new Gson();
        if (reservation) {
            ReservationBean reservationBean = gson.fromJson(json, ReservationBean.class);
            String onlineBooking = reservationBean.getOnlineBooking();
            ReservationDetailBean reservationDetailBean = gson.fromJson(onlineBooking, ReservationDetailBean.class);
            reservation = false;
            EventBus.getDefault().post(reservationDetailBean);
        } else if (haveclick) {
            CarDetailsBean carDetailsBean = gson.fromJson(json, CarDetailsBean.class);
            String detailMessage = carDetailsBean.getDetailMessage();
            Log.i(TAG, "carDetailsBean: " + detailMessage);
            CarDetailSoboBean carDetailSoboBean = gson.fromJson(detailMessage, CarDetailSoboBean.class);
            haveclick = false;
            EventBus.getDefault().post(carDetailSoboBean);
            Log.i(TAG, "解析得到的值: " + carDetailSoboBean.getVehicleImage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_details;
    }


    /**
     * Bridge object registered under "android"; its single entry point forwards the raw string to
     * parsJson.
     */
    public class JsGoodsDetail {
        @JavascriptInterface
        public void postMessage(String json) {
            parsJson(json);
        }

    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void haveclick(boolean haveclick) {
        this.haveclick = haveclick;
    }

    @Override
    public void reservation(boolean reservation) {
        this.reservation = reservation;
    }

    @Override
    public String getCartype() {
        return cartype;
    }
}
