/*
 * Application subclass that sets up the app's shared services when the process starts. It installs
 * multidex support in attachBaseContext, stores itself in a static field, then runs each
 * initializer in onCreate in a fixed order: module delegates, the Mob SDK, activity tracking,
 * Sobot, utility holders, Umeng, the async task executor, the app cache and auto layout.
 * getInstance returns null until onCreate has run.
 */
package cn.dalritix.cbnewcar.car.application;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.dalritix.cbnewcar.car.util.App;
import cn.dalritix.cbnewcar.car.util.Utils;

import com.mob.MobApplication;
import com.mob.MobSDK;
import com.sobot.chat.SobotApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dalrerix.baselibrary.utils.ActivityManger;
import com.dalrerix.task.RxExecutor;
import com.dalrerix.utilslibrary.other.DebugConfig;
import com.dalrerix.utilslibrary.system.DelegateApplication;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class MyApplication extends MobApplication {  // 使用MobSDK的注意这里需要修改

    //解决64k
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super so classes in secondary dex files can be loaded
        // before onCreate uses any SDK.
        MultiDex.install(this);
    }
    /**
     * Set once in onCreate and holds the single process-wide application object.
     */
    private static MyApplication sMyApplication;

    public static MyApplication getInstance() {
        return sMyApplication;
    }

    /**
     * Alias for getInstance that returns the same object.
     */
    public static MyApplication getMusicApp() {
        return MyApplication.getInstance();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so code they trigger that asks for the instance
        // gets a non-null value.
        sMyApplication = this;
        DebugConfig.setDebug(true);

        //module 初始化
        DelegateApplication.getInstance().init(this);

        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        // ActivityManger gets lifecycle callbacks only for activities created after this
        // registration.
        registerActivityLifecycleCallbacks(ActivityManger.newInstance());

        //初始化智齿
        SobotApi.initSobotSDK(getApplicationContext(), "YOUR_SOBOT_APP_KEY", "");

        Utils.init(this);

        App.initApplication(this);

        //友盟初始化
        initUmeng();

        //任务（网络等异步）
        RxExecutor.getInstance().init();

        AppCache.init(this);

        AutoLayoutConifg.getInstance().useDeviceSize();
    }

    /**
     * Initializes Umeng with the phone device type and app key, then sets MobclickAgent to the
     * normal scenario type.
     */
    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_APP_KEY");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

}
