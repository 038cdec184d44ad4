/*
 * Click-throttling and debounce helpers for RxJava flows and Android views. The view helpers route
 * each click through an Observable that pushes clicks into an emitter, then pass on only the first
 * click in each time window. The nullable-view overloads ignore a null view, clear the listener
 * when given null, and otherwise delegate to the Disposable-returning overload. The RxUtil object
 * repeats the same calls as static methods so callers can use the RxUtil.x(view, ...) form.
 */
@file:JvmName("RxUtilKt")

package com.mivano.databox.util

import android.view.View
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Converting milliseconds to milliseconds leaves 800, which is the default click window.
 */
private val DEBOUNCE_MILLIS = TimeUnit.MILLISECONDS.toMillis(800)

/**
 * Drops clicks once the subscription is disposed, so a disposed chain stops delivering even though
 * the listener stays on the view.
 */
private class ClickEmitterListener constructor(private val emitter: ObservableEmitter<View>) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!emitter.isDisposed) {
            emitter.onNext(view)
        }
    }
}

/**
 * Merges two time-windowed views of this flow and drops the debounced item when it equals the
 * one just emitted.
 */
fun <T> Flowable<T>.debounceHoldingFirst(timeout: Long, unit: TimeUnit): Flowable<T> {
    // Throttled items are tagged true and debounced items false; the comparator reports "equal",
    // and so drops the item, only for a debounced item equal to the last one emitted. For example,
    // a lone item A comes out at once through throttleFirst, then again through debounce after the
    // timeout, and that second copy is dropped.
    return Flowable.merge(this.throttleFirst(timeout, unit).map { it to true }, this.debounce(timeout, unit).map { it to false })
        .distinctUntilChanged { last, item -> !item.second && last.first == item.first }.map { it.first }
}

@JvmOverloads
fun View.setOnShakeProofClickListener(
    listener: (view: View) -> Unit,
    windowDuration: Long = DEBOUNCE_MILLIS,
    unit: TimeUnit = TimeUnit.MILLISECONDS
): Disposable {
    // Each subscription installs a new listener, which replaces any earlier click listener on the
    // view; disposing the returned handle stops delivery but does not detach the listener.
    return Observable.create(
        ObservableOnSubscribe<View> { emitter ->
            setOnClickListener(ClickEmitterListener(emitter))
        }
    ).throttleFirst(windowDuration, unit).subscribe(Consumer { v -> listener(v) })
}

/**
 * The Disposable from the inner call is discarded, so the throttled listener lives as long as the
 * view keeps it.
 */
fun View?.setOnShakeProofClickListener(onClickListener: View.OnClickListener?) {
    if (this == null) {
        return
    }
    if (onClickListener == null) {
        setOnClickListener(null)
    } else {
        setOnShakeProofClickListener(listener = {
            onClickListener.onClick(this)
        })
    }
}

/**
 * Same null handling as the View.OnClickListener overload, but the lambda is passed through
 * unwrapped.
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

/**
 * The same calls in the form `RxUtil.x(view, ...)` that callers use.
 */
object RxUtil {
    @JvmStatic
    fun <T> debounceHoldingFirst(flowable: Flowable<T>, timeout: Long, unit: TimeUnit): Flowable<T> =
        flowable.debounceHoldingFirst(timeout, unit)

    @JvmStatic
    fun setDebouncedClickListener(view: View?, onClickListener: ((view: View) -> Unit)?) =
        view.setDebouncedClickListener(onClickListener)

    /**
     * Both this and setDebouncedPlatformClickListener call the same nullable-view overload, so
     * they behave the same.
     */
    @JvmStatic
    fun throttleClick(view: View?, onClickListener: View.OnClickListener?) =
        view.setOnShakeProofClickListener(onClickListener)

    @JvmStatic
    fun setDebouncedPlatformClickListener(view: View?, onClickListener: View.OnClickListener?) =
        view.setOnShakeProofClickListener(onClickListener)
}
