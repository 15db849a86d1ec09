/*
 * Tests the used-car search screen. openSearch taps the tab's search box and starts the screen
 * with the Intent that tap launched. type sets the query text, and answer hands the screen's
 * result code and Intent back to the tab, which reloads with a chip for the answer. The tests also
 * combine the search chip with the combined filter and a hot brand, and check the history grid: it
 * hides while results show, comes back, and can be deleted.
 */
package cn.dalritix.cbnewcar.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplySearchActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplyTotalChoiceActivityPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The used-car search, opened from the tab's search box; its answer narrows the tab. */
public class SearchTest extends UsedCarTestBase {

    /**
     * The launched Intent goes into started[0], since the method returns the screen, and each call
     * overwrites it.
     */
    private BrokenSupplySearchActivityPresenter openSearch(Intent[] started) {
        tabView(R.id.tv_supplytoolbar_search).performClick();
        started[0] = nextStarted();
        assertEquals(BrokenSupplySearchActivityPresenter.class.getName(), started[0].getComponent().getClassName());
        return start(BrokenSupplySearchActivityPresenter.class, started[0]);
    }

    private static RecyclerView results(BrokenSupplySearchActivityPresenter search) {
        return search.findViewById(R.id.rv_getsearchdata);
    }

    private static void type(BrokenSupplySearchActivityPresenter search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
    }

    /** Hands the search screen's answer back to the tab, as the system does when it finishes. */
    private void answer(BrokenSupplySearchActivityPresenter search, Intent started) {
        // The finished screen's code and data are read from its shadow and passed to the tab under
        // the Intent that started it.
        ShadowActivity shadow = shadowOf(search);
        shadowOf(main).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void doneOnAnExactBrandNarrowsTheTab() {
        openTab();
        waitForRows(20);
        Intent[] started = new Intent[1];
        BrokenSupplySearchActivityPresenter search = openSearch(started);
        EditText box = search.findViewById(R.id.et_search);
        box.onEditorAction(box.getImeOptions()); // the keyboard's key
        // The done key on an empty box only shows a toast.
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast());

        type(search, "S6");
        waitUntil(() -> results(search).getAdapter() != null && results(search).getAdapter().getItemCount() == 2);
        // Two partial matches for S6 are not an exact brand, so done leaves the screen open.
        box.onEditorAction(box.getImeOptions());
        assertFalse(search.isFinishing());

        type(search, "青川");
        waitUntil(() -> results(search).getAdapter().getItemCount() == 5);
        // An exact brand lists five results and hides the history grid while they show, and done
        // then finishes with the brand in the vehicle extra.
        assertEquals(View.GONE, search.findViewById(R.id.rv_historydata).getVisibility());
        box.onEditorAction(box.getImeOptions());
        assertEquals(true, search.isFinishing());
        assertEquals("青川", shadowOf(search).getResultIntent().getStringExtra("vehicle"));

        answer(search, started[0]);
        waitForRows(5);
        assertEquals("[青川]", chips().toString());
        // a plate chip added and removed again: the search chip keeps its text on later reloads
        BrokenSupplyTotalChoiceActivityPresenter filter = start(BrokenSupplyTotalChoiceActivityPresenter.class, menu("综合筛选"));
        // The button leaves "确定" once the first count arrives, so the tap lands on a loaded
        // filter.
        waitUntil(() -> find(filter.findViewById(R.id.rv_broken_supply_totalchoice), "川") != null
                && !"确定".equals(((TextView) filter.findViewById(R.id.btn)).getText().toString())); // first count in
        tap(filter.findViewById(R.id.rv_broken_supply_totalchoice), "川");
        // The plate filter on top of the search leaves no matching vehicles, so applying it
        // empties the tab.
        waitUntil(() -> "暂无符合车辆".equals(((TextView) filter.findViewById(R.id.btn)).getText().toString()));
        filter.findViewById(R.id.btn).performClick();
        waitForRows(0);
        // Removing the plate chip must bring back the five search rows, and a later refresh must
        // keep them.
        tap(tabView(R.id.fl), "车牌地区:川");
        waitForRows(5);
        reload(() -> ((SmartRefreshLayout) tabView(R.id.refresh_layout)).autoRefresh());
        assertEquals(5, rows().size());
        // a hot brand's chip replaces it, and takes its filter along on the next reload
        CarTypeTest.pick(menu("车型"), "长庚");
        // The hot brand's chip is the only chip left. After the reload the rows are that brand's
        // four vehicles, listed by vehicle id.
        waitUntil(() -> chips().equals(java.util.List.of("长庚")));
        reload(() -> ((SmartRefreshLayout) tabView(R.id.refresh_layout)).autoRefresh());
        assertEquals("[2007, 2008, 2014, 2019]", ids().toString());

        failsWithOneMessage(() -> type(openSearch(started), "云雀"));
    }

    @Test
    public void aTappedResultAndTheHistory() {
        openTab();
        waitForRows(20);
        Intent[] started = new Intent[1];
        BrokenSupplySearchActivityPresenter first = openSearch(started);
        type(first, "A3");
        waitUntil(() -> find(results(first), "云雀A32020款 1.5L 自动豪华型") != null);
        // Tapping a result finishes the screen with that vehicle. The tab narrows to the single
        // row with id 2011 and a chip of the full model name.
        tap(results(first), "云雀A32020款 1.5L 自动豪华型");
        answer(first, started[0]);
        waitForRows(1);
        assertEquals("2011", rows().get(0).getVehicleId());
        assertEquals("[云雀A32020款 1.5L 自动豪华型]", chips().toString());

        BrokenSupplySearchActivityPresenter search = openSearch(started);
        RecyclerView history = search.findViewById(R.id.rv_historydata);
        waitUntil(() -> find(history, "云雀A32020款 1.5L 自动豪华型") != null);
        type(search, "没有这款车");
        // A query with no results hides the results list and shows the history again, so its entry
        // can be tapped.
        waitUntil(() -> history.getVisibility() == View.VISIBLE && results(search).getVisibility() == View.GONE);
        tap(history, "云雀A32020款 1.5L 自动豪华型");
        // A history tap ends with result code 4 and a vehicleId extra, not the vehicle text the
        // done key gives.
        assertEquals(4, shadowOf(search).getResultCode());
        assertEquals("2011", shadowOf(search).getResultIntent().getStringExtra("vehicleId"));

        // a deleted history stays gone when the clear button shows the history again
        BrokenSupplySearchActivityPresenter again = openSearch(started);
        RecyclerView grid = again.findViewById(R.id.rv_historydata);
        waitUntil(() -> find(grid, "云雀A32020款 1.5L 自动豪华型") != null);
        again.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.iv_search_clear).performClick();
        // After the clear, the history grid must still be empty.
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
