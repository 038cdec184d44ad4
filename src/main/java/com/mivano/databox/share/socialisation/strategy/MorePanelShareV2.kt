/*
 * Shows a bottom panel of share channels built from MorePanelParams and shares text through the
 * channel the user taps. onShareText shows ShareChannelBottomFragment, tagged with this strategy's
 * string form. It then registers an attach listener that hands a click listener to the panel
 * carrying that tag. A tap maps the item's Type to a ShareChannel and shares the text.
 */
package com.mivano.databox.share.socialisation.strategy

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.mivano.databox.share.R
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannel
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.launch.ShareChannelBottomFragment
import com.mivano.databox.share.socialisation.SocialisationItem

/**
 * 使用一个统一的渠道组装UI模式
 */
class MorePanelShareV2(
        activity: AppCompatActivity,
        val isKeeping:Boolean,
        val morePanelParams: MorePanelParams,
        val mContent:String = "") : ShareStrategy(activity) {



    override fun onShareText(shareContent: String) {
        val activity = mActivity

        val title = morePanelParams.title
        // Each channel name goes through SocialisationItem.make, and names for which it returns
        // null are dropped; a null channels array yields an empty list.
        val channels: ArrayList<TypeUI> = morePanelParams.channels?.mapIndexedNotNull { index, s ->
            SocialisationItem.make(s)
        }?.toCollection(ArrayList()) ?: arrayListOf()
        ShareChannelBottomFragment.newInstance(title, channels)
                .show(activity, tag = "$this")
        activity.supportFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
            override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
            if (fragment is ShareChannelBottomFragment) {
                // The tag is compared with the same string passed to show, so only the panel
                // opened by this instance receives the click listener.
                if (fragment.tag == "${this@MorePanelShareV2}") {
                    // The listener stays on the activity's fragment manager until a matching panel
                    // attaches, and removes itself on that first match.
                    fragmentManager.removeFragmentOnAttachListener(this)
                    fragment.listener = object : ShareChannelBottomFragment.OnShareChannelBottomListener {

                        override fun onItemClick(bottomFragment: ShareChannelBottomFragment, typeUi: TypeUI) {
                            val type: Type = typeUi.type

                            // With mContent "" and shareContent "hi", "hi" is shared; any
                            // non-empty mContent replaces the argument.
                            val content = mContent.ifEmpty { shareContent }

                            val shareChannelSystem: ShareChannel? = when (type) {
                                Type.MORE_LOWER -> {
                                    val title = activity.getString(R.string.action_more)
                                    ShareChannelHelper.getShareChannelSystem(title)
                                }
                                Type.LINK -> {
                                    val title =
                                            activity.getString(R.string.share_success_clipboard_title)
                                    ShareChannelHelper.getShareChannelClipboard(title)
                                }
                                else -> {
                                    // Other types share only when they carry a umengType;
                                    // otherwise the channel is null and the tap shares nothing.
                                    type.umengType?.let {
                                        ShareChannelHelper.getShareChannel(it)
                                    }
                                }
                            }
                            shareChannelSystem?.shareText(activity, content)
                            // With isKeeping true the panel stays open after a tap.
                            if (!isKeeping) {
                                bottomFragment.dismiss()//吧自己删除
                            }
                        }
                    }
                }
            }
            }
        })

    }
}
