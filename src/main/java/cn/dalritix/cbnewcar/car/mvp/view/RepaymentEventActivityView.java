/*
 * Drives the repayment events screen: a pull-to-refresh list, a bottom sheet of financial plans
 * and a six-box verification code popup. initView stores the presenter, and every later call uses
 * it for context, activity and click handling, so initView must run first. initVercodeDialog must
 * likewise run before countDownShow, haveDown or setClear, because those use the views it creates.
 * Each typed digit is masked in its box and added to a shared buffer. Once the buffer holds six
 * digits, the whole code is posted on the default EventBus as a VercodeNumberEventBean.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.FinancialPlanAdapter;
import cn.dalritix.cbnewcar.car.adapter.RepayMentEventAdapter;
import cn.dalritix.cbnewcar.car.bean.VercodeNumberEventBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IRepaymentEventActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.widget.FinancialPlanPopupWindow;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;
import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的还款事件
 */

public class RepaymentEventActivityView extends BaseCoreView implements IRepaymentEventActivityView, OnStateChangedListener {
    private static final String TAG = RepaymentEventActivityView.class.getSimpleName();

    private LinearLayout mImgBack;
    private TextView mTitle;

    private RecyclerView mRvRepayMentEvent;

    private IBasePresenter presenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Kept so setVercode can dismiss the sheet most recently shown by setBottomDialog; it is null
     * until then.
     */
    private BottomDialog bottomDialog;

    private TextView mTvSendVercode;
    private EditText[] editTexts;
    /**
     * Holds the digits typed so far, in the order they were typed; its length is the count that
     * the DEL handler and the six-digit check rely on.
     */
    private StringBuffer vercodeNumber;
    private FinancialPlanPopupWindow financialPlanPopupWindow;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        initToolbar(presenter);
        this.presenter = presenter;
        mRvRepayMentEvent = (RecyclerView) findView(R.id.rv_repaymentevent);
        mRvRepayMentEvent.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));

        mRefreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(presenter.exposeContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(presenter.exposeContext()));

        // The cast requires the presenter to also implement OnMultiPurposeListener, otherwise this
        // line throws ClassCastException; refresh and load-more callbacks go to it.
        mRefreshLayout.setOnMultiPurposeListener((OnMultiPurposeListener) presenter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_event_presenter;
    }

    @Override
    public void setAdapter(RepayMentEventAdapter repayMentEventAdapter) {
        // The adapter is bound to the list first, and the empty layout is then inflated with the
        // list's parent as its container.
        repayMentEventAdapter.bindToRecyclerView(mRvRepayMentEvent);
        //初始化空view
        repayMentEventAdapter.setEmptyView(R.layout.haverepayment_empty_layout, (ViewGroup) mRvRepayMentEvent.getParent());
        mRvRepayMentEvent.setAdapter(repayMentEventAdapter);
    }


    private void initToolbar(IBasePresenter presenter) {
        mImgBack = (LinearLayout) findView(R.id.ll_back);
        mTitle = (TextView) findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.myrepaymentevent));
        mImgBack.setOnClickListener(presenter);
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setVisible(boolean isVisible) {

    }


    @Override
    public void setBottomDialog(FinancialPlanAdapter financialPlanAdapter) {
        // A new sheet is built on every call and replaces the stored one, so only the latest sheet
        // can be dismissed through setVercode.
        bottomDialog = BottomDialog.create(presenter.exposeActivity().getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                RecyclerView mRvFinancialPlan = (RecyclerView) v.findViewById(R.id.rv_financialplan);
                mRvFinancialPlan.setLayoutManager(new LinearLayoutManager(presenter.exposeContext()));
                mRvFinancialPlan.setAdapter(financialPlanAdapter);

            }
        }).setLayoutRes(R.layout.dialog_financialplan_layout)
                .show();
    }

    @Override
    public void setVercode() {
        // Null until setBottomDialog has run, in which case there is nothing to dismiss.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void countDownShow(int seconds, Context context) {
        mTvSendVercode.setTextColor(presenter.exposeContext().getResources().getColor(cn.dalritix.cbnewcar.R.color.hint_text_color));
        // With seconds = 60 the button reads 重新获取验证码60s, and it takes no clicks until haveDown
        // makes it clickable again.
        mTvSendVercode.setText("重新获取验证码" + seconds + "s");
        mTvSendVercode.setClickable(false);
        mTvSendVercode.setBackgroundColor(presenter.exposeContext().getResources().getColor(cn.dalritix.cbnewcar.R.color.popupgray));
    }

    @Override
    public void haveDown() {
        mTvSendVercode.setTextColor(presenter.exposeContext().getResources().getColor(cn.dalritix.cbnewcar.R.color.white));
        mTvSendVercode.setText("重新发送");
        mTvSendVercode.setClickable(true);
        mTvSendVercode.setBackgroundColor(presenter.exposeContext().getResources().getColor(cn.dalritix.cbnewcar.R.color.style_color));
    }

    @Override
    public void startRefresh() {
        // Starts a refresh from code rather than from a pull gesture; the refresh reaches the
        // listener set in initView, and finishRefresh ends it.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void initVercodeDialog() {
        LayoutInflater inflater = (LayoutInflater) presenter.exposeActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) inflater.inflate(cn.dalritix.cbnewcar.R.layout.fragment_financialplanverde, null);
        TextView mTvSendPhone = (TextView) layout.findViewById(cn.dalritix.cbnewcar.R.id.tv_sendphone);
        mTvSendVercode = (TextView) layout.findViewById(cn.dalritix.cbnewcar.R.id.tv_sendvercode);
        // The six boxes are stored in screen order, and their index is what the focus moves and
        // the DEL handler use.
        editTexts = new EditText[6];
        editTexts[0] = (EditText) layout.findViewById(cn.dalritix.cbnewcar.R.id.item_code_iv1);
        editTexts[1] = (EditText) layout.findViewById(cn.dalritix.cbnewcar.R.id.item_code_iv2);
        editTexts[2] = (EditText) layout.findViewById(cn.dalritix.cbnewcar.R.id.item_code_iv3);
        editTexts[3] = (EditText) layout.findViewById(cn.dalritix.cbnewcar.R.id.item_code_iv4);
        editTexts[4] = (EditText) layout.findViewById(cn.dalritix.cbnewcar.R.id.item_code_iv5);
        editTexts[5] = (EditText) layout.findViewById(cn.dalritix.cbnewcar.R.id.item_code_iv6);

        vercodeNumber = new StringBuffer();
        for (int i = 0; i < editTexts.length; i++) {
            // Copied to a final local so that each anonymous listener knows which box it belongs
            // to.
            final int finalI = i;
            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writing * into a box below fires this watcher again, and clearing a box
                    // fires it with empty text; returning here keeps those writes out of the
                    // buffer.
                    if (s.length() == 0 || s.toString().equals("*")) {
                        return;
                    }
                    // Only a single new character counts, so text longer than one character, such
                    // as a digit typed after an existing *, is ignored.
                    if (s.length() == 1 && finalI != editTexts.length) {
                        vercodeNumber.append(s.toString());
                        editTexts[finalI].setText("*");

                        // Focus moves to the next box, and from the last box (index 5) it stays on
                        // index 5; for example, a digit typed in index 2 moves focus to index 3.
                        editTexts[finalI + 1 == editTexts.length ? finalI : finalI + 1].requestFocus();
                        editTexts[finalI + 1 == editTexts.length ? finalI : finalI + 1].setSelection(editTexts[finalI + 1 == editTexts.length ? finalI : finalI + 1].getText().length());

                        Log.i(TAG, "新增: " + vercodeNumber.length());

                        // Fires when the buffer reaches six digits, and subscribers receive the
                        // whole code as one string.
                        if (vercodeNumber.length() == 6) {
                            EventBus.getDefault().post(new VercodeNumberEventBean(vercodeNumber.toString()));
                        }
                    }
                }
            });

            editTexts[i].setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {//删除键
                        // DEL clears the box holding the last collected digit, moves focus there and
                        // removes that digit from the buffer. The key is consumed; with no digits
                        // collected it is not, and default handling runs.
                        if (vercodeNumber.length() > 0) {
                            // The buffer length minus one is used as the box index, so with four
                            // digits collected, box index 3 is the one cleared.
                            int last = vercodeNumber.length() - 1;
                            editTexts[last].requestFocus();
                            editTexts[last].setSelection(editTexts[last].getText().length());
                            // Clearing fires afterTextChanged with empty text, which returns
                            // early, so only the deleteCharAt below changes the buffer.
                            editTexts[last].setText("");
                            vercodeNumber.deleteCharAt(last);
                            Log.i(TAG, "删除: " + vercodeNumber.length());
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        // The phone number saved under USERPHONE is shown as the number the SMS was sent to.
        String userPhone = SPUtils.getInstance().getString("USERPHONE");

        financialPlanPopupWindow = new FinancialPlanPopupWindow(presenter.exposeActivity(), mTvSendPhone, layout);

        mTvSendPhone.setText("验证短信已发送至" + userPhone);

        // The presenter is the click listener for the send button.
        mTvSendVercode.setOnClickListener(presenter);
    }

    @Override
    public void setClear() {
        for (int i = 0; i < editTexts.length; i++) {
            if (i == 0) {
                editTexts[i].requestFocus();
                // Here i is 0, so the cursor goes to the start of the first box.
                editTexts[i].setSelection(i);
            }
            // Each cleared box fires its watcher with empty text, which returns without touching
            // the buffer.
            editTexts[i].setText("");
        }
        // The watchers read this field on every change, so later digits are appended to the fresh
        // buffer.
        vercodeNumber = new StringBuffer();
    }

    @Override
    public void setDisDialog() {
        // Dismisses only when initVercodeDialog has already built the popup.
        if (financialPlanPopupWindow != null) {
            financialPlanPopupWindow.dismiss();
        }
    }

}
