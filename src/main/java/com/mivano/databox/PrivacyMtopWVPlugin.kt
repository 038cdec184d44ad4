/*
 * WindVane mtop plugin that, for send calls, writes the user's access token and a fixed sid type
 * into the request's ext_headers before handing off to the base plugin. Any other action, empty
 * params, a blank or failing token lookup, or an ext_headers that is not an object leaves params
 * unchanged.
 */
package com.mivano.databox

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.taobao.mtop.wvplugin.MtopWVPlugin
import org.json.JSONObject

class PrivacyMtopWVPlugin : MtopWVPlugin() {
    companion object {
        const val ACTION_SEND = "send"
        const val KEY_EXT_HEADERS = "ext_headers"
        const val KEY_PRIVACY_SID = "privacy-sid"
        const val KEY_PRIVACY_SID_TYPE = "privacy-sid-type"
        const val PRIVACY_SID_TYPE_VALUE = "AYSD"
    }

    override fun execute(
        action: String?,
        params: String?,
        callback: WVCallBackContext?,
    ): Boolean {
        if (
            action != ACTION_SEND ||
            params.isNullOrEmpty()
        ) {
            return super.execute(action, params, callback)
        }

        // A throwing token lookup counts as no token, so the request still goes out unpatched.
        val accessToken = try {
            AccountModuleApi.getInstance().getAccessToken()
        } catch (e: Exception) {
            ""
        }

        if (accessToken.isBlank()) {
            return super.execute(action, params, callback)
        }

        val patchedParams = try {
            val payload = JSONObject(params)
            val extHeadersValue = payload.opt(KEY_EXT_HEADERS)
            // Missing or JSON-null ext_headers gets a fresh object; any other value returns early,
            // from inside the try, with the untouched params.
            val extHeaders = when (extHeadersValue) {
                is JSONObject -> extHeadersValue
                null, JSONObject.NULL -> JSONObject()
                else -> return super.execute(action, params, callback)
            }

            extHeaders.put(KEY_PRIVACY_SID_TYPE, PRIVACY_SID_TYPE_VALUE)
            extHeaders.put(KEY_PRIVACY_SID, accessToken)
            payload.put(KEY_EXT_HEADERS, extHeaders)
            payload.toString()
        } catch (e: Exception) {
            params
        }

        return super.execute(action, patchedParams, callback)
    }
}
