/*
 * Handles back navigation for a screen whose view exposes a WebView. The hardware Back key steps
 * back through the web history and closes the screen only when there is no history left. ll_back
 * closes the screen directly, and initPresenter sets nothing up.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IH5BannerActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IH5BannerActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

public class H5BannerActivityPresenter extends BaseCoreActivityPresenter<IH5BannerActivityView,IH5BannerActivityModel> {
    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as consumed with true. Other keys return false without calling
        // super.onKeyDown.
        boolean r=true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(mView.getWebview().canGoBack()){
                mView.getWebview().goBack();
            }else {
                this.finish();
            }
        }
        else {
            r=false;
        }
        return r;
    }

    @Override
    public void onClick(View v) {
       super.onClick(v);
        switch (v.getId()){
            case R.id.ll_back:
                this.finish();
                break;
        }
    }
}
