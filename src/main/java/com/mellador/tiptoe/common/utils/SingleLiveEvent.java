/*
 * A LiveData that delivers each value once instead of replaying it to observers that attach later.
 * Each setValue raises a pending flag, and each observer is wrapped so that it delivers only if it
 * can clear that flag. A value set before an observer attaches, or redelivered after a lifecycle
 * restart, is dropped once consumed. With several observers, only the first to run receives each
 * value.
 */
package com.mellador.tiptoe.common.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 解决 LiveData事件倒灌
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    // 该标识用于记录当前的事件是否为待处理状态
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent(T value) {
        super(value);
    }

    public SingleLiveEvent() {
    }

    private void dispatchIfPending(Observer<? super T> observer, T t) {
        // The compare-and-set clears the flag as it reads it, so the second observer of the same
        // value sees false and skips it.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    /**
     * 外部调用此方法主动触发setValue
     */
    @MainThread
    public void sendEvent() {
        // Observers receive null, so they must treat this as a signal without data.
        setValue(null);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // The flag is raised before super.setValue because super dispatches to active observers
        // synchronously.
        pending.set(true);
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Only this overload is wrapped; observeForever is inherited unchanged and receives every
        // value.
        super.observe(owner, t -> dispatchIfPending(observer, t));
    }
}
