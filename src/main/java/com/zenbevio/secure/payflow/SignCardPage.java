/*
 * Runs the card-signing form. It loads the PayInfo stored under the activity's key, fills in
 * account name, ID, bank number and bank name, and shows the CVV and valid-date rows according to
 * flags in the sign mode's bank_para. Input widgets call back into the page through text-change
 * hooks and proxy messages, which are routed through a SignCardHandler. updateSubmitState and
 * updateSendSmsState enable the buttons using the same per-row rules as isInputValid. Both buttons
 * go through submitSign, which starts the SMS timer and sends a SignCardRequest whose help
 * callback returns here through showHelpHint.
 */
package com.zenbevio.secure.payflow;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.SignCardMode;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.ui.ResConfig.Ids;
import com.zenbevio.secure.ui.ResConfig.Strings;
import com.zenbevio.secure.ui.SignCardView;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.InputUtil;
import com.zenbevio.secure.util.PayHelper;
import com.zenbevio.secure.util.PayInfoStore;
import com.zenbevio.secure.util.ValidateUtil;
import com.zenbevio.secure.widget.CAPTCHAEdit;
import com.zenbevio.secure.widget.CVVEdit;
import com.zenbevio.secure.widget.HelpTextView;
import com.zenbevio.secure.widget.PhoneNumberEdit;
import com.zenbevio.secure.widget.PhoneStateImageView;
import com.zenbevio.secure.widget.SendSmsTimeCount;
import com.zenbevio.secure.widget.ValidTimeTextView;
import com.zenbevio.secure.widget.dialog.BaseDialog;
import com.zenbevio.secure.widget.dialog.RepaymentDetailDialog;

import java.util.List;

public class SignCardPage extends BasePage implements View.OnClickListener {
    Button submitButton;
    private CVVEdit cvvEdit;
    private Button sendSmsButton;
    private TextView nameView;
    private TextView acctNameView;
    private TextView idNoView;
    private TextView bankNoView;
    private TextView bankNameView;
    private PhoneNumberEdit phoneEdit;
    private PayInfo payInfo;
    private ValidTimeTextView validTimeView;
    private CAPTCHAEdit captchaEdit;
    private TextView agreementView;
    private BaseDialog dialog;
    private LinearLayout cvvRow;
    private LinearLayout validTimeRow;
    private SignCardMode signCardMode;
    private PayRequest payRequest;
    private SendSmsTimeCount smsTimer = null;
    /**
     * Starts empty and takes its bank code and card type from the sign mode in onCreate; callers
     * reach it through getBankItem.
     */
    private BankItem bankItem = new BankItem();
    /**
     * Nothing in this class assigns it; it is passed as it stands to PayHelper.showAgreement.
     */
    List agreementList = null;
    private RepaymentDetailDialog repaymentDialog = null;
    private LinearLayout repaymentRow;
    private Handler handler = new SignCardHandler(this);
    private PhoneStateImageView phoneStateView;
    private HelpTextView helpView;
    SendSmsTimeCount.OnTimeTick timeTickListener = new SmsTimeTickListener(this);

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // payInfo is required here: unlike signCardMode and payRequest, it is used without a null
        // check.
        this.payInfo = PayInfoStore.get(this.activity.payInfoKey);
        this.signCardMode = this.payInfo.getmSignCardMode();
        this.payRequest = this.payInfo.getPayRequest();
        if (this.signCardMode != null) {
            this.bankItem.bankcode = this.signCardMode.bankcode;
            this.bankItem.cardtype = this.signCardMode.cardtype;
        }
        // The content view is set on the activity directly, and it must be in place before
        // initViews looks up every widget by id.
        this.activity.setContentView(new SignCardView(this.activity));
        // Sent with the bank code copied above, before any view has been looked up.
        requestBankInfo(this.bankItem.bankcode);
        initViews();
        checkRepaymentPlan();
        // The timer is obtained only after initViews. updateSubmitState and submitSign both use
        // it, and onDestroy stops it only if it is still running.
        this.smsTimer = SendSmsTimeCount.getTimeCount(4);
        this.smsTimer.setTimeTickListener(this.timeTickListener);
    }

    @Override
    public void onPostCreate(Bundle outState) {
        findView(Ids.VIEW_HEADER_HINT).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (!this.smsTimer.isFinish()) {
            this.smsTimer.finish();
        }
    }

    // bank_para flags: 7th char shows the valid-date row, 6th char shows the CVV row
    private boolean updateOptionalRows(String payPara) {
        // Returns whether the valid-date row is shown; a null or too-short flag string hides the
        // affected rows. Example: "000001" shows only the CVV row, and "0000011" shows both.
        boolean z;
        if (payPara == null || payPara.length() < 7 || payPara.charAt(6) != '1') {
            this.validTimeRow.setVisibility(View.GONE);
            z = false;
        } else {
            this.validTimeRow.setVisibility(View.VISIBLE);
            z = true;
        }
        if (payPara == null || payPara.length() < 6 || payPara.charAt(5) != '1') {
            this.cvvRow.setVisibility(View.GONE);
        } else {
            this.cvvRow.setVisibility(View.VISIBLE);
        }
        return z;
    }

    private void requestBankInfo(String bankCode) {
        BaseTask request = new BankInfoRequest(this, this.activity, null, this.payInfo, bankCode, true);
        if (request != null) {
            request.send(new String[0]);
        }
    }

    void showHelpHint(String tip) {
        if (!CommonUtil.isEmpty(tip)) {
            // Only the fifth character of the help flags is checked. When it is '1', the
            // phone-state icon gets the help drawable and both it and the help text become
            // visible; any other value leaves them unchanged.
            Drawable ivh = CommonUtil.getDrawable(this.activity, "ll_help_hint");
            switch (tip.charAt(4)) {
                case '1':
                    this.phoneStateView.setVisibility(View.VISIBLE);
                    this.phoneStateView.setImageDrawable(ivh);
                    this.helpView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void submitSign(String validCode, String type) {
        // The timer starts before the request is sent, so updateSubmitState keeps the submit
        // button disabled until the timer finishes.
        this.smsTimer.start();
        String valid_date = this.validTimeView.getValidString();
        // An empty validCode marks the submit-button path, and SignCardRequest builds a pay result
        // only when the code is non-empty. Arguments go out as code, phone, valid date, CVV and
        // user number, with blanks stripped from phone and CVV.
        new SignCardRequest(this, this.activity, this.payInfo, type, validCode).send(validCode, this.phoneEdit.toStringWithoutBlank(), valid_date, this.cvvEdit.toStringWithoutBlank(), this.payRequest.oid_userno);
    }

    private void initViews() {
        this.repaymentRow = (LinearLayout) findView(Ids.ROW_REPAYMENT);
        this.nameView = (TextView) findView(Ids.TEXT_TRADER_NAME);
        this.acctNameView = (TextView) findView(Ids.TEXT_ACCT_NAME);
        this.idNoView = (TextView) findView(Ids.TEXT_ID_NO);
        this.bankNoView = (TextView) findView(Ids.TEXT_BANK_NO);
        if (this.payRequest != null) {
            // Account name, ID and bank number are shown only when a pay request exists, each
            // formatted by CommonUtil.
            this.acctNameView.setText(CommonUtil.formatName(this.payRequest.acct_name));
            this.idNoView.setText(CommonUtil.formatIdNo(this.payRequest.id_no));
            this.bankNoView.setText(CommonUtil.formatBankNo(this.payRequest.bank_no));
        }
        this.bankNameView = (TextView) findView(Ids.TEXT_BANK_NAME);
        if (this.signCardMode != null) {
            String visaType = "  信用卡";
            // Card type "0" is labelled as a debit card, and any other value keeps the credit-card
            // label; cardtype must be non-null here.
            if (this.signCardMode.cardtype.equals("0")) {
                visaType = "  借记卡";
            }
            this.bankNameView.setText(this.signCardMode.bankname + visaType);
        }
        this.phoneEdit = (PhoneNumberEdit) findView(Ids.EDIT_PHONE);
        this.phoneEdit.setProxy(this);
        this.captchaEdit = (CAPTCHAEdit) findView(Ids.EDIT_CAPTCHA);
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, which gives the SMS code field a numeric
        // keyboard.
        this.captchaEdit.setInputType(2);
        this.captchaEdit.setProxy(this);
        this.submitButton = (Button) findView(Ids.BTN_SUBMIT);
        this.sendSmsButton = (Button) findView(Ids.BTN_SEND_SMS);
        this.submitButton.setOnClickListener(this);
        this.sendSmsButton.setOnClickListener(this);
        this.validTimeRow = (LinearLayout) findView(Ids.ROW_VALID_TIME);
        this.cvvRow = (LinearLayout) findView(Ids.ROW_CVV);
        // Row visibility must be set after both rows are found, because every validation branch
        // reads their visibility.
        updateOptionalRows(this.signCardMode != null ? this.signCardMode.bank_para : null);
        this.cvvEdit = (CVVEdit) findView(Ids.EDIT_CVV);
        this.cvvEdit.setProxy(this);
        this.validTimeView = (ValidTimeTextView) findView(Ids.TEXT_VALID_TIME);
        this.validTimeView.setProxy(this);
        this.validTimeView.setValidTime(2000, 1);
        this.phoneStateView = (PhoneStateImageView) findView(Ids.IMAGE_PHONE_STATE);
        this.phoneStateView.setProxy(this);
        this.agreementView = (TextView) findView(Ids.TEXT_AGREEMENT);
        this.agreementView.setOnClickListener(this);
        this.helpView = (HelpTextView) findView(Ids.TEXT_HELP);
        this.helpView.setProxy(this);
        this.helpView.setBasicInfo(this.payInfo.getBasicInfo());
        this.helpView.setBaseDialog(this.dialog);
        updatePayHint();
        updateTraderInfo();
    }

    private void updatePayHint() {
        if (this.payRequest != null && this.payRequest.pay_product.equals("7")) {
            this.repaymentRow.setVisibility(View.GONE);
        } else if (this.payRequest != null && this.payRequest.pay_product.equals("6") && !TextUtils.isEmpty(this.payRequest.repayment_plan)) {
            this.repaymentRow.setVisibility(View.GONE);
            SpannableString field = new SpannableString(Strings.REPAYMENT_PLAN);
            field.setSpan(new ForegroundColorSpan(CommonUtil.getColor(this.activity, "ll_stand_blue_color")), 0, field.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The product agreement text is used when pay_product is "1", "6" or "7". With no pay
        // request or any other product, the standard agreement text is used.
        SpannableString authorizeText = new SpannableString(this.payInfo.getPayRequest() == null || !this.payInfo.getPayRequest().pay_product.equals("1") && !this.payInfo.getPayRequest().pay_product.equals("6") && !this.payInfo.getPayRequest().pay_product.equals("7") ? Strings.AGREEMENT : Strings.AGREEMENT_PRODUCT);
        // The first two characters keep the default colour; the rest is blue.
        authorizeText.setSpan(new ForegroundColorSpan(CommonUtil.getColor(this.activity, "ll_stand_blue_color")), 2, authorizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.agreementView.setText(authorizeText);
    }

    private void updateTraderInfo() {
        if (this.signCardMode != null && this.payRequest != null) {
            // For product "6" the trader name is left unset; for every other product it is taken
            // from the sign mode.
            if ("6".equals(this.payRequest.pay_product)) {
                this.repaymentRow.setVisibility(View.GONE);
            } else {
                this.nameView.setText(this.signCardMode.name_trader);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPhoneTextChanged(Editable text) {
        String valid_code = text.toString();
        // 13 characters: a full phone number with its separating blanks
        if (!CommonUtil.isEmpty(valid_code) && text.length() == 13) {
            InputUtil.requestFocus(this.captchaEdit);
        }
    }

    @Override
    public void onCvvTextChanged(Editable text) {
        String cvv = text.toString();
        // Once three CVV characters are typed, the date picker opens so that entry moves on to the
        // valid date.
        if (!CommonUtil.isEmpty(cvv) && cvv.length() == 3) {
            this.validTimeView.selectDate();
        }
    }

    @Override
    public void onProxyMessage(int what) {
        // Widget callbacks become messages so that they are processed by SignCardHandler rather
        // than inside the widget's own call.
        this.handler.obtainMessage(what).sendToTarget();
    }

    @Override
    public void focusPhoneEdit() {
        InputUtil.requestFocus(this.phoneEdit);
    }

    @Override
    public BankItem getBankItem() {
        return this.bankItem;
    }

    @Override
    public void onClick(View view) {
        if (view == this.submitButton) {
            if (isInputValid()) {
                // Submit proceeds only when isInputValid passes, and it sends no SMS code and no
                // tip, so SignCardRequest will not build a pay result.
                submitSign("", "");
            }
        } else if (view == this.sendSmsButton) {
            String validCode = this.captchaEdit.toStringWithoutBlank();

            // The SMS button sends only when a code was typed, passing the submit tip as the
            // request's type argument.
            if (validCode.length() > 0) {
                submitSign(validCode, Strings.SUBMIT_TIP);
            }
        } else if (view == this.agreementView) {
            PayHelper.showAgreement(this.activity, this.payInfo, this.agreementList);
        }
    }

    private void checkRepaymentPlan() {
        if (this.payInfo.getPayRequest() != null && this.payInfo.getPayRequest().getPay_product().equals("6")) {
        }
    }

    final void updateSendSmsState() {
        String validCode = this.captchaEdit.toStringWithoutBlank();
        // The SMS button needs both valid form input and a non-empty code.
        if (!isInputValid() || CommonUtil.isEmpty(validCode)) {
            this.sendSmsButton.setEnabled(false);
        } else {
            this.sendSmsButton.setEnabled(true);
        }
    }

    final void updateSubmitState() {
        String phone = this.phoneEdit.toStringWithoutBlank();
        String cvv = this.cvvEdit.toStringWithoutBlank();
        String validDate = this.validTimeView.toStringWithoutBlank();
        // A running SMS timer disables submit whatever the input, and a hidden phone field enables
        // it whatever the input.
        if (!this.smsTimer.isFinish()) {
            this.submitButton.setEnabled(false);
        } else if (View.GONE == this.phoneEdit.getVisibility()) {
            this.submitButton.setEnabled(true);
        } else if (this.cvvRow.getVisibility() == View.VISIBLE && this.validTimeRow.getVisibility() == View.GONE) {
            if (!ValidateUtil.isPhone(phone) || cvv.length() != 3) {
                this.submitButton.setEnabled(false);
            } else {
                this.submitButton.setEnabled(true);
            }
        } else if (this.cvvRow.getVisibility() == View.VISIBLE && this.validTimeRow.getVisibility() == View.VISIBLE) {
            if (!ValidateUtil.isPhone(phone) || cvv.length() != 3 || CommonUtil.isEmpty(validDate)) {
                this.submitButton.setEnabled(false);
            } else {
                this.submitButton.setEnabled(true);
            }
        } else if (this.cvvRow.getVisibility() == View.GONE && this.validTimeRow.getVisibility() == View.GONE) {
            if (!ValidateUtil.isPhone(phone)) {
                this.submitButton.setEnabled(false);
            } else {
                this.submitButton.setEnabled(true);
            }
        } else if (this.cvvRow.getVisibility() == View.GONE && this.validTimeRow.getVisibility() == View.VISIBLE) {
            if (!ValidateUtil.isPhone(phone) || CommonUtil.isEmpty(validDate)) {
                this.submitButton.setEnabled(false);
            } else {
                this.submitButton.setEnabled(true);
            }
        }
    }

    private boolean isInputValid() {
        boolean valid = true;
        String phone = this.phoneEdit.toStringWithoutBlank();
        String cvv = this.cvvEdit.toStringWithoutBlank();
        String validDate = this.validTimeView.toStringWithoutBlank();
        // A hidden phone field skips every other check.
        if (View.GONE == this.phoneEdit.getVisibility()) {
            return true;
        }
        if (this.cvvRow.getVisibility() == View.VISIBLE && this.validTimeRow.getVisibility() == View.GONE) {
            if (!ValidateUtil.isPhone(phone) || cvv.length() != 3) {
                valid = false;
            }
        } else if (this.cvvRow.getVisibility() == View.VISIBLE && this.validTimeRow.getVisibility() == View.VISIBLE) {
            if (!ValidateUtil.isPhone(phone) || cvv.length() != 3 || CommonUtil.isEmpty(validDate)) {
                valid = false;
            }
        } else if (this.cvvRow.getVisibility() == View.GONE && this.validTimeRow.getVisibility() == View.GONE) {
            if (!ValidateUtil.isPhone(phone)) {
                valid = false;
            }
        } else if (this.cvvRow.getVisibility() == View.GONE && this.validTimeRow.getVisibility() == View.VISIBLE) {
            if (!ValidateUtil.isPhone(phone) || CommonUtil.isEmpty(validDate)) {
                valid = false;
            }
        } else if (this.cvvRow.getVisibility() != 8 || this.validTimeRow.getVisibility() != 8) {
            valid = false;
        }
        return valid;
    }
}
