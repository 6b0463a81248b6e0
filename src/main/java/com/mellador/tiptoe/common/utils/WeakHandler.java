/*
 * Handler that forwards messages to a listener held only through a weak reference, so queued
 * messages do not keep the listener alive. Once the listener has been collected, incoming messages
 * are dropped without error.
 */
package com.mellador.tiptoe.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public interface MessageListener {
        void onMessage(Message msg);
    }

    private final WeakReference<MessageListener> listener;

    /**
     * With no looper given, Handler binds to the calling thread's looper and throws if that thread
     * has none.
     */
    public WeakHandler(MessageListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(final Message msg) {
        MessageListener messageListener = listener.get();
        // A cleared reference makes this a no-op, so callers cannot rely on every posted message
        // being handled.
        if(messageListener != null && msg != null) {
            messageListener.onMessage(msg);
        }
    }

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }
}
