/*
 * Fragment version of the presenter base: onCreateView builds and wires view and model through
 * BaseCoreActivityPresenter's helpers and returns the view's root. lazyInit calls onLazyInitView
 * once per instance, from onResume or from setUserVisibleHint. The call happens on whichever of
 * the two first finds the view built and the visible hint set, with the fragment resumed.
 * exposeContext is the host Activity, so it is null while detached.
 */
package cn.dalritix.cbnewcar.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalritix.cbnewcar.car.widget.CustomProgressBar;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;
import cn.dalritix.cbnewcar.mvp.presenter.port.IBaseCorePresenter;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import com.dalrerix.applibrary.mvp.model.CommonModel;
import com.gyf.barlibrary.ImmersionBar;

/**
 * A tab's presenter is its Fragment; like BaseCoreActivityPresenter, and onLazyInitView runs once, when the
 * tab is first shown.
 */
public abstract class BaseCoreFragmentPresenter<V extends IBaseCoreView, M extends IBaseCoreModel> extends Fragment implements IBaseCorePresenter {
    protected V mView;
    protected M mModel;
    protected View mRootView;
    protected ImmersionBar mImmersionBar;
    private Bundle mSavedState;
    private boolean mLazyDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the lazy call, which can come later, gets the same saved state.
        mSavedState = savedInstanceState;
        mView = BaseCoreActivityPresenter.newPart(this, "view");
        mModel = BaseCoreActivityPresenter.newPart(this, "model");
        // Inflated against the container without attaching; the Fragment attaches the returned
        // root itself.
        mRootView = ((BaseCoreView) mView).createRootView(getActivity(), container);
        ((BaseCoreView) mView).initView(this);
        ((CommonModel) mModel).initModel(this);
        initImmersionBar();
        initPresenter(savedInstanceState);
        return mRootView;
    }

    protected abstract void initPresenter(Bundle savedInstanceState);

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    private void lazyInit() {
        // In a pager the visible hint can arrive before onCreateView, while mView is still null;
        // onResume then makes the call.
        if (!mLazyDone && mView != null && getUserVisibleHint()) {
            // Set before the call and never reset, so a rebuilt view does not run it again.
            mLazyDone = true;
            onLazyInitView(mSavedState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when resumed; otherwise the later onResume runs it.
        if (isVisibleToUser && isResumed()) {
            lazyInit();
        }
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected void requestForPost(int mode) {
        BaseCoreActivityPresenter.request(this, mModel, mView, mode, new CustomProgressBar.Builder(getActivity()).create());
    }

    protected void requestForPostNoHint(int mode) {
        BaseCoreActivityPresenter.request(this, mModel, mView, mode, null);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
    }

    @Override
    public void requestFailed(int mode, int errorType, String errorMsg, String errorBody) {
        // A detached fragment has no Activity, and showFailure needs exposeContext for its toast.
        if (getActivity() != null) {
            BaseCoreActivityPresenter.showFailure(this, mView, errorMsg);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public Context exposeContext() {
        return getActivity();
    }

    @Override
    public FragmentActivity exposeActivity() {
        return getActivity();
    }
}
