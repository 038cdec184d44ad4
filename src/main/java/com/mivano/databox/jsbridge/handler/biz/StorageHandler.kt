/*
 * Gives web pages a small string store kept in UserSettings and separated by app id. Each call's
 * JSON carries appId, key and an optional value, and handlerName selects set, get or delete. Every
 * entry is stored under a key built by buildSpKey from appId and key. Set and delete reply through
 * buildSuccessResult with a result flag and an optional message. Get replies with the stored value
 * instead.
 */
package com.mivano.databox.jsbridge.handler.biz

import com.mivano.common.config.settting.UserSettings
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.StorageRequest
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/** web端本地存储桥接（存储的内容只能为字符串）
 */
class StorageHandler : BridgeHandler {

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {

        // A parse exception and a null parse result end the same way: a failure reply with
        // "parseObject data error".
        val request: StorageRequest? = try {
            FastJsonProxy.parseObject(data, StorageRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("StorageHandler", "parseObject", e)
            null
        }

        if (request == null) {
            function?.onCallBack(buildSuccessResult(false, "parseObject data error"))
            return
        }

        // 防御误用
        if (request.key.isNullOrEmpty() || request.appId.isNullOrEmpty()) {
            TraceUtil.error("StorageHandler", "paramNull", null)
            function?.onCallBack(buildSuccessResult(false, "param null"))
            return
        }

        // This trace line includes the value being stored, not only the key.
        TraceUtil.trace(
            "StorageHandler,",
            "handlerName=$handlerName",
            "appId=${request.appId}",
            "key=${request.key}",
            "value=${request.value}"
        )

        // The exact handler name picks the operation; any other name gets result false with "not
        // support method".
        val bridgeResposne = when (handlerName) {
            "biz.storage.setLocalStorage" -> {
                setStorage(request)
            }
            "biz.storage.getLocalStorage" -> {
                getStorage(request)
            }
            "biz.storage.deleteLocalStorage" -> {
                deleteStorage(request)
            }
            else -> {
                buildSuccessResult(false, "not support method")
            }
        }
        function?.onCallBack(bridgeResposne)
    }

    fun setStorage(request: StorageRequest): BridgeResponse {
        // `?.isEmpty() != false` rejects both null and empty values. For null the check gives null
        // != false, which is true; for "" it gives true != false, also true. Only a value like "a"
        // gives false != false, so it is stored.
        if (request.value?.isEmpty() != false) { // 不支持空字符串
            return buildSuccessResult(false)
        }
        // For appId "a1" and key "k", the value is stored under "a1_k".
        UserSettings.putStringValue(buildSpKey(request.appId, request.key), request.value)
        return buildSuccessResult(true)
    }

    fun getStorage(request: StorageRequest): BridgeResponse {
        val value = UserSettings.getStringValue(buildSpKey(request.appId, request.key), null)
        // A stored empty string is returned as null, the same as a missing key, so the page cannot
        // tell the two apart.
        return BridgeResponse(data = mapOf("value" to value.takeIf { !it.isNullOrEmpty() }))
    }

    fun deleteStorage(request: StorageRequest): BridgeResponse {
        // Deleting writes null under the key, and a later get then reports null.
        UserSettings.putStringValue(buildSpKey(request.appId, request.key), null)
        return buildSuccessResult(true)
    }

    /**
     * 返回结果
     */
    fun buildSuccessResult(result: Boolean, message: String? = null): BridgeResponse {
        // An empty message counts as no message, so only the "result" key is sent.
        if (message.isNullOrEmpty()) {
            return BridgeResponse(data = mapOf("result" to result))
        } else {
            return BridgeResponse(data = mapOf("result" to result, "message" to message))
        }
    }

    /**
     * appId_key 格式组装成sp的key
     */
    fun buildSpKey(appId: String?, key: String?) = "${appId}_${key}"

}
