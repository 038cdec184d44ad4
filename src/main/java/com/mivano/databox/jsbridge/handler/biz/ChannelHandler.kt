/*
 * Routes three bridge methods (subscribe, unsubscribe and publish) between a page and a channel
 * system keyed by namespace and event name. Publish parses the JSON arguments and sends the event
 * two ways: through the namespace's PanChannelManager channel and through SubscriptionCenter.
 * Subscribe has two paths. Without a web view, it registers a cross-platform listener that
 * forwards each event to Flutter. With a web view, it registers this handler with
 * SubscriptionCenter and records the pair in subscription; onReceive then pushes matching events
 * into the page as a DOM event. onDestroy walks the recorded pairs to unsubscribe them.
 */
package com.mivano.databox.jsbridge.handler.biz

import com.mivano.common.channel.ChannelListener
import com.mivano.common.channel.PanChannelManager
import com.mivano.common.util.GsonProxy
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.LaterInitBridgeHandler
import com.mivano.databox.library.channel.ChannelEvent
import com.mivano.databox.library.channel.Subscriber
import com.mivano.databox.library.channel.SubscriptionCenter
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

class ChannelHandler(
    bridgeWebView: ADriveBridgeWebView? = null
) : LaterInitBridgeHandler(bridgeWebView), ChannelListener, Subscriber {

    /**
     * Holds (namespace, eventName) pairs registered through the web-view path, with no duplicates.
     * Being copy-on-write, onDestroy iterates a snapshot even if subscribe or unsubscribe change
     * the list at the same time.
     */
    val subscription = CopyOnWriteArrayList<Pair<String, String>>()

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        func: NativeCallFunction?
    ) {
        // Each branch yields a result map, so an unknown method name still answers, with success
        // false.
        val result = when (handlerName) {
            "biz.channel.subscribe" -> subscribe(data)
            "biz.channel.unsubscribe" -> unsubscribe(data)
            "biz.channel.publish" -> dispatch(data)
            else -> {
                Timber.i("no matched method")
                mapOf("success" to false)
            }
        }
        func?.onCallBack(BridgeResponse(data = result))
    }

    fun dispatch(
        data: String?
    ): Map<String, Any?> {
        Timber.i("publish: $data")
        val resultMap = mutableMapOf<String, Any?>("success" to false)
        // If parsing throws, the exception message goes into resultMap under "error" and success
        // stays false. If parsing returns null instead, the same failure map comes back without an
        // "error" entry.
        val argsMap: Map<String, Any?> = kotlin.runCatching {
            val mapType = object : TypeToken<Map<String, Any?>>() {}.type
            GsonProxy.fromJson<Map<String, Any?>>(data, mapType)
        }.onFailure {
            resultMap["error"] = it.message
        }.getOrNull()
            ?: return resultMap

        // Both keys must hold strings; a missing or non-string value returns success false without
        // any message.
        val namespace = argsMap["namespace"] as? String ?: return resultMap
        val eventName = argsMap["eventName"] as? String ?: return resultMap
        // Defaults to on when absent; any value other than "true" (string or boolean) turns it off.
        var shouldUpdateCache = (argsMap["shouldUpdateCache"] ?: "true").toString() == "true"

        // "data" is expected to be a JSON-encoded string nested inside the arguments. A non-string
        // value is parsed as "", and any failure or null result falls back to an empty map, so the
        // channel still receives the event.
        val mapData = kotlin.runCatching {
            val mapType = object : TypeToken<Map<String, Any>>() {}.type
            GsonProxy.fromJson<Map<String, Any>>(argsMap["data"] as? String ?: "", mapType)
        }.getOrNull() ?: emptyMap()

        val channel = PanChannelManager.getChannelByChannelNameSpace(namespace = namespace)
        channel.sendEvent(
            eventName = eventName,
            data = mapData,
            shouldUpdateCache = shouldUpdateCache
        )

        // SubscriptionCenter gets the raw "data" value rather than the parsed mapData, so web
        // subscribers see the original string.
        SubscriptionCenter.get().dispatch(ChannelEvent(namespace, eventName, argsMap["data"]))

        // Success only means the event was handed off; it does not reflect whether anyone received
        // it.
        return mapOf("success" to true)
    }

    fun unsubscribe(
        data: String?
    ): Map<String, Any?> {
        Timber.i("unsubscribe: $data")
        val resultMap: MutableMap<String, Any?> = mutableMapOf("success" to false)
        val argsMap: Map<String, String> = kotlin.runCatching {
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            Gson().fromJson<Map<String, String>>(data, mapType)
        }.onFailure {
            resultMap["error"] = it.message
        }.getOrNull()
            ?: return resultMap

        val namespace = argsMap["namespace"] ?: return resultMap
        val eventName = argsMap["eventName"] ?: return resultMap

        // The cross-platform listener is removed whatever SubscriptionCenter reports below; only
        // the SubscriptionCenter result decides the reply.
        PanChannelManager.unSubscribeCrossPlatformListener(
            namespace = namespace,
            eventName = eventName
        )
        // 只有解绑成功的时候, 才清除 subscription 列表里的内容
        if (SubscriptionCenter.get().unsubscribe(
                subscriber = this,
                namespace = namespace,
                event = eventName
            )
        ) {
            // indexOfFirst returns -1 when the pair is absent, and the range check below then
            // skips the removal.
            val i = subscription.indexOfFirst {
                it.first == namespace && it.second == eventName
            }

            // 内存里也去掉这路渠道事件的监听
            if (i in 0 until subscription.size) {
                subscription.removeAt(i)
            }
            return mapOf("success" to true)
        } else {
            return resultMap
        }
    }

    fun subscribe(
        data: String?
    ): Map<String, Any?> {
        Timber.i("subscribe: $data")
        val resultMap: MutableMap<String, Any?> = mutableMapOf("success" to false)
        val argsMap: Map<String, String> = kotlin.runCatching {
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            Gson().fromJson<Map<String, String>>(data, mapType)
        }.onFailure {
            resultMap["error"] = it.message
        }.getOrNull()
            ?: return resultMap

        val namespace = argsMap["namespace"]
        val eventName = argsMap["eventName"]
        // Only the exact string "true" enables the cache, and a missing key counts as "true"; for
        // example, "false" or "yes" both disable it.
        val useCache = (argsMap["useCache"] ?: "true") == "true"

        if (namespace == null || eventName == null) {
            return mapOf("success" to false, "message" to "namespace or event is null")
        }

        // With no web view there is nowhere to run JavaScript, so events go to Flutter instead.
        // The data keys are merged after namespace and eventName, so a data key with either name
        // overwrites it.
        if (bridgeWebView == null) {
            PanChannelManager.subscribeCrossPlatformListener(
                namespace = namespace,
                eventName = eventName,
                channelListener = object : ChannelListener {
                    override fun onNext(data: Map<String, Any>) {
                        val params = hashMapOf<String, Any?>()
                        params["namespace"] = namespace
                        params["eventName"] = eventName
                        params.putAll(data)
                        DTFlutterManager.getInstance()
                            .dispatchEvent("ASDBizGlobalUnifiedMsgChannel.MsgBridgeKey", params)
                    }
                },
                useCache = useCache
            )
            // This path reports success unconditionally and does not record the pair in
            // subscription.
            return mapOf("success" to true)
        } else {
            // The pair is added only once, so onDestroy unsubscribes each pair a single time even
            // after repeated subscribe calls.
            if (SubscriptionCenter.get().subscribe(this, namespace, eventName)) {
                val i = subscription.indexOfFirst {
                    it.first == namespace && it.second == eventName
                }
                if (i < 0) {
                    subscription.add(namespace to eventName)
                }
                return mapOf("success" to true)
            } else {
                return resultMap
            }
        }
    }

    override fun onReceive(data: Any?) {
        // 将传递下来的数据, 通过自定义事件, 在事件的 detail 里带到 web 端, 执行调用
        val strData = kotlin.runCatching {
            Gson().toJson(data)
        }.onFailure {
            Timber.e(it)
        }.getOrNull() ?: return

        // The JSON is inlined as a JavaScript literal. Browsers with a CustomEvent constructor get
        // an 'ASDChannelEvent' event; the fallback built with createEvent is named 'notify'. In
        // both cases the payload sits in detail.
        val js =
            "(function(){" + "" +
                    "var evt=null;" +
                    "var data=$strData;" +
                    "if(typeof CustomEvent===" +
                    "'function'){evt=new CustomEvent('ASDChannelEvent',{detail:" +
                    "data})}else{evt=document.createEvent('CustomEvent');evt.initCustomEvent(" +
                    "'notify',true,true,data)}document.dispatchEvent(evt)}())"
        Timber.i("onReceive: $strData")
        Timber.i("webview evaluate script: $js")
        // When there is no web view, the script is built and logged but never run.
        bridgeWebView?.evaluateJavascript(js, null)
    }

    /**
     * Releases every SubscriptionCenter registration this handler recorded through the web-view
     * path.
     */
    override fun onDestroy() {
        subscription.forEach {
            SubscriptionCenter.get().unsubscribe(this, it.first, it.second)
        }
    }

    override fun onNext(data: Map<String, Any>) {
        TODO("Not yet implemented")
    }

}
