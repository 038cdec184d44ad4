/*
 * Handles "vip" URIs whose path is /openroot by opening the business page through BridgeWebHelper;
 * other paths fall through to the base error.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.webview.jsbridge.BridgeWebHelper

/**
 * 商业化
 */
object BusinessHandler: BaseNavigationHandler("vip") {

    /**
     * Includes the leading slash, so it is compared directly with the lowercased path.
     */
    const val ACTION_OPEN_ROOT = "/openroot"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            ACTION_OPEN_ROOT -> {
                // 默认跳转商业化首页
                val from = navigationUri.getQueryParameter(PARAM_FROM) ?: "scheme"
                BridgeWebHelper.launchBusinessPage(context, from, "BusinessHandler")
            }

            else -> super.handleResult(context, navigationUri, lowerPath)
        }
    }


}
