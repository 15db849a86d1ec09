// Stand-in for the bank-card payment service's SDK entry (not served by any registry; the service is not rebuilt):
// no gateway here. doPay (billing) and doTokenSign (card signing) check the order's fields and answer through the
// caller's handler, as the service does after its own pages: unpaid (ret_code other than "0000") unless a test
// called answerNextPaid() just before, which makes the next answer "0000".
package cn.dalritix.cbnewcar.car.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {
    private static boolean sNextPaid;
    private Handler mHandler;
    private int mWhat;

    /** For tests: the next doPay or doTokenSign answers paid ("0000"); used up by that call. */
    public static void answerNextPaid() {
        sNextPaid = true;
    }

    public void setCallbackHandler(Handler handler, int what) {
        mHandler = handler;
        mWhat = what;
    }

    public void setTestMode(boolean testMode) {
    }

    public boolean doPay(JSONObject order, Activity caller) {
        return answer(order, "money_order");
    }

    public boolean doTokenSign(JSONObject order, Activity caller) {
        return answer(order, null);
    }

    private boolean answer(JSONObject order, String amountKey) {
        boolean paid = sNextPaid;
        sNextPaid = false;
        JSONObject ret = new JSONObject();
        try {
            String[] keys = amountKey == null ? new String[]{"oid_partner", "user_id", "token", "no_order"}
                    : new String[]{"oid_partner", "user_id", "token", "no_order", amountKey};
            String missing = null;
            for (String key : keys) {
                if (order.optString(key).isEmpty()) {
                    missing = key;
                    break;
                }
                ret.put(key, order.optString(key));
            }
            if (missing != null) {
                ret.put("ret_code", "1004");
                ret.put("ret_msg", "缺少参数 " + missing);
            } else if (paid) {
                ret.put("ret_code", "0000");
                ret.put("ret_msg", "交易成功");
            } else {
                ret.put("ret_code", "1006");
                ret.put("ret_msg", "用户中途取消支付");
            }
        } catch (JSONException e) {
            return false;
        }
        if (mHandler == null) {
            return false;
        }
        mHandler.sendMessage(mHandler.obtainMessage(mWhat, ret.toString()));
        return true;
    }
}
