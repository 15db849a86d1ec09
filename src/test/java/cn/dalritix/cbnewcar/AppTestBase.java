package cn.dalritix.cbnewcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.utils.MobileSecurePayer;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.OnekeyShare;
import cn.dalritix.cbnewcar.server.StubServer;

import com.amap.api.location.AMapLocationClient;
import com.dalrerix.utilslibrary.system.DelegateApplication;
import com.sobot.chat.SobotApi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets its own backend stand-in on 127.0.0.1; the app reads its address from cbnewcar.api.url.
 * Robolectric keeps static state between tests of one run, so what a fresh process would start without
 * (DelegateApplication's one-time init, EventBus's subscribers, what the stand-ins kept, RxJava's timers such as the
 * login countdown) is cleared after each test. The app's image hosts
 * are not called: connections to any host but 127.0.0.1 go to a closed local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final ProxySelector LOCAL_ONLY = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        Schedulers.start();
        ProxySelector.setDefault(LOCAL_ONLY);
        server = new StubServer().start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Schedulers.shutdown();
        clearStatic(DelegateApplication.getInstance(), DelegateApplication.class, "mApplicationContext");
        clearStatic(null, EventBus.class, "defaultInstance");
        clearStatic(null, SobotApi.class, "sLastInformation");
        clearStatic(null, AMapLocationClient.class, "sDeviceLocation");
        clearStatic(null, MobileSecurePayer.class, "sNextPaid");
        clearStatic(null, OnekeyShare.class, "sLastShare");
    }

    private static void clearStatic(Object owner, Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, field.getType() == boolean.class ? (Object) false : null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Runs the main looper until the condition holds (answers of the stand-in arrive from other threads).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stops the stand-in, runs the action and checks that the failure shows "网络连接失败" once. */
    protected void failsWithOneMessage(Runnable action) {
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        action.run();
        waitForToast("网络连接失败");
        org.junit.Assert.assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** Receivers registered for the chat's notification click. */
    protected static long chatReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction("sobot_notification_click")).count();
    }

    /**
     * The next screen the app started, or null.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Logs in on the login screen as a user does, with the code the stand-in made for the phone.
     */
    protected void logIn(String phone) {
        LoginActivityPresenter login = start(LoginActivityPresenter.class);
        ((EditText) login.findViewById(R.id.username_edit)).setText(phone);
        click(login, R.id.tv_getveritycode);
        waitUntil(() -> server.smsCodeFor(phone) != null);
        ((EditText) login.findViewById(R.id.et_importveritycode)).setText(server.smsCodeFor(phone));
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The laid-out row at the position (lays the list out). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
