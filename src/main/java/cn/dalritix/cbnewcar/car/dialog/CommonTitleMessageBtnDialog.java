/*
 * Wraps a BaseDialog around a fixed layout with a title, a message and two buttons, and routes
 * both button clicks through one handler. A caller chains setText and the two listener setters,
 * then calls show(). Any button click runs the matching listener, if one is set, and then closes
 * the dialog.
 */
package cn.dalritix.cbnewcar.car.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;

/**
 * 这是一个包含有标题、内容提示以及左右两个按钮的对话框
 */
public class CommonTitleMessageBtnDialog implements View.OnClickListener {
    private BaseDialog mBaseDialog;

    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mBtnCancle;
    private TextView mBtnOk;

    public CommonTitleMessageBtnDialog(Context context) {
        // The view is kept so its children can be found after it is handed to the builder, which
        // uses the default style and no outside-touch dismissal.
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_title_messge_btn, null);
        mBaseDialog = new BaseDialog.Build(context).setView(view).build();

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mBtnCancle = (TextView) view.findViewById(R.id.btn_cancel);
        mBtnOk = (TextView) view.findViewById(R.id.btn_ok);

        // Both buttons share this class's onClick, which tells them apart by view id.
        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
    }

    /**
     * This form leaves the button labels as the layout defines them. The four-argument form
     * replaces both labels.
     */
    public CommonTitleMessageBtnDialog setText(String title, CharSequence mgs) {
        mTvTitle.setText(title);
        mTvMessage.setText(mgs);
        return this;
    }

    public CommonTitleMessageBtnDialog setText(String title, CharSequence mgs, String leftBtn, String rightBtn) {
        mTvTitle.setText(title);
        mTvMessage.setText(mgs);
        mBtnCancle.setText(leftBtn);
        mBtnOk.setText(rightBtn);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener runs while the dialog is still showing, and dismiss() follows for either
        // button.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (toRightListener != null) {
                    toRightListener.toDo();
                }

                break;

            case R.id.btn_cancel:
                if (toLeftListener != null) {
                    toLeftListener.toDo();
                }
                break;

        }
        //处理完点击事件后关闭对话框
        dismiss();
    }


    public void show() {
        // Checking isShowing makes repeated show() calls harmless.
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            mBaseDialog.show();
        }
    }

    public void dismiss() {
        // dismiss() only acts on a showing dialog, so the call after a click does nothing if a
        // listener has already closed it.
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    /**
     * When left null, a right-button click only closes the dialog.
     */
    private toRightListener toRightListener;

    public CommonTitleMessageBtnDialog setToRightListener(toRightListener todoListener) {
        this.toRightListener = todoListener;
        return this;
    }

    private toLeftListener toLeftListener;

    public CommonTitleMessageBtnDialog setToLeftListener(toLeftListener toLeftListener) {
        this.toLeftListener = toLeftListener;
        return this;
    }

    public interface toRightListener {
        void toDo();
    }

    public interface toLeftListener {
        void toDo();
    }
}
