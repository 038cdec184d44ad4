@file:JvmName("RxUtil")

package com.mivano.databox.util

import android.view.View
import java.util.concurrent.TimeUnit
import unnamed.k44
import unnamed.n34
import unnamed.p34
import unnamed.q34
import unnamed.w44
import unnamed.x24

/**
 * Default click window of 800 ms; toMillis on milliseconds returns the same value.
 */
private val DEBOUNCE_MILLIS = TimeUnit.MILLISECONDS.toMillis(800)

/**
 * Clicks arriving after the emitter is disposed are dropped instead of being forwarded.
 */
private class ClickEmitterListener constructor(private val emitter: p34<View>) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!emitter.isDisposed) {
            emitter.onNext(view)
        }
    }
}

/**
 * Merges two time-windowed views of this flow and drops consecutive duplicates.
 */
fun <T> x24<T>.debounceHoldingFirst(timeout: Long, unit: TimeUnit): x24<T> {
    return x24.P3(this.U6(timeout, unit), this.v1(timeout, unit)).O1()
}

/**
 * Generates Java overloads so Java callers can omit the window and unit.
 */
@JvmOverloads
fun View.setOnShakeProofClickListener(
    listener: (view: View) -> Unit,
    windowDuration: Long = DEBOUNCE_MILLIS,
    unit: TimeUnit = TimeUnit.MILLISECONDS
): k44 {
    // Replaces any click listener already set on this view.
    return n34.p1(
        q34<View> { emitter ->
            setOnClickListener(ClickEmitterListener(emitter))
        }
    ).p6(windowDuration, unit).C5(w44 { v -> listener(v) })
}

/**
 * A null view does nothing; a null listener clears the view's click listener.
 */
fun View?.setOnShakeProofClickListener(onClickListener: View.OnClickListener?) {
    if (this == null) {
        return
    }
    if (onClickListener == null) {
        setOnClickListener(null)
    } else {
        // The handle returned by the inner overload is discarded here.
        setOnShakeProofClickListener(listener = {
            onClickListener.onClick(this)
        })
    }
}

/**
 * Same null rules as the OnClickListener variant, taking a lambda instead.
 */
fun View?.setDebouncedClickListener(onClickListener: ((view: View) -> Unit)?) {
    if (this == null) {
        return
    }
    if (onClickListener == null) {
        setOnClickListener(null)
    } else {
        setOnShakeProofClickListener(listener = onClickListener)
    }
}
