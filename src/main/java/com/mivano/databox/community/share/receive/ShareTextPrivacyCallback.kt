/*
 * Shows the share privacy dialog on the held activity when given a model and ignores a null
 * result.
 */
package com.mivano.databox.community.share.receive

import androidx.fragment.app.FragmentActivity

import com.mivano.databox.community.share.receive.model.SharePrivacyReceiveModel

internal class ShareTextPrivacyCallback(private val context: FragmentActivity) : (SharePrivacyReceiveModel?) -> Unit {
    override fun invoke(result: SharePrivacyReceiveModel?) {
        result?.let { ShareReceiveManager.showSharePrivacyDialog(context, it) }
    }
}
