/*
 * Handles the about screen's back actions. The on-screen back button and the hardware back key
 * both go through goBack, which steps back through the web view history and closes the activity
 * only when no earlier page remains.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IAppInfoActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IAppInfoActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 关于我们: the view loads the H5 page itself; back walks the page history before closing.
 */
public class AppInfoActivityPresenter extends BaseCoreActivityPresenter<IAppInfoActivityView, IAppInfoActivityModel> {

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the key, so the default back handling does not finish the
            // activity while the page history still has entries.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //网页能后退就后退，否则关闭页面
    private void goBack() {
        if (mView.getWebview().canGoBack()) {
            mView.getWebview().goBack();
        } else {
            finish();
        }
    }
}
