/*
 * Filters repeated UI events. Clicks become an observable that passes only the first click in each
 * window, and a merged throttle-plus-debounce emits the first and last items of a burst. The
 * nullable overloads either clear the listener or forward to the overload that returns a
 * Disposable, and the RxUtil object exposes all of them as static calls.
 */
@file:JvmName("RxUtilKt")

package com.mivano.common.util

import android.view.View
import com.mivano.common.activity.getResourceName
import com.mivano.common.log.BehaviorUtil
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@JvmField
val CLICK_THROTTLE_WINDOW_MILLIS = TimeUnit.MILLISECONDS.toMillis(800)

/**
 * Throttled copies are tagged true and debounced copies false, and a debounced item equal to the
 * item just before it is dropped. A burst a, b, c inside the timeout gives a then c, while a lone
 * a is emitted once.
 */
fun <T> Flowable<T>.debounceHoldingFirst(timeout: Long, unit: TimeUnit): Flowable<T> =
        Flowable.merge(this.throttleFirst(timeout, unit).map { it to true },
                this.debounce(timeout, unit).map { it to false })
                .distinctUntilChanged { last, item -> !item.second && last.first == item.first }
                .map { it.first }

fun View?.setOnShakeProofClickListener(onClickListener: ((View) -> Unit)?) {
    if (this == null) return
    if (onClickListener == null) {
        setOnClickListener(null)
    } else {
        // The named argument selects the three-parameter overload rather than calling this
        // function again.
        setOnShakeProofClickListener(listener = onClickListener)
    }
}


fun View?.setOnShakeProofClickListener(onClickListener: View.OnClickListener?) {
    if (this == null) return
    if (onClickListener == null) {
        setOnClickListener(null)
    } else {
        setOnShakeProofClickListener(listener = {
            onClickListener.onClick(this)
        })
    }
}


/**
 * Routes clicks through an observable that lets only the first click in each window through,
 * logging every accepted click before passing it on.
 */
@JvmOverloads
fun View.setOnShakeProofClickListener(
        listener: (View) -> Unit,
        windowDuration: Long = CLICK_THROTTLE_WINDOW_MILLIS,
            unit: TimeUnit = TimeUnit.MILLISECONDS
    )
        : Disposable {
            // Subscribing installs the view's click listener and replaces any earlier one. With
            // the 800 ms default, clicks at 0, 300 and 900 ms let through only 0 and 900.
            return Observable.create<View> { emitter ->
                setOnClickListener {
                    if(!emitter.isDisposed) emitter.onNext(it)
                }
            }.throttleFirst(windowDuration, unit).subscribe {
                BehaviorUtil.info("click",  "view=${it.getResourceName()}")
                listener(it) }
    }

/**
 * The same calls in the form `RxUtil.x(view, ...)` that callers use.
 */
object RxUtil {
    @JvmStatic
    fun <T> debounceHoldingFirst(flowable: Flowable<T>, timeout: Long, unit: TimeUnit): Flowable<T> =
            flowable.debounceHoldingFirst(timeout, unit)

    @JvmStatic
    fun setOnShakeProofClickListener(view: View?, onClickListener: ((View) -> Unit)?) =
            view.setOnShakeProofClickListener(onClickListener)

    @JvmStatic
    fun setOnShakeProofClickListener(view: View?, onClickListener: View.OnClickListener?) =
            view.setOnShakeProofClickListener(onClickListener)
}
