/*
 * Consumer that ignores each value; subclasses override accept to act on it.
 */
package com.dalrerix.rxlibrary;

import io.reactivex.functions.Consumer;

public class BaseConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {
    }
}
