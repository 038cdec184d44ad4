/*
 * Handles a JS bridge call that shows a bottom sheet of share channels over the current activity,
 * built from a ShareNormalRequest parsed from the request JSON. When biz is "signIn", the sheet
 * also gets a "more" row of three sign-in card icons, and a tap there opens
 * SignInImageShareActivity. Click listeners are not set when the sheet is created. They are set
 * when a ShareChannelBottomFragment attaches whose tag matches the callback's string form. A
 * channel tap picks the content for that channel, finds a share channel for it, shares a link, an
 * image or text, and reports the result through the callback.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.biz.signin.SignInImageShareActivity
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.ShareNormalRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mivano.databox.share.launch.ShareChannelBottomFragment
import com.mivano.databox.share.socialisation.SocialisationItem
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class UtilShowNormalShareHandler : BridgeHandler {

    companion object {
        /**
         * Value of the request's biz field that selects the sign-in layout and lets the more-row
         * listener launch the image share screen.
         */
        const val SHARE_UI_TYPE = "signIn"

        /**
         * Icons for the sign-in more row. The index of a tapped icon is passed on to
         * SignInImageShareActivity.launch.
         */
        val MORE_ICON_LIST = listOf(
            R.drawable.icon_sign_in_card_first,
            R.drawable.icon_sign_in_card_second,
            R.drawable.icon_sign_in_card_third
        )
    }

    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?
    ) {
        // If there is no current activity, or it is not an AppCompatActivity, the method returns
        // without calling the callback.
        val activity = AppContext.instance?.currentActiveActivity as? AppCompatActivity ?: return

        // A parse exception sends a failure response with an empty message and then returns. A
        // null result from parseObject also returns, but sends no response.
        val shareNormalRequest = try {
            FastJsonProxy.parseObject(requestData, ShareNormalRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("UtilShowNormalShareHandler", "parseObject", e)
            val map = mapOf("message" to "", "success" to false)
            callBackFunction?.onCallBack(BridgeResponse(data = map))
            null
        } ?: return

        // Both branches build the same channel list. Only the sign-in branch adds the more-row
        // title and icons.
        val fragment = when (shareNormalRequest.biz) {
            SHARE_UI_TYPE -> {
                // mapNotNull drops any channel that SocialisationItem.make returns null for. If
                // channels is null, the sheet gets an empty list.
                val typeUis =
                    shareNormalRequest.channels?.mapNotNull { SocialisationItem.make(it) }
                        ?: emptyList()
                ShareChannelBottomFragment.newInstance(
                    shareNormalRequest.title,
                    typeUis,
                    activity.getString(R.string.sign_in_share_more_title),
                    MORE_ICON_LIST
                )
            }
            else -> ShareChannelBottomFragment.newInstance(
                shareNormalRequest.title,
                shareNormalRequest.channels?.mapNotNull { SocialisationItem.make(it) }
                    ?: emptyList()
            )
        }
        // The tag is the callback's toString, so a null callback gives the tag "null".
        fragment.show(activity, "$callBackFunction")
        // The fragment tag identifies the sheet shown for this callback
        activity.supportFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
            override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
            if (fragment is ShareChannelBottomFragment) {
                if (fragment.tag == "$callBackFunction") {
                    fragmentManager.removeFragmentOnAttachListener(this)
                    fragment.listener = (object : ShareChannelBottomFragment.OnShareChannelBottomListener {
                        override fun onItemClick(bottomFragment: ShareChannelBottomFragment, typeUi: TypeUI) {
                            val bottomActivity = bottomFragment.activity ?: return
                            val type = typeUi.type
                            val channel = type.channel
                            val shareNormalRequestContent = shareNormalRequest.channelsContent

                            var content = shareNormalRequest.content
                            var requestType = shareNormalRequest.type
                            var webpageInfo = shareNormalRequest.webpageInfo

                            // A channelsContent entry keyed by this channel replaces content, type
                            // and webpageInfo together, even when some of the entry's fields are
                            // null.
                            val requestContent = if (shareNormalRequestContent.isNullOrEmpty()) {
                                null
                            } else {
                                shareNormalRequestContent[channel]
                            }
                            if (requestContent != null) {
                                content = requestContent.content
                                requestType = requestContent.type
                                webpageInfo = requestContent.webpageInfo
                            }
                            // LINK and SAVE_TO_LOCAL both use the clipboard channel, titled with
                            // the clipboard-success string. MORE_LOWER uses the system share
                            // channel. Other types resolve through umengType, and a null umengType
                            // gives a null channel.
                            val channelSystem = when (type) {
                                Type.LINK, Type.SAVE_TO_LOCAL ->
                                    bottomActivity.getString(R.string.share_success_clipboard_title).run {
                                        ShareChannelHelper.getShareChannelClipboard(this)
                                    }
                                Type.MORE_LOWER ->
                                    bottomActivity.getString(R.string.action_more).run {
                                        ShareChannelHelper.getShareChannelSystem(this)
                                    }
                                else -> type.umengType?.run {
                                    ShareChannelHelper.getShareChannel(this)
                                }
                            }
                            // An unresolved channel reports "channel not support" along with the
                            // channel and returns, so the sheet stays open.
                            if (channelSystem == null) {
                                val map = mapOf("message" to "channel not support", "success" to false, "channel" to channel)
                                callBackFunction?.onCallBack(BridgeResponse(data = map))
                                return
                            }
                            // In link mode, webpageInfo is shared as a link through a coroutine
                            // that waits until the lifecycle is at least CREATED. Without
                            // webpageInfo, link mode falls back to sharing content as text. Link
                            // mode uses the handler's activity, while the image and plain-text
                            // branches use the sheet's activity.
                            if (ShareSaveHelper.isShareModelLink(requestType)) {
                                if (webpageInfo != null) {
                                    activity.lifecycleScope.launchWhenCreated {
                                        channelSystem.shareLink(
                                            activity,
                                            webpageInfo.link,
                                            webpageInfo.title,
                                            webpageInfo.subtitle,
                                            webpageInfo.thumbnailUrl
                                        )
                                    }
                                } else {
                                    channelSystem.shareText(activity, content)
                                }
                            } else if (ShareSaveHelper.isShareModelImage(requestType)) {
                                activity.lifecycleScope.launchWhenCreated {
                                    channelSystem.shareImage(bottomActivity, content)
                                }
                            } else {
                                channelSystem.shareText(bottomActivity, content)
                            }
                            // Success is reported as soon as sharing is started, before the
                            // launched coroutines run, so it does not reflect how the share ends.
                            val map = mapOf("message" to "", "success" to true, "channel" to channel)
                            callBackFunction?.onCallBack(BridgeResponse(data = map))
                            // With isKeeping set, the sheet stays open so more channels can be
                            // tapped. Each tap sends its own callback response.
                            if (!shareNormalRequest.isKeeping) {
                                bottomFragment.dismiss()
                            }
                        }
                    })
                    fragment.morelistener = (object : ShareChannelBottomFragment.OnShareChannelBottomMoreListener {
                        // Acts only for the sign-in biz with bizInfo present. A null text or logo
                        // is passed as an empty string, and the tapped icon's index is forwarded.
                        override fun onItemMoreClick(bottomFragment: ShareChannelBottomFragment, index: Int) {
                            val bizInfo = shareNormalRequest.bizInfo
                            if (shareNormalRequest.biz == SHARE_UI_TYPE && bizInfo != null) {
                                SignInImageShareActivity.launch(
                                    activity,
                                    bizInfo.text ?: "",
                                    bizInfo.logo ?: "",
                                    index
                                )
                            }
                        }
                    })
                }
            }
            }
        })
    }
}
