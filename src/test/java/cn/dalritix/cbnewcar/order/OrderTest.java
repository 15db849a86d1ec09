/*
 * Logs in as the known user and opens the case detail screen by case id, checking its status, car
 * and cost sections. It also checks the jumps to tracking, car details and repayment, the refusal
 * of a case id the user does not own, and the chat, call and receiver handling across the screen's
 * lifecycle. openDetail() builds the same intent the mine tab's case entry uses, with the id as an
 * int extra named "ID". Case 1 has a down payment due, case 2 is paid and case 3 is not the
 * user's. Section texts are compared through texts(), which joins the text of every TextView under
 * a view with "|".
 */
package cn.dalritix.cbnewcar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.RepayMentEventBean;
import cn.dalritix.cbnewcar.car.constants.ApiName;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CaseQueryDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CaseQueryStatusActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepayMentDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.payResultActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.sobot.chat.SobotApi;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Order detail (from the mine tab's case entry), its tracking, the pay link, chat and call. */
public class OrderTest extends OrderTestBase {
    /** The detail screen as the mine tab's case entry opens it ("ID" = the case id it listed). */
    private CaseQueryDetailActivityPresenter openDetail(int id) {
        // The login drains whatever the login screen started, so nextStarted() later sees only the
        // detail screen's own launches.
        logIn(USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseQueryDetailActivityPresenter.class);
        // Put as an int; the tracking intent below carries it on as an int as well.
        intent.putExtra("ID", id);
        return start(CaseQueryDetailActivityPresenter.class, intent);
    }

    @Test
    public void detailShowsTheCaseAndOpensTrackingAndTheCar() {
        CaseQueryDetailActivityPresenter detail = openDetail(1);
        // The status text stays empty until the case loads, so it serves as the load signal.
        waitUntil(() -> !text(detail, R.id.tv_case_status).isEmpty());
        assertEquals("合同审核通过，首付待支付", text(detail, R.id.tv_case_status));
        assertEquals("请在7日内完成首付支付，逾期合同将失效", text(detail, R.id.tv_case_head_tip));
        assertEquals("朗逸 2019款 1.5L 自动舒适版", text(detail, R.id.tv_car_name));
        // Colour and plate are joined by an em space, U+2003.
        assertEquals("白色\u2003京A·6F321", text(detail, R.id.tv_car_color_num));
        String pay = texts(detail.findViewById(R.id.view_top));
        // Each pay row reads label, link, amount, so the down payment comes first with its pay
        // link, and the second-stage payment shows its amount and number of terms.
        assertTrue(pay, pay.startsWith("首付|去支付|30000.00元|") && pay.contains("|二阶段月供|1860.00元（24期）|"));
        String taxes = texts(detail.findViewById(R.id.view_center));
        assertTrue(taxes, taxes.contains("购置税|8540.00元|") && taxes.contains("保险费|4210.00元|"));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_tip).getVisibility());

        click(detail, R.id.ll_status);
        Intent tracking = nextStarted();
        assertEquals(CaseQueryStatusActivityPresenter.class.getName(), tracking.getComponent().getClassName());
        // Tracking receives the same case id.
        assertEquals(1, tracking.getIntExtra("ID", -1));
        CaseQueryStatusActivityPresenter status = start(CaseQueryStatusActivityPresenter.class, tracking);
        waitUntil(() -> !text(status, R.id.tv_case_status).isEmpty());
        assertEquals("合同审核通过，首付待支付", text(status, R.id.tv_case_status));
        assertTrue(text(status, R.id.tv_case_time).matches("2019.*"));
        // Gives the tracking list 100 ms of looper time to lay out its rows before their texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String rows = texts(status.findViewById(R.id.recycler_view));
        // The leading "|" means the first child contributes no text; the newest status follows,
        // then its time.
        assertTrue(rows, rows.startsWith("|合同审核通过，首付待支付|2019-") && rows.contains("|合同资料审核中|"));
        // Four tracking entries in the adapter, whether or not all of them are laid out.
        assertEquals(4, ((android.support.v7.widget.RecyclerView) status.findViewById(R.id.recycler_view))
                .getAdapter().getItemCount());

        // The car row opens car details for the case's vehicle with car type "1".
        click(detail, R.id.rl_case_query);
        Intent car = nextStarted();
        assertEquals(CarDetailsActivityPresenter.class.getName(), car.getComponent().getClassName());
        assertEquals("1002", car.getStringExtra("vehicleId"));
        assertEquals("1", car.getStringExtra("CARTYPE"));
    }

    @Test
    public void payLinkOpensTheRepaymentDetailOfTheDownPayment() {
        CaseQueryDetailActivityPresenter detail = openDetail(1);
        // The pay rows appear when the case loads; child 0 of view_top is the down payment row
        // with its pay link.
        waitUntil(() -> ((ViewGroup) detail.findViewById(R.id.view_top)).getChildCount() > 0);
        ((ViewGroup) detail.findViewById(R.id.view_top)).getChildAt(0).performClick();
        Intent[] pay = new Intent[1];
        waitUntil(() -> (pay[0] = nextStarted()) != null);
        assertEquals(RepayMentDetailActivityPresenter.class.getName(), pay[0].getComponent().getClassName());
        assertEquals("CF1000001", pay[0].getStringExtra("cashid"));
        // The first-pay flag is "1" and the already-paid flag "0"; the case and cash-flow beans
        // travel as Serializable extras.
        assertEquals("1", pay[0].getStringExtra(ApiName.ISFIRSTPAYTYPE));
        assertEquals("0", pay[0].getStringExtra(ApiName.HAVEREPAY));
        RepayMentEventBean.ResultBean.CasesBean cases =
                (RepayMentEventBean.ResultBean.CasesBean) pay[0].getSerializableExtra("casesbean");
        assertEquals("CS20190312001", cases.getSerialNumber());
        HaveNoRepayMentBean.ResultBean.CashFlowsBean flow =
                (HaveNoRepayMentBean.ResultBean.CashFlowsBean) pay[0].getSerializableExtra("cashflowsbean");
        assertEquals("0", flow.getStatus());

        // the repayment detail reads them: a down payment of 30000 yuan to pay now
        RepayMentDetailActivityPresenter repay = start(RepayMentDetailActivityPresenter.class, pay[0]);
        // The repayment screen fills its fields from these extras, with no wait for a load.
        assertEquals("首付", text(repay, R.id.tv_project));
        assertEquals("30000.00元", text(repay, R.id.tv_shoulpaytotalmoney));
        assertEquals("立即支付", text(repay, R.id.tv_buy));
        assertEquals(View.VISIBLE, repay.findViewById(R.id.tv_buy).getVisibility());
        // the stand-in knows the bill: the payment starts and, not paid, ends on the failed result
        click(repay, R.id.tv_buy);
        // Paying finishes this screen and starts the result screen, which here reports failure.
        waitUntil(repay::isFinishing);
        Intent result = nextStarted();
        assertEquals(payResultActivityPresenter.class.getName(), result.getComponent().getClassName());
        assertEquals("还款失败", text(start(payResultActivityPresenter.class, result), R.id.tv_result));
    }

    @Test
    public void paidCaseHasNoPayLinkAndForeignCaseIsRefused() {
        CaseQueryDetailActivityPresenter detail = openDetail(2);
        waitUntil(() -> !text(detail, R.id.tv_case_status).isEmpty());
        // Case 2 is paid: no head tip, no pay link, no tax section and no tv_jm.
        assertEquals("待提车", text(detail, R.id.tv_case_status));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_case_head_tip).getVisibility());
        assertEquals("银灰色\u2003京N5R2K7", text(detail, R.id.tv_car_color_num));
        assertFalse(texts(detail.findViewById(R.id.view_top)).contains("去支付"));
        assertEquals(View.GONE, detail.findViewById(R.id.view_center).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_jm).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseQueryDetailActivityPresenter.class);
        intent.putExtra("ID", 3);
        // Opens an id the user does not own under the same login; a not-found toast appears and
        // the fields stay blank.
        CaseQueryDetailActivityPresenter foreign = start(CaseQueryDetailActivityPresenter.class, intent);
        waitForToast("订单不存在");
        assertEquals("", text(foreign, R.id.tv_case_status));
        click(foreign, R.id.rl_case_query); // no car to open
        assertNull(nextStarted());
    }

    @Test
    public void chatCallAndOneChatReceiverWhileShown() {
        logIn(USER);
        SPUtils.getInstance().put("phone", "4008001234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseQueryDetailActivityPresenter.class);
        intent.putExtra("ID", 1);
        // Built with a controller instead of start() so that the test can drive pause, stop,
        // restart and destroy itself.
        ActivityController<CaseQueryDetailActivityPresenter> controller =
                Robolectric.buildActivity(CaseQueryDetailActivityPresenter.class, intent).setup();
        CaseQueryDetailActivityPresenter detail = controller.get();
        waitUntil(() -> !text(detail, R.id.tv_case_status).isEmpty());

        click(detail, R.id.ll_chat);
        // The chat opens with the logged-in phone as the user's number.
        assertEquals(USER, SobotApi.getLastInformation().getTel());
        click(detail, R.id.ll_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Compared as a Uri, not as a string.
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());

        // to the tracking screen and back, twice: still one receiver for a notification click
        controller.pause().stop().restart().start().resume();
        controller.pause().stop().restart().start().resume();
        // Two restarts must not leave extra receivers; chatReceivers() counts the registered ones.
        assertEquals(1, chatReceivers());
        controller.pause().stop().destroy();
        // Destroying the screen unregisters the last one.
        assertEquals(0, chatReceivers());
    }
}
