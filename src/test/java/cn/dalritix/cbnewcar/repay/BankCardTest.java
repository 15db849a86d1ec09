/*
 * Covers bank card management for a logged-in user: listing cards, binding a card through a form
 * and a web bank picker, a binding the server refuses, and unbinding from a bottom sheet. The bank
 * is chosen by calling the picker page's JavaScript bridge directly with a JSON bank record. The
 * picker's result is then handed back to the binding screen as a returned activity result. Login
 * and the clearing of login launches come from the base class's @Before.
 */
package cn.dalritix.cbnewcar.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.AuthenticationResultActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarBankBindingActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyBankCarActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyBankCarDetailActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.MyBankCarDetailActivityView;

import org.junit.Test;

public class BankCardTest extends LoggedInTest {
    /**
     * Bank records passed verbatim as the JSON string to the bridge's bankcard call; the picker's
     * result carries the chosen bank back to the form.
     */
    private static final String CCB = "{\"bankName\":\"建设银行\",\"bankAb\":\"CCB\",\"bankCode\":\"01050000\",\"icon\":\"ccb.png\",\"status\":1}";
    private static final String ICBC = "{\"bankName\":\"工商银行\",\"bankAb\":\"ICBC\",\"bankCode\":\"01020000\",\"icon\":\"icbc.png\",\"status\":1}";

    @Test
    public void bindingAKnownCardSucceedsAndListsIt() {
        MyBankCarActivityPresenter cards = start(MyBankCarActivityPresenter.class);
        RecyclerView list = cards.findViewById(R.id.rv_mybankcarcontent);
        // The account starts with one bound card.
        waitUntil(() -> rows(list) == 1);
        assertEquals("招商银行", text(row(list, 0), R.id.tv_bankcartype));
        // Only the first and last four digits are shown; for example, 6217000010076543210 becomes
        // 6217 **** **** 3210.
        assertEquals("6225 **** **** 8816", text(row(list, 0), R.id.tv_bankcarnumber));

        click(cards, R.id.tv_addbank);
        CarBankBindingActivityPresenter binding = follow(CarBankBindingActivityPresenter.class);
        // name, ID and phone come from the signed-in user
        assertEquals("王晓明", text(binding, R.id.et_name));
        assertEquals(PHONE, text(binding, R.id.et_phonenumber));
        type(binding, R.id.et_importcarnumber, "6217000010076543210");
        pickBank(binding, CCB);
        assertEquals("建设银行", text(binding, R.id.tv_choicebank));
        click(binding, R.id.btn_submit);
        waitUntil(binding::isFinishing);
        assertEquals("绑卡成功", text(follow(AuthenticationResultActivityPresenter.class), R.id.tv_result));

        // A fresh list screen is started so the cards are loaded again, now with the new card in
        // row 1.
        MyBankCarActivityPresenter again = start(MyBankCarActivityPresenter.class);
        RecyclerView now = again.findViewById(R.id.rv_mybankcarcontent);
        waitUntil(() -> rows(now) == 2);
        assertEquals("6217 **** **** 3210", text(row(now, 1), R.id.tv_bankcarnumber));
    }

    @Test
    public void aNewCardGoesThroughTokenSigningAndFailsByDefault() {
        CarBankBindingActivityPresenter binding = start(CarBankBindingActivityPresenter.class);
        type(binding, R.id.et_importcarnumber, "6222020200112233445");
        pickBank(binding, ICBC);
        click(binding, R.id.btn_submit);
        // The failure surfaces as a launched result screen, not as the form finishing, so the wait
        // watches the launch queue.
        waitUntil(() -> shadowOf(binding).peekNextStartedActivity() != null);
        assertEquals("绑卡失败", text(follow(AuthenticationResultActivityPresenter.class), R.id.tv_result));
        assertFalse(binding.isFinishing());
    }

    @Test
    public void aBindingTheServerRefusesFails() {
        CarBankBindingActivityPresenter binding = start(CarBankBindingActivityPresenter.class);
        // The ID typed here differs from the one filled in from the signed-in user, and that
        // mismatch makes the server refuse with a toast.
        type(binding, R.id.et_idcard, "110101199003075678");
        type(binding, R.id.et_importcarnumber, "6217000010076543210");
        pickBank(binding, CCB);
        click(binding, R.id.btn_submit);
        waitForToast("持卡人信息与实名认证信息不一致");
        assertEquals("绑卡失败", text(follow(AuthenticationResultActivityPresenter.class), R.id.tv_result));
    }

    @Test
    public void unbindingRemovesTheCard() {
        MyBankCarActivityPresenter cards = start(MyBankCarActivityPresenter.class);
        RecyclerView list = cards.findViewById(R.id.rv_mybankcarcontent);
        waitUntil(() -> rows(list) == 1);
        // Tapping the card opens a bottom sheet tagged bottom_dialog, which holds the unbind
        // action.
        tap(row(list, 0), R.id.ll_carbank);
        DialogFragment sheet = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("bottom_dialog");
        assertEquals("解绑", text(sheet.getView(), R.id.tv_banding));
        sheet.getView().findViewById(R.id.tv_banding).performClick();
        // With no cards left, the empty view is shown and the list hidden.
        waitUntil(() -> cards.findViewById(R.id.ll_nobankcar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The bank page the app opens, and the pick it sends to the app's bridge. */
    private static void pickBank(CarBankBindingActivityPresenter binding, String bank) {
        click(binding, R.id.tv_choicebank);
        // The picker is started for a result; its intent is kept for starting it here and for
        // delivering the result.
        Intent pick = shadowOf(binding).getNextStartedActivityForResult().intent;
        // Empties the launch queue, so the caller's next follow sees the screen launched after
        // submit rather than the picker.
        while (nextStarted() != null) {
            // the bank list is followed here, not by the caller
        }
        MyBankCarDetailActivityPresenter banks = start(MyBankCarDetailActivityPresenter.class, pick);
        // The page is the first child added to frameLayout.
        WebView page = (WebView) ((ViewGroup) banks.findViewById(R.id.frameLayout)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("supportBanks/index.html?searchBankList=1"));
        ((MyBankCarDetailActivityView.JsGoodsDetail) shadowOf(page).getJavascriptInterface("android")).bankcard(bank);
        // The bridge call sets the result and finishes the picker.
        assertTrue(banks.isFinishing());
        // Delivers the picker's code and data to the binding screen as a returned result would,
        // then idles so the chosen bank is shown.
        shadowOf(binding).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
