package com.mellador.tiptoe.common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a permission request's result: each result goes to accept.
 */
public abstract class PermissionCallback<T> implements Observer<T> {

    public abstract void accept(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        accept(t);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
