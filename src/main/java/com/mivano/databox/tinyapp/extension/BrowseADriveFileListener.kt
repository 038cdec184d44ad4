/*
 * Turns a cloud-file browse outcome into one JS bridge reply through impl: success sends the flag,
 * error code -1 sends error "10" (cancelled by user), and any other failure sends the
 * unknown-error reply.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.filepages.document.browse.CloudFileBrowseListener
import com.github.lzyzsd.jsbridge.NativeCallFunction

class BrowseADriveFileListener(
    val impl: YunPanAppApiImpl,
    val bridgeCallback: NativeCallFunction?,
) : CloudFileBrowseListener {

    override fun browseStatus(isSuccess: Boolean, errorCode: Int, errorMessage: String?) {
        // Success is tested first, so a successful result's error code is ignored.
        when {
            isSuccess -> {
                impl.sendResponse(bridgeCallback, isSuccess)
            }
            errorCode == -1 -> {
                bridgeCallback?.let { impl.sendErrorResponse(it, "10", "cancelled by user") }
            }
            else -> bridgeCallback?.let { impl.sendResponse(it, YunPanAppApiImpl.UNKNOWN_ERROR) }
        }
    }

}
