/*
 * Routes map payloads to listeners by event name and keeps the last payload per name. Subscribers
 * can have that cached map replayed at once, and senders may choose not to update it before every
 * current listener of that name is called.
 */
package com.mivano.common.channel

import java.io.Serializable
import java.util.LinkedList

class Channel : Serializable {

    private val eventMap: HashMap<String, Event> = HashMap()
    private val listenerMap = HashMap<String, LinkedList<ChannelListener>>()

    /**
     * 订阅某个事件，当该事件触发时会主动获得通知
     *
     * @param eventName 需要监听的事件名
     * @param listener  监听器
     * @param useCache  是否使用缓存
     */
    fun subscribeListener(
        eventName: String,
        listener: ChannelListener,
        useCache: Boolean? = true
    ) {
        // Creates the cache entry on first subscribe. sendEvent only updates existing entries, so
        // data sent before any subscription is not cached.
        eventMap[eventName] ?: Event(eventName).apply { eventMap[eventName] = this }
        val linkedList = listenerMap[eventName] ?: LinkedList<ChannelListener>().apply { listenerMap[eventName] = this }
        linkedList.add(listener)
        eventMap[eventName]?.let {
            if (useCache == true && it.data.isNotEmpty()) {
                listener.onNext(it.data)
            }
        }
    }

    fun unSubscribeListener(
        eventName: String,
        listener: ChannelListener
    ) {
        listenerMap[eventName]?.remove(listener)
    }

    /**
     * 发送事件
     *
     * @param eventName         事件名
     * @param data              监听器收到的数据
     * @param shouldUpdateCache 是否需要更新缓存数据
     */
    fun sendEvent(
        eventName: String,
        data: Map<String, Any>,
        shouldUpdateCache: Boolean? = true
    ) {
        if (shouldUpdateCache != false) {
            eventMap[eventName]?.data = data
        }

        // Delivers to a copy of the list, so a listener may unsubscribe inside onNext without
        // breaking the loop.
        listenerMap[eventName]?.toList()?.forEach {
            it.onNext(data)
        }
    }
}
