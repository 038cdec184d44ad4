/*
 * Returns an Observable that emits no items and completes after the given number of milliseconds,
 * timed on the computation scheduler, so Observables concatenated after it start later.
 */
package com.mivano.common.util.rx;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class Observables {

    public static <T> Observable<T> delay(long duration) {
        return Observable.timer(duration, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .flatMap(t -> Observable.empty());
    }
}
