/*
 * Base for the repay tests: before each test it logs in and drains the launches made during login.
 * It also offers helpers shared by the subclasses for typing, following launches, counting list
 * data and tapping views inside rows.
 */
package cn.dalritix.cbnewcar.repay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;

/**
 * Logs the known verified user (13900139000, "王晓明") in through the login screen and the stand-in.
 */
abstract class LoggedInTest extends AppTestBase {
    static final String PHONE = "13900139000";
    @Before
    public void logIn() {
        logIn(PHONE);
        // Drains every queued launch, so a test's first nextStarted or follow sees only launches
        // made by the test itself.
        while (nextStarted() != null) {
        }
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the screen the app asked for last, checking it is the expected one. */
    static <T extends Activity> T follow(Class<T> cls) {
        // Pops the next launch; a missing or mismatched launch fails with both the expected class
        // and the actual intent in the message.
        Intent intent = nextStarted();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started " + intent);
        }
        return start(cls, intent);
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data list, not its positions, so views the BaseQuickAdapter adds,
        // such as a load-more footer, do not affect the count. Returns -1 before any adapter is
        // set.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void tap(View row, int id) {
        // Clicks the child view with the given id inside a row, then runs pending main-looper
        // work.
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
