/*
 * Drives the policy screens under Robolectric, from the repayment chooser to the paged policy
 * list. From the list, a row opens either the repayment-plan choice or the policy's cash flows,
 * depending on its status. From the cash flows, a bill leads to the payment result, and the
 * toolbar leads to the policy details. Each screen is started from the intent that the previous
 * one launched, so launches are consumed in order through nextStarted. Loads finish
 * asynchronously, so the tests poll row counts or texts with waitUntil before reading rows.
 * Expected dates are computed relative to today with day().
 */
package cn.dalritix.cbnewcar.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChoiceRepaymentActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChooseRepaymentPlanActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.IsPolicyDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.PolicyDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.payResultActivityPresenter;
import cn.dalritix.cbnewcar.car.utils.MobileSecurePayer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;

/**
 * My policies (from the repayment chooser) → repayment plan or cash flows → bill → payment result; details.
 */
public class PolicyTest extends AppTestBase {
    /**
     * Account that every test except the last logs in with before opening any screen.
     */
    private static final String PHONE = "13900139000";


    /** The policy list as the repayment chooser opens it, first page loaded. */
    private PolicyActivityPresenter policies() {
        // The chooser's entry only launches the list, so the launched intent is taken and started
        // here. This gives the list whatever extras the chooser put in.
        ChoiceRepaymentActivityPresenter chooser = start(ChoiceRepaymentActivityPresenter.class);
        click(chooser, R.id.tv_needpaybaodan);
        PolicyActivityPresenter list = start(PolicyActivityPresenter.class, started(PolicyActivityPresenter.class));
        // The first page holds 10 rows. Waiting for exactly 10 ensures the load has finished
        // before callers read rows.
        waitUntil(() -> count(list, R.id.rv_policy) == 10);
        return list;
    }

    /**
     * Pops the next launched intent and fails unless it targets cls. If nothing was launched,
     * getComponent on null throws NullPointerException instead of an assertion error.
     */
    private static Intent started(Class<?> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView rv(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /**
     * Returns -1 while the view or its adapter is missing, so a wait for a positive count keeps
     * polling instead of throwing.
     */
    private static int count(Activity a, int id) {
        RecyclerView rv = rv(a, id);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row at the position, laid out. */
    private static void tap(View view) {
        // Runs the pending main-looper work after the click, so started activities and list
        // changes are visible to the next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With up set to true it loads the next page; with up set to false it refreshes from the first
     * page.
     */
    private static void pull(SmartRefreshLayout layout, boolean up) {
        if (up) {
            layout.autoLoadmore();
            // Advancing the clock two seconds lets delayed load-more work run; plain idle would
            // run only tasks due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } else {
            layout.autoRefresh();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String day(int daysAhead) {
        // Noon is used so that converting through the default zone and Date cannot shift the
        // result onto a neighbouring day. For example, day(352) is the insurance date expected on
        // the first policy row.
        LocalDate d = LocalDate.now().plusDays(daysAhead);
        return new SimpleDateFormat("yyyy-MM-dd").format(Date.from(d.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
    }

    /** The cash flows of a policy, unpaid tab loaded. */
    private static PolicyDetailActivityPresenter cashFlows(Intent intent, int unpaid) {
        // The expected count is the number of unpaid bills on the first page, at most 10, as the
        // load-more case in the last test shows.
        PolicyDetailActivityPresenter flows = start(PolicyDetailActivityPresenter.class, intent);
        waitUntil(() -> count(flows, R.id.rv_havenopolicydetail) == unpaid);
        return flows;
    }

    /**
     * Opens the cash flows without going through the list, carrying the policy id under the same
     * Policyid key that the list's launch is checked for.
     */
    private static Intent flowsOf(String policyId) {
        return new Intent().setClassName("cn.dalritix.cbnewcar", PolicyDetailActivityPresenter.class.getName())
                .putExtra("Policyid", policyId);
    }

    @Test
    public void listPagesRefreshesAndRoutesRowsByStatus() {
        logIn(PHONE);
        PolicyActivityPresenter list = policies();
        View first = row(rv(list, R.id.rv_policy), 0);
        assertEquals("京Q7M3A9", text(first, R.id.tv_carnumber));
        assertEquals("人保财险", text(first, R.id.tv_insurancetype));
        assertEquals(day(352), text(first, R.id.tv_insurancetime));
        assertEquals("5523.00元", text(first, R.id.tv_price));

        SmartRefreshLayout layout = list.findViewById(R.id.refresh_layout);
        // Load-more adds one row: 10 on the first page, 11 in total, and row 10 is the new policy.
        pull(layout, true);
        waitUntil(() -> count(list, R.id.rv_policy) == 11);
        assertEquals("京M7Z8L2", text(row(rv(list, R.id.rv_policy), 10), R.id.tv_carnumber));
        // Refresh reloads only the first page, so the count drops back to 10. Waiting for state
        // None also lets the refresh finish before rows are tapped.
        pull(layout, false);
        waitUntil(() -> count(list, R.id.rv_policy) == 10 && layout.getState() == RefreshState.None);

        // no plan yet (status 100): the plan choice, with the capital; otherwise the cash flows
        tap(row(rv(list, R.id.rv_policy), 0));
        Intent plan = started(ChooseRepaymentPlanActivityPresenter.class);
        // The capital arrives as an int, 5523, matching the 5523.00 price shown on the row.
        assertEquals(5523, plan.getIntExtra("Capital", 0));
        assertEquals("3101", plan.getStringExtra("Policyid"));
        tap(row(rv(list, R.id.rv_policy), 1));
        assertEquals("3102", started(PolicyDetailActivityPresenter.class).getStringExtra("Policyid"));
    }

    @Test
    public void choosingAPlanKeepsItAndOpensTheCashFlows() {
        logIn(PHONE);
        PolicyActivityPresenter list = policies();
        tap(row(rv(list, R.id.rv_policy), 0));
        Intent intent = started(ChooseRepaymentPlanActivityPresenter.class);
        ChooseRepaymentPlanActivityPresenter plans = start(ChooseRepaymentPlanActivityPresenter.class, intent);
        // Four plans are offered; row 0 is the one-time repayment and is selected by default.
        waitUntil(() -> count(plans, R.id.rv_chooserepaymentplan) == 4);
        RecyclerView rv = rv(plans, R.id.rv_chooserepaymentplan);
        View once = row(rv, 0);
        assertEquals("一次性还款", text(once, R.id.tv_periods));
        assertEquals("5523.00元", text(once, R.id.tv_totalprice));
        assertEquals(View.VISIBLE, once.findViewById(R.id.tv_choice).getVisibility());

        // pull-to-refresh reloads the plans and ends
        SmartRefreshLayout layout = plans.findViewById(R.id.refresh_layout);
        pull(layout, false);
        waitUntil(() -> layout.getState() == RefreshState.None);

        // The six-period row shows interest of 209.87, so the total is 5523.00 + 209.87 = 5732.87,
        // split into monthly payments of 955.48.
        View six = row(rv, 2);
        assertEquals("6期", text(six, R.id.tv_periods));
        assertEquals("209.87元", text(six, R.id.tv_interestrate));
        assertEquals("955.48元", text(six, R.id.tv_monthlysupply));
        tap(six);
        // Selecting a row moves the single choice mark from row 0 to row 2.
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.tv_choice).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_choice).getVisibility());
        // Confirming finishes the plan screen and opens the cash flows of the same policy, 3101.
        click(plans, R.id.tv_choiceevent);
        waitUntil(plans::isFinishing);
        Intent flowsIntent = started(PolicyDetailActivityPresenter.class);
        assertEquals("3101", flowsIntent.getStringExtra("Policyid"));

        // Five bills of 955.48 make 4777.40, which leaves 955.47 for the sixth and makes the total
        // 5732.87 exactly.
        PolicyDetailActivityPresenter flows = cashFlows(flowsIntent, 6);
        View bill = row(rv(flows, R.id.rv_havenopolicydetail), 5);
        assertEquals("第6期", text(bill, R.id.tv_periods));
        assertEquals("955.47元", text(bill, R.id.tv_haveNoRepayMent));

        // the list shows the plan back: the row now opens the cash flows; a second choice is refused
        SmartRefreshLayout listLayout = list.findViewById(R.id.refresh_layout);
        // The list started at the beginning of the test is still alive; refreshing it picks up the
        // stored plan.
        pull(listLayout, false);
        waitUntil(() -> listLayout.getState() == RefreshState.None);
        tap(row(rv(list, R.id.rv_policy), 0));
        started(PolicyDetailActivityPresenter.class);
        // The plan screen is restarted with the original intent to check that a second
        // confirmation is rejected.
        ChooseRepaymentPlanActivityPresenter again = start(ChooseRepaymentPlanActivityPresenter.class, intent);
        waitUntil(() -> count(again, R.id.rv_chooserepaymentplan) == 4);
        click(again, R.id.tv_choiceevent);
        waitForToast("该保单已选择还款方案");
        assertFalse(again.isFinishing());
    }

    @Test
    public void cashFlowTabsAndThePolicyDetails() {
        logIn(PHONE);
        // Policy 3102 has four unpaid bills, the first of them period 3.
        PolicyDetailActivityPresenter flows = cashFlows(flowsOf("3102"), 4);
        assertEquals("第3期", text(row(rv(flows, R.id.rv_havenopolicydetail), 0), R.id.tv_periods));
        // Switching to the paid tab triggers its own load into a separate list.
        click(flows, R.id.rbt_policyhavefinish);
        waitUntil(() -> count(flows, R.id.rv_havepolicydetail) == 2);
        // The paid list is in period order, so row 1 is period 2.
        View paid = row(rv(flows, R.id.rv_havepolicydetail), 1);
        assertEquals("第2期", text(paid, R.id.tv_periods));
        assertEquals("905.66元", text(paid, R.id.tv_haverepayment));

        // a paid bill: no pay button
        tap(paid);
        IsPolicyDetailActivityPresenter bill = start(IsPolicyDetailActivityPresenter.class, started(IsPolicyDetailActivityPresenter.class));
        waitUntil(() -> text(bill, R.id.tv_projectnumber).equals("第2期"));
        assertEquals(View.GONE, bill.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.img_havepay).getVisibility());

        // The toolbar view opens the policy details screen, which is started from its launched
        // intent.
        click(flows, R.id.tv_policydetailtoolbar);
        PolicyDetailsActivityPresenter details = start(PolicyDetailsActivityPresenter.class, started(PolicyDetailsActivityPresenter.class));
        // Waits for the company text as the sign that the details have loaded.
        waitUntil(() -> !text(details, R.id.tv_company).isEmpty());
        assertEquals("平安财险", text(details, R.id.tv_company));
        assertEquals("PDZA201808150002", text(details, R.id.tv_policynumber));
        assertEquals("PDAA201808150002", text(details, R.id.tv_businesspolicynumber));
        assertEquals("950.00元", text(details, R.id.tv_highinsurance));
        assertEquals("3865.00元", text(details, R.id.tv_businessinsurance));
        assertEquals("420.00元", text(details, R.id.tv_traveltax));
        assertEquals("7.6%", text(details, R.id.tv_interestrate));
        assertEquals("5433.93元", text(details, R.id.tv_totalprice));
        assertEquals("6期", text(details, R.id.tv_totalperiod));
        assertEquals(day(274), text(details, R.id.tv_insuranceexpirationdate));
    }

    @Test
    public void payingABillReachesTheUnpaidResultByDefault() {
        logIn(PHONE);
        PolicyDetailActivityPresenter flows = cashFlows(flowsOf("3102"), 4);
        // The first unpaid bill is period 3, and its launch carries the bill id under
        // SPBean.ProdBillId.
        tap(row(rv(flows, R.id.rv_havenopolicydetail), 0));
        Intent intent = started(IsPolicyDetailActivityPresenter.class);
        assertEquals("310203", intent.getStringExtra(SPBean.ProdBillId));
        IsPolicyDetailActivityPresenter bill = start(IsPolicyDetailActivityPresenter.class, intent);
        waitUntil(() -> text(bill, R.id.tv_projectnumber).equals("第3期"));
        assertEquals("905.66元", text(bill, R.id.tv_needpayfinal));
        assertEquals("0.00元", text(bill, R.id.tv_shouldpaymoney));
        // An amount of 0.00 and a placeholder date are shown for what is due at this point.
        assertEquals("-------", text(bill, R.id.tv_shouldpaytime));

        // No paid answer is set on MobileSecurePayer here, so the payment ends with result 0.
        click(bill, R.id.tv_buy);
        waitUntil(bill::isFinishing);
        Intent result = started(payResultActivityPresenter.class);
        // The default of -1 tells a missing extra apart from the 0 being checked for.
        assertEquals(0, result.getIntExtra("result", -1));
    }

    @Test
    public void aPaidBillReloadsTheUnpaidListFromItsFirstPage() {
        logIn(PHONE);
        // 12 monthly bills, the first paid: 11 unpaid over two pages
        PolicyDetailActivityPresenter flows = cashFlows(flowsOf("3109"), 10);
        // Loading more brings the total to the 11 unpaid bills.
        pull(flows.findViewById(R.id.refresh_layout), true);
        waitUntil(() -> count(flows, R.id.rv_havenopolicydetail) == 11);

        tap(row(rv(flows, R.id.rv_havenopolicydetail), 0));
        IsPolicyDetailActivityPresenter bill = start(IsPolicyDetailActivityPresenter.class, started(IsPolicyDetailActivityPresenter.class));
        waitUntil(() -> text(bill, R.id.tv_projectnumber).equals("第2期"));
        // Makes the next payment report success, which is why the result extra becomes 1.
        MobileSecurePayer.answerNextPaid();
        click(bill, R.id.tv_buy);
        waitUntil(bill::isFinishing);
        assertEquals(1, started(payResultActivityPresenter.class).getIntExtra("result", -1));
        // The count returning to the first-page size of 10, with period 2 again on top, shows that
        // the list was reloaded from page one rather than extended.
        waitUntil(() -> count(flows, R.id.rv_havenopolicydetail) == 10);
        assertEquals("第2期", text(row(rv(flows, R.id.rv_havenopolicydetail), 0), R.id.tv_periods));
    }

    @Test
    public void listWithoutLoginShowsTheRefusal() {
        // Started with no session: the refusal toast appears and the list never gets an adapter,
        // so count is -1.
        PolicyActivityPresenter list = start(PolicyActivityPresenter.class);
        waitForToast("登录已失效，请重新登录");
        assertEquals(-1, count(list, R.id.rv_policy));
    }
}
