/*
 * Builds derived LiveData on MediatorLiveData. The combineLatest overloads for two, three, five
 * and seven sources recompute one value from every source's current value whenever any source
 * emits. debounce holds back re-emission behind a cancellable coroutine. A returned mediator
 * receives source updates only while it is observed itself.
 */
package com.mivano.common.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LiveDataUtils {

    /**
     * Emits [combine] of the latest values of both sources whenever either of them changes.
     */
    fun <A, B, R> combineLatest(a: LiveData<A>, b: LiveData<B>, combine: (A?, B?) -> R?): LiveData<R> {
        val result = MediatorLiveData<R>()
        // Reads a.value and b.value directly rather than the emitted value, so a source that has
        // not emitted yet passes null to combine. combine runs once per emission of either source.
        val update = { result.value = combine(a.value, b.value) }
        result.addSource(a) { update() }
        result.addSource(b) { update() }
        return result
    }

    fun <A, B, C, R> combineLatest(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, combine: (A?, B?, C?) -> R?): LiveData<R> {
        val result = MediatorLiveData<R>()
        val update = { result.value = combine(a.value, b.value, c.value) }
        result.addSource(a) { update() }
        result.addSource(b) { update() }
        result.addSource(c) { update() }
        return result
    }

    fun <A, B, C, D, E, R> combineLatest(
        a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>, e: LiveData<E>,
        combine: (A?, B?, C?, D?, E?) -> R?
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        val update = { result.value = combine(a.value, b.value, c.value, d.value, e.value) }
        result.addSource(a) { update() }
        result.addSource(b) { update() }
        result.addSource(c) { update() }
        result.addSource(d) { update() }
        result.addSource(e) { update() }
        return result
    }

    /**
     * Emits the value of [source] once it has stayed unchanged for [timeoutMillis].
     */
    fun <T> debounce(source: LiveData<T>, scope: CoroutineScope, timeoutMillis: Long = 300L): MediatorLiveData<T> {
        val result = MediatorLiveData<T>()
        // Captured by the source observer and shared across its calls, so each new emission
        // cancels the pending delayed write.
        var job: Job? = null
        result.addSource(source) {
            job?.cancel()
            job = scope.launch {
                delay(timeoutMillis)
                // Reads source.value after the delay rather than the value that started the job.
                // For example, emissions at 0 ms and 100 ms with a 300 ms timeout give one write,
                // at 400 ms. Setting result.value needs the main thread, so scope must dispatch
                // there.
                result.value = source.value
            }
        }
        return result
    }

    /**
     * Without JvmName, this extension's JVM signature (LiveData, CoroutineScope, long) would clash
     * with the static debounce above.
     */
    @JvmName("debounceOf")
    fun <T> LiveData<T>.debounce(scope: CoroutineScope, timeoutMillis: Long = 300L): MediatorLiveData<T> =
        debounce(this, scope, timeoutMillis)

    fun <A, B, C, D, E, F, G, R> combineLatest(
        a: LiveData<A>, b: LiveData<B>, c: LiveData<C>, d: LiveData<D>, e: LiveData<E>, f: LiveData<F>, g: LiveData<G>,
        combine: (A?, B?, C?, D?, E?, F?, G?) -> R?
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        val update = { result.value = combine(a.value, b.value, c.value, d.value, e.value, f.value, g.value) }
        result.addSource(a) { update() }
        result.addSource(b) { update() }
        result.addSource(c) { update() }
        result.addSource(d) { update() }
        result.addSource(e) { update() }
        result.addSource(f) { update() }
        result.addSource(g) { update() }
        return result
    }
}
