/*
 * Tests the combined filter screen opened from the tab's "综合筛选" menu. Each change to a slider or
 * grid makes the screen fetch a count, which it writes into its button text. Pressing the button
 * sends the filters back, and the tab shows them as chips and keeps them across a refresh. button
 * reads that text and waitForCount waits for one exact count. The second test resets a plate
 * choice, then stops the server to get a failure toast.
 */
package cn.dalritix.cbnewcar.usedcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplyTotalChoiceActivityPresenter;
import cn.dalritix.cbnewcar.car.widget.DoubleSlideSeekBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The combined filter, opened from the tab's "综合筛选" drop-down; its result goes to the tab. */
public class TotalChoiceTest extends UsedCarTestBase {

    private static String button(BrokenSupplyTotalChoiceActivityPresenter filter) {
        return ((TextView) filter.findViewById(R.id.btn)).getText().toString();
    }

    private static void waitForCount(BrokenSupplyTotalChoiceActivityPresenter filter, int n) {
        // The count is visible only as the button's wording, so matching the whole sentence is how
        // a finished request is detected.
        waitUntil(() -> button(filter).equals("查看" + n + "条车辆数据"));
    }

    @Test
    public void slidersAndGridsNarrowTheTab() {
        openTab();
        waitForRows(20);
        Intent started = menu("综合筛选");
        assertEquals(BrokenSupplyTotalChoiceActivityPresenter.class.getName(), started.getComponent().getClassName());
        BrokenSupplyTotalChoiceActivityPresenter filter = start(BrokenSupplyTotalChoiceActivityPresenter.class, started);
        // 23 is the unfiltered count, larger than the tab's first page of 20 rows.
        waitForCount(filter, 23);

        ((DoubleSlideSeekBar) filter.findViewById(R.id.doubleslide_carage)).setRange(0, 5);
        waitForCount(filter, 11);
        ((DoubleSlideSeekBar) filter.findViewById(R.id.doubleslide_road)).setRange(0, 5);
        waitForCount(filter, 9);
        RecyclerView grids = filter.findViewById(R.id.rv_broken_supply_totalchoice);
        grids.scrollToPosition(grids.getAdapter().getItemCount() - 1); // the colours sit below the plates
        // Idling lets the RecyclerView lay out the rows scrolled to, so tap can find the colour
        // cell.
        shadowOf(Looper.getMainLooper()).idle();
        tap(grids, "白色");
        waitForCount(filter, 4);

        filter.findViewById(R.id.btn).performClick();
        waitForRows(4);
        // Each filter becomes its own chip, labelled with its kind and value.
        assertEquals("[车龄:5月以下, 里程:5万公里以下, 颜色:白色]", chips().toString());

        reload(() -> ((SmartRefreshLayout) tabView(R.id.refresh_layout)).autoRefresh());
        assertEquals(4, rows().size());
        // Removing only the colour chip keeps the other two filters, which gives back 9 rows.
        tap(tabView(R.id.fl), "颜色:白色");
        waitForRows(9);
        assertEquals("[车龄:5月以下, 里程:5万公里以下]", chips().toString());
    }

    @Test
    public void resetAndFailure() {
        openTab();
        waitForRows(20);
        BrokenSupplyTotalChoiceActivityPresenter filter = start(BrokenSupplyTotalChoiceActivityPresenter.class, menu("综合筛选"));
        waitForCount(filter, 23);
        tap(filter.findViewById(R.id.rv_broken_supply_totalchoice), "川");
        waitForCount(filter, 3);
        // Reset drops the plate choice, and the count returns to the unfiltered 23.
        filter.findViewById(R.id.tv_reset).performClick();
        waitForCount(filter, 23);

        // With the server stopped, the count request after the next slider change fails and a
        // toast reports it.
        server.stop();
        ((DoubleSlideSeekBar) filter.findViewById(R.id.doubleslide_carage)).setRange(3, 14);
        waitForToast("网络连接失败");
    }
}
