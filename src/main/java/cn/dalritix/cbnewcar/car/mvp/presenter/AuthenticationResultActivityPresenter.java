/*
 * Presenter for the authentication result screen. Its only work is in the click handler, where the
 * back control and the result button behave the same way: each one opens the sweepstakes screen
 * when the model reports it is not empty, then closes this one.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IAuthenticationResultActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IAuthenticationResultActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

public class AuthenticationResultActivityPresenter extends BaseCoreActivityPresenter<IAuthenticationResultActivityView, IAuthenticationResultActivityModel> {
    private static final String TAG = AuthenticationResultActivityPresenter.class.getSimpleName();


    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                if (!mModel.isEmpty()) {
                    Intent intent = new Intent(this, SweepsTakesActivityPresenter.class);
                    startActivity(intent);
                }
                // finish runs whether or not the next screen was started, so this screen never
                // stays open after either control is pressed.
                finish();
                break;
            case R.id.btn_result:
                if (!mModel.isEmpty()) {
                    Intent intent = new Intent(this, SweepsTakesActivityPresenter.class);
                    startActivity(intent);
                }

                finish();
                break;
        }
    }
}
