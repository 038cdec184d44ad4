/*
 * Fetches a share anonymously by its id and reports a ShareReceiveResponse through the callback.
 * Success and failure both stamp a response with the id, password and source, then ask
 * checkInterceptShare. An intercepted share gives null; any other share has its source handled
 * before the response is passed on.
 */
package com.mivano.databox.community.share.receive

import androidx.activity.ComponentActivity

import com.mivano.common.exception.PanException
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.ShareSource
import com.mivano.databox.receive.idl.model.ShareReceiveRequest

suspend fun shareByAnonymousReceive(
    shareId: String,
    source: ShareSource,
    callback: (ShareReceiveResponse?) -> Unit,
    activity: ComponentActivity,
    sharePwd: String?
) {
    val request = ShareReceiveRequest().apply { this.shareId = shareId }
    val result = CommunityRpc.getShareByAnonymous(request)
    result.onSuccess {
        // apply changes the fetched response in place, and a null errorCode marks the success
        // path.
        val shareResponse = it.apply {
            this.sharePwd = sharePwd
            this.shareId = shareId
            this.source = source
            this.errorCode = null
        }
        if (ShareReceiveManager.checkInterceptShare(source, shareResponse.creatorId)) {
            callback(null)
        } else {
            // 处理分享来源
            ShareReceiveManager.handleSource(source, activity)
            callback(shareResponse)
        }
    }
    result.onFailure {
        // A failure that is not a PanException gets an empty code, so errorCode is non-null on
        // every failure.
        val errorCode = if (it is PanException) it.code else ""
        val shareResponse = ShareReceiveResponse().apply {
            this.sharePwd = sharePwd
            this.shareId = shareId
            this.source = source
            this.errorCode = errorCode
        }

        // No creator is known on failure, so the intercept check gets null instead of a creator
        // id.
        if (ShareReceiveManager.checkInterceptShare(source, null)) {
            callback(null)
        } else {
            // 处理分享来源
            ShareReceiveManager.handleSource(source, activity)
            callback(shareResponse)
        }
    }
}
