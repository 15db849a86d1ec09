package com.dalrerix.rxlibrary;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The tasks of one screen; destroy() stops those still running.
 */
public class RxLife {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void destroy() {
        mDisposables.clear();
    }
}
