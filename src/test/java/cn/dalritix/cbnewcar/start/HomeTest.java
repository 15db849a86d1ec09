/*
 * Covers the home tab. A location injected through AMapLocationClient.setDeviceLocation decides
 * the city whose specials load. The update popup blocks touches until it is declined or used to
 * download. Pull-to-refresh rebuilds the list without duplicating sections. locatedIn sets the fix
 * before it starts the screen, and popup reads the latest popup from the application shadow, so it
 * is null until one has been shown.
 */
package cn.dalritix.cbnewcar.start;

import static cn.dalritix.cbnewcar.start.StartTest.settle;
import static cn.dalritix.cbnewcar.start.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.H5BannerActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SearchCarActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home tab: location to city and its specials, the update popup, refresh. */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HomeTest extends AppTestBase {

    private static MainActivityPresenter locatedIn(String province, String city) {
        // The fix carries only province and city names, with no coordinates.
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince(province);
        fix.setCity(city);
        AMapLocationClient.setDeviceLocation(fix);
        return start(MainActivityPresenter.class);
    }

    private static PopupWindow popup() {
        // Returns the latest popup of the whole application, which may already be dismissed, hence
        // the isShowing checks by callers.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Whether a finger put on the home tab's search field reaches it. */
    private static boolean touchesPass(MainActivityPresenter main) {
        // Aims five pixels inside the search field's top-left corner in window coordinates and
        // returns whether the activity consumed the down event. False means something in front,
        // here the popup, swallowed it.
        int[] at = new int[2];
        main.findViewById(R.id.tv_search).getLocationInWindow(at);
        return main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
    }

    @Test
    public void aLocationSetsTheCityAndTheSpecialsAreThatCitys() {
        MainActivityPresenter main = locatedIn("浙江省", "杭州市");
        settle(() -> shown(main).contains("远航 X3"));
        assertEquals("杭州市", shown(main).get(0));
        // A city with its own specials must replace the nationwide 星驰 S3.
        assertFalse(shown(main).contains("星驰 S3"));
        SPUtils sp = SPUtils.getInstance();
        // The located city is stored twice: resolved to an areaId, and as raw province and city
        // names under their own keys.
        assertEquals("330100", sp.getString("areaId"));
        assertEquals("杭州市", sp.getString("currentposition"));
        assertEquals("浙江省", sp.getString("PROVINCE_NAME"));
        assertEquals("杭州市", sp.getString("CITY_NAME"));

        // the update popup holds touches back until it is closed
        settle(() -> popup() != null && popup().isShowing());
        assertFalse(touchesPass(main));
        // Declining the update closes the popup and must enqueue no download, checked by the zero
        // request count.
        popup().getContentView().findViewById(R.id.tv_no).performClick();
        assertFalse(popup().isShowing());
        assertTrue(touchesPass(main));
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // the special's picture opens its page
        main.findViewById(R.id.img_content).performClick();
        Intent special = nextStarted();
        assertEquals(H5BannerActivityPresenter.class.getName(), special.getComponent().getClassName());
        // The special's URL reaches the H5 screen through the sweepstakesurl extra.
        assertEquals("https://h5.example/special/hangzhou.html", special.getStringExtra("sweepstakesurl"));

        // a search from the home tab is shown on the new-car tab
        click(main, R.id.tv_search);
        Intent search = nextStarted();
        assertEquals(SearchCarActivityPresenter.class.getName(), search.getComponent().getClassName());
        // The search answer is fed back by hand with a vehicle extra. The tab then moves the pager
        // to index 1 and filters that list to the matching trim.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("vehicle", "远航X3"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // Both texts are checked, because the filter must drop the other trim and not only show
        // the wanted one.
        settle(() -> shown(main).contains("2023款 1.5L 自动进取型") && !shown(main).contains("2023款 1.5L 手动舒适型"));
    }

    @Test
    public void theUpdatePopupDownloadsTheNewVersion() {
        MainActivityPresenter main = start(MainActivityPresenter.class);
        settle(() -> popup() != null && popup().isShowing());
        // collect gathers every visible text of the popup, and version, size and notes must all be
        // there.
        assertTrue(StartTest.collect(popup().getContentView(), new java.util.ArrayList<>())
                .containsAll(java.util.List.of("版本 1.1　大小 18.6M", "首页特价车按城市展示", "修复已知问题")));
        popup().getContentView().findViewById(R.id.tv_upte).performClick();
        assertFalse(popup().isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download URL is the server base plus the apk path, so the request points at the test
        // server.
        assertEquals(server.baseUrl() + "download/cbnewcar-1.1.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aCityWithoutSpecialsShowsNoDataAndRefreshKeepsOneCopyOfEachSection() {
        MainActivityPresenter main = locatedIn("浙江省", "宁波市");
        settle(() -> shown(main).contains("暂无数据"));
        RecyclerView list = main.findViewById(R.id.rv_content);
        // The count covers all adapter items, not only visible ones, so a refresh that appended
        // sections instead of replacing them would raise it above 10.
        assertEquals(10, list.getAdapter().getItemCount()); // banner, 8 brand cells, no-data block
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // Reaching RefreshState.None means the refresh ended, whether it succeeded or failed.
        settle(() -> refresh.getState() == RefreshState.None);
        assertEquals(10, list.getAdapter().getItemCount());

        // A refresh that fails on the stopped server must still toast and return to None, or the
        // header would stay refreshing.
        server.stop();
        refresh.autoRefresh();
        settle(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> refresh.getState() == RefreshState.None);

        // The no-data block's button switches to the new-car tab, pager index 1.
        main.findViewById(R.id.tv_main_gobuy).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }
}
