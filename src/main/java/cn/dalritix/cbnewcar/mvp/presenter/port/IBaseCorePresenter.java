package cn.dalritix.cbnewcar.mvp.presenter.port;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * What BaseCorePresenterHelper calls back with the answer of a request.
 */
public interface IBaseCorePresenter extends IBasePresenter {
    void requestResult(int mode, String json, String msg);

    void requestFailed(int mode, int errorType, String errorMsg, String errorBody);
}
