/*
 * Supplies the splash layout and turns off the base view's toolbar; it holds no state or logic of
 * its own.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISplashActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

/**
 * 启动页: the startup image fills the screen (iv_splash).
 */
public class SplashActivityView extends BaseCoreView implements ISplashActivityView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }
}
