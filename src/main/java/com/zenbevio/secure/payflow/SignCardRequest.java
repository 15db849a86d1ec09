/*
 * Sends the sign-card request for SignCardPage. When an SMS code was supplied, it turns the reply
 * into a PayResult stored on the PayInfo. Reply fields are copied into a new JSON object, with
 * partner_sign_type and partner_sign renamed to sign_type and sign. Help info goes back to the
 * page through showHelpHint.
 */
package com.zenbevio.secure.payflow;

import android.content.Context;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayInfoTask;

import org.json.JSONException;
import org.json.JSONObject;

class SignCardRequest extends PayInfoTask {
    final String smsCode;
    final SignCardPage owner;

    SignCardRequest(SignCardPage owner, Context context, PayInfo payInfo, String type, String validCode) {
        super(context, payInfo, type);
        this.owner = owner;
        this.smsCode = validCode;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Only a request carrying an SMS code produces a pay result
        if (this.smsCode.length() > 0) {
            JSONObject object = new JSONObject();
            try {
                object.put("ret_code", result.optString("ret_code", ""));
                object.put("ret_msg", result.optString("ret_msg", ""));
                object.put("sign_type", result.optString("partner_sign_type", ""));
                object.put("sign", result.optString("partner_sign", ""));
                object.put("oid_partner", result.optString("oid_partner", ""));
                object.put("user_id", result.optString("user_id", ""));
                object.put("result_sign", result.optString("result_sign", ""));
                // repayment_no is copied only when the reply has it, while the other fields
                // default to an empty string when absent.
                if (result.has("repayment_no")) {
                    object.put("repayment_no", result.optString("repayment_no", ""));
                }
                object.put("no_agree", result.optString("no_agree", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If a put throws, the PayResult is still built from whatever fields were added before
            // the exception.
            this.payInfo.setPayResult(new PayResult(object.toString()));
        }
    }

    @Override
    public void onFailure(JSONObject result, String retCode, String retMsg) {
          super.onFailure(result, retCode, retMsg);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onHelpInfo(JSONObject ext) {
        this.owner.showHelpHint(ext.optString("binary_help", ""));
    }
}
