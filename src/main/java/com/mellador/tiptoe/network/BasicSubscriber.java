/*
 * Base Reactive Streams subscriber whose event methods do nothing, so subclasses override only the
 * ones they need. onSubscribe requests up to Integer.MAX_VALUE items and keeps the subscription,
 * which cancelSubscription cancels and then drops.
 */
package com.mellador.tiptoe.network;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BasicSubscriber<T> implements Subscriber<T> {

    /**
     * Null until onSubscribe runs, and null again after cancelSubscription.
     */
    private Subscription subscription = null;

    @Override
    public void onNext(T t) {
    }

    public void cancelSubscription() {
        subscription.cancel();
        subscription = null;
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Integer.MAX_VALUE);
        this.subscription = s;
    }

    public Subscription getSubscription() {
        return subscription;
    }

}
