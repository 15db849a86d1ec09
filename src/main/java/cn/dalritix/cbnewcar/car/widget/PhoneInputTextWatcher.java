/*
 * Checks a phone field and mirrors it into CarBankBindingData. Each edit either stores the number
 * and sets the submit button from isHaveDone, or clears the stored mobile and disables the button.
 * A first character other than 1 is then stripped from the field. When ViewTool.isEmpty reports
 * the text empty, nothing is updated, and the earlier stored mobile and button state remain.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;

import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.regex.Pattern;

/**
 * 输入监听器
 */
public class PhoneInputTextWatcher implements TextWatcher {
    private static final String TAG = PhoneInputTextWatcher.class.getSimpleName();
    private EditText et = null;
    private Button button = null;   // 提交按钮
    private CarBankBindingData carBankBindingData = null;

    public PhoneInputTextWatcher(CarBankBindingData carBankBindingData, Button btn, EditText et) {
        this.et = et;
        this.carBankBindingData = carBankBindingData;
        this.button = btn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        Log.i(TAG, "手机号长度" + str.length());
        if (!ViewTool.isEmpty(str)) {
            char firstInput = str.toCharArray()[0];
            // Only lengths 11 or 8 starting with 1 store the mobile and refresh the button. Other
            // input clears the stored mobile and disables the button.
            if ((str.length() == 11 || str.length() == 8) && firstInput == '1') {
                carBankBindingData.setMobile(str);
                boolean isHaveDone = this.carBankBindingData.isHaveDone();
                this.button.setBackgroundColor(Color.parseColor(isHaveDone ? "#FF8B6B" : "#F8F8F8"));
                this.button.setTextColor(Color.parseColor(isHaveDone ? "#FFFFFF" : "#FF3E3E3E"));
                this.button.setEnabled(isHaveDone);
            } else {
                carBankBindingData.setMobile("");
                this.button.setBackgroundColor(Color.parseColor("#F8F8F8"));
                this.button.setTextColor(Color.parseColor("#FF3E3E3E"));
                this.button.setEnabled(false);
            }
            // 首位不是 1 时去掉该字符
            if (firstInput != '1') {
                Log.i(TAG, "输入手机号: " + str);
                if (!ViewTool.isEmpty(str)) {
                    // Pattern.quote makes the character match literally, so a "." or "(" is
                    // removed rather than read as regex syntax; the ^ anchor limits removal to the
                    // first position.
                    String inputStr = clearLimitStr("^" + Pattern.quote(String.valueOf(firstInput)), str);
                    et.removeTextChangedListener(this);
                    s.replace(0, s.length(), inputStr.trim());
                    et.addTextChangedListener(this);
                }
            }
        }
    }

    private String clearLimitStr(String str, String strInput) {
        return strInput.replaceAll(str, "");
    }
}
