package com.dalrerix.rxlibrary;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Builds a small task: a source, its threads, then run with a consumer or an observer.
 * With an RxLife the task stops when the screen's life ends.
 */
public class RxHelper {
    private final RxLife mLife;

    private RxHelper(RxLife life) {
        mLife = life;
    }

    public static RxHelper onCreate() {
        return new RxHelper(null);
    }

    public static RxHelper onCreate(RxLife life) {
        return new RxHelper(life);
    }

    /**
     * Emits the value once.
     */
    public <T> Task<T> createSimple(T value) {
        return new Task<>(Observable.just(value));
    }

    /**
     * Emits the time left, in ms, every period until total has passed: with (1000, 60000) 59000, 58000 … 0.
     */
    public Task<Long> createCountDown(final long period, final long total) {
        return new Task<>(Observable.interval(period, period, TimeUnit.MILLISECONDS).take(total / period)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) {
                        return total - (tick + 1) * period;
                    }
                }));
    }

    public class Task<T> {
        private Observable<T> mObservable;

        Task(Observable<T> observable) {
            mObservable = observable;
        }

        public Task<T> ioThreadToMain() {
            mObservable = mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            return this;
        }

        public Task<T> newThreadToMain() {
            mObservable = mObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
            return this;
        }

        public void run(BaseConsumer<T> consumer) {
            keep(mObservable.subscribe(consumer));
        }

        public void run(BaseObserver<T> observer) {
            mObservable.subscribe(observer);
            keep(observer);
        }

        private void keep(Disposable disposable) {
            if (mLife != null) {
                mLife.add(disposable);
            }
        }
    }
}
