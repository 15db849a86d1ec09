/*
 * On each edit of the ID number field, stores the text into the shared CarBankBindingData and
 * restyles the submit button from that data's isHaveDone result. When done, the button is orange
 * with white text and enabled; otherwise it is light grey with dark text and disabled.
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
 * 身份证输入监听器
 */
public class EtIdcardTextWatcher implements TextWatcher {
    private static final String TAG = EtIdcardTextWatcher.class.getSimpleName();
    private EditText et = null;
    private Button button = null;   // 提交按钮
    private CarBankBindingData carBankBindingData = null;

    public EtIdcardTextWatcher(CarBankBindingData carBankBindingData, Button btn, EditText et) {
        this.et = et;
        this.button = btn;
        this.carBankBindingData = carBankBindingData;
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
        // Logs only the length, not the number itself.
        Log.i(TAG, "身份证号: " + str.length());
        // Stored before the check, so isHaveDone sees the text just typed.
        carBankBindingData.setIdNo(str);
        // When the bank-card watcher shares this data object, whichever field changes last decides
        // the button state.
        this.button.setBackgroundColor(Color.parseColor(carBankBindingData.isHaveDone() ? "#FF8B6B" : "#F8F8F8"));
        this.button.setTextColor(Color.parseColor(carBankBindingData.isHaveDone() ? "#FFFFFF" : "#FF3E3E3E"));
        this.button.setEnabled(carBankBindingData.isHaveDone());
    }
}
