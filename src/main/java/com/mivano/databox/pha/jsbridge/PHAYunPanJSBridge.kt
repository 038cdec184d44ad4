/*
 * Answers two WindVane bridge actions from web pages. getAccessToken replies straight from the
 * account module. callYunpanAPI parses a JSON body of apiName and params and passes them, with the
 * current page URL, to BridgeHandlerStore.execFunction. That handler's later reply goes through
 * success or error, which turn its result map into a WVResult. Unknown actions, unparsable params
 * and unsupported apiNames return false after any error callback.
 */
package com.mivano.databox.pha.jsbridge

import android.taobao.windvane.jsbridge.WVApiPlugin
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.GsonProxy
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.jsbridge.BridgeHandlerStore
import com.mivano.databox.webview.jsbridge.execFunction
import org.json.JSONException
import org.json.JSONObject

class PHAYunPanJSBridge : WVApiPlugin() {
    companion object {
        const val TAG = "PHAYunPanJSBridge"

        /**
         * Each handler reply's errorCode is compared with this value; any other code is sent to
         * the page through error instead of success.
         */
        const val JS_CODE_SUC = "0"//JS bridge错误码，成功

        const val KEY_API_NAME = "apiName"
        const val KEY_PARAMS = "params"
        const val ERROR_CODE_SUCCESS = "0"
        const val ERROR_CODE_NOT_FOUND = "1"
        const val ERROR_CODE_INVALID_PARAM = "2"
        const val ERROR_CODE_UNKNOWN_ERROR = "3"
        const val ERROR_CODE_FORBIDDEN_ERROR = "4"
        const val ERROR_CODE_SYSTEM_ERROR = "5"
        const val ERROR_CODE_JAVA_EXCEPTION = "6"
        const val ERROR_CODE_TIMEOUT = "9"
        const val ERROR_USER_CANCEL = "10"
        const val ERROR_CODE_NATIVE_NODE_NULL = "30"

        /**
         * 中断用户授权
         */
        const val ERROR_CODE_USER_NOT_GRANT = "2001"

        /**
         * 中断用户静默
         */
        const val ERROR_CODE_SILENT_DENY = "2002"
    }

    override fun execute(action: String?, params: String?, callback: WVCallBackContext?): Boolean {
        TraceUtil.trace(TAG, "${action}, params: $params")
        when (action) {
            "getAccessToken" -> getAccessToken(callback)
            "callYunpanAPI" -> {
                // A JSONException ends the call with ERROR_CODE_INVALID_PARAM. Null or empty
                // params is not an error: json stays null, so apiName becomes an empty string.
                val json = try {
                    if (params.isNullOrEmpty()) null else JSONObject(params)
                } catch (e: JSONException) {
                    callback?.error(ERROR_CODE_INVALID_PARAM, "invalid params")
                    return false
                }
                val apiName: String = json?.optString(KEY_API_NAME) ?: ""
                // params is read as text, so a nested object such as {"params":{"a":1}} reaches
                // the handler as the string {"a":1}, and a missing key gives null.
                val finalParams = json?.optString(KEY_PARAMS, null)
                // The lambda may run later, when the handler reports back. A false return here is
                // answered at once with ERROR_CODE_NOT_FOUND.
                val result = BridgeHandlerStore.execFunction(apiName, finalParams, mWebView.url) {
                    if (it.errorCode == JS_CODE_SUC) {
                        callback?.also { cb ->
                            success(cb, it.result)
                        }
                    } else {
                        callback?.also { cb ->
                            error(cb, it.result)
                        }
                    }
                }
                if (result) {
                    return true
                } else {
                    callback?.error(
                        ERROR_CODE_NOT_FOUND,
                        "not support $apiName"
                    )
                    return false
                }
            }
            else -> return false
        }

        // Only the getAccessToken branch reaches this line, since every other branch returns on
        // its own.
        return true
    }

    /**
     * ## 三方H5应用获取accessToken
     */
    fun getAccessToken(callback: WVCallBackContext?) {
        val accessToken : String? = AccountModuleApi.instance.getAccessToken()
        // A missing or empty token is reported as error code "404" with no data; otherwise the
        // page gets it under access_token.
        if (accessToken.isNullOrEmpty()) {
            callback?.error("404")
            return
        }
        val result = WVResult()
        result.addData("access_token", accessToken)
        callback?.success(result)
    }

    fun success(callback: WVCallBackContext?, data: Map<String, Any?>?) {
        callback?.also {
            val result = WVResult()
            // GsonProxy turns the map into JSON text, which is parsed back into the JSONObject
            // that setData takes.
            result.setData(JSONObject(GsonProxy.toJson(data) ?: ""))
            result.setSuccess()
            it.success(result)
        }
    }

    fun error(callback: WVCallBackContext?, data: Map<String, Any?>?) {
        callback?.also {
            val result = WVResult()
            // Same conversion as success, but setSuccess is not called and the result goes to
            // error.
            result.setData(JSONObject(GsonProxy.toJson(data) ?: ""))
            it.error(result)
        }
    }
}
