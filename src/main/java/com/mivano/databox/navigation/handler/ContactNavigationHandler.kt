/*
 * Opens the contact list when the path is exactly "/openroot"; every other path is handed
 * unchanged to the base handler's handleResult.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.contacts.ContactListActivity

/**
 * @description 导航打开联系人首页的处理
 */
object ContactNavigationHandler : BaseNavigationHandler("contact") {

    const val ACTION_OPEN_ROOT = "/openroot"

    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        // This is an exact, case-sensitive match on lowerPath as it is received.
        if (lowerPath == ACTION_OPEN_ROOT) {
            ContactListActivity.start(context)
        } else {
            super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
