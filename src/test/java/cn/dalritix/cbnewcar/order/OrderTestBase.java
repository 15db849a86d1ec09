package cn.dalritix.cbnewcar.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;

abstract class OrderTestBase extends AppTestBase {
    /** The known user with cases and referred orders in the stand-in's orders.json. */
    static final String USER = "13900139000";

    /** Logs in through the login screen against the stand-in. */
    void logIn(String phone) {
        LoginActivityPresenter login = start(LoginActivityPresenter.class);
        ((EditText) login.findViewById(R.id.username_edit)).setText(phone);
        click(login, R.id.tv_getveritycode);
        waitForToast("已向你的手机发送短信验证码");
        ((EditText) login.findViewById(R.id.et_importveritycode)).setText(server.smsCodeFor(phone));
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
        while (nextStarted() != null) {
            // what the login screen started is not under test here
        }
    }

    /** The texts of every TextView under the view, joined by "|". */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }
}
