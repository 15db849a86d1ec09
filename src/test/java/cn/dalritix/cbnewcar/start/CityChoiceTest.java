/*
 * Exercises the city picker end to end. The home tab's location label starts
 * PositionChoiceActivityPresenter, and a tapped or confirmed city is written to SPUtils and
 * returned as a result code. The home tab, handed that result by hand, reloads its specials for
 * the city. Cities are found by their text through the recursive find, and settle and shown from
 * StartTest advance the looper and read what is on screen.
 */
package cn.dalritix.cbnewcar.start;

import static cn.dalritix.cbnewcar.start.StartTest.settle;
import static cn.dalritix.cbnewcar.start.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PositionChoiceActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** City choice from the home tab: areas and cities, pick one, the home list reloads for it. */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class CityChoiceTest extends AppTestBase {

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, checking a
     * view before its children. It returns null when nothing matches, so a caller that clicks the
     * result fails with a NullPointerException. Unlike collect, it ignores visibility.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so no
        // cast of a non-group ever happens.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void pickingACityStoresItAndTheHomeListReloadsForIt() {
        // Waits for a known nationwide special first, so the later check that it disappeared
        // proves a reload.
        MainActivityPresenter main = start(MainActivityPresenter.class);
        settle(() -> shown(main).contains("星驰 S3"));
        find(main, "全国").performClick();
        // The same Intent is handed back through receiveResult below, so the home tab sees the
        // answer to this request.
        Intent request = nextStarted();
        assertEquals(PositionChoiceActivityPresenter.class.getName(), request.getComponent().getClassName());

        PositionChoiceActivityPresenter cities = start(PositionChoiceActivityPresenter.class, request);
        // Area headers and cities share one list, and waiting for all five texts confirms it
        // loaded before the tap.
        settle(() -> shown(cities).containsAll(java.util.List.of("北京", "北京市", "浙江", "杭州市", "宁波市")));
        find(cities, "杭州市").performClick();
        assertTrue(cities.isFinishing());
        // A tap in the list finishes with result code 2, while confirming the located city gives 1
        // (next test).
        assertEquals(2, shadowOf(cities).getResultCode());
        SPUtils sp = SPUtils.getInstance();
        assertEquals("330100", sp.getString("areaId"));
        assertEquals("杭州市", sp.getString("finalposition"));

        // The picker's answer is delivered by hand with code 2 and no data, so the tab can only
        // take the city from what the picker stored.
        shadowOf(main).receiveResult(request, 2, null);
        settle(() -> shown(main).contains("远航 X3"));
        // The first visible text is the location label, now on the chosen city.
        assertEquals("杭州市", shown(main).get(0));
        assertFalse(shown(main).contains("星驰 S3"));
        // A list pick leaves MAINISCLICK false, whereas confirming the located city sets it true.
        assertFalse(sp.getBoolean("MAINISCLICK"));

        click(main, R.id.rbt_chioseCar);
        settle(() -> shown(main).get(0).equals("杭州市"));
    }

    @Test
    public void confirmingTheLocatedCityMatchesItInTheList() {
        // The located city is seeded before the picker starts, and the picker shows it in its
        // header.
        SPUtils.getInstance().put("currentposition", "宁波市");
        PositionChoiceActivityPresenter cities = start(PositionChoiceActivityPresenter.class);
        assertEquals("宁波市", text(cities, R.id.tv_choicecurrentposition));
        settle(() -> shown(cities).contains("杭州市"));
        click(cities, R.id.tv_choicecurrentposition);
        // This finish comes later than a list tap's, so it is awaited rather than asserted at
        // once.
        settle(cities::isFinishing);
        assertEquals(1, shadowOf(cities).getResultCode());
        // The located name is matched against the loaded list to get its areaId, which is why the
        // test waits for the list first.
        assertEquals("330200", SPUtils.getInstance().getString("areaId"));
        assertEquals("宁波市", SPUtils.getInstance().getString("finalposition"));
        assertTrue(SPUtils.getInstance().getBoolean("MAINISCLICK"));
    }

    @Test
    public void aFailedCityListSaysSo() {
        // With the server stopped the list request fails, and the picker shows a toast and stays
        // open.
        server.stop();
        PositionChoiceActivityPresenter cities = start(PositionChoiceActivityPresenter.class);
        settle(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());
    }
}
