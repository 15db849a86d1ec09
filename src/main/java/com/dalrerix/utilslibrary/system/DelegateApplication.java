/*
 * Holds one process-wide application context and a list of registration callbacks, so other
 * utilities can reach the context statically. During init, each callback added earlier with
 * addRegisterTask runs once with the application. init may succeed only once, and getContext
 * returns null until it has run.
 */
package com.dalrerix.utilslibrary.system;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：代理application,该类作为代理类进行统一初始化.
 *
 */
public class DelegateApplication {
    private Context mApplicationContext;

    public interface RegisterCallback {
        /**
         * 注册callback,在init时以application回调
         *
         */
        void register(Application application);
    }

    private static final DelegateApplication APPLICATION = new DelegateApplication();

    /**
     * Callbacks added after init are stored but never invoked, because init is the only place this
     * list is iterated and a second init throws.
     */
    private List<RegisterCallback> mRegisterCallbacks = new ArrayList<>();

    private DelegateApplication() {

    }

    public static DelegateApplication getInstance() {
        return APPLICATION;
    }

    public static Context getContext() {
        return getInstance().mApplicationContext;
    }

    public void init(Application application) {
        if (mApplicationContext != null) {
            throw new IllegalArgumentException("DelegateApplication只能进行一次初始化操作！");
        }
        mApplicationContext = application;

        for (RegisterCallback registerCallback : mRegisterCallbacks) {
            registerCallback.register(application);
        }
    }

    /**
     * 添加一个代理注册任务
     *
     */
    public void addRegisterTask(RegisterCallback registerCallback) {
        if (registerCallback != null) {
            mRegisterCallbacks.add(registerCallback);
        }
    }

}
