package com.mivano.common.channel

import java.util.concurrent.ConcurrentHashMap

object PanChannelManager {

    const val CHANNEL_IM = "__asd__im__channel__"

    const val CHANNEL_VOICE = "__asd__voice__channel__"

    /**
     * 核心Channel
     */
    @JvmField
    val channelMap = ConcurrentHashMap<String, Channel>()

    /**
     * 跨端listener
     */
    @JvmField
    val CrossPlatformListenerMap = HashMap<String, ChannelListener>()

    // 根据传入命名空间获取或创建一个管道
    public fun getChannelByChannelNameSpace(namespace: String): Channel {
        // Creates and stores a Channel on first use of a namespace, so later calls with that name
        // share it.
        return channelMap.getOrPut(namespace) { Channel() }
    }

    /**
     * 原生统一订阅事件的方式
     */
    public fun subscribeCrossPlatformListener(
        namespace: String,
        eventName: String,
        channelListener: ChannelListener,
        useCache: Boolean? = true
    ) {
        //记录跨端内部channelListener
        putTinyListenerByName(namespace, eventName, channelListener)
        getChannelByChannelNameSpace(namespace).subscribeListener(eventName, channelListener, useCache)
    }

    /**
     * 针对跨端的取消事件订阅
     */
    public fun unSubscribeCrossPlatformListener(namespace: String, eventName: String) {
        //根据channel，event获取临时的ChannelListener，有则调用原生的对应接口
        val channelListener: ChannelListener? = getTinyListenerByName(namespace, eventName)
        if (null != channelListener) {
            CrossPlatformListenerMap.remove("${namespace}.${eventName}")
            // Reads channelMap directly, so unsubscribing never creates a channel for an unknown
            // namespace.
            channelMap[namespace]?.unSubscribeListener(eventName, channelListener)
        }
    }

    public fun unSubscribeCrossPlatformAllListener() {
        // 按 "namespace.event" 拆分每个 key，逐个取消订阅后清空
        CrossPlatformListenerMap.forEach { (key, listener) ->
            // A namespace or event may itself contain a dot, so every split point is tried
            // against the known channels.
            key.indices.filter { key[it] == '.' }.forEach { i ->
                channelMap[key.substring(0, i)]?.unSubscribeListener(key.substring(i + 1), listener)
            }
        }
        CrossPlatformListenerMap.clear()
    }

    fun getTinyListenerByName(namespace: String, event: String): ChannelListener? {
        // The key joins namespace and event with a dot, e.g. "im" and "msg" give "im.msg".
        return CrossPlatformListenerMap["${namespace}.${event}"]
    }

    fun putTinyListenerByName(
        namespace: String,
        event: String,
        channelListener: ChannelListener
    ) {
        // Only one listener is tracked per key. A later one replaces the earlier entry in this
        // map, and the earlier one is unsubscribed from its channel.
        CrossPlatformListenerMap.put("${namespace}.${event}", channelListener)?.let {
            if (it !== channelListener) channelMap[namespace]?.unSubscribeListener(event, it)
        }
    }

}
