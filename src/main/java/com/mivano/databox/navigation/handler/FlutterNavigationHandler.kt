/*
 * Opens a Flutter page named by the pagename query value and passes every query parameter,
 * pagename included, as the page's params; other paths go to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi

/**
 * @description 打开flutter的处理，所有 query 参数原样传给页面
 */
object FlutterNavigationHandler : BaseNavigationHandler("flutter") {

    const val PARAM_BIZ_NAME = "bizname"
    const val PARAM_PAGE_NAME = "pagename"
    const val PARAM_AION_URL = "__builtin_aionCacheUrl"

    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        if ("/openpage" == lowerPath) {
            // A missing pagename gives an empty page name rather than stopping navigation.
            val pageName = navigationUri.getQueryParameter(PARAM_PAGE_NAME) ?: ""
            var params: Map<String, String>? = null
            val queryParameterNames = navigationUri.queryParameterNames
            if (queryParameterNames != null) {
                // Each distinct name maps to its first value; for example,
                // "?pagename=home&x=1&x=2" gives {pagename=home, x=1}.
                params = queryParameterNames.associateWith {
                    // The name comes from the URI, so its value is present ("" when bare).
                    navigationUri.getQueryParameter(it).orEmpty()
                }
            }
            MainModuleApi.getInstance()?.openFlutterPage(context, pageName, params, null)
        } else {
            super.handleResult(context, navigationUri, lowerPath)
        }

    }
}
