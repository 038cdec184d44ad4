/*
 * Shares content requested by a web page through the JS bridge. It parses the request JSON, picks
 * a share channel from the item type, then sends a link, image or text according to the share
 * type. A parse failure or an item type with no social-share mapping answers the callback with
 * success false. A missing activity or an unrecognized item type returns without any callback.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.SocialisationShareRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.share.Type
import com.mivano.databox.share.channel.ShareChannel
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mivano.databox.share.socialisation.SocialisationItem
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class UtilShareHandler : BridgeHandler {
    override fun handler(handleName: String?, requestData: String?, pageUrl: String?, callBackFunction: NativeCallFunction?) {
        // Returns with no callback unless the current activity is an AppCompatActivity, which the
        // later lifecycleScope launches need.
        val activity = AppContext.getInstance()?.currentActiveActivity as? AppCompatActivity ?: return

        // On a parse exception the catch answers success false and yields null, so the elvis
        // return exits. A parse that returns null also exits, but without answering the callback.
        val shareRequest = try {
            FastJsonProxy.parseObject(requestData, SocialisationShareRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("UtilShareHandler", "parseObject", e)
            callBackFunction?.onCallBack(BridgeResponse(data = mapOf("message" to "", "success" to false)))
            null
        } ?: return

        // If make gives null, the handler stops here and the page gets no callback.
        val shareItem = SocialisationItem.make(shareRequest.type) ?: return

        // MORE_LOWER uses the system share sheet and LINK copies to the clipboard. Every other
        // type must map to a umengType to get a channel.
        val channel: ShareChannel = when {
            shareItem.type == Type.MORE_LOWER -> {
                ShareChannelHelper.getShareChannelSystem(activity.getString(R.string.action_more))
            }
            shareItem.type == Type.LINK -> {
                ShareChannelHelper.getShareChannelClipboard(activity.getString(R.string.share_success_clipboard_title))
            }
            else -> {
                val nonNull = shareItem.type.umengType ?: run {
                    // 社交分享无此类型处理.
                    callBackFunction?.onCallBack(BridgeResponse(data = mapOf("message" to "", "success" to false)))
                    return
                }
                ShareChannelHelper.getShareChannel(nonNull)
            }
        }
        val content = shareRequest.content
        val shareType = shareRequest.shareType
        if (ShareSaveHelper.isShareModelLink(shareType)) {
            val webpageInfo = shareRequest.webpageInfo
            if (webpageInfo != null) {
                // launchWhenCreated only starts sharing once the activity is at least CREATED, and
                // the work is tied to that activity's lifecycle.
                activity.lifecycleScope.launchWhenCreated {
                    channel.shareLink(activity, webpageInfo.link, webpageInfo.title, webpageInfo.subtitle, webpageInfo.thumbnailUrl)
                }
            } else {
                // 纯文本链接
                channel.shareText(activity, content)
            }
        } else if (ShareSaveHelper.isShareModelImage(shareType)) {
            activity.lifecycleScope.launchWhenCreated {
                channel.shareImage(activity, content)
            }
        } else {
            channel.shareText(activity, content)
        }

        // Success is reported as soon as sharing is dispatched. It is not sent after the launched
        // coroutines finish, so it does not confirm the share completed.
        callBackFunction?.onCallBack(BridgeResponse(data = mapOf("message" to "", "success" to true)))
    }
}
