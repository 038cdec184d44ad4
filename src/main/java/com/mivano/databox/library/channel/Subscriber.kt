package com.mivano.databox.library.channel

/**
 * Called on the main thread with a Map holding namespace, eventName and data.
 */
interface Subscriber {
    /**
     * 接收到消息时的回调
     *
     * @param data 格式：{namespace:"", eventName:"", data:{}}
     */
    fun onReceive(data: Any?)
}
