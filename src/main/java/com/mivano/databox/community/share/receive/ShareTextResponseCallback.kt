/*
 * Shows the share receive dialog on the held activity for a non-null response; a null, as sent for
 * an intercepted share, is ignored.
 */
package com.mivano.databox.community.share.receive

import androidx.fragment.app.FragmentActivity

import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse

internal class ShareTextResponseCallback(private val context: FragmentActivity) : (ShareReceiveResponse?) -> Unit {
    override fun invoke(result: ShareReceiveResponse?) {
        result?.let { ShareReceiveManager.showShareReceiveDialog(context, it) }
    }
}
