/*
 * Binds a conversation row that shows a system user's profile card. The adapter-facing convert
 * runs the base binding first, then hands off to the typed overload only when the item is a
 * ConversationMessageSystemUserInfoItemObject. Any other item type gets the base binding alone.
 * The typed overload writes the name and description text, then picks how to fill the avatar.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageSystemUserInfoItemObject
import com.mivano.databox.receive.R

class ConversationMessageItemSystemUserInfoHolderHelper(callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback
) : BaseConversationMessageItemHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        super.convert(helper, item, adapter)
        // The type check keeps the typed overload from running on other item types that reach this
        // helper.
        if (item is ConversationMessageSystemUserInfoItemObject) {
            convert(helper, item, adapter)
        }
    }

    fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageSystemUserInfoItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        helper.getView<TextView>(R.id.tvUserName).text = item.userName
        helper.getView<TextView>(R.id.tvUserDesc).text = item.description
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val url = item.avatarUrl
        // A null or empty avatarUrl shows the default avatar at once, without starting any image
        // request.
        if (TextUtils.isEmpty(url)) {
            ivAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            // Loads the URL cropped to a circle, and shows the default avatar if the load fails.
            GlideExt.buildGlideRequest(adapter.context)
                ?.load(url)
                ?.error(R.drawable.default_avatar)
                ?.circleCrop()
                ?.into(ivAvatar)
        }
    }
}
