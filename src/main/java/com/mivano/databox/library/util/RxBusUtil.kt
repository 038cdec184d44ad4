/*
 * Two app-wide event buses built on RxJava processors, each serialized so producers may emit from
 * any thread. Senders push arbitrary objects and listeners filter them by class.
 */
package com.mivano.databox.library.util

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * 全局消息中心
 */

object RxBusUtil {

    @JvmField
    val BUS: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()
    @JvmField
    val BEHAVIOUR_BUS: FlowableProcessor<Any> =
        BehaviorProcessor.create<Any>().toSerialized()

    @JvmStatic
    fun send(event: Any) {
        Timber.i("send event: $event")
        BUS.onNext(event)
    }

    @JvmStatic
    fun <T> listen(eventType: Class<T>?): Flowable<T> {
        return BUS.ofType(eventType)
    }

    @JvmStatic
    fun behaviourSend(event: Any) {
        Timber.i("send behavior: $event")
        BEHAVIOUR_BUS.onNext(event)
    }

    @JvmStatic
    fun <T> behaviourListen(eventType: Class<T>?): Flowable<T> {
        // Because filtering comes after the replay, a listener for type T gets the replayed event
        // only if the last event sent was a T.
        return BEHAVIOUR_BUS.ofType(eventType)
    }
}
