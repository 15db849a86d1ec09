/*
 * Base Activity that finds its view and model classes by name, builds and wires them in onCreate,
 * and posts the model's requests. onCreate runs firstLoading before the parts exist, then inflates
 * the view as the content and lets view and model see the presenter. Only then does it call
 * initPresenter and ask for needPermissions. request sends each answer either to
 * BaseCorePresenterHelper or to requestFailed, closing any progress hint first. The static helpers
 * are shared with BaseCoreFragmentPresenter.
 */
package cn.dalritix.cbnewcar.mvp.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.dalritix.cbnewcar.car.widget.CustomProgressBar;
import cn.dalritix.cbnewcar.mvp.common.BaseCorePresenterHelper;
import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;
import cn.dalritix.cbnewcar.mvp.presenter.port.IBaseCorePresenter;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;
import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

import com.dalrerix.applibrary.mvp.model.CommonModel;
import com.dalrerix.applibrary.mvp.port.INetworkPort;
import com.dalrerix.rxlibrary.RxLife;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's presenter is its Activity. For XActivityPresenter it creates car.mvp.view.XActivityView and
 * car.mvp.model.XActivityModel, shows the view, and routes request answers back to requestResult/requestFailed.
 */
public abstract class BaseCoreActivityPresenter<V extends IBaseCoreView, M extends IBaseCoreModel> extends AppCompatActivity implements IBaseCorePresenter {
    protected V mView;
    protected M mModel;
    /**
     * Tasks built with RxHelper.onCreate(mRxLife) are stopped in onDestroy.
     */
    protected RxLife mRxLife = new RxLife();
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before mView and mModel exist, so overrides must not use them.
        firstLoading(savedInstanceState);
        mView = newPart(this, "view");
        mModel = newPart(this, "model");
        // mView must be a BaseCoreView and mModel a CommonModel, or these casts fail.
        setContentView(((BaseCoreView) mView).createRootView(this, null));
        ((BaseCoreView) mView).initView(this);
        ((CommonModel) mModel).initModel(this);
        initImmersionBar();
        // Subclass setup runs after both parts are initialized, so it can use them.
        initPresenter(savedInstanceState);
        askPermissions(this, needPermissions());
    }

    protected abstract void initPresenter(Bundle savedInstanceState);

    protected void firstLoading(Bundle savedInstanceState) {
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * Runtime permissions this screen asks for when it opens.
     */
    protected String[] needPermissions() {
        // null asks for nothing.
        return null;
    }

    public boolean enableToolBar() {
        return true;
    }

    protected void requestForPost(int mode) {
        // The progress bar shows until the answer or the failure arrives.
        request(this, mModel, mView, mode, new CustomProgressBar.Builder(this).create());
    }

    protected void requestForPostNoHint(int mode) {
        request(this, mModel, mView, mode, null);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
    }

    @Override
    public void requestFailed(int mode, int errorType, String errorMsg, String errorBody) {
        // Default: a short toast of the message; a null or empty message shows nothing.
        showFailure(this, mView, errorMsg);
    }

    @Override
    public void onClick(View v) {
    }

    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void exit() {
        finish();
    }

    @Override
    public android.content.Context exposeContext() {
        return this;
    }

    @Override
    public FragmentActivity exposeActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Stops RxLife's tasks before the Activity is torn down.
        mRxLife.destroy();
        super.onDestroy();
    }

    /**
     * XPresenter's part: the class of the same name in the car.mvp.view or car.mvp.model package.
     */
    @SuppressWarnings("unchecked")
    static <T> T newPart(Object presenter, String part) {
        // For a.presenter.LoginActivityPresenter this gives a.view.LoginActivityPresenter, then
        // drops "Presenter" and adds "View": a.view.LoginActivityView. The presenter's name must
        // end in Presenter, and the part class needs a public no-argument constructor.
        String name = presenter.getClass().getName().replace(".presenter.", "." + part + ".");
        name = name.substring(0, name.length() - "Presenter".length()) + ("view".equals(part) ? "View" : "Model");
        try {
            return (T) Class.forName(name).newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing or unbuildable part class ends onCreate or onCreateView with this
            // exception.
            throw new IllegalStateException("no " + name, e);
        }
    }

    /**
     * Posts the model's request of this mode; a progress hint, when given, shows until the answer.
     */
    static void request(final IBaseCorePresenter presenter, final IBaseCoreModel model, final IBaseCoreView view,
                        final int mode, final CustomProgressBar hint) {
        // Shown before the request is posted, so it covers the whole wait.
        if (hint != null) {
            hint.show();
        }
        model.request(mode, new INetworkPort.Callback() {
            @Override
            public void onSuccess(String body) {
                dismiss(hint);
                new BaseCorePresenterHelper().requestSuccess(mode, body, presenter, view, model);
            }

            @Override
            public void onFailure(String errorMsg) {
                dismiss(hint);
                presenter.requestFailed(mode, 3, errorMsg, null);
            }
        });
    }

    private static void dismiss(CustomProgressBar hint) {
        // The isShowing check skips a hint that is already gone.
        if (hint != null && hint.isShowing()) {
            hint.dismiss();
        }
    }

    static void showFailure(IBaseCorePresenter presenter, IBaseCoreView view, String errorMsg) {
        if (view != null && errorMsg != null && errorMsg.length() > 0) {
            view.showToastMsg(presenter.exposeContext(), errorMsg, 1);
        }
    }

    static void askPermissions(FragmentActivity activity, String[] permissions) {
        // null means the screen needs no permissions.
        if (permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Asks only for the ones not yet granted, with request code 1; when all are granted no
            // dialog appears.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
