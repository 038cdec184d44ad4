/*
 * Fetches a share's privacy details anonymously and builds a SharePrivacyReceiveModel for the
 * callback. On success, the model's creator id drives the intercept check. An intercepted share
 * gives null, and any other share has its source handled before the model is delivered. On
 * failure, a toast is shown first and the callback gets null on both branches.
 */
package com.mivano.databox.community.share.receive

import androidx.activity.ComponentActivity

import com.mivano.common.exception.PanException
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.share.receive.model.SharePrivacyReceiveModel
import com.mivano.databox.filecore.idl.`object`.file.ShareSource
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.idl.model.ShareReceiveRequest

/**
 * 操作流程：
 * 1. 调接口，获取接口返回结果
 * 2. 调用ShareReceiveManager.checkInterceptShare，判断是否拦截
 * 3. 未被拦截时，处理分享来源并回调结果
 */
suspend fun sharePrivacyByAnonymousReceive(
    shareId: String,
    source: ShareSource,
    callback: (SharePrivacyReceiveModel?) -> Unit,
    activity: ComponentActivity
) {
    val context = activity
    // The request carries only the share id and an empty additionData map, with no password.
    val request = ShareReceiveRequest().apply {
        this.shareId = shareId
        this.additionData = emptyMap()
    }
    val result = CommunityRpc.getSharePrivacyByAnonymous(request)
    result.onSuccess {
        val model = SharePrivacyReceiveModel.build(it, source)
        if (ShareReceiveManager.checkInterceptShare(source, model.creator?.userId)) {
            callback(null)
        } else {
            // 处理分享来源
            ShareReceiveManager.handleSource(source, activity)
            callback(model)
        }
    }
    result.onFailure {// 获取失败，提示错误信息
        val errorCode = if (it is PanException) it.code else ""
        // PanException's displayMessage is used when present; any other error, or a null
        // displayMessage, falls back to share_privacy_get_failed.
        val hintMsg = (it as? PanException)?.displayMessage ?: context.getString(R.string.share_privacy_get_failed)
        CustomToast.showToast(hintMsg)

        if (ShareReceiveManager.checkInterceptShare(source, null)) {
            callback(null)
        } else {
            // 处理分享来源
            ShareReceiveManager.handleSource(source, activity)
            callback(null)
        }
    }
}
