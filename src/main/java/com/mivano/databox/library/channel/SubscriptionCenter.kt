/*
 * Routes ChannelEvent objects to Subscriber callbacks keyed by namespace and event. dispatch only
 * posts the event to RxBusUtil. The companion's init listens for ChannelEvent on that bus,
 * switches to the Android main thread and passes each event to onReceive on the single INSTANCE.
 * onReceive looks up the list for the event's key and calls each subscriber with a map. subscribe
 * and unsubscribe edit these per-key lists, which are concurrent collections, so they can change
 * from any thread while delivery iterates.
 */
package com.mivano.databox.library.channel

import com.mivano.databox.library.util.RxBusUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

class SubscriptionCenter private constructor() {
    private val subscriptions = ConcurrentHashMap<String, CopyOnWriteArrayList<Subscriber>>()

    /**
     * 订阅一个事件
     * @param namespace 命名空间
     * @param event 事件名称
     */
    fun subscribe(subscriber: Subscriber, namespace: String?, event: String?): Boolean {
        // A null or empty namespace or event gives a null key, so the call returns false and
        // registers nothing.
        val key = computeKey(namespace, event) ?: return false
        run {
            var exists = subscriptions[key]
            if (exists == null) {
                // thread safe
                val tmp: CopyOnWriteArrayList<Subscriber> =
                    CopyOnWriteArrayList<Subscriber>()
                // putIfAbsent returns the list another thread stored first, if there is one; the
                // new list is then dropped so both callers add to the same list.
                exists = subscriptions.putIfAbsent(key, tmp)
                if (exists == null) {
                    exists = tmp
                }
            }
            // Duplicates are kept, so an object subscribed twice is called twice per event.
            return exists.add(subscriber)
        }
    }

    /**
     * 取消订阅
     */
    fun unsubscribe(
        subscriber: Subscriber,
        namespace: String? = null,
        event: String? = null
    ): Boolean {
        val key = computeKey(namespace, event) ?: return false
        val exists = subscriptions[key] ?: return false
        // Removes one occurrence, and the empty list stays in the map.
        return exists.remove(subscriber)
    }

    /**
     * 计算一个消息订阅key
     *
     * @param namespace 命名空间
     * @param event     事件名称
     * @return null表示参数不合法
     */
    private fun computeKey(namespace: String?, event: String?): String? {
        // For example, namespace "user" and event "login" give the key "user#@#login".
        return if (namespace == null || namespace.isEmpty() || event == null || event.isEmpty()) {
            null
        } else namespace + SEPARATOR + event
    }

    /**
     * 分发事件
     */
    private fun onReceive(ev: ChannelEvent) {
        val key = computeKey(ev.namespace, ev.event) ?: return
        val subscribers = subscriptions[key] ?: return
        // CopyOnWriteArrayList iterates over a snapshot, so subscribers added or removed during
        // delivery do not change who receives this event.
        for (subscriber in subscribers) {
            try {
                subscriber.onReceive(
                    mapOf(
                        "namespace" to ev.namespace,
                        "eventName" to ev.event,
                        "data" to ev.data,
                    )
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * 分发事件
     */
    fun dispatch(ev: ChannelEvent) {
        // Subscribers are reached only through the bus listener set up in the companion's init,
        // which observes on the main thread.
        RxBusUtil.send(ev)
    }

    companion object {
        const val SEPARATOR = "#@#"

        /**
         * Declared before init, so INSTANCE already exists when the listener is created.
         */
        private val INSTANCE = SubscriptionCenter()

        /**
         * Runs on first access to the companion. An exception thrown by a subscriber is logged,
         * and later events are still delivered.
         */
        init {
            RxBusUtil
                .listen(ChannelEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    INSTANCE.onReceive(event)
                }, {
                    Timber.e(it)
                })
        }

        fun get(): SubscriptionCenter {
            return INSTANCE
        }
    }
}
