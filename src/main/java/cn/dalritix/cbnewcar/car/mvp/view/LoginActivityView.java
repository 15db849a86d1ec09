/*
 * Login screen where the user enters a phone number and a verification code. The presenter
 * receives clicks on the login and get-code controls and reads input through getPhone and
 * getVerifiNumber. While the code countdown runs, the presenter calls countDownShow each tick,
 * which disables the get-code link, and then calls getNumClick to restore it. JumpTextWatcher
 * moves focus to the code field once the phone field holds 11 characters.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ILoginActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.view.ViewTool;

public class LoginActivityView extends BaseCoreView implements ILoginActivityView {
    private EditText mUserNameEdit;
    private Button login_btn;
    private EditText mImportVerityCode;
    private TextView mGetVerityCode;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        mUserNameEdit = (EditText) findView(R.id.username_edit);
        mImportVerityCode = (EditText) findView(R.id.et_importveritycode);
        login_btn = (Button) findView(R.id.login_btn);
        mGetVerityCode = (TextView) findView(R.id.tv_getveritycode);
        login_btn.setOnClickListener(presenter);
        mGetVerityCode.setOnClickListener(presenter);

        mUserNameEdit.addTextChangedListener(new JumpTextWatcher());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public void countDownShow(int time, IBasePresenter presenter) {
        // For example, time 59 shows "59s" in the hint color and makes the link unclickable.
        getNumNoClick(presenter.exposeContext(), time + "s");
    }

    @Override
    public int returnEditTextLength() {
        int length;
        String s = ViewTool.viewGetText(mUserNameEdit);
        // Counts the characters of the text returned by ViewTool.viewGetText.
        length = s.length();
        return length;
    }

    @Override
    public void getNumClick(IBasePresenter presenter) {
        // Undoes getNumNoClick by restoring the label, the accent color and clickability.
        mGetVerityCode.setText("获取验证码");
        mGetVerityCode.setTextColor(presenter.exposeContext().getResources().getColor(R.color.style_color));
        mGetVerityCode.setClickable(true);
    }

    @Override
    public void getNumNoClick(Context context, String text) {
        mGetVerityCode.setTextColor(context.getResources().getColor(R.color.hint_text_color));
        mGetVerityCode.setText(text);
        mGetVerityCode.setClickable(false);
    }

    @Override
    public String getPhone() {
        String mUserName = ViewTool.viewGetText(mUserNameEdit);
        return mUserName;
    }

    @Override
    public String getVerifiNumber() {
        String mVerityCode = ViewTool.viewGetText(mImportVerityCode);
        return mVerityCode;
    }

    private class JumpTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Only a length of exactly 11 moves focus, whether the digits are typed or pasted; 10
            // or 12 characters do nothing. The cursor is placed at the end of any existing code.
            if (str.length() == 11) {
                mImportVerityCode.requestFocus();
                mImportVerityCode.setSelection(mImportVerityCode.getText().length());
            }
        }
    }
}
