/*
 * Requests a share token for a share id and optional password through CommunityRpc, then hands the
 * result to ShareReceiveManager. On success, ShareReceiveHelper combines the token response with a
 * ShareReceiveResponse carrying the same id and password, and the copy starts from that object.
 */
package com.mivano.databox.community.share.receive

import androidx.fragment.app.FragmentActivity
import com.mivano.common.spm.SpmEntity
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse

/**
 * Fetches a share token and, on success, starts copying the shared files into the target folder.
 * On failure the error is handled and the dismiss callback is invoked.
 */
internal suspend fun getTokenAndCopy(shareId: String, sharePwd: String?, activity: FragmentActivity,
                                    driveId: String, targetFolderId: String?, targetFolderName: String?,
                                    spmEntity: SpmEntity, dismissCallback: (() -> Unit)?) {
    val request = ShareTokenRequest().apply {
        this.shareId = shareId
        this.sharePwd = sharePwd
    }
    val shareTokenResult = CommunityRpc.getShareToken(request)
    // The success branch and the exceptionOrNull check below read the same Result, so exactly one
    // of them runs.
    if (shareTokenResult.isSuccess) {
        val response = shareTokenResult.getOrThrow()
        val shareReceiveResponse = ShareReceiveResponse().apply {
            this.shareId = shareId
            this.sharePwd = sharePwd
        }
        val shareTokenObject = ShareReceiveHelper.generateShareTokenObject(response, shareReceiveResponse)
        // On success the dismiss callback is passed on rather than invoked here.
        ShareReceiveManager.startCopyWithToken(
                activity, shareTokenObject, shareId, driveId, targetFolderId, targetFolderName, null, spmEntity, dismissCallback
        )
    }
    shareTokenResult.exceptionOrNull()?.let {
        ShareReceiveManager.handleGetTokenFailure(activity, shareId, it)
        dismissCallback?.invoke()
    }
}
