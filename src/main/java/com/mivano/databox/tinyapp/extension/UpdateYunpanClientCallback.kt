/*
 * Turns a boolean outcome into a bridge reply: true on success, or error code "42" with an
 * update-failure message otherwise.
 */
package com.mivano.databox.tinyapp.extension

import com.github.lzyzsd.jsbridge.NativeCallFunction

class UpdateYunpanClientCallback(
    private val bridgeCallback: NativeCallFunction?,
    private val impl: YunPanAppApiImpl
) : (Boolean) -> Unit {
    /**
     * With a null bridge callback, neither branch sends anything.
     */
    override fun invoke(success: Boolean) {
        if (success) {
            bridgeCallback?.let { impl.sendResponse(it, true) }
        } else {
            bridgeCallback?.let {
                impl.sendErrorResponse(
                    it,
                    "42",
                    "failed to update version"
                )
            }
        }
    }
}
