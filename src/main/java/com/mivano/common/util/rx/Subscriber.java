/*
 * Implements all five RxJava and Reactive Streams observer interfaces as a sink that ignores
 * values and completion and only logs errors through TraceUtil.
 */
package com.mivano.common.util.rx;

import com.mivano.common.log.TraceUtil;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

public class Subscriber<T> implements CompletableObserver, MaybeObserver<T>, Observer<T>, SingleObserver<T>, org.reactivestreams.Subscriber<T> {

    public static <T> Subscriber<T> create() {
        return new Subscriber<>();
    }

    public Subscriber() {

    }

    /**
     * The Disposable is not kept, so the subscription cannot be cancelled through this object.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Reactive Streams publishers emit nothing until demand is signalled, so this requests
        // Integer.MAX_VALUE items up front.
        subscription.request(Integer.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        TraceUtil.error("Subscriber", "onError", e);
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(T t) {

    }
}
