/*
 * Drives the startup screen in a fixed order: a permission check, an optional device id read, then
 * one startup config request. Success and failure of that request both schedule the same delayed
 * navigation. The permission answer may arrive later through onRequestPermissionsResult, so
 * startUp is the one point where both paths join. The handler and the next runnable are shared by
 * the request callbacks and onDestroy, which cancels a pending jump if the screen goes away first.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISplashActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISplashActivityView;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 启动页: stores the device id, asks for the startup config (hotline saved, splash image shown),
 * then after a moment opens the guide on the first run, otherwise the main screen. A failed
 * request still moves on.
 */
public class SplashActivityPresenter extends BaseCoreActivityPresenter<ISplashActivityView, ISplashActivityModel> {
    private static final String TAG = SplashActivityPresenter.class.getSimpleName();
    /**
     * Request code matched in onRequestPermissionsResult; answers carrying any other code are
     * ignored there.
     */
    private static final int READ_PHONE_STATE = 1;
    //启动页停留时间
    private static final long SPLASH_TIME = 2000L;
    /**
     * Handler() binds to the looper of the thread that creates it. The activity is built on the
     * main thread, so next runs there.
     */
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // The guide sets isfirstguide when it is left.
            if (SPUtils.getInstance().getBoolean(SPBean.ISFIRSTGUIDE)) {
                gotoActivity(MainActivityPresenter.class);
            } else {
                gotoActivity(GuideActivityActivityPresenter.class);
            }
            exit();
        }
    };

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        //设备号需要读取手机状态的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            startUp(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_PHONE_STATE) {
            // A denied or cancelled request (empty grantResults) still starts up, only without the
            // device id.
            startUp(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void startUp(boolean canReadPhoneState) {
        if (canReadPhoneState) {
            mModel.getSerialNumber();//设备号
        }
        // Sent whether or not the permission was granted.
        requestForPostNoHint(ISplashActivityModel.SPLASH);//启动配置
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case ISplashActivityModel.SPLASH:
                String imageUrl = mModel.getSplashData(json, mode);
                ImageView ivSplash = mView.findView(R.id.iv_splash);
                ImageLoader.loadImage(this, imageUrl, ivSplash);
                // Navigation is scheduled only after the image load has started, so the image has
                // SPLASH_TIME to show.
                handler.postDelayed(next, SPLASH_TIME);
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorType, String errorMsg, String errorBody) {
        super.requestFailed(mode, errorType, errorMsg, errorBody);
        // Uses the same delay as on success, so a failed config still leaves the screen after
        // SPLASH_TIME.
        handler.postDelayed(next, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removing next before super keeps a late post from opening the next screen after this one
        // is destroyed.
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
