/*
 * Extends the divider binding with a user card. The parent overload sets the title first; then,
 * for user divider items, the card is hidden when there is no user, or filled with the avatar,
 * nickname, description and a follow button. Tapping the button passes the bound user to the
 * adapter callback.
 */
package com.mivano.databox.community.subscription.adapter.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.objects.ShareSubscriptionDividerItemObject
import com.mivano.databox.receive.subscription.objects.ShareSubscriptionDividerUserItemObject

class ShareSubscriptionDividerUserHolderHelper(callback: SubscriptionMessageAdapterCallback)
    : ShareSubscriptionDividerHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionDividerItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        super.convert(helper, item, adapter)
        val context = adapter.context

        // 下面是信息为用户信息的情况
        val layoutUserCard = helper.getView<ViewGroup>(R.id.layoutUserCard)

        // For plain divider items, the card's visibility is not changed here.
        if (item is ShareSubscriptionDividerUserItemObject) {

            val user = item.userData
            if (user == null) {
                layoutUserCard.isVisible = false
                return
            }

            // Visibility is set again on each bind because the same row may have been hidden for
            // an earlier item that had no user.
            layoutUserCard.isVisible = true

            val imgCover = helper.getView<ImageView>(R.id.imgCover)
            val tvName = helper.getView<TextView>(R.id.tvName)
            val tvContext = helper.getView<TextView>(R.id.tvContext)
            val btnSubscription = helper.getView<TextView>(R.id.btnSubscription)

            // Only null is checked; any other avatar value goes to Glide, which crops it to a
            // circle and shows the default avatar while loading.
            if (user.avatar == null) {
                imgCover.setImageResource(R.drawable.default_avatar)
            } else {
                GlideExt.buildGlideRequest(context)
                    ?.load(user.avatar)
                    ?.circleCrop()
                    ?.placeholder(R.drawable.default_avatar)
                    ?.into(imgCover)
            }

            tvName.text = user.nickName
            tvContext.text = user.description
            // The selected state and the button label both follow isFollowing: the followed label
            // when true and the prompt label when false.
            btnSubscription.isSelected = user.isFollowing

            if (user.isFollowing) {
                btnSubscription.setText(R.string.follow_followed)
            } else {
                btnSubscription.setText(R.string.follow_go)
            }

            // The listener is set on every bind, so it captures the user of the item shown now.
            RxUtil.setOnShakeProofClickListener(btnSubscription) {
                callback.onSubscriptionUser(user)
            }
        }
    }

}
