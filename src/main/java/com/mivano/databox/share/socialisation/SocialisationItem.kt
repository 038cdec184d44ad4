/*
 * Links channel key strings to share-panel entries: a data class pairs a channel with an optional
 * name and resource id, and its companion's make turns a key into a matching share action
 * description.
 */
package com.mivano.databox.share.socialisation

import com.mivano.databox.share.R
import com.mivano.databox.share.ITEM_DINGTALK
import com.mivano.databox.share.ITEM_QQ
import com.mivano.databox.share.ITEM_QZONE
import com.mivano.databox.share.ITEM_SINA
import com.mivano.databox.share.ITEM_WECHAT
import com.mivano.databox.share.ITEM_WECHAT_LINE
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI

data class SocialisationItem(
    val channel: String,
    val channelName: String?,
    val channelResId: Int?
) {
    companion object {
        /**
         * Matching is exact and case-sensitive; "more" and "morePanel" share label, icon and
         * background and differ only in Type, MORE_LOWER versus MORE_PANEL. An unknown key such as
         * "email" yields null, so callers must handle it.
         */
        @JvmStatic
        fun make(channel: String) = when (channel) {
            "wechat" -> ITEM_WECHAT
            "qq" -> ITEM_QQ
            "link" -> TypeUI(R.string.share_action_url, R.drawable.ic_share_public, R.drawable.bg_share_action, Type.LINK)
            "more" -> TypeUI(R.string.action_more, R.drawable.ic_more, R.drawable.bg_share_action, Type.MORE_LOWER)
            "sina" -> ITEM_SINA
            "qzone" -> ITEM_QZONE
            "dingtalk" -> ITEM_DINGTALK
            "wechatFriends" -> ITEM_WECHAT_LINE
            "morePanel" -> TypeUI(R.string.action_more, R.drawable.ic_more, R.drawable.bg_share_action, Type.MORE_PANEL)
            "saveToLocalAlbum" -> TypeUI(R.string.share_action_save_image, R.drawable.ic_down_line, R.drawable.bg_share_action, Type.SAVE_TO_LOCAL)
            else -> null
        }

    }
}
