/*
 * Dispatches paths under the "toast" host: an upgrade tip is raised as an exception carrying its
 * message, a capacity-exceeded tip opens a business bottom sheet, and any other path falls back to
 * the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.UpgradeNavigatorException
import com.mivano.databox.R
import com.mivano.databox.account.user.BusinessBottomFragment

object ToastHandler : BaseNavigationHandler("toast") {
    const val ACTION_UPGRADE_TIP = "/upgradetip"
    const val ACTION_CAPACITY_EXCEEDED_TIP = "/showcapacityexceededtips"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            // Nothing is shown here; the exception carries the title query value, or a string
            // resource when title is absent, for the caller to handle.
            ACTION_UPGRADE_TIP -> throw UpgradeNavigatorException(
                navigationUri.getQueryParameter("title") ?: context.getString(R.string.scheme_upgrade_tip)
            )
            ACTION_CAPACITY_EXCEEDED_TIP -> {
                val payFor = navigationUri.getQueryParameter("payFor")
                // Maps payFor to a scene name; for example, payFor=share gives "share.create", and
                // a missing or unlisted value gives null.
                val paySource = when (payFor) {
                    "upload" -> "file.upload"
                    "copyFromShare" -> "share.copy"
                    "copyFromFastTransfer" -> "fastTransfer.copy"
                    "share" -> "share.create"
                    "fastTransfer" -> "fastTransfer.create"
                    "ebook" -> "bookRoom.read"
                    "audio" -> "audio.play"
                    "video_sd" -> "sd.480p"
                    "video_hd" -> "hd.720p"
                    else -> null
                }

                // The sheet is opened even when the scene is null.
                BusinessBottomFragment.showInCurrentActivityWithRefresh(scene = paySource)
            }
            else -> super.handleResult(context, navigationUri, lowerPath)
        }
        return Unit
    }
}
