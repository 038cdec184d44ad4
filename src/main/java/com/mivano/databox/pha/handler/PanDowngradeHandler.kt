/*
 * Handles a failed PHA load by falling back to the plain web page. downgrade reports the failure
 * twice to the SDK monitor handler: once with the target URL and once with the current
 * PHAActivity's manifest URL. It then strips PHA-only query parameters, forces https, navigates
 * through MainModuleApi and finishes the current activity without animation. Every exception is
 * caught and printed, so downgrade never throws back to the SDK.
 */
package com.mivano.databox.pha.handler

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.pha.PHAActivity
import com.taobao.pha.core.PHASDK
import com.taobao.pha.core.tabcontainer.IDowngradeHandler
import com.taobao.pha.core.utils.LogUtils
import java.net.URLEncoder

class PanDowngradeHandler : IDowngradeHandler {

    override fun downgrade(downgradeUri: Uri?, context: Context, pop: Boolean?): Boolean {
        try {
            // A null Uri becomes an empty string, which skips navigation below but still runs both
            // reports.
            val uri = downgradeUri?.toString() ?: ""
            LogUtils.logd("EleDowngradeHandler.downgrade")
            try {
                val monitorHandler = PHASDK.adapter().monitorHandler
                if (monitorHandler != null) {
                    val parse = Uri.parse(uri)
                    // Only scheme, host and path are kept, dropping query and fragment; a missing
                    // part appears as "null" in the string.
                    val simpleUrl = parse.scheme + "://" + parse.host + parse.path
                    val jsonObject = JSONObject()
                    jsonObject["url"] = "$simpleUrl"
                    jsonObject["simpleUrl"] = "$simpleUrl"
                    jsonObject["isDowngrade"] = "1"
                    val param = jsonObject.toJSONString()
                    if (!TextUtils.isEmpty(param)) {
                        monitorHandler.reportAlarmFail(
                            "PHA", "fail", param, "0", "pha is downgrade!")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            reportDowngradeOfPointLaunch(context, "pha is downgrade!")
            if (!TextUtils.isEmpty(uri)) {
                val uri1 = Uri.parse(uri)
                if (uri1 != null) {
                    val queryNames = uri1.queryParameterNames
                    // clearQuery empties the builder's query, and the loop re-adds the kept
                    // parameters read from the original uri1.
                    val uri2 = uri1.buildUpon().scheme("https").clearQuery()
                    // Rebuild the query without the PHA-specific parameters
                    for (queryName in queryNames) {
                        // wh_hckj is always dropped, and pha is dropped only when its value is
                        // exactly "true". For example, ?pha=true&wh_hckj=1&id=7 becomes ?id=7,
                        // while pha=false is kept. A repeated key comes back once, with its first
                        // value.
                        if ("wh_hckj" != queryName && ("pha" != queryName || "true" != uri1.getQueryParameter(queryName))) {
                            uri2.appendQueryParameter(queryName, uri1.getQueryParameter(queryName))
                        }
                    }
                    LogUtils.logd("jump to page: $uri")
                    try {
                        val redirect = URLEncoder.encode(uri, "UTF-8")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val moduleApi = MainModuleApi.instance
                    // The page is still finished below even when no MainModuleApi is present to
                    // navigate.
                    if (moduleApi != null) {
                        moduleApi.navigate(context, uri2.toString())
                    }
                    // Finishing with a zero transition removes the PHA container without an exit
                    // animation, and an activity already finishing is left alone.
                    if (context is Activity && !context.isFinishing) {
                        context.finish()
                        context.overridePendingTransition(0, 0)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // false is returned on every path, including after a successful navigation.
        return false
    }

    fun reportDowngradeOfPointLaunch(context: Context?, reason: String?) {
        // Only a PHAActivity has an app controller to read the manifest URL from, so other
        // contexts report nothing.
        if (context !is PHAActivity) {
            return
        }
        try {
            val controller = context.getAppController()
            // With no controller this yields the string "null", which is still traced and
            // reported.
            val manifestUrl = controller?.manifestUri.toString()
            TraceUtil.trace("PHA downgraded, url: $manifestUrl ,reason: $reason")
            val monitorHandler = PHASDK.adapter().monitorHandler
            if (monitorHandler != null) {
                val jsonObject = JSONObject()
                try {
                    val parse = Uri.parse(manifestUrl)
                    val simpleUrl = parse.scheme + "://" + parse.host + parse.path
                    jsonObject["url"] = simpleUrl
                    jsonObject["simpleUrl"] = simpleUrl
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val param = jsonObject.toJSONString()
                monitorHandler.reportAlarmFail("PHA", "launch", param, "launch", reason)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
