/*
 * Asks the server to create a document and handles the reply on the activity's lifecycle scope.
 * Nothing runs for a null activity, and the work is cancelled when the activity is destroyed. A
 * successful reply takes the first matching branch: open a shortcut target, reopen authorization,
 * or announce the new file. Failures are only traced.
 */
package com.mivano.databox.filepages.document.util

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.event.KingsoftFileCreatedEvent
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.KingsoftRequest
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast

import kotlinx.coroutines.launch

object KingsoftUtil {

    fun createFile(activity: FragmentActivity?, request: KingsoftRequest) {
        activity?.lifecycleScope?.launch {
            // Suspends for the RPC. Its Result holds either the response or the failure that is
            // traced below.
            val result = FileRpc.createKingsoftFile(request)
            if (result.isSuccess) {
                val response = result.getOrNull()!!
                // Branch order matters: a shortcut URI wins even when authorization info or file
                // metadata is also present.
                if (response.shortcurt_details != null && !TextUtils.isEmpty(response.shortcurt_details!!.target_uri)) {
                    // The authorization branch below passes true as a third argument, unlike the
                    // other two navigations.
                    WebViewModuleApi.getInstance()
                        ?.nav2BridgeWebViewActivity(activity, response.shortcurt_details!!.target_uri)
                } else if (response.authorization_info != null && !response.authorization_info!!.access_token_valid && !TextUtils.isEmpty(response.authorization_info!!.authorization_uri)) {
                    //access_token错误时打开授权链接重新授权
                    WebViewModuleApi.getInstance()
                        ?.nav2BridgeWebViewActivity(activity, response.authorization_info!!.authorization_uri, true)
                } else if (response.file_metadata != null && !TextUtils.isEmpty(response.file_metadata!!.file_id)) {
                    // User tags arrive as a JSON string. When it is empty, the tag stays null and
                    // no page opens, but the event and the toast still follow.
                    var kingsoftUserTag: KingsoftUserTag? = null
                    if (!TextUtils.isEmpty(response.file_metadata!!.user_tags)) {
                        kingsoftUserTag = FastJsonProxy.parseObject(
                            response.file_metadata!!.user_tags,
                            KingsoftUserTag::class.java
                        )
                    }
                    if (kingsoftUserTag != null) {
                        WebViewModuleApi.getInstance()
                            ?.nav2BridgeWebViewActivity(activity, kingsoftUserTag.targetUri)
                    }
                    // Subscribers receive the parent folder id from the request, plus the new
                    // file's id, extension, hash, name and the possibly null tag.
                    RxBusUtil.send(
                        KingsoftFileCreatedEvent(
                            request.parentFileId,
                            response.file_metadata!!.file_id,
                            response.file_metadata!!.file_extension,
                            response.file_metadata!!.content_hash,
                            response.file_metadata!!.name,
                            kingsoftUserTag
                        )
                    )
                    CustomToast.showToast(R.string.file_action_create_success_hint)
                }
            }
            // This is null on success, so only a failed call is traced. A success with no matching
            // field shows nothing at all.
            result.exceptionOrNull()?.let {
                //仅记录异常
                TraceUtil.trace("[KingsoftUtil] onException reason=", it.message)
            }
        }
    }
}
