/*
 * Handles back navigation for the supported banks web page. The hardware back key steps back
 * through the web view history before closing. The on-screen back button closes the page at once.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMyBankCarDetailActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMyBankCarDetailActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 支持的银行: 网页中选中的银行由页面回传给调用方
 */
public class MyBankCarDetailActivityPresenter extends BaseCoreActivityPresenter<IMyBankCarDetailActivityView, IMyBankCarDetailActivityModel> {
    private static final String TAG = MyBankCarDetailActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //网页可返回时先返回上一页
            if (mView.getWebview().canGoBack()) {
                mView.getWebview().goBack();
            } else {
                finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for that key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back://返回
                // Unlike the hardware key, this button ignores the page history.
                finish();
                break;
            default:
                break;
        }
    }
}
