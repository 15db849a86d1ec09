/*
 * Holds a screen's inflated root and context: createRootView must run first, since findView
 * searches mRootView and toast uses the mContext saved there.
 */
package cn.dalritix.cbnewcar.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

/**
 * A screen's widgets: the presenter inflates getLayoutId() as the root, then initView looks the views up.
 */
public abstract class BaseCoreView implements IBaseCoreView {
    protected View mRootView;
    private Context mContext;

    public abstract int getLayoutId();

    public View createRootView(Context context, ViewGroup parent) {
        mContext = context;
        // attachToRoot is false: the parent only supplies layout params, and the caller attaches
        // the root.
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return mRootView;
    }

    public void initView(IBasePresenter presenter) {
    }

    public boolean enableToolBar() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findView(int id) {
        return (T) mRootView.findViewById(id);
    }

    /**
     * duration 1 is short, 2 long.
     */
    @Override
    public void showToastMsg(Context context, String msg, int duration) {
        // Any value other than 2 gives a short toast.
        Toast.makeText(context, msg, duration == 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String msg, int duration) {
        // Uses the context saved by createRootView.
        showToastMsg(mContext, msg, duration);
    }
}
