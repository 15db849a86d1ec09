/*
 * Shows a contract web page whose URL comes from the model. The hardware back key and the back row
 * both go through back(). back() steps back through the web view's history first and closes the
 * screen only when there is no history, or no web view. On destroy the view is released before the
 * base class runs.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureContractActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureContractActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 意向合同: shows the contract page the signing summary passed in.
 */
public class SignatureContractActivityPresenter extends BaseCoreActivityPresenter<ISignatureContractActivityView, ISignatureContractActivityModel> {

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        mView.setUrl(mModel.getUrl());
    }

    /**
     * 返回键先退网页历史，没有历史再关闭
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close by itself; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                back();
                break;
        }
    }

    private void back() {
        // getWebview may return null; in that case, or when there is no history, the screen
        // closes.
        if (mView.getWebview() != null && mView.getWebview().canGoBack()) {
            mView.getWebview().goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is released before super.onDestroy, the reverse of the order used on the
        // renewal contract screen.
        mView.destory();
        super.onDestroy();
    }
}
