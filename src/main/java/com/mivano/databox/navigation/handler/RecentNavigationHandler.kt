/*
 * Only /all is handled here: it opens the consume container with the tab query parameter and the
 * fixed source all, and other paths go to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.exchanger.moduleinterface.IntelligentModuleApi

object RecentNavigationHandler : BaseNavigationHandler("recent") {

    /**
     * 全部入口：如果路径为/all
     */
    const val ACTION_ALL = "all"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        if (lowerPath == "/$ACTION_ALL") {
            //全部入口：如果路径为/all
            IntelligentModuleApi.getInstance()?.let {
                val tabName = navigationUri.getQueryParameter("tab")
                it.launchConsumeContainer(context, tabName, "all")
            }
        } else {
            super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
