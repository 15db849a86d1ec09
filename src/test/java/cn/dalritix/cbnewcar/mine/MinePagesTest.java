/*
 * Drives the mine tab's web pages (about, FAQ, owner services, violation query, insurance
 * application) through Robolectric and checks each page's URL, its back handling and the insurance
 * page's JavaScript bridge. Every test reaches its screen by tapping an entry with the
 * MineTestBase helpers, then inspects the WebView through its shadow. failMainFrame fakes a
 * main-frame load failure so the no-network view and its retry can be checked. The insurance test
 * runs a fixed order: the bridge names the callback, the chooser opens, the photo menu starts a
 * pick, and the picked file's result comes back.
 */
package cn.dalritix.cbnewcar.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.AppInfoActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarOwnerServiceActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.InsuranceApplicationActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.QuestionActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.ViolationQueryWebViewActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.InsuranceApplicationActivityView;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;

import com.dalrerix.utilslibrary.system.SystemTool;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

public class MinePagesTest extends MineTestBase {

    /**
     * Each page hosts its WebView as the first child of R.id.frameLayout; the cast fails if that
     * layout changes.
     */
    private static WebView webView(Activity activity) {
        return (WebView) ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0);
    }

    /**
     * Reads the shadow's last loaded URL, so a later loadUrl, including a javascript: call,
     * replaces the page URL seen here.
     */
    private static String url(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** The page fails to load as a WebView reports it for the main frame. */
    private static void failMainFrame(WebView view) {
        // The request reports the view's current URL and isForMainFrame true, the case the page
        // client treats as a failed page rather than a failed sub-resource.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(view).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
        };
        // Calls the registered client directly, the same path the WebView would take on a real
        // network failure.
        shadowOf(view).getWebViewClient().onReceivedError(view, request, error);
    }

    @Test
    public void aboutLoadsItsPageBackWalksHistoryAndNoNetworkRetries() {
        AppInfoActivityPresenter about = start(AppInfoActivityPresenter.class, opens(mineTab(), R.id.tv_appinfo, AppInfoActivityPresenter.class));
        WebView view = webView(about);
        assertEquals("https://cdn.example/h5/app/pages/AboutUs/index.html", url(about));

        // On failure the activity swaps the WebView out of frameLayout for its no-network layout.
        failMainFrame(view);
        FrameLayout content = about.findViewById(R.id.frameLayout);
        assertFalse(content.getChildAt(0) instanceof WebView);
        // Loading a blank page first shows that the retry loads the page's own address again and
        // not whatever the view loaded last.
        view.loadUrl("about:blank");
        content.findViewById(R.id.tv_nohttp).performClick();
        // After the retry the same WebView instance is back as the last child of the content
        // frame.
        assertTrue(content.getChildAt(content.getChildCount() - 1) == view);
        assertEquals("https://cdn.example/h5/app/pages/AboutUs/index.html", shadowOf(view).getLastLoadedUrl());

        // With history available, both the title-bar back and the hardware back key step back in
        // the page, so two goBack calls and no finish.
        ShadowWebView page = shadowOf(view);
        page.setCanGoBack(true);
        click(about, R.id.ll_back);
        assertTrue(about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, page.getGoBackInvocations());
        assertFalse(about.isFinishing());
        // With no history left the title-bar back closes the activity.
        page.setCanGoBack(false);
        click(about, R.id.ll_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void questionsLoadTheirPageForThisVersion() {
        QuestionActivityPresenter questions = start(QuestionActivityPresenter.class, opens(mineTab(), R.id.tv_question, QuestionActivityPresenter.class));
        // The FAQ address carries the app's version name as a query parameter, read the same way
        // the activity reads it.
        assertEquals("https://image.example/h5/app/pages/FAQ/index.html?version="
                + SystemTool.getAPKVersion(RuntimeEnvironment.getApplication()), url(questions));
        click(questions, R.id.ll_back);
        assertTrue(questions.isFinishing());
    }

    @Test
    public void ownerServicesOpenTheViolationAndInsurancePagesWithTheToken() {
        // The owner-service pages append the saved login token, so a login must come first.
        logIn(VERIFIED);
        String token = sp("token");
        CarOwnerServiceActivityPresenter services = start(CarOwnerServiceActivityPresenter.class,
                opens(mineTab(), R.id.tv_carownerservice, CarOwnerServiceActivityPresenter.class));

        ViolationQueryWebViewActivityPresenter violation = start(ViolationQueryWebViewActivityPresenter.class,
                opens(services, R.id.tv_violationquery, ViolationQueryWebViewActivityPresenter.class));
        assertEquals("https://h5.example/pages/violation_app/query.html?token=" + token, url(violation));
        // The violation page's back steps back in the page while it has history instead of
        // finishing.
        shadowOf(webView(violation)).setCanGoBack(true);
        click(violation, R.id.ll_back);
        assertEquals(1, shadowOf(webView(violation)).getGoBackInvocations());
        assertFalse(violation.isFinishing());

        InsuranceApplicationActivityPresenter insurance = start(InsuranceApplicationActivityPresenter.class,
                opens(services, R.id.tv_insurance_application, InsuranceApplicationActivityPresenter.class));
        assertEquals("https://h5.insurance.example/h5/activity/wechat725/index.html?token=" + token, url(insurance));
        // Backing out of the owner-service list finishes that screen even though pages opened from
        // it are still running.
        click(services, R.id.ll_back);
        assertTrue(services.isFinishing());
    }

    @Test
    public void insurancePageGetsAPickedPhotoAndRoutesItsActions() throws Exception {
        logIn(VERIFIED);
        InsuranceApplicationActivityPresenter insurance = start(InsuranceApplicationActivityPresenter.class);
        WebView view = webView(insurance);
        InsuranceApplicationActivityView.JsGoodsDetail bridge =
                (InsuranceApplicationActivityView.JsGoodsDetail) shadowOf(view).getJavascriptInterface("android");

        // the page names its callback, then opens the file chooser
        bridge.postMessage("{\"base64File\":\"setAccidentPhoto\"}");
        // One-slot array so the lambda can store the URIs the chooser hands back.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        // Opening the chooser stores the callback and shows PickPhotoUtil's popup; tapping its
        // photo row starts the pick.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
        PickPhotoUtil.getPickPhotoPopupWindow().getContentView().findViewById(R.id.linearLayoutphoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(insurance).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "accident.jpg");
        // Three known bytes make the expected script argument fixed: 'AQID' is their Base64 text.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Returning RESULT_OK with the file URI feeds both the chooser callback and the script
        // call named earlier through the bridge.
        shadowOf(insurance).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Uri.fromFile(photo), chosen[0][0]);
        // Line breaks are stripped so the check holds whether or not the encoded payload ends with
        // one.
        assertEquals("javascript:setAccidentPhoto('AQID')", url(insurance).replace("\n", ""));

        // An "action" array routes by its first value: "2" opens the repayment screen and "3" the
        // policy screen.
        bridge.postMessage("{\"action\":[\"2\"]}");
        assertEquals(RepaymentEventActivityPresenter.class.getName(), nextStarted().getComponent().getClassName());
        bridge.postMessage("{\"action\":[\"3\"]}");
        assertEquals(PolicyActivityPresenter.class.getName(), nextStarted().getComponent().getClassName());
        // Action "3" also saves the whole message under sweepTake before opening the policy
        // screen.
        assertEquals("{\"action\":[\"3\"]}", sp("sweepTake"));
    }
}
