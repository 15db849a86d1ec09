/*
 * Covers the referred-order list the lottery page opens and the intention-signing flow it leads
 * to. openOrders() logs in, starts the list with an H5 token extra and waits for its adapter. Rows
 * route by order: the unsigned intention at row 0 goes to the signing summary, and row 2 goes to
 * an H5 page that receives the token. Signing runs summary, signature pad, result screen, and then
 * back to a summary and a list that show the order as signed; the pad refuses an empty or reset
 * drawing.
 */
package cn.dalritix.cbnewcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.H5BannerActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.OrderListActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SignatureContractActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SignatureListActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SignatureNameActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SignatureResultActivityPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Referred orders (opened by the lottery page's action "6") and intention signing. */
public class SigningTest extends OrderTestBase {
    /**
     * Intention case number of the first listed order, which the signing screens carry as
     * "caseNo".
     */
    private static final String INTENTION = "YX20190318002";

    /** The order list as the lottery page opens it, with the page's H5 token. */
    private static Intent ordersIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivityPresenter.class);
        // The token travels as an extra and is read back from the H5 row's intent below.
        return intent.putExtra(SPBean.H5Token, "h5-token-7f3a");
    }

    private OrderListActivityPresenter openOrders() {
        logIn(USER);
        OrderListActivityPresenter orders = start(OrderListActivityPresenter.class, ordersIntent());
        // The adapter is set only once the list has loaded; the logged-out launch never sets one.
        waitUntil(() -> list(orders).getAdapter() != null);
        layOut();
        return orders;
    }

    private static RecyclerView list(OrderListActivityPresenter orders) {
        return orders.findViewById(R.id.rv_orderlistcontent);
    }

    private static void layOut() {
        // Advances the main looper 100 ms so the posted layout passes run and the view holders
        // exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the list row of that position and returns what it started. */
    private static Intent tapRow(OrderListActivityPresenter orders, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // lay out first; the click goes to the row's inner container.
        list(orders).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_orderlist).performClick();
        return nextStarted();
    }

    /** One stroke across the pad. */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        // The stroke runs at the pad's vertical middle: down at x 20, a move to x 80 that is 30 px
        // lower, and up at x 140, 20 px above the middle.
        float y = pad.getHeight() / 2f;
        // All three events share down time t, with event times 10 ms apart, so the pad sees one
        // continuous gesture.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, y + 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 140, y - 20, 0));
    }

    @Test
    public void ordersListAndRouteTheirRows() {
        // Without a login the list only shows a toast and sets no adapter.
        OrderListActivityPresenter loggedOut = start(OrderListActivityPresenter.class, ordersIntent());
        waitForToast("登录已失效，请重新登录");
        assertNull(list(loggedOut).getAdapter());

        OrderListActivityPresenter orders = openOrders();
        assertEquals("我的订单", text(orders, R.id.tv_title));
        assertEquals(4, list(orders).getAdapter().getItemCount());
        // Four orders; row 0's texts read status, name, car and action.
        assertEquals("待签约|李建国|2019款 思域 1.5T CVT 劲动版|确认意向签约|",
                texts(list(orders).findViewHolderForAdapterPosition(0).itemView));

        Intent sign = tapRow(orders, 0);
        assertEquals(SignatureListActivityPresenter.class.getName(), sign.getComponent().getClassName());
        // Status 0 marks an intention that is not yet signed.
        assertEquals(0, sign.getIntExtra(SPBean.IntentionSignStatus, -1));
        assertEquals(INTENTION, sign.getStringExtra("caseNo"));

        Intent page = tapRow(orders, 2);
        assertEquals(H5BannerActivityPresenter.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("ordertype"));
        assertEquals("CS20190225008", page.getStringExtra("caseNo"));
        assertEquals("h5-token-7f3a", page.getStringExtra(SPBean.H5Token));

        SmartRefreshLayout refresh = orders.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        layOut();
        // Waits for the refresh to finish before counting; the count stays at four.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(4, list(orders).getAdapter().getItemCount());
    }

    @Test
    public void signingPostsTheDrawnSignatureAndShowsTheResult() {
        OrderListActivityPresenter orders = openOrders();
        SignatureListActivityPresenter summary = start(SignatureListActivityPresenter.class, tapRow(orders, 0));
        waitUntil(() -> !text(summary, R.id.tv_planName).isEmpty());
        assertEquals("确认签约", text(summary, R.id.tv_title));
        assertEquals("1成首付 36期", text(summary, R.id.tv_planName));
        // No contract row before signing.
        assertEquals(View.GONE, summary.findViewById(R.id.rl_hetong).getVisibility());

        click(summary, R.id.tv_signature_ok);
        Intent signIntent = nextStarted();
        assertEquals(INTENTION, signIntent.getStringExtra("caseNo"));
        SignatureNameActivityPresenter pad = start(SignatureNameActivityPresenter.class, signIntent);
        layOut();
        // Without this stroke the submit would be refused, as the last test shows.
        draw(pad.findViewById(R.id.sv_qianming));
        click(pad, R.id.btn_submit);
        // Submit finishes the pad and starts the result screen.
        waitUntil(pad::isFinishing);
        Intent result = nextStarted();
        assertEquals(SignatureResultActivityPresenter.class.getName(), result.getComponent().getClassName());
        SignatureResultActivityPresenter done = start(SignatureResultActivityPresenter.class, result);
        assertEquals("签订结果", text(done, R.id.tv_title));
        click(done, R.id.tv_signature_ok);
        assertTrue(done.isFinishing());

        // the summary reloads as signed: case number and contract row
        waitUntil(() -> summary.findViewById(R.id.rl_hetong).getVisibility() == View.VISIBLE);
        // The title switches and tv_car now shows the case number.
        assertEquals("签约信息", text(summary, R.id.tv_title));
        assertEquals(INTENTION, text(summary, R.id.tv_car));
        assertEquals(View.GONE, summary.findViewById(R.id.tv_signature_ok).getVisibility());
        click(summary, R.id.rl_hetong);
        Intent[] contract = new Intent[1];
        waitUntil(() -> (contract[0] = nextStarted()) != null);
        String url = contract[0].getStringExtra(SPBean.SignatureContract);
        // The contract URL is the server's base URL plus the contract path, with the case number
        // as its query.
        assertEquals(server.baseUrl() + "h5/intention/contract?caseNo=" + INTENTION, url);
        SignatureContractActivityPresenter page = start(SignatureContractActivityPresenter.class, contract[0]);
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.frameLayout)).getChildAt(0);
        // The contract screen loads exactly that URL into its WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        click(page, R.id.ll_back);
        assertTrue(page.isFinishing());

        // the order now lists as signed, and opens the signed summary
        SmartRefreshLayout refresh = orders.findViewById(R.id.refresh_layout);
        // The refresh reloads the list; layOut() runs twice, once for the refresh and once so the
        // rows are bound again.
        refresh.autoRefresh();
        layOut();
        waitUntil(() -> refresh.getState() == RefreshState.None);
        layOut();
        assertTrue(texts(list(orders).findViewHolderForAdapterPosition(0).itemView).startsWith("已签约|"));
        // A signed order routes with status 1.
        assertEquals(1, tapRow(orders, 0).getIntExtra(SPBean.IntentionSignStatus, -1));
    }

    @Test
    public void emptyOrClearedPadIsRefused() {
        logIn(USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureNameActivityPresenter.class);
        intent.putExtra("caseNo", INTENTION);
        SignatureNameActivityPresenter pad = start(SignatureNameActivityPresenter.class, intent);
        layOut();
        // Submit on an empty pad only shows a toast.
        click(pad, R.id.btn_submit);
        waitForToast("请先签名");

        draw(pad.findViewById(R.id.sv_qianming));
        click(pad, R.id.tv_reset);
        // Clears the earlier toast, so the wait below needs a new one after the reset.
        ShadowToast.reset();
        click(pad, R.id.btn_submit);
        waitForToast("请先签名");
        assertFalse(pad.isFinishing());
        // Nothing was started: the pad neither finished nor moved on.
        assertNull(nextStarted());
    }
}
