/*
 * Covers the loan-repayment screens. A user's cases are listed from the chooser and open their
 * statements. The statements have unpaid and paid tabs that page separately. A statement is paid
 * once with a failing result and once with a succeeding one. A case is renewed by entering an SMS
 * code in six boxes and signing the contract page. Each screen is started from the previous
 * screen's launch through follow or start, and loads are awaited with waitUntil. The payment
 * outcome is switched to success for one call through MobileSecurePayer.answerNextPaid; without
 * it, the payment fails.
 */
package cn.dalritix.cbnewcar.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChoiceRepaymentActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepayMentEventDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepayMentDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SignatureActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SignatureResultActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.payResultActivityPresenter;
import cn.dalritix.cbnewcar.car.utils.MobileSecurePayer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RepaymentTest extends LoggedInTest {

    @Test
    public void myLoansListTheCasesAndOpenTheirStatements() {
        // the mine tab's 我的还款 for a verified user
        ChoiceRepaymentActivityPresenter choice = start(ChoiceRepaymentActivityPresenter.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceRepaymentActivityPresenter.class));
        click(choice, R.id.tv_needpaybaodan);
        // Only the policy list's launch is checked. Popping it here leaves the loans list as the
        // next launch for follow.
        assertEquals(PolicyActivityPresenter.class.getName(), nextStarted().getComponent().getClassName());
        click(choice, R.id.tv_needpayrement);
        RepaymentEventActivityPresenter loans = follow(RepaymentEventActivityPresenter.class);

        RecyclerView list = loans.findViewById(R.id.rv_repaymentevent);
        waitUntil(() -> rows(list) == 3);
        View first = row(list, 0);
        assertEquals("CS20171020006", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("京Q7M3A9", ((TextView) first.findViewById(R.id.tv_carnumber)).getText().toString());
        // The first case offers renewal.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_applyforrenewal).getVisibility());

        // The third case is closed: tapping it shows a toast and launches nothing.
        tap(row(list, 2), R.id.ll_event);
        assertEquals("案件已关闭", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        tap(row(list, 0), R.id.ll_event);
        Intent statements = nextStarted();
        assertEquals(RepayMentEventDetailActivityPresenter.class.getName(), statements.getComponent().getClassName());
        assertEquals("CS20171020006", statements.getStringExtra("serialnumber"));
        assertEquals("京Q7M3A9", statements.getStringExtra("platenumber"));
    }

    @Test
    public void payingAStatementReachesTheResultTheServiceAnswers() {
        // The statement screen is started with a hand-built intent instead of through the loans
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepayMentEventDetailActivityPresenter.class);
        intent.putExtra("serialnumber", "CS20171020006");
        intent.putExtra("status", "还款中");
        intent.putExtra("name", "王晓明");
        intent.putExtra("platenumber", "京Q7M3A9");
        RepayMentEventDetailActivityPresenter statements = start(RepayMentEventDetailActivityPresenter.class, intent);
        RecyclerView unpaid = statements.findViewById(R.id.rv_havenorepaymentevent);
        waitUntil(() -> rows(unpaid) == 10);
        // Each tab pages on its own: the unpaid tab goes 10 then 12, the paid tab 10 then 14, and
        // the paid tab loads only once it is selected.
        loadMore(statements, 0);
        waitUntil(() -> rows(unpaid) == 12);
        click(statements, R.id.rbt_havefinish);
        RecyclerView paid = statements.findViewById(R.id.rv_haverepaymentevent);
        waitUntil(() -> rows(paid) == 10);
        loadMore(statements, 1);
        waitUntil(() -> rows(paid) == 14);

        // The late fee is 3560.00 × 0.0005 × 5 = 8.90, which gives the 3568.90 shown.
        View overdue = row(unpaid, 0);
        assertEquals("第13期", text(overdue, R.id.tv_periods));
        // 3560.00 rent + 5 days late at 0.05% a day
        assertEquals("3568.90元", text(overdue, R.id.tv_haveNoRepayMent));
        tap(overdue, R.id.ll_havenoevent);
        // The bill intent is kept so a fresh detail screen can be started for each of the two
        // payment attempts.
        Intent bill = nextStarted();

        RepayMentDetailActivityPresenter detail = start(RepayMentDetailActivityPresenter.class, bill);
        click(detail, R.id.tv_buy);
        waitUntil(detail::isFinishing);
        assertEquals("还款失败", text(follow(payResultActivityPresenter.class), R.id.tv_result));

        detail = start(RepayMentDetailActivityPresenter.class, bill);
        MobileSecurePayer.answerNextPaid();
        click(detail, R.id.tv_buy);
        waitUntil(detail::isFinishing);
        payResultActivityPresenter result = follow(payResultActivityPresenter.class);
        assertEquals("还款成功", text(result, R.id.tv_result));
        // both tabs reload from their first page
        waitUntil(() -> rows(unpaid) == 10 && rows(paid) == 10);
        assertEquals("第13期", text(row(unpaid, 0), R.id.tv_periods));

        // the banner shows the first of two entries, and a tap opens that one alone
        Intent[] opened = new Intent[1];
        // The banner may not have loaded yet, so it is tapped on each poll until a tap launches
        // something.
        waitUntil(() -> {
            click(result, R.id.img_payresultbanner);
            return (opened[0] = nextStarted()) != null;
        });
        assertEquals("106", opened[0].getStringExtra("vehicleId"));
        // One tap launched exactly one screen.
        assertNull(nextStarted());
    }

    @Test
    public void renewalChecksTheSmsCodeThenSignsTheContract() {
        RepaymentEventActivityPresenter loans = start(RepaymentEventActivityPresenter.class);
        RecyclerView list = loans.findViewById(R.id.rv_repaymentevent);
        waitUntil(() -> rows(list) == 3);
        tap(row(list, 0), R.id.ll_applyforrenewal);
        // The plan sheet appears asynchronously; after it does, idling lays out its plan list.
        waitUntil(() -> loans.getSupportFragmentManager().findFragmentByTag("bottom_dialog") != null);
        DialogFragment sheet = (DialogFragment) loans.getSupportFragmentManager().findFragmentByTag("bottom_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = sheet.getView().findViewById(R.id.rv_financialplan);
        View plan = row(plans, 1);
        assertEquals("每月租金2360.0元", text(plan, R.id.tv_financialplan));
        // Choosing a plan sends the SMS code and opens the code boxes in a popup window.
        tap(plan, R.id.ll_financialplan);

        View codeBoxes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The resend label switching to its countdown text shows that sending has finished.
        waitUntil(() -> text(codeBoxes, R.id.tv_sendvercode).startsWith("重新获取验证码"));
        assertEquals("验证短信已发送至" + PHONE, text(codeBoxes, R.id.tv_sendphone));
        String code = server.smsCodeFor(PHONE);
        // Picks a code that cannot match the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        typeCode(codeBoxes, code.equals("000000") ? "000001" : "000000", 0);
        waitForToast("验证码错误");
        // A rejected code clears the boxes.
        assertEquals("", text(codeBoxes, R.id.item_code_iv6));
        // three digits, then a delete pressed in the empty last box takes back the third
        typeCode(codeBoxes, code.substring(0, 3), 0);
        // Box 4 is empty after three digits, so a delete pressed there removes the third digit.
        codeBoxes.findViewById(R.id.item_code_iv6).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", text(codeBoxes, R.id.item_code_iv3));
        // The retyped part starts at the third digit and goes into box index 2, so four digits
        // fill boxes 3 through 6 and complete the code.
        typeCode(codeBoxes, code.substring(2), 2);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        SignatureActivityPresenter signing = follow(SignatureActivityPresenter.class);
        String contract = signing.getIntent().getStringExtra("ContractFile");
        // The contract to sign is a URL on the test server, and the page loads exactly that URL.
        assertTrue(contract.startsWith(server.baseUrl()));
        WebView page = (WebView) ((ViewGroup) signing.findViewById(R.id.frameLayout)).getChildAt(0);
        assertEquals(contract, shadowOf(page).getLastLoadedUrl());
        click(signing, R.id.btn_submit);
        waitUntil(signing::isFinishing);
        follow(SignatureResultActivityPresenter.class);

        // renewed: 24 more months, no renewal entry any more
        SmartRefreshLayout refresh = loans.findViewById(R.id.refresh_layout);
        // The due date before renewal is kept so the wait can detect when the refreshed value
        // arrives.
        String due = text(row(list, 0), R.id.tv_maturitytime);
        refresh.autoRefresh();
        waitUntil(() -> !due.equals(text(row(list, 0), R.id.tv_maturitytime)));
        // For example, a due date of 2020-01-31 becomes 2022-01-31, 24 months later.
        assertEquals(LocalDate.parse(due).plusMonths(24).toString(), text(row(list, 0), R.id.tv_maturitytime));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_applyforrenewal).getVisibility());
    }

    /** Types the digits into the boxes from the first'th on. */
    private static void typeCode(View boxes, String code, int first) {
        // Box ids in order. first plus the code length must not exceed 6, or the array index goes
        // out of range.
        int[] ids = {R.id.item_code_iv1, R.id.item_code_iv2, R.id.item_code_iv3, R.id.item_code_iv4, R.id.item_code_iv5, R.id.item_code_iv6};
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.findViewById(ids[first + i])).setText(code.substring(i, i + 1));
        }
        // Idles once after all digits are set, so the handlers for the completed code run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void loadMore(RepayMentEventDetailActivityPresenter statements, int tab) {
        // Relies on the fragment list order matching the tabs: index 0 is unpaid, index 1 is paid.
        Fragment page = statements.getSupportFragmentManager().getFragments().get(tab);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).autoLoadmore();
        // Advancing the clock two seconds lets the delayed page load run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
