/*
 * Keeps a name field limited to Chinese characters and mirrors its value into CarBankBindingData.
 * After each edit, the filtered and trimmed text is stored, and the submit button is colored and
 * enabled from isHaveDone. The field's own text is then rewritten to the filtered form.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;

/**
 * 输入监听器
 */
public class NameInputTextWatcher implements TextWatcher {
    private static final String TAG = NameInputTextWatcher.class.getSimpleName();
    private EditText et = null;
    private CarBankBindingData carBankBindingData = null;
    private String regex;  //正则表达式
    /**
     * Matches any character outside U+4E00 to U+9FA5, so replaceAll deletes letters, digits,
     * spaces and punctuation; "张a三 " becomes "张三".
     */
    private String DEFAULT_REGEX = "[^\u4e00-\u9fa5]";// 防止中特殊字符
    private Button button = null;   // 提交按钮

    public NameInputTextWatcher(CarBankBindingData carBankBindingData, Button btn, EditText et) {
        this.et = et;
        this.button = btn;
        this.carBankBindingData = carBankBindingData;
        regex = DEFAULT_REGEX;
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
        Log.i(TAG, "姓名: ");
        // The button state uses the name stored here, before the field itself is rewritten.
        carBankBindingData.setName(clearLimitStr(this.regex, str).trim());
        this.button.setBackgroundColor(Color.parseColor(carBankBindingData.isHaveDone() ? "#FF8B6B" : "#F8F8F8"));
        this.button.setTextColor(Color.parseColor(carBankBindingData.isHaveDone() ? "#FFFFFF" : "#FF3E3E3E"));
        this.button.setEnabled(carBankBindingData.isHaveDone());
        String inputStr = clearLimitStr(this.regex, str);
        // Detaching the watcher while replacing keeps s.replace from re-entering afterTextChanged;
        // it is added back for the next edit.
        et.removeTextChangedListener(this);
        s.replace(0, s.length(), inputStr.trim());
        et.addTextChangedListener(this);
    }

    private String clearLimitStr(String str, String strInput) {
        return strInput.replaceAll(str, "");
    }
}
