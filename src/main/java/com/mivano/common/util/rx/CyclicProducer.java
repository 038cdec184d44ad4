/*
 * Drives a repeating request loop: each request of type T runs through the registered steps to
 * yield an Observable of R, and Option steps turn emitted results into the next request. Requests
 * travel through a BehaviorSubject that build seeds with the initial value. concatMap handles them
 * one at a time, so a new cycle starts only after the previous inner Observable completes. A
 * TerminateException from an Option completes the subject, which ends the loop after the current
 * cycle.
 */
package com.mivano.common.util.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class CyclicProducer<T, R> {
    /**
     * @param initial T
     * @param <T>     arg type
     * @param <R>     return type
     * @return CyclicProducer
     */
    public static <T, R> CyclicProducer<T, R> from(T initial) {
        return CyclicProducerFactory.getInstance().createFrom(initial);
    }

    /**
     * Holds Producer and Option steps in registration order. Each cycle walks this list, and a
     * Producer replaces whatever chain came before it, so an Option only sees results of a
     * Producer registered ahead of it.
     */
    public final List<Object> mFunctions = new ArrayList<>();
    public final BehaviorSubject<T> mRequestQueue;
    public final T mInitialRequest;

    public CyclicProducer(T initial) {
        mRequestQueue = BehaviorSubject.create();
        mInitialRequest = initial;
    }

    public interface Producer<T, R> {
        Observable<R> call(T t);
    }

    public interface Option<T, R> {
        T call(R r) throws TerminateException;
    }

    public CyclicProducer<T, R> produce(Producer<T, R> producer) {
        mFunctions.add(producer);
        return this;
    }

    public CyclicProducer<T, R> opt(Option<T, R> option) {
        mFunctions.add(option);
        return this;
    }

    public Observable<R> build() {
        // The BehaviorSubject keeps this latest value, so the concatMap subscribed just afterwards
        // still receives the initial request.
        mRequestQueue.onNext(mInitialRequest);
        return createJobProcessor(mRequestQueue);
    }

    public final Observable<R> createJobProcessor(Observable<T> timer) {
        return timer.concatMap(t -> {
            Observable<R> producer = Observable.empty();

            for (Object function : mFunctions) {
                if (function instanceof Producer) {
                    producer = ((Producer<T, R>) function).call(t);
                } else if (function instanceof Option) {
                    // Every emitted item queues one new request. For example, with T as a page
                    // number, returning 2 for a result of page 1 schedules a cycle for page 2 once
                    // page 1's Observable completes.
                    producer = producer.doOnNext(o -> {
                        try {
                            T newT = ((Option<T, R>) function).call(o);
                            mRequestQueue.onNext(newT);
                        } catch (TerminateException e) {
                            // complete to disallow any further items
                            mRequestQueue.onComplete();
                        }
                    });
                }
            }

            return producer;
        });
    }
}
