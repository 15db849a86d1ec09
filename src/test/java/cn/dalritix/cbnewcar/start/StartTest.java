/*
 * Drives the app's start. The launcher found through the package manager stores the device id and
 * routes through the guide on a first run. Once isfirstguide is set, it goes straight to the main
 * screen, even with the server stopped. The main screen's four tabs and the double-back exit are
 * checked as well. The file also holds helpers the other start tests import: settle advances the
 * main looper until a condition holds, shown draws the window once and collects its visible texts,
 * and collect walks a view tree.
 */
package cn.dalritix.cbnewcar.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.GuideActivityActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the launcher the manifest declares (found through the package manager) routes, through the guide
 * on a first run, to the main screen; what that screen shows is printed. `mvn -B -q test -Dtest=StartTest`.
 */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartTest extends AppTestBase {

    @Test
    public void launcherRoutesThroughTheGuideToTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The permission and a device id are set before the launcher runs, so it can read the id
        // and store it under deviceserialid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch Intent, so the test follows whichever
        // activity is declared there. setup takes it through create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The splash finishes only after looper time passes, so settle advances the clock until it
        // does.
        settle(splash::isFinishing);
        assertEquals("860000000000017", SPUtils.getInstance().getString("deviceserialid"));

        Intent next = nextStarted();
        assertEquals(GuideActivityActivityPresenter.class.getName(), next.getComponent().getClassName());
        GuideActivityActivityPresenter guide = start(GuideActivityActivityPresenter.class, next);
        ((ViewPager) guide.findViewById(R.id.vp_glide)).setCurrentItem(1);
        // The tap comes after the pager is moved to the second guide page.
        click(guide, R.id.tv_btn);
        assertTrue(guide.isFinishing());

        next = nextStarted();
        assertEquals(MainActivityPresenter.class.getName(), next.getComponent().getClassName());
        MainActivityPresenter main = start(MainActivityPresenter.class, next);
        settle(() -> shown(main).contains("远航 X1"));
        List<String> texts = shown(main);
        // Prints the main screen's texts, and the popup's if one shows, to standard output for
        // inspection. No assertion depends on the print.
        System.out.println("Main screen (" + main.getClass().getSimpleName() + ") shows:");
        texts.forEach(t -> System.out.println("  " + t));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("Popup over it:");
            collect(popup.getContentView(), new ArrayList<>()).forEach(t -> System.out.println("  " + t));
        }

        assertTrue(texts.containsAll(List.of("首页", "新车", "二手车", "我的", "全国", "星驰", "启明", "查看全部",
                "星驰 S3", "远航 X1", "月供1680*36期")));
        click(main, R.id.img_phone);
        // The phone icon starts an Intent whose data is the tel: URI of the service number.
        assertEquals("tel:400-820-6688", nextStarted().getData().toString());
    }

    @Test
    public void aSecondStartGoesStraightToTheMainScreenEvenWhenTheRequestFails() throws Exception {
        // The flag marks the guide as seen, and stopping the server shows the start does not hang
        // on a failed request.
        SPUtils.getInstance().put("isfirstguide", true);
        server.stop();
        Activity splash = Robolectric.buildActivity(
                cn.dalritix.cbnewcar.car.mvp.presenter.SplashActivityPresenter.class).setup().get();
        // the phone-state permission refused: no device id, the start goes on
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        settle(splash::isFinishing);
        assertEquals(MainActivityPresenter.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(null, SPUtils.getInstance().getString("phone"));
    }

    @Test
    public void theFourTabsShowTheirFirstContentAndDoubleBackExits() {
        MainActivityPresenter main = start(MainActivityPresenter.class);
        settle(() -> shown(main).contains("星驰 S3"));
        click(main, R.id.rbt_chioseCar);
        settle(() -> shown(main).contains("2023款 1.5L 手动舒适型"));
        click(main, R.id.rbt_brokenSupply);
        settle(() -> shown(main).contains("2017款 1.5L 自动舒适型"));
        click(main, R.id.rbt_my);
        // The my tab is treated as loaded once its banner adapter holds one item, and only then
        // are its texts checked.
        settle(() -> ((RecyclerView) main.findViewById(R.id.rv_banner)).getAdapter().getItemCount() == 1);
        assertTrue(shown(main).contains("点击头像登录"));

        // The first back press toasts and keeps the activity open. The second, sent without moving
        // the clock, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Runs the main looper, moving the clock on, until the condition holds. */
    static void settle(BooleanSupplier condition) {
        // At most 300 rounds, each moving the looper clock 50 ms and sleeping 5 ms of real time so
        // background threads can post back. That gives a condition about 15 s of simulated time
        // before the final assert fails with "timed out". The condition is tested before the first
        // round, so one that already holds costs nothing.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts a user sees on the activity, in layout order. */
    static List<String> shown(Activity activity) {
        // a frame: scrolls in progress (the tab pager's) move on as they do when the screen draws
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Collection starts at the decor view, so it covers the whole window.
        return collect(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    static List<String> collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are dropped, and getGlobalVisibleRect rejects views clipped fully out of the
        // window, such as other pager pages. This is why shown lists only what is on screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, which gives the order the shown lists compare
            // against.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
