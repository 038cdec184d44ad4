/*
 * Handles the "transfer" host: /openlist opens the transfer list screen on a tab chosen by the tab
 * query value, and every other path defers to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.navigation.NavUtil

object TransferNavigationHandler : BaseNavigationHandler("transfer") {
    const val ACTION_OPEN_LIST = "/openlist"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            ACTION_OPEN_LIST -> {
                // Only an Activity context is accepted; any other Context is rejected as incorrect
                // navigation.
                if (context !is Activity) throw IncorrectNavigatorException()
                // Both "backup" and "upload" select the upload tab; an absent or unlisted tab
                // passes null to nav2TransferListActivity.
                val tab = when (navigationUri.getQueryParameter("tab")) {
                    "upload" -> TransferListTab.UPLOAD
                    "download" -> TransferListTab.DOWNLOAD
                    "backup" -> TransferListTab.UPLOAD
                    else -> null
                }
                NavUtil.nav2TransferListActivity(context, tab = tab, regardAsNewTask = false)
                return Unit
            }
            else -> return super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
