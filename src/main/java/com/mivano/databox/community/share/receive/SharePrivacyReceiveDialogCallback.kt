/*
 * Adapts a nullable privacy-receive model into a function callback that opens the privacy dialog
 * through ShareReceiveManager, ignoring null data.
 */
package com.mivano.databox.community.share.receive

import androidx.fragment.app.FragmentActivity
import com.mivano.databox.community.share.receive.model.SharePrivacyReceiveModel

class SharePrivacyReceiveDialogCallback(private val context: FragmentActivity) : ((SharePrivacyReceiveModel?) -> Unit) {

    override fun invoke(data: SharePrivacyReceiveModel?) {
        data?.let {
            ShareReceiveManager.showSharePrivacyDialog(context, it)
        }
    }
}
