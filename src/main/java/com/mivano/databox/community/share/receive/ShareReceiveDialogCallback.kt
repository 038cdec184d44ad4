/*
 * Function-typed callback that, given a non-null share receive response, opens the receive dialog
 * for the held activity; null data does nothing.
 */
package com.mivano.databox.community.share.receive

import androidx.fragment.app.FragmentActivity
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse

class ShareReceiveDialogCallback(private val context: FragmentActivity) : ((ShareReceiveResponse?) -> Unit) {
    override fun invoke(data: ShareReceiveResponse?) {
        data?.let {
            ShareReceiveManager.showShareReceiveDialog(context, it)
        }
    }
}
