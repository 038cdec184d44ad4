/*
 * Extracts share details from pasted text through shareExtractCode and routes them to the matching
 * anonymous fetch. A friendShare goes to the privacy path and a plain share goes to the receive
 * path, each with its dialog callback. Any other result is only logged. A failed call or a null or
 * empty share id returns without a log or a callback.
 */
package com.mivano.databox.community.share.receive

import androidx.fragment.app.FragmentActivity

import com.mivano.common.log.TraceUtil
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareExtractCodeRequest
import com.mivano.databox.filecore.idl.`object`.file.ShareSource

suspend fun shareTextReceive(
    activity: FragmentActivity,
    source: ShareSource,
    shareText: String?
) {
    val request = ShareExtractCodeRequest()
    request.content = shareText
    val result = CommunityRpc.shareExtractCode(request).getOrNull() ?: kotlin.run {
        return
    }
    val friendShare = result.friendShare
    val share = result.share
    // friendShare is checked first, so it wins when both fields are set.
    if (friendShare != null) {
        val shareId = friendShare.shareId
        val sharePwd = friendShare.sharePwd
        if (shareId.isNullOrEmpty()) {
            return
        }
        ShareReceiveManager.getSharePrivacyByAnonymous(
            activity,
            shareId,
            sharePwd,
            source,
            ShareTextPrivacyCallback(activity )
        )
    } else if (share != null) {
        val shareId = share.shareId
        val sharePwd = share.sharePwd
        if (shareId.isNullOrEmpty()) {
            return
        }
        ShareReceiveManager.getShareByAnonymous(
            activity,
            shareId,
            sharePwd,
            source,
            ShareTextResponseCallback(activity)
        )
    } else {
        TraceUtil.info("ShareReceiveManager", "getShareTextReceive", "unknown result")
    }
}
