/*
 * Keeps a set of allowed page URL prefixes and limits bridge handlers to pages that match one of
 * them. buildInternalSafe wraps a named handler so that each call first checks the calling page
 * through isWhiteUrl. A page that does not match gets a failure response instead of the real
 * handler. The set starts as a fixed default, and loadDataComplete replaces it with the default
 * plus the app domain's cors entries. Wrapped handlers read whiteList on every call, so a
 * replacement also applies to handlers wrapped earlier.
 */
package com.mivano.databox.jsbridge.handler

import com.mivano.common.develop.DevEnvManager
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.webview.jsbridge.Controller
import com.mivano.databox.webview.rpc.idl.AppDomain
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

object InternalHandler: Controller {

    /**
     * A new mutable set is built on each call, so loadDataComplete can add entries without
     * changing the set that is currently live.
     */
    fun buildBaseDefaultWhiteList() = mutableSetOf<String>(
        "https://market.wapa.taobao.com",
        "https://pages.alipan.com",
        "https://pre-pages.alipan.com",
        "https://pages.aliyundrive.com",
        "https://pre-pages.aliyundrive.com",
        "https://cs-center.alipan.com",
        "https://${DevEnvManager.instance.uriBaseHostOld}",
        "https://${DevEnvManager.instance.uriBaseHost}"
    )

    @JvmField
    var whiteList: Set<String> = buildBaseDefaultWhiteList()

    override fun loadDataComplete(appDomain: AppDomain) {
        // A null or empty cors list leaves the current list unchanged. Null entries are dropped,
        // and a new set is assigned rather than the old one changed.
        appDomain.cors?.run {
            if (isNotEmpty()) {
                val result = buildBaseDefaultWhiteList()
                result.addAll(filterNotNull())
                whiteList = result
            }
        }
    }

    // Wraps the handler so that it only runs for pages on the white list
    fun buildInternalSafe(pair: Pair<String, BridgeHandler>): Pair<String, BridgeHandler> =
        pair.first to (object : BridgeHandler {
            override fun handler(
                handlerName: String?,
                data: String?,
                pageUrl: String?,
                function: NativeCallFunction?
            ) {
                if (isWhiteUrl(pageUrl)) {
                    pair.second.handler(handlerName, data, pageUrl, function)
                } else {
                    // If function is null, nothing is returned to the page. Otherwise the reply
                    // carries success false and the handler name.
                    function?.onCallBack(
                        BridgeResponse(
                            data = mapOf("message" to "Permission denied: JSAPI aciton = $handlerName", "success" to false)
                        )
                    )
                }
            }
        })

    fun isWhiteUrl(pageUrl: String?): Boolean = whiteList.isContainWhiteList(pageUrl)

    fun Set<String>.isContainWhiteList(pageUrl: String?): Boolean {
        return !pageUrl.isNullOrEmpty() && any { prefix ->
            // The match has to end at a boundary so that a look-alike host does not pass
            pageUrl.startsWith(prefix) && (pageUrl.length == prefix.length || prefix.endsWith("/") ||
                pageUrl[prefix.length] in "/?#" ||
                (pageUrl[prefix.length] == ':' &&
                    pageUrl.substring(prefix.length + 1).takeWhile { it !in "/?#" }.all { it.isDigit() }))
        }
    }
}
