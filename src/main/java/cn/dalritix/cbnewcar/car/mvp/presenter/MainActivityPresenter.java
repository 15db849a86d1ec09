/*
 * Hosts the main tabbed screen: it fills the view's pager from the model's fragment list, maps
 * radio-button checks to pages 0 to 3, and picks the starting page from the stored userAuthName
 * value. The model keeps the last back-press time and the update popup, which the key and touch
 * handlers read. firstLoading makes the status and navigation bars translucent on newer releases,
 * and initImmersionBar colors the navigation bar and sets full screen.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.ViewPagerAdapter;
import cn.dalritix.cbnewcar.car.mvp.model.port.IMainActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IMainActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.utils.AndroidWorkaround;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.dalrerix.baselibrary.utils.ActivityManger;

public class MainActivityPresenter extends BaseCoreActivityPresenter<IMainActivityView, IMainActivityModel> implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = MainActivityPresenter.class.getSimpleName();


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The layout workaround is applied only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        mView.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mModel.getFragmentList()));

        //判断是否是已经认证
        String userAuthName= SPUtils.getInstance().getString("userAuthName");
        // "1".equals keeps a null preference from throwing. The value "1" opens page 3, the same
        // page as rbt_my; any other value starts on page 0.
        if ("1".equals(userAuthName)){
            mView.setCurrentItem(3);
        }else {
            mView.setCurrentItem(0);
        }
    }

    @Override
    protected String[] needPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA
        };
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // These page indices must match the order of the model's fragment list given to the
        // adapter; an unlisted id changes nothing.
        switch (checkedId) {
            case R.id.rbt_main:
                mView.setCurrentItem(0);
                break;
            case R.id.rbt_chioseCar:
                mView.setCurrentItem(1);
                break;
            case R.id.rbt_brokenSupply:
                mView.setCurrentItem(2);
                break;
            case R.id.rbt_my:
                mView.setCurrentItem(3);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 800 ms close every activity. For example, a press at 1000 ms
            // records 1000; a second press at 1500 ms (500 elapsed) exits, while one at 1900 ms
            // (900 elapsed) shows the toast again and records 1900.
            if ((System.currentTimeMillis() - mModel.getExitTime()) > 800) {
                mView.showToastMsg(this, "再按一次退出程序", 2);
                mModel.setExitTime(System.currentTimeMillis());
            } else {
                ActivityManger.newInstance().finishAllActivity();
            }
            // Back is always consumed, so the default back behavior never runs; other keys return
            // false.
            return true;
        }
        return false;
    }

    @Override
    protected void firstLoading(Bundle savedInstanceState) {
        super.firstLoading(savedInstanceState);
        // Above JELLY_BEAN_MR2 means API 19 or later, where the translucent window flags exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the update popup is showing, touches are not passed to super, so the screen behind
        // it does not respond.
        if (mModel.getUpdatePopupWindow() != null && mModel.getUpdatePopupWindow().isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.colorPrimary)
                .fullScreen(true)
                .init();
    }
}
