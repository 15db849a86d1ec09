package com.dalrerix.task;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Background tasks of the app (network and the like).
 */
public class RxExecutor {
    private static final RxExecutor INSTANCE = new RxExecutor();

    public static RxExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * An error that reaches no observer (a screen already gone) is logged instead of ending the app.
     */
    public void init() {
        RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
