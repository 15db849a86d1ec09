/*
 * Tests the two screens that host H5 pages, the lottery screen and the banner screen. Each test
 * starts a screen with a prepared intent, reads the URL its WebView last loaded, and checks the
 * query: a DES-encrypted token, version, fromType and the order fields. A bridge message is sent
 * by calling postMessage on the object registered under "android". The screen a message opens is
 * read with nextStarted, which removes intents in the order they were started. SPUtils holds the
 * login token, and after each routed message it holds the raw message under SPBean.SWEEPTAKE.
 */
package cn.dalritix.cbnewcar.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarBankBindingActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.H5BannerActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.OrderListActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SweepsTakesActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalrerix.utilslibrary.system.SystemTool;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** H5 banner pages and the lottery page: the URL each builds, what their bridge routes open, the share. */
public class H5PagesTest extends AppTestBase {
    private static final String LOTTERY = "http://127.0.0.1/h5/lottery/index.html";
    /**
     * Requests to this host go to the base class's closed local port, so the test checks only the
     * URL built from it.
     */
    private static final String ENTRY = "https://image.carloan.example/h5/vehicle_network/Entrymanagement/index.html";

    /**
     * Searches the view tree depth-first and returns the first WebView, or null when there is
     * none; the loop test ends at once for a view that is not a ViewGroup.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WebView webView(Activity page) {
        return webView(page.getWindow().getDecorView());
    }

    /**
     * getLastLoadedUrl gives the URL of the latest loadUrl call, so a reload replaces it; parsing
     * it lets the test read single query parameters.
     */
    private static Uri loaded(Activity page) {
        return Uri.parse(shadowOf(webView(page)).getLastLoadedUrl());
    }

    /** What the page's script does: android.postMessage(message). */
    private static void post(Activity page, String message) throws Exception {
        // getDeclaredMethod with setAccessible finds postMessage on the bridge's own class even
        // when that class or method is not public.
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("android");
        Method postMessage = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, message);
        // Idling runs whatever the bridge posted to the main thread, such as starting a screen, so
        // that nextStarted sees it right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The token the page gets, decrypted with the page's DES key. */
    private static String decrypt(String hex, String key) throws Exception {
        // Turns hex into bytes two digits at a time, so "0a1f" gives {10, 31}; an odd trailing
        // digit is dropped because the length is halved.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // DESKeySpec takes the first 8 bytes of the key's UTF-8 form and throws for a shorter key.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }

    /**
     * The version query value the screens should send: the app's versionName, or "" when it cannot
     * be found.
     */
    private static String version() {
        return SystemTool.getAPKVersion(RuntimeEnvironment.getApplication());
    }

    /** The lottery page as a banner of action 2 opens it: its ext is {"url":…}. */
    private static Intent lotteryIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SweepsTakesActivityPresenter.class);
        return intent.putExtra("sweepstakesurl", "{\"url\":\"" + LOTTERY + "\"}");
    }

    private static SweepsTakesActivityPresenter openLottery() {
        return start(SweepsTakesActivityPresenter.class, lotteryIntent());
    }

    @Test
    public void mineBannerOpensTheLotteryPageAfterLogin() throws Exception {
        // The main screen opens on the home tab; tapping the mine button switches to the tab that
        // holds the banner.
        MainActivityPresenter main = start(MainActivityPresenter.class);
        click(main, R.id.rbt_my);
        // The banner appears only after the mine tab has loaded and laid out, so each poll moves
        // the clock on 50 ms before looking for it.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the list lay out its rows
            return main.findViewById(R.id.my_banner) != null;
        });
        // The banner's first child holds the pages, and its first child in turn is the banner page
        // tapped below.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.my_banner)).getChildAt(0);
        // getNextStartedActivity removes each intent it returns, so this empties the queue and the
        // next intent can come only from the banner tap.
        while (nextStarted() != null) {
            // what the main screen asked for (permissions) is not the banner's
        }
        pages.getChildAt(0).performClick();
        // While nobody is logged in, the banner tap sends the user to login rather than to the
        // lottery.
        assertEquals(LoginActivityPresenter.class.getName(), nextStarted().getComponent().getClassName());

        // Goes through the whole SMS login on a new login screen, which leaves a token in SPUtils.
        logIn("13900139000");

        pages.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(SweepsTakesActivityPresenter.class.getName(), next.getComponent().getClassName());
        // Starting the lottery screen from the banner's own intent tests the link the banner
        // carried, not the LOTTERY constant.
        Uri url = loaded(start(SweepsTakesActivityPresenter.class, next));
        assertEquals("https://h5.example/lottery/index.html", url.buildUpon().clearQuery().build().toString());
        // Decrypted, the token parameter equals the stored login token.
        assertEquals(SPUtils.getInstance().getString("token"), decrypt(url.getQueryParameter("token"), "CHANGEME"));
    }

    @Test
    public void lotteryPageSharesItsLinkAndReloadsWithTheTokenAfterLogin() throws Exception {
        // The controller is kept so the screen can later be paused, stopped and restarted, as when
        // the user comes back from login.
        ActivityController<SweepsTakesActivityPresenter> controller =
                Robolectric.buildActivity(SweepsTakesActivityPresenter.class, lotteryIntent()).setup();
        SweepsTakesActivityPresenter lottery = controller.get();
        Uri url = loaded(lottery);
        assertEquals(LOTTERY, url.buildUpon().clearQuery().build().toString());
        // Before login the token parameter is still present and decrypts to an empty token.
        assertEquals("", decrypt(url.getQueryParameter("token"), "CHANGEME"));
        assertEquals(version(), url.getQueryParameter("version"));
        assertEquals("app", url.getQueryParameter("fromType"));

        // A shareWexin message fills a share from the title, descript and url fields; getLastShare
        // exposes it, and no screen is started.
        post(lottery, "{\"shareWexin\":{\"title\":\"幸运大抽奖\",\"descript\":\"购车即可抽奖\","
                + "\"img\":\"http://127.0.0.1/h5/lottery/share.png\",\"url\":\"http://127.0.0.1/h5/lottery/invite.html\"}}");
        OnekeyShare share = OnekeyShare.getLastShare();
        assertEquals("幸运大抽奖", share.getTitle());
        assertEquals("http://127.0.0.1/h5/lottery/invite.html", share.getUrl());
        assertEquals("购车即可抽奖", share.getText());
        assertNull(nextStarted());

        // the page asks for a login; once logged in, the user comes back to the page
        post(lottery, "{\"action\":[\"5\"],\"data\":{\"token\":\"\"}}");
        assertEquals(LoginActivityPresenter.class.getName(), nextStarted().getComponent().getClassName());
        // The token changes while the screen is stopped; restart and resume make the screen load
        // again, and the new URL carries the new token.
        controller.pause().stop();
        SPUtils.getInstance().put("token", "5f0c2a9e8b7d4c1a");
        controller.restart().resume();
        assertEquals("5f0c2a9e8b7d4c1a", decrypt(loaded(lottery).getQueryParameter("token"), "CHANGEME"));
        // the native steps come back to this page without its link: the page must be the one still open
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(lotteryIntent().getComponent(), 0).launchMode);
    }

    @Test
    public void lotteryRoutesOpenTheirScreensWithThePageToken() throws Exception {
        // A stored login token differing from the page's "h5-9b1e" shows which of the two each
        // opened screen receives.
        SPUtils.getInstance().put("token", "5f0c2a9e8b7d4c1a");
        SweepsTakesActivityPresenter lottery = openLottery();
        // Index i answers to action code i + 1: 1 bank binding, 2 repayment, 3 policy, 4 car
        // details, 5 login, 6 order list.
        Class<?>[] screens = {CarBankBindingActivityPresenter.class, RepaymentEventActivityPresenter.class,
                PolicyActivityPresenter.class, CarDetailsActivityPresenter.class, LoginActivityPresenter.class,
                OrderListActivityPresenter.class};
        for (int i = 0; i < screens.length; i++) {
            // For i = 0 this builds {"action":["1"],...}, which must open screens[0], the bank
            // binding screen.
            String message = "{\"action\":[\"" + (i + 1) + "\"],\"data\":{\"vehicleId\":\"1002\",\"token\":\"h5-9b1e\"}}";
            post(lottery, message);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The opened screen gets the page's token under SPBean.H5Token, not the stored login
            // token.
            assertEquals("h5-9b1e", next.getStringExtra(SPBean.H5Token));
            assertEquals(message, SPUtils.getInstance().getString(SPBean.SWEEPTAKE));
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) screens[i], next);
            // Each screen must stay open when started from the intent the route built.
            assertFalse(screen.isFinishing());
            if (screen instanceof CarDetailsActivityPresenter) {
                // Car details loads a page whose query carries the vehicleId taken from the
                // message data.
                assertEquals("1002", loaded(screen).getQueryParameter("vehicleId"));
            }
            // Empties what the screen started for itself so that the next post's intent is the
            // first in the queue.
            while (nextStarted() != null) {
                // what the screen itself asks for (permissions) is not under test here
            }
        }
        // Code 9 is none of the six routes and starts nothing.
        post(lottery, "{\"action\":[\"9\"],\"data\":{\"token\":\"h5-9b1e\"}}");
        assertNull(nextStarted());
        // A message with no data part still routes: code 2 opens the repayment screen.
        post(lottery, "{\"action\":[\"2\"]}");
        assertEquals(screens[1].getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void orderPageUsesThePageTokenAndRoutesBackToTheApp() throws Exception {
        SPUtils.getInstance().put("token", "5f0c2a9e8b7d4c1a");
        // The stored areaId is expected to come out as the first query parameter.
        SPUtils.getInstance().put("areaId", "310100");
        // as an order row of the list the lottery page opened starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5BannerActivityPresenter.class);
        intent.putExtra(SPBean.H5Token, "h5-9b1e");
        intent.putExtra("sweepstakesurl", ENTRY);
        intent.putExtra("caseNo", "CS20190225008");
        intent.putExtra("ordertype", "1");
        H5BannerActivityPresenter page = start(H5BannerActivityPresenter.class, intent);
        // The query order is fixed: areaId, type taken from ordertype, version, the page's token
        // in plain form, then caseNo.
        assertEquals(ENTRY + "?areaId=310100&type=1&version=" + version() + "&token=h5-9b1e&caseNo=CS20190225008",
                loaded(page).toString());

        // Codes 1 to 4 of the banner page are tested, in the same order as the lottery routes.
        Class<?>[] screens = {CarBankBindingActivityPresenter.class, RepaymentEventActivityPresenter.class,
                PolicyActivityPresenter.class, CarDetailsActivityPresenter.class};
        for (int i = 0; i < screens.length; i++) {
            String message = "{\"action\":[\"" + (i + 1) + "\"],\"data\":{\"vehicleId\":\"1002\",\"token\":\"h5-9b1e\"}}";
            post(page, message);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(message, SPUtils.getInstance().getString(SPBean.SWEEPTAKE));
            // Car details receives vehicleId 1002 from the message data and CARTYPE 1.
            if (screens[i] == CarDetailsActivityPresenter.class) {
                assertEquals("1002", next.getStringExtra("vehicleId"));
                assertEquals("1", next.getStringExtra("CARTYPE"));
            }
        }
        // an unknown code opens nothing; a known one without data still opens its screen
        post(page, "{\"action\":[\"9\"]}");
        assertNull(nextStarted());
        post(page, "{\"action\":[\"2\"]}");
        assertEquals(screens[1].getName(), nextStarted().getComponent().getClassName());
        // A backApp message closes the page.
        post(page, "{\"backApp\":\"backApp\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void gridLinkPageLoadsForAGuest() throws Exception {
        // as a home grid entry starts it: the link only, nobody logged in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5BannerActivityPresenter.class);
        intent.putExtra("sweepstakesurl", LOTTERY);
        // With no login and no H5Token extra, the URL still carries a token parameter, and it
        // decrypts to an empty token.
        H5BannerActivityPresenter page = start(H5BannerActivityPresenter.class, intent);
        Uri url = loaded(page);
        assertEquals(LOTTERY, url.buildUpon().clearQuery().build().toString());
        assertEquals("", decrypt(url.getQueryParameter("token"), "DES_KEY_PLACEHOLDER"));
    }
}
