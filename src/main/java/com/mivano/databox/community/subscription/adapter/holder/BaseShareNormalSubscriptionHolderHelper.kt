/*
 * Binds the header and footer shared by activity rows: divider, top marker, creator name and
 * avatar, more button, update time, region, popularity and like button. The base-typed convert
 * drops any item that is not an activity item and forwards the rest to the typed overload, which
 * subclasses can override to bind their own views. Every click is routed to the shared callback.
 */
package com.mivano.databox.community.subscription.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.community.subscription.ShareSubscriptionHelper
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject
import com.mivano.databox.receive.subscription.ShareSubscriptionItemObject
import com.mivano.databox.receive.subscription.utils.ShareSubscriptionObjectHelper
import com.mivano.databox.uikit.widgets.LikeView

abstract class BaseShareNormalSubscriptionHolderHelper constructor(
    callback: ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
) : BaseShareSubscriptionHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        // A non-activity item returns here without binding, so a recycled row keeps whatever it
        // showed before.
        val item = item as? ShareSubscriptionActivityItemObject ?: return
        convert(helper, item, adapter)
    }

    open fun convert(helper: BaseViewHolder, item: ShareSubscriptionActivityItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        val itemView = helper.itemView
        val context = adapter.context
        val creator = item.creator
        val shareModel = item.shareModel

        // divider
        helper.getView<View>(R.id.vLine)?.also {
            // The safe call lets layouts without vLine skip the divider.
            it.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        }

        // item
        itemView.setOnClickWithTracking {
            callback.onSubscriptionShare(item)
        }
        // layoutTop is visible only when item.isTop() is true.
        helper.getView<View>(R.id.layoutTop).visibility = if (item.isTop()) View.VISIBLE else View.GONE

        // user info
        val nickname = ShareSubscriptionHelper.getValidShareCreateUserName(creator)
        helper.getView<TextView>(R.id.tvShareCreator).also {
            // Cleared first because the view is reused and append would otherwise stack names from
            // earlier binds; the result is the styled nickname, then a space and the display text
            // if there is one.
            it.text = ""
            it.append(ShareSubscriptionObjectHelper.getSpannableString(context, nickname, nickname))
            item.getDisplayContext(context)?.also { text ->
                it.append(" ")
                it.append(text)
            }
        }

        // user avatar
        if (!creator.avatar.isNullOrEmpty()) {
            // A non-empty avatar is loaded circle-cropped; otherwise any pending load on the view
            // is cleared so it cannot later replace the default image.
            GlideExt.buildGlideRequest(context)?.load(creator.avatar)?.circleCrop()?.into(helper.getView<ImageView>(R.id.ivAvatar))
        } else {
            helper.getView<ImageView>(R.id.ivAvatar).also {
                GlideExt.buildGlideRequest(context)?.clear(it)
                it.setImageResource(R.drawable.default_avatar)
            }
        }

        // more action
        helper.getView<View>(R.id.ivMore).also {
            // The more button is shown and clickable only when the adapter was created with
            // isSupportMoreAction.
            if (adapter.isSupportMoreAction) {
                it.visibility = View.VISIBLE
                it.setOnClickWithTracking { _ ->
                    callback.onSubscriptionShareMore(item)
                }
            } else {
                it.visibility = View.GONE
            }
        }

        // update time
        DateUtil.formatGeneralTimeDelta(item.gmtModified)?.takeIf { it.isNotEmpty() }?.also { time ->
            helper.setText(
                R.id.tvUpdateTime,
                context.getString(R.string.share_subscription_time_format, time)
            )
        } ?: kotlin.run {
            // A null or empty time delta falls back to the just-now text.
            helper.setText(R.id.tvUpdateTime, context.getString(R.string.just_now))
        }

        // ip region
        helper.setText(R.id.tvIpRegion, item.ipRegion.takeIf { it.isNullOrEmpty().not() } ?: "")

        // share info
        helper.setText(
            R.id.tvShareInfo,
            context.getString(
                R.string.share_user_home_activity_info,
                shareModel?.popularityStr.takeIf { it.isNullOrEmpty().not() } ?: ""
            )
        )
        // Popularity text and emoji fall back to empty strings when missing.
        helper.setText(R.id.tvShareInfoEmoji, shareModel?.popularityEmoji.takeIf { it.isNullOrEmpty().not() } ?: "")

        // like info
        helper.getView<LikeView>(R.id.btnLike).also {
            // A sequenceId that does not parse as a number is passed as null.
            it.setSequenceId(item.sequenceId.toLongOrNull())
            // The count is shown only when likeCount is above zero; for 0 the text is empty.
            it.updateLikeMessage(item.sequenceId.toLongOrNull(), item.isLiked, if (item.likeCount > 0) item.displayLikeCount else "")
            // helper.layoutPosition is read at click time, so it reflects the row's current place
            // in the list, the same index updateLikeMessage uses.
            it.setOnClickWithTracking { view ->
                callback.onClickLikeMessage(helper.layoutPosition, item)
                (view as? LikeView)?.startSpecialEffects()
            }
        }
    }

}
