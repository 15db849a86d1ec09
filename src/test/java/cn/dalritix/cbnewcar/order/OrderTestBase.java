package cn.dalritix.cbnewcar.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;

abstract class OrderTestBase extends AppTestBase {
    /** The known user with cases and referred orders in the stand-in's orders.json. */
    static final String USER = "13900139000";

    /** Logs in through the login screen against the stand-in. */
    @Override
    protected void logIn(String phone) {
        super.logIn(phone);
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
