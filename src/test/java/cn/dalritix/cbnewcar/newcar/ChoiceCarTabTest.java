/*
 * Drives the main screen under Robolectric onto its new-car tab and checks the tab's list against
 * known vehicle ids. It covers paging, pull-to-refresh, the sort and brand drop-downs, the
 * removable filter tags, search and combined-filter results, and the home tab's brand shortcuts.
 * Each test reaches the tab through tab() or fromHomeBrand(); both start the main screen, keep it
 * in main and return the tab fragment's view from shownTab(). ids() reads the adapter's data
 * rather than the attached rows, so the assertions also cover rows scrolled out of view. Answers
 * arrive asynchronously, so most checks poll with waitUntil.
 */
package cn.dalritix.cbnewcar.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.RvConditionBean;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.RvConditionOnClickBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChoiceCarFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SearchCarActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PositionChoiceActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.TotalChoiceActivityPresenter;
import cn.dalritix.cbnewcar.car.util.DropDownMenu;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The new-car tab: list with its banner header, refresh and paging, the drop-downs, tags, the call.
 */
@Config(qualifiers = "h1200dp")
public class ChoiceCarTabTest extends AppTestBase {
    /**
     * Main screen of the current test, set by startMain(); shownTab() reads it, and the
     * receiveResult calls hand child-screen results back to it.
     */
    private Activity main;

    /**
     * Runs before each test, so the tab opens with a saved area and city and the call button has a
     * number; the dial assertions expect "tel:" followed by exactly this phone value.
     */
    @Before
    public void city() {
        SPUtils.getInstance().put("areaId", "310100");
        SPUtils.getInstance().put("finalposition", "上海市");
        SPUtils.getInstance().put("phone", "4008001234");
    }

    /** The main screen switched to the new-car tab; returns the tab's view. */
    private View tab() {
        startMain();
        // Taps the new-car button in the bottom bar; shownTab() then requires the main pager to
        // sit at index 1.
        click(main, R.id.rbt_chioseCar);
        return shownTab();
    }

    private void startMain() {
        main = start(MainActivityPresenter.class);
        // Drains the intents the main screen started on launch, until nextStarted() returns null,
        // so that later nextStarted() calls see only what the test itself triggers.
        while (nextStarted() != null) {
            // permission requests
        }
    }

    private View shownTab() {
        // Fails at once if the tap did not move the main pager to index 1, where the new-car tab
        // sits.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // Finds the fragment by its type rather than by its pager position, so the result does not
        // depend on the order of the fragment list.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceCarFragmentPresenter) {
                return f.getView();
            }
        }
        throw new AssertionError("no new-car tab");
    }

    /** The main screen; a tap on the home tab's brand cell with this name. */
    private View fromHomeBrand(String brand) {
        startMain();
        // Home tab's list; the brand cells exist only after its data loads, hence the polling
        // below.
        RecyclerView home = main.findViewById(R.id.rv_content);
        // A one-element array lets the lambda pass the found cell back out, because a captured
        // local must be effectively final.
        View[] cell = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < home.getChildCount(); i++) {
                // Rows without a brand name, such as other home sections, give null here and are
                // skipped.
                TextView name = home.getChildAt(i).findViewById(R.id.tv_main_brand);
                if (name != null && brand.equals(name.getText().toString())) {
                    // The click goes to the cell's container, not to its name text.
                    cell[0] = home.getChildAt(i).findViewById(R.id.ll_carbrand);
                    return true;
                }
            }
            return false;
        });
        cell[0].performClick();
        // Idles the main looper so the tab switch posted by the click has finished before
        // shownTab() checks the pager.
        shadowOf(Looper.getMainLooper()).idle();
        return shownTab();
    }

    /**
     * Unchecked because the adapter is raw; each data item is cast to the vehicle bean.
     */
    @SuppressWarnings("unchecked")
    private static List<String> ids(View tab) {
        RecyclerView rv = tab.findViewById(R.id.rv_choicecontent);
        List<String> ids = new ArrayList<>();
        // Gives an empty list, not an exception, while the list or its adapter is not there yet,
        // so waitUntil can poll from the moment the tab opens.
        if (rv != null && rv.getAdapter() != null) {
            for (Object v : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
                ids.add(((ChoiceCarDataBean.ResultBean.VehiclesBean) v).getVehicleId());
            }
        }
        return ids;
    }

    /**
     * Inclusive at both ends and given as strings: range(101, 120) gives the twenty ids "101" to
     * "120".
     */
    private static List<String> range(int from, int to) {
        List<String> ids = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            ids.add(String.valueOf(i));
        }
        return ids;
    }

    /** Pulls up for the next page and waits until the list shows n rows. */
    private static void loadMore(View tab, int n) {
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoLoadmore();
        // Advances the main looper two seconds so the load-more callbacks scheduled in that time
        // can run; the row count is then polled up to n, for example 20 + 3 = 23 after the second
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> ids(tab).size() == n);
    }

    /** Until the last request is answered (its progress hint closes). */
    private static void settle() {
        // Counts as settled when no dialog has been shown at all; otherwise it waits until the
        // latest dialog, taken to be the request's progress hint, is no longer showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The combined filter as the third drop-down tab opens it, its chips loaded and counted. */
    private TotalChoiceActivityPresenter totalChoice(View tab) {
        ((ViewGroup) menu(tab).getChildAt(0)).getChildAt(2).performClick();
        // The third header (index 2) starts the filter screen as a new activity instead of
        // dropping down, so its intent is checked and then launched by hand.
        Intent open = nextStarted();
        assertEquals(TotalChoiceActivityPresenter.class.getName(), open.getComponent().getClassName());
        TotalChoiceActivityPresenter total = start(TotalChoiceActivityPresenter.class, open);
        // Waits for the chip grid to fill; settle() then waits for the request that counts the
        // matches.
        waitUntil(() -> ((RecyclerView) total.findViewById(R.id.rv)).getChildCount() > 0);
        settle();
        return total;
    }

    /**
     * Matches chips by their exact label among the grid's attached children only, so a chip
     * scrolled out of the grid is not found and fails the test.
     */
    private static CheckBox checkBox(Activity total, String text) {
        RecyclerView grid = total.findViewById(R.id.rv);
        for (int c = 0; c < grid.getChildCount(); c++) {
            View chip = grid.getChildAt(c);
            if (chip instanceof CheckBox && text.equals(((CheckBox) chip).getText().toString())) {
                return (CheckBox) chip;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Taps the chip with this text and waits for the count. */
    private static void chip(Activity total, String text) {
        checkBox(total, text).performClick();
        settle();
    }

    @Test
    public void listLoadsPagesAndRefreshes() {
        View tab = tab();
        waitUntil(() -> ids(tab).size() == 20);
        // First page: twenty rows, ids 101 to 120, in order.
        assertEquals(range(101, 120), ids(tab));
        RecyclerView rv = tab.findViewById(R.id.rv_choicecontent);
        // Exactly one header, the banner, so child 0 of the list is the banner's view.
        assertEquals(1, ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount());
        // a car banner in the header opens that car's page
        ViewPager banner = (ViewPager) ((ViewGroup) rv.getChildAt(0).findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        CarDetailsActivityPresenter details = start(CarDetailsActivityPresenter.class, nextStarted());
        // The details screen shows its page in a WebView that is the first child of frameLayout.
        WebView page = (WebView) ((ViewGroup) details.findViewById(R.id.frameLayout)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://image.carshop.example/h5/app/carDetail/index.html?vehicleId=102&"));

        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        // The second page adds three rows, 121 to 123, after the first twenty.
        loadMore(tab, 23);
        assertEquals(range(101, 123), ids(tab));

        // A refresh puts page one back in place of the paged rows instead of appending to them.
        refresh.autoRefresh();
        waitUntil(() -> ids(tab).size() == 20);
        assertEquals(range(101, 120), ids(tab));

        // a city chosen after paging starts the list from its first page again
        loadMore(tab, 23);
        // Opens the city picker; the current position is saved before the picker starts, and
        // tapping its current-position row finishes it.
        tab.findViewById(R.id.tv_currentposition).performClick();
        Intent open = nextStarted();
        SPUtils.getInstance().put("currentposition", "杭州市");
        PositionChoiceActivityPresenter cities = start(PositionChoiceActivityPresenter.class, open);
        click(cities, R.id.tv_choicecurrentposition);
        waitUntil(cities::isFinishing);
        // Robolectric does not route the result back by itself, so the picker's result code is
        // handed to main by hand, with no data intent.
        shadowOf(main).receiveResult(open, shadowOf(cities).getResultCode(), null);
        // The list restarts at page one: twenty rows again, although twenty-three were loaded.
        waitUntil(() -> ids(tab).size() == 20);
        assertEquals(range(101, 120), ids(tab));

        tab.findViewById(R.id.img_phone).performClick();
        Intent dial = nextStarted();
        // A dial intent, not a call intent, with the number taken from the phone value set in
        // city().
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        failsWithOneMessage(() -> refresh.autoRefresh());
    }

    /**
     * Child 0 of the menu holds the tab headers and child 1 the drop-down content; tabText() and
     * pick() index it that way.
     */
    private static DropDownMenu menu(View tab) {
        return tab.findViewById(R.id.dropDownMenu);
    }

    private static String tabText(View tab, int i) {
        // Label of header i, which changes to the entry picked from its drop-down.
        return ((TextView) ((ViewGroup) menu(tab).getChildAt(0)).getChildAt(i)).getText().toString();
    }

    /** Opens drop-down i and taps the entry with this text. */
    private static void pick(View tab, int i, String text) {
        ((ViewGroup) menu(tab).getChildAt(0)).getChildAt(i).performClick();
        // Lets the drop-down finish opening before its grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) menu(tab).getChildAt(1);
        // The last child of the content container holds one grid per header, in header order, so
        // grid i belongs to header i.
        RecyclerView grid = (RecyclerView) ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(i);
        for (int c = 0; c < grid.getChildCount(); c++) {
            // Each grid child is taken as a TextView and matched by its exact label.
            if (text.equals(((TextView) grid.getChildAt(c)).getText().toString())) {
                grid.getChildAt(c).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static List<String> tags(View tab) {
        List<String> tags = new ArrayList<>();
        // The tag strip counts as empty while its container is not visible, even if the flow
        // layout still has children.
        if (tab.findViewById(R.id.ll_screening_conditions).getVisibility() == View.VISIBLE) {
            ViewGroup fl = tab.findViewById(R.id.fl);
            for (int i = 0; i < fl.getChildCount(); i++) {
                // Each tag's label sits in tv_content inside its flow-layout child, in the order
                // the tags appear.
                tags.add(((TextView) fl.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
            }
        }
        return tags;
    }

    @Test
    public void sortAndBrandMenusFilterAndTheTagTakesTheBrandAway() {
        View tab = tab();
        waitUntil(() -> ids(tab).size() == 20);
        // Header 0 starts on the default-sort label.
        assertEquals("默认排序", tabText(tab, 0));
        // Pages first, so the sort pick below must also reset the paging.
        loadMore(tab, 23);

        pick(tab, 0, "月供最低");
        // Waits for the reorder by its new first id, because the row count stays at 20.
        waitUntil(() -> "109".equals(ids(tab).get(0)));
        assertEquals("月供最低", tabText(tab, 0));
        assertEquals(Arrays.asList("109", "114", "104", "123", "122"), ids(tab).subList(0, 5));
        loadMore(tab, 23); // the sorted list's second page, from row 21

        // Picking a brand narrows the list to three vehicles and adds the brand as the only tag.
        pick(tab, 1, "远航");
        waitUntil(() -> ids(tab).size() == 3);
        assertEquals(Arrays.asList("104", "105", "106"), ids(tab));
        assertEquals(Arrays.asList("远航"), tags(tab));

        ((ViewGroup) tab.findViewById(R.id.fl)).getChildAt(0).performClick();
        waitUntil(() -> ids(tab).size() == 20);
        assertEquals(range(101, 120), ids(tab));
        assertEquals(new ArrayList<String>(), tags(tab));
        assertEquals("默认排序", tabText(tab, 0));
    }

    @Test
    public void aPickedSearchResultFiltersTheListAndResetRestoresIt() {
        View tab = tab();
        waitUntil(() -> ids(tab).size() == 20);
        // The search opens as a child activity; its result is handed back to main by hand further
        // down.
        tab.findViewById(R.id.tv_search).performClick();
        Intent open = nextStarted();
        SearchCarActivityPresenter search = start(SearchCarActivityPresenter.class, open);
        ((EditText) search.findViewById(R.id.et_search)).setText("X3");
        RecyclerView results = search.findViewById(R.id.rv_getsearchdata);
        waitUntil(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        // Hands back both the result code and the data intent, so the tab receives the picked
        // vehicle.
        shadowOf(main).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        waitUntil(() -> ids(tab).size() == 1);
        assertEquals(Arrays.asList("105"), ids(tab));
        // The tag shows the picked vehicle's full name, not the typed text.
        assertEquals(Arrays.asList("远航X32023款 1.5L 自动进取型"), tags(tab));

        // Reset clears every tag and goes back to the full first page.
        tab.findViewById(R.id.tv_reset).performClick();
        waitUntil(() -> ids(tab).size() == 20);
        assertEquals(new ArrayList<String>(), tags(tab));
    }

    @Test
    public void combinedFilterResultIsAppliedAndItsTagsStayInStep() {
        View tab = tab();
        waitUntil(() -> ids(tab).size() == 20);
        loadMore(tab, 23);
        // Opened after paging, so applying the filter must also replace the twenty-three rows.
        TotalChoiceActivityPresenter total = totalChoice(tab);
        chip(total, "远航");
        chip(total, "1-2k");
        // Before applying, the button counts the matches for the checked chips: brand plus pay
        // range leaves one vehicle.
        assertEquals("查看1条车辆数据", text(total, R.id.btn));
        click(total, R.id.btn);
        // Applying finishes the filter screen, and the list shows the single match with no wait.
        assertTrue(total.isFinishing());
        assertEquals(Arrays.asList("105"), ids(tab));
        assertEquals(Arrays.asList("远航", "1-2k"), tags(tab));

        // a chip removed on the used-car tab (same event) leaves these tags alone
        EventBus.getDefault().post(new RvConditionOnClickBean(new ArrayList<>(Arrays.asList(new RvConditionBean("SUV"))), 0));
        settle();
        assertEquals(Arrays.asList("远航", "1-2k"), tags(tab));

        // removing the pay tag keeps the brand applied
        ((ViewGroup) tab.findViewById(R.id.fl)).getChildAt(1).performClick();
        // Removes the pay tag at index 1; the brand filter alone gives the same three vehicles as
        // the brand drop-down.
        waitUntil(() -> ids(tab).size() == 3);
        assertEquals(Arrays.asList("104", "105", "106"), ids(tab));
        assertEquals(Arrays.asList("远航"), tags(tab));
        // Fails on any EventBus log entry saying an event could not be dispatched, which EventBus
        // writes when a subscriber's handler throws.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.startsWith("Could not dispatch event"));
        }

        // the filter opens with the brand checked; nothing matches: the empty view offers the call
        total = totalChoice(tab);
        // The reopened filter keeps the applied brand checked.
        assertTrue(checkBox(total, "远航").isChecked());
        chip(total, "14万以上");
        // A price chip and a pay chip chosen together with the brand match no vehicle.
        chip(total, "1k以内");
        click(total, R.id.btn);
        // No wait here: the empty result is already in place when the button's click returns.
        assertEquals(new ArrayList<String>(), ids(tab));
        // The empty view's call button dials the same phone value.
        View call = tab.findViewById(R.id.tv_callphone);
        assertTrue(call.isShown());
        call.performClick();
        assertEquals("tel:4008001234", nextStarted().getDataString());
        // removing the brand tag drops the brand though other tags stay
        ((ViewGroup) tab.findViewById(R.id.fl)).getChildAt(1).performClick();
        // Afterwards the other two tags stay, yet the list returns to the full first page of
        // twenty.
        waitUntil(() -> ids(tab).size() == 20);
        assertEquals(Arrays.asList("14万以上", "1k以内"), tags(tab));
    }

    @Test
    public void aHomeBrandOpensTheTabOnThatBrand() {
        // Starts from the home tab instead of the bottom button; the brand cell both switches to
        // this tab and applies the brand.
        View tab = fromHomeBrand("远航");
        waitUntil(() -> ids(tab).size() == 3);
        assertEquals(Arrays.asList("104", "105", "106"), ids(tab));
        assertEquals(Arrays.asList("远航"), tags(tab));
    }

    @Test
    public void viewAllOnTheHomeBrandGridOpensTheCombinedFilter() {
        // The view-all cell switches to the tab and also starts the filter screen, whose intent is
        // found by polling.
        View all = fromHomeBrand("查看全部");
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        Intent open = started[0];
        assertEquals(TotalChoiceActivityPresenter.class.getName(), open.getComponent().getClassName());
        TotalChoiceActivityPresenter total = start(TotalChoiceActivityPresenter.class, open);
        waitUntil(() -> ((RecyclerView) total.findViewById(R.id.rv)).getChildCount() > 0);
        // The filter opens with its all chip checked.
        assertTrue(checkBox(total, "全部").isChecked());
        // The tab behind the filter still loads its unfiltered first page.
        waitUntil(() -> ids(all).size() == 20);
    }
}
