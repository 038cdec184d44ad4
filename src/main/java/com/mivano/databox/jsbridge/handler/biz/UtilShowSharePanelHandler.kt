/*
 * Opens a native share panel for a web page and reports the user's chosen channel back through the
 * bridge callback. The JSON request is parsed, and its channel names become panel items. The panel
 * is shown under a tag made from the callback's string form. A one-shot attach listener on the
 * activity's fragment manager finds the panel by that tag and installs the click handler. The
 * click handler answers the page first, then shares the content through the matching channel, or
 * opens the secondary panel for MORE_PANEL.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.SocialisationPanelRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannel
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.launch.ShareChannelBottomFragment
import com.mivano.databox.share.socialisation.SocialisationItem
import com.mivano.databox.share.socialisation.strategy.MorePanelParams
import com.mivano.databox.share.socialisation.strategy.MorePanelShareV2
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class UtilShowSharePanelHandler : BridgeHandler {
    override fun handler(
        handleName: String?,
        requestData: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?,
    ) {
        // Without an AppCompatActivity in front there is nowhere to show the panel, so the call
        // ends without any callback.
        val currentActivity = AppContext.instance?.currentActiveActivity
        if (currentActivity !is AppCompatActivity) {
            return
        }
        var request: SocialisationPanelRequest? = null
        try {
            // If parsing throws, the page gets success=false and request stays null, so the apply
            // block below is skipped. If parsing returns null without throwing, nothing is shown
            // and no callback is sent.
            request = FastJsonProxy.parseObject(requestData, SocialisationPanelRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("UtilShowSharePanelHandler", "parseObject", e)
            callBackFunction?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "message" to "",
                        "success" to false
                    )
                )
            )
        }

        request?.apply {
            // Stays empty when the request has no channels, so the panel is then built with no
            // items.
            var list: List<TypeUI> = listOf()

            val channelNames = channels
            if (channelNames != null) {
                val items = mutableListOf<TypeUI>()
                for (itemTitle in channelNames) {
                    // Names for which make returns null are dropped, so the panel may hold fewer
                    // items than names sent.
                    val item = SocialisationItem.make(itemTitle)
                    if (item != null) {
                        items.add(item)
                    }
                }
                list = items
            }

            // The tag is callBackFunction.toString(), which is "null" when there is no callback.
            // The attach listener below matches the panel only by this tag.
            val bottomFragment = ShareChannelBottomFragment.newInstance(title, list)
            bottomFragment.show(currentActivity, callBackFunction.toString())

            // The listener removes itself on the first matching attach, so the click listener is
            // set once for each call of this handler.
            currentActivity.supportFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                if (fragment is ShareChannelBottomFragment && fragment.tag == callBackFunction.toString()) {
                    fragmentManager.removeFragmentOnAttachListener(this)
                    fragment.listener = object :
                        ShareChannelBottomFragment.OnShareChannelBottomListener {
                        override fun onItemClick(
                            fragment: ShareChannelBottomFragment,
                            typeUi: TypeUI
                        ) {
                            val type = typeUi.type
                            // The page learns the chosen channel before any share is started,
                            // whether or not that share later succeeds.
                            callBackFunction?.onCallBack(
                                BridgeResponse(
                                    data = mapOf(
                                        "message" to "",
                                        "success" to true,
                                        "channel" to type
                                    )
                                )
                            )

                            if (type == Type.MORE_PANEL) {
                                // When morePanelParams is null, choosing MORE_PANEL only reports
                                // the choice and shares nothing.
                                morePanelParams?.run {
                                    val keeping = isKeeping
                                    val params = MorePanelParams()
                                    params.title = title
                                    params.channels = channels
                                    MorePanelShareV2(
                                        currentActivity,
                                        keeping,
                                        params,
                                        content
                                    )?.onShareText(content)
                                }
                            } else {
                                // LINK copies to the clipboard and MORE_LOWER uses the system
                                // share sheet. Any other type with a umengType uses that platform.
                                // Anything else leaves channel null, and nothing is shared.
                                var channel: ShareChannel? = null
                                if (type == Type.LINK) {
                                    val clipboardText =
                                        currentActivity.getString(R.string.share_success_clipboard_title)
                                    channel =
                                        ShareChannelHelper.getShareChannelClipboard(clipboardText)

                                } else if (type == Type.MORE_LOWER) {
                                    val moreText = currentActivity.getString(R.string.action_more)
                                    channel = ShareChannelHelper.getShareChannelSystem(moreText)
                                } else if (type.umengType != null) {
                                    channel = ShareChannelHelper.getShareChannel(type.umengType!!)
                                }
                                channel?.shareText(currentActivity, content)
                            }

                            // When isKeeping is set, the panel stays open for further picks.
                            // Otherwise it closes after each click.
                            if (!isKeeping) {
                                fragment.dismiss()
                            }

                        }
                    }
                }

            }
            })
        }
    }
}
