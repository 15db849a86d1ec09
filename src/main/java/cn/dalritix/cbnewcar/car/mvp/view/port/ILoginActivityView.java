/*
 * View contract for a login screen. It shows a countdown from a start second and switches the
 * get-number control between clickable and not. It returns the entered phone, the verification
 * number and an edit-text length.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import android.content.Context;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public interface ILoginActivityView extends IBaseCoreView {
    void countDownShow(int startSecond, IBasePresenter presenter);
    void getNumClick(IBasePresenter presenter);
    void getNumNoClick(Context context, String string);
    String getVerifiNumber();
    String getPhone();


    int returnEditTextLength();
}
