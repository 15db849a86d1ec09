/*
 * Checks the mine tab of the main screen: the header and case card before and after login,
 * pull-to-refresh, the chat broadcast receiver's lifetime, and which screen each entry opens
 * logged out, unverified and verified. Logins go through AppTestBase.logIn; the saved CASEAUTH
 * value is polled with waitUntil because the user info arrives asynchronously. Entries are checked
 * with opens, which drains earlier starts and asserts the next started activity's class.
 */
package cn.dalritix.cbnewcar.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.AccountCenterActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.AppInfoActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarBankBindingActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarOwnerServiceActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CaseQueryDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.ChoiceRepaymentActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyAppointmentCarActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyBankCarActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.QuestionActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.RepaymentEventActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sobot.chat.SobotApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineTabTest extends MineTestBase {

    @Test
    public void loggingInFillsTheHeaderAndTheCaseCardAndRefreshEnds() {
        // Before any login the header shows the tap-avatar-to-log-in hint and the avatar leads to
        // the login screen.
        MainActivityPresenter main = mineTab();
        assertEquals("点击头像登录", text(main, R.id.tv_hint));
        opens(main, R.id.img_myicon, LoginActivityPresenter.class);

        logIn(VERIFIED);
        // MessageEvent(1) redraws the header, then user info and the verified user's case card load.
        assertEquals("王** 您好", text(main, R.id.tv_hint));
        // The case card becomes visible only after the verified user's case data has loaded.
        waitUntil(() -> main.findViewById(R.id.rl_case_query).getVisibility() == View.VISIBLE);
        assertEquals("朗逸 2019款 1.5L 自动舒适版", text(main, R.id.tv_car_name));
        assertEquals("查看我的爱车还款", text(main, R.id.tv_my_gobuy));
        // The verified login stores "10" under CASEAUTH; the unverified login in a later test
        // stores "0".
        assertEquals("10", sp("CASEAUTH"));
        // The case card passes the case's numeric ID to the detail screen; -1 as default makes a
        // missing extra fail the check.
        Intent detail = opens(main, R.id.rl_case_query, CaseQueryDetailActivityPresenter.class);
        assertEquals(1, detail.getIntExtra("ID", -1));

        // pull to refresh reloads the user info and the header stops spinning
        SPUtils.getInstance().remove("CASEAUTH");
        SmartRefreshLayout mine = mineView(main).findViewById(R.id.refresh_layout);
        mine.autoRefresh();
        // RefreshState.None means the refresh header has finished, so this also checks that the
        // refresh is ended after the load.
        waitUntil(() -> "10".equals(sp("CASEAUTH")) && mine.getState() == RefreshState.None);
    }

    @Test
    public void oneChatReceiverHoweverOftenTheMainScreenComesBack() {
        // setup() takes the activity through create, start and resume before the mine tab is
        // selected.
        ActivityController<MainActivityPresenter> screen = Robolectric.buildActivity(MainActivityPresenter.class).setup();
        click(screen.get(), R.id.rbt_my);
        // Two full restart cycles would leave extra receivers if each resume registered one
        // without the matching unregister.
        screen.pause().stop().restart().start().resume();
        screen.pause().stop().restart().start().resume();
        assertEquals(1, chatReceivers());
        // Destroying the screen must leave no chat receiver registered.
        screen.pause().stop().destroy();
        assertEquals(0, chatReceivers());
    }

    @Test
    public void loggedOutEntriesAskForLoginOrOpenTheirPages() {
        // The saved service number is what the phone entry dials later in this test.
        SPUtils.getInstance().put("phone", "4008001234");
        MainActivityPresenter main = mineTab();
        // Each of these entries needs a login, so a logged-out tap opens the login screen.
        for (int id : new int[]{R.id.tv_mycount, R.id.img_myicon, R.id.tv_carownerservice, R.id.tv_myrepayment, R.id.tv_appointment}) {
            opens(main, id, LoginActivityPresenter.class);
        }
        opens(main, R.id.tv_question, QuestionActivityPresenter.class);
        opens(main, R.id.tv_appinfo, AppInfoActivityPresenter.class);
        // 设置 opens the account screen with no name or ID card to show
        AccountCenterActivityPresenter account = start(AccountCenterActivityPresenter.class, opens(main, R.id.tv_set, AccountCenterActivityPresenter.class));
        // Logged out, the account screen's name and ID card fields stay empty.
        assertEquals("", text(account, R.id.tv_name));
        assertEquals("", text(account, R.id.tv_idcard));
        click(main, R.id.ll_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // the mine tab's banner: a page asking for a login opens the login screen; a refresh keeps one banner
        RecyclerView banners = main.findViewById(R.id.rv_banner);
        // The banner list loads asynchronously; one row is expected.
        waitUntil(() -> banners.getChildCount() == 1);
        // The banner row wraps a ViewPager as the first child of my_banner; its first page is
        // tapped.
        ViewPager pages = (ViewPager) ((ViewGroup) banners.getChildAt(0).findViewById(R.id.my_banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(LoginActivityPresenter.class.getName(), nextStarted().getComponent().getClassName());
        boolean[] reloaded = {false};
        // The observer flips the flag when the adapter reports a full data change, which the
        // refresh's banner reload triggers.
        banners.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        ((SmartRefreshLayout) mineView(main).findViewById(R.id.refresh_layout)).autoRefresh();
        waitUntil(() -> reloaded[0]);
        // Reloading replaces the banner instead of adding a second row.
        assertEquals(1, banners.getAdapter().getItemCount());

        // "buy a car" without a login goes to the new-car tab
        click(main, R.id.tv_my_gobuy);
        // Page index 1 of vp_main is the new-car tab, and its radio button is checked along with
        // it.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rbt_chioseCar)).isChecked());
    }

    @Test
    public void loggedInEntriesFollowTheUsersVerification() {
        logIn("13700137000");
        MainActivityPresenter main = mineTab();
        // Waiting for CASEAUTH "0" ensures the user info has loaded before entries decide where to
        // go.
        waitUntil(() -> "0".equals(sp("CASEAUTH")));
        click(main, R.id.tv_customservice);
        // The customer-service entry passes the logged-in phone to the chat library.
        assertEquals("13700137000", SobotApi.getLastInformation().getTel());
        // not verified: owner services and repayment first bind a bank card
        opens(main, R.id.tv_carownerservice, MyBankCarActivityPresenter.class);
        opens(main, R.id.tv_myrepayment, CarBankBindingActivityPresenter.class);

        // Logging in again as the verified user switches the same screen's entries once CASEAUTH
        // reaches "10".
        logIn(VERIFIED);
        waitUntil(() -> "10".equals(sp("CASEAUTH")));
        // A leftover sweepTake value is cleared when the account entry is opened.
        SPUtils.getInstance().put("sweepTake", "{}");
        opens(main, R.id.tv_mycount, AccountCenterActivityPresenter.class);
        assertEquals(null, sp("sweepTake"));
        opens(main, R.id.tv_set, AccountCenterActivityPresenter.class);
        opens(main, R.id.tv_carownerservice, CarOwnerServiceActivityPresenter.class);
        opens(main, R.id.tv_myrepayment, ChoiceRepaymentActivityPresenter.class);
        // For a verified user the buy-a-car entry opens the repayment screen instead of switching
        // tabs.
        opens(main, R.id.tv_my_gobuy, RepaymentEventActivityPresenter.class);
        opens(main, R.id.tv_appointment, MyAppointmentCarActivityPresenter.class);
    }
}
