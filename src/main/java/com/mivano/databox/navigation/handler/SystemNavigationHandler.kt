/*
 * Handles the "system" navigation host by asking NotificationHelper to request notifications from
 * the given context; the URI and path are not read.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.util.NotificationHelper

object SystemNavigationHandler : BaseNavigationHandler("system") {

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        with(NotificationHelper) { context.requestNotification() }
        return Unit
    }
}
