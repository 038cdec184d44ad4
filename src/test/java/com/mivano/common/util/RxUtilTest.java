/*
 * Replaces the computation scheduler with a TestScheduler, so time only moves when advanceTimeBy
 * is called. It then sends the same signal twice, one second apart, through
 * RxUtil.debounceHoldingFirst with a 600 ms window.
 */
package com.mivano.common.util;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RxUtilTest {

    @Test
    public void anEqualSignalInALaterBurstStillPasses() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            PublishProcessor<String> signals = PublishProcessor.create();
            TestSubscriber<String> out = RxUtil.debounceHoldingFirst(signals, 600L, TimeUnit.MILLISECONDS).test();
            signals.onNext("refresh");
            // One second is past the 600 ms window, so the second refresh starts a new burst and
            // must not be dropped as equal to the first.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            signals.onNext("refresh");
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            out.assertValues("refresh", "refresh");
        } finally {
            // Resetting the handler stops later tests from getting the virtual clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
