/*
 * Drives the login screen as a user would, against the test server that issues SMS codes. The
 * tests check the toasts for a missing or malformed phone, the countdown after a code is sent,
 * that a wrong code is refused, and what a successful login stores in SPUtils. The last test
 * rebuilds the screen between asking for the code and entering it, and checks that the phone that
 * logs in is the one stored.
 */
package cn.dalritix.cbnewcar.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    private static void type(LoginActivityPresenter login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void getCodeRefusesEmptyAndMalformedPhone() {
        LoginActivityPresenter login = start(LoginActivityPresenter.class);
        click(login, R.id.tv_getveritycode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username_edit, "12345678901");
        click(login, R.id.tv_getveritycode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // A refused phone never reaches the server, so no code exists for it.
        assertEquals(null, server.smsCodeFor("12345678901"));
    }

    @Test
    public void logsInWithTheSmsCode() {
        LoginActivityPresenter login = start(LoginActivityPresenter.class);
        type(login, R.id.username_edit, PHONE);
        click(login, R.id.tv_getveritycode);
        waitForToast("已向你的手机发送短信验证码");
        // Once the code is sent, the button shows a seconds countdown such as 59s and stops taking
        // clicks.
        waitUntil(() -> text(login, R.id.tv_getveritycode).matches("\\d+s"));
        assertFalse(login.findViewById(R.id.tv_getveritycode).isClickable());

        click(login, R.id.login_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = server.smsCodeFor(PHONE);
        // Picks a code certain to differ from the real one: if the server issued 000000, then
        // 000001 is typed.
        type(login, R.id.et_importveritycode, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.login_btn);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.et_importveritycode, code);
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
        SPUtils sp = SPUtils.getInstance();
        // The token the server issues is expected to be 32 characters long.
        assertEquals(32, sp.getString("token").length());
        assertEquals(PHONE, sp.getString("username"));
        assertEquals(PHONE, sp.getString("USERPHONE"));
        assertEquals("0", sp.getString("userAuthName"));
        assertTrue(sp.getString("userRealName").isEmpty());
    }

    @Test
    public void theScreenRebuiltAfterTheCodeStillStoresThePhoneThatLogsIn() {
        ActivityController<LoginActivityPresenter> screen = Robolectric.buildActivity(LoginActivityPresenter.class).setup();
        type(screen.get(), R.id.username_edit, PHONE);
        click(screen.get(), R.id.tv_getveritycode);
        waitUntil(() -> server.smsCodeFor(PHONE) != null);
        // recreate builds a new activity as on a configuration change, so the phone is typed again
        // into the new screen before the code.
        LoginActivityPresenter login = screen.recreate().get();
        type(login, R.id.username_edit, PHONE);
        type(login, R.id.et_importveritycode, server.smsCodeFor(PHONE));
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
        assertEquals(PHONE, SPUtils.getInstance().getString("USERPHONE"));
    }
}
