/*
 * Mirrors a bank text view into CarBankBindingData and refreshes the submit button after each
 * change. The whole text is stored unfiltered as the bank code. The button's colors and enabled
 * state follow isHaveDone, which is evaluated separately for each of the three settings.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;

/**
 * 确认支行
 */
public class TvChoiceBankTextWatcher implements TextWatcher {
    private static final String TAG = TvChoiceBankTextWatcher.class.getSimpleName();
    private TextView et = null;
    private Button button = null;   // 提交按钮
    private CarBankBindingData carBankBindingData = null;

    public TvChoiceBankTextWatcher(CarBankBindingData carBankBindingData, Button btn, TextView et) {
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
        Log.i(TAG, "银行 " + str);
        // Empty text stores an empty code; no check is made here.
        carBankBindingData.setBankCode(str);
        this.button.setBackgroundColor(Color.parseColor(carBankBindingData.isHaveDone() ? "#FF8B6B" : "#F8F8F8"));
        this.button.setTextColor(Color.parseColor(carBankBindingData.isHaveDone() ? "#FFFFFF" : "#FF3E3E3E"));
        this.button.setEnabled(carBankBindingData.isHaveDone());
    }
}
