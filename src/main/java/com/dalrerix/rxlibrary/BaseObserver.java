/*
 * Observer that keeps the Disposable from onSubscribe, so it can be stopped as a Disposable
 * itself; RxHelper.Task registers it with RxLife that way.
 */
package com.dalrerix.rxlibrary;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose four callbacks may each be overridden alone; dispose() stops it.
 */
public class BaseObserver<T> implements Observer<T>, Disposable {
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed, not rethrown.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        // Before subscription there is nothing to stop, and isDisposed reports false.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return mDisposable != null && mDisposable.isDisposed();
    }
}
