/*
 * Exercises the used-cars tab under Robolectric by opening it from the main screen, then
 * refreshing and paging its list, choosing sorts and chips, switching city, dialling the hotline,
 * and tapping a tag in the new-car tab. Each step acts on views, runs the main looper, and then
 * reads rows straight from the list adapter's data through the helpers in UsedCarTestBase. The row
 * counts asserted here, such as 20 after the first page and 23 after the next, are totals held by
 * the list, not page sizes.
 */
package cn.dalritix.cbnewcar.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChoiceCarFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PositionChoiceActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** The used-cars tab. */
public class UsedCarTabTest extends UsedCarTestBase {

    private SmartRefreshLayout refresh() {
        return (SmartRefreshLayout) tabView(R.id.refresh_layout);
    }

    /**
     * n is the total the list should hold after the page arrives (23 after a first page of 20),
     * not the size of the new page. Running the main looper for two seconds also runs tasks posted
     * with a delay before the wait starts.
     */
    private void loadMore(int n) {
        refresh().autoLoadmore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForRows(n);
    }

    @Test
    public void listRefreshesAndPages() {
        openTab();
        waitForRows(20);
        assertEquals("2001", rows().get(0).getVehicleId());

        refresh().autoRefresh();
        waitUntil(() -> refresh().getState() == RefreshState.None);
        assertEquals(20, rows().size());
        // The set of ids is still 20 after the refresh, so the refresh replaced the first page
        // rather than appending a duplicate of it.
        assertEquals(20, new HashSet<>(ids()).size());

        loadMore(23);
        // There are 23 distinct ids, so the second page added three rows and repeated none of the
        // first page's.
        assertEquals(23, new HashSet<>(ids()).size());
        assertEquals("2023", rows().get(22).getVehicleId());

        // 重置 after paging starts again from the first page
        click(main, R.id.tv_reset);
        waitForRows(20);
        // Reaching 23 again shows that paging restarted from the first page after the reset.
        loadMore(23);

        failsWithOneMessage(() -> refresh().autoRefresh());
    }

    @Test
    public void chosenSortSurvivesRefreshPagingAndChips() {
        openTab();
        waitForRows(20);
        loadMore(23);
        menu("默认排序");
        tap(tabView(R.id.broken_supply_dropDownMenu), "里程最少");
        // Both conditions are needed because the unsorted list may already hold 20 rows. The
        // sorted first page is recognised only once 20 rows appear in ascending mileage.
        waitUntil(() -> rows().size() == 20 && ascendingKm(rows()));
        loadMore(23); // the sorted list's second page
        assertTrue(ascendingKm(rows()));
        // reload waits for the adapter to report a change, so the checks below see the refreshed
        // rows and not the old ones, which would already pass.
        reload(() -> refresh().autoRefresh()); // no chips yet
        assertEquals(20, rows().size());
        assertTrue(ascendingKm(rows()));

        // a type chip first (the type screen answers by event)
        CarTypeTest.pick(menu("车型"), "SUV");
        waitUntil(() -> chips().contains("SUV"));
        waitForRows(9);

        menu("默认排序");
        tap(tabView(R.id.broken_supply_dropDownMenu), "里程最少");
        waitUntil(() -> ascendingKm(rows()));

        List<String> sorted = new ArrayList<>(ids());
        reload(() -> refresh().autoRefresh());
        // After a refresh the ids are the same and in the same order, so the refresh kept both the
        // SUV filter and the mileage sort.
        assertEquals(sorted, ids());
        assertEquals(RefreshState.None, refresh().getState()); // ended by the answer

        // a new chip replaces the type chip and its filter, and puts the sort back to 默认排序
        CarTypeTest.pick(menu("车型"), "长庚");
        waitUntil(() -> chips().contains("长庚"));
        reload(() -> refresh().autoRefresh());
        assertEquals("[2007, 2008, 2014, 2019]", ids().toString());

        // 重置 drops the chip's filter for later sorts too
        click(main, R.id.tv_reset);
        waitForRows(20);
        menu("默认排序");
        // The sort tap is wrapped in reload so that the 20 rows counted below come from the sort's
        // answer, without the dropped chip's filter.
        reload(() -> tap(tabView(R.id.broken_supply_dropDownMenu), "里程最少"));
        assertEquals(20, rows().size());
    }

    /**
     * This is true only for non-decreasing mileage across more than one row. For example, 5, 5, 9
     * gives true, while 9, 5 gives false. An empty or single-row list gives false, so a wait on it
     * cannot pass before the rows arrive.
     */
    private static boolean ascendingKm(List<BrokenSupplyBean.ResultBean.VehiclesBean> rows) {
        for (int i = 1; i < rows.size(); i++) {
            if (rows.get(i - 1).getKilometers() > rows.get(i).getKilometers()) {
                return false;
            }
        }
        return rows.size() > 1;
    }

    @Test
    public void cityChangeHotlineAndEmptyView() {
        // The number is stored before the tab opens, and both the toolbar button and the empty
        // view dial it as "tel:" plus the number.
        SPUtils.getInstance().put("phone", "4008001234");
        openTab();
        waitForRows(20);
        loadMore(23);
        click(main, R.id.img_supplytoolbar_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        chooseCity("广州市");
        waitForRows(5);
        for (BrokenSupplyBean.ResultBean.VehiclesBean v : rows()) {
            // The rows carry the city without its 市 suffix, while the toolbar below shows the full
            // name that was picked.
            assertEquals("广州", v.getLocaltion());
        }
        assertEquals("广州市", ((TextView) tabView(R.id.tv_supplytoolbarposition)).getText().toString());

        chooseCity("深圳市");
        // With zero rows the list shows its empty view, and the text tapped next is found inside
        // the list.
        waitForRows(0);
        tap(list(), "拨打电话咨询");
        assertEquals("tel:4008001234", nextStarted().getDataString());
    }

    @Test
    public void aTagTappedInTheNewCarTabLeavesThisTabsChips() {
        openTab();
        waitForRows(20);
        CarTypeTest.pick(menu("车型"), "MPV");
        waitForRows(3);

        click(main, R.id.rbt_chioseCar);
        Fragment newCars = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoiceCarFragmentPresenter) {
                newCars = fragment;
            }
        }
        View newCarTab = newCars.getView();
        waitUntil(() -> { // its first page is in
            RecyclerView newCarList = newCarTab.findViewById(R.id.rv_choicecontent);
            return newCarList != null && newCarList.getAdapter() != null && newCarList.getAdapter().getItemCount() >= 20;
        });
        newCarTab.findViewById(R.id.tv_search).performClick();
        // Hands back result code 3 with a "vehicle" extra for the search screen the tap started,
        // which should put one tag in the new-car tab's flow.
        shadowOf(main).receiveResult(nextStarted(), 3, new Intent().putExtra("vehicle", "S6"));
        ViewGroup tags = newCarTab.findViewById(R.id.fl);
        waitUntil(() -> tags.getChildCount() == 1);
        tags.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap in the other tab must leave this tab's MPV chip and its three filtered rows
        // unchanged.
        assertEquals("[MPV]", chips().toString());
        assertEquals(3, rows().size());
    }

    /** Picks the city on the city screen the tab opens, and hands the screen's answer back. */
    private void chooseCity(String city) {
        tabView(R.id.tv_supplytoolbarposition).performClick();
        Intent started = nextStarted();
        // The started intent must name the city screen, which is then actually started with that
        // same intent.
        assertEquals(PositionChoiceActivityPresenter.class.getName(), started.getComponent().getClassName());
        PositionChoiceActivityPresenter cities = start(PositionChoiceActivityPresenter.class, started);
        RecyclerView areas = cities.findViewById(R.id.rv_content);
        waitUntil(() -> areas.getAdapter() != null);
        areas.scrollToPosition(areas.getAdapter().getItemCount() - 1); // 广东 is near the end
        waitUntil(() -> find(areas, city) != null);
        tap(areas, city);
        // Only the city screen's result code is passed back, with null data, as the main screen's
        // result.
        shadowOf(main).receiveResult(started, shadowOf(cities).getResultCode(), null);
        // Running the main loop lets the tab act on the result before the caller waits for rows.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
