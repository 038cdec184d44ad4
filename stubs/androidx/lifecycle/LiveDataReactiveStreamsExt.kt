// Stands in for the Kotlin extension of androidx.lifecycle:lifecycle-reactivestreams-ktx (not fetched):
// LiveData.toPublisher over the Java stand-in.
package androidx.lifecycle

import org.reactivestreams.Publisher

fun <T> LiveData<T>.toPublisher(lifecycle: LifecycleOwner): Publisher<T> =
    LiveDataReactiveStreams.toPublisher(lifecycle, this)
