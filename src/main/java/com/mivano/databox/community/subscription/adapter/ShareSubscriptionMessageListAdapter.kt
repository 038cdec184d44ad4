/*
 * Binds a mixed list of subscription rows by mapping each numeric view type to a layout and a
 * holder helper that fills it. The init block builds that map, registers every layout with the
 * base adapter and adds a fallback type drawn with the file layout. convert looks up the helper
 * for the row's view type and hands it the holder, the item and this adapter, so helpers can read
 * context and isSupportMoreAction. The one callback is shared by every helper, so clicks from any
 * row type reach a single listener, and updateLikeMessage writes like results back into the item
 * and the visible row.
 */
package com.mivano.databox.community.subscription.adapter

import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.subscription.adapter.holder.BaseShareSubscriptionHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionAlbumHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionDividerHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionDividerUserHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionFileHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionImageDoubleHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionImageSingleHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionPhotoHolderHelper
import com.mivano.databox.community.subscription.adapter.holder.ShareSubscriptionVideoHolderHelper
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject
import com.mivano.databox.receive.subscription.ShareSubscriptionItemObject
import com.mivano.databox.receive.subscription.objects.ShareLikeMessageObject
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.uikit.widgets.LikeView

class ShareSubscriptionMessageListAdapter constructor(
    val context: ComponentActivity,
    val isSupportMoreAction: Boolean,
    callback: SubscriptionMessageAdapterCallback
) : BaseMultiItemQuickAdapter<ShareSubscriptionItemObject, BaseViewHolder>(listOf()) {

    /**
     * Keyed by view type code, each value pairs the layout to inflate with the helper that binds
     * it; it is built once in init and only read afterwards.
     */
    private val mConfigMap: Map<Int, Config>

    init {
        // support multiple recycle view
        mConfigMap = mapOf(
            Pair(
                1,
                Config(R.layout.item_share_subscription_divider, ShareSubscriptionDividerHolderHelper(callback))
            ),
            Pair(
                2,
                Config(R.layout.item_share_subscription_divider_user, ShareSubscriptionDividerUserHolderHelper(callback))
            ),
            Pair(
                100,
                Config(R.layout.item_share_subscription_file, ShareSubscriptionFileHolderHelper(callback))
            ),
            Pair(
                202,
                Config(R.layout.item_share_subscription_photo_more, ShareSubscriptionPhotoHolderHelper(callback))
            ),
            Pair(
                201,
                Config(R.layout.item_share_subscription_photo_double, ShareSubscriptionImageDoubleHolderHelper(callback))
            ),
            Pair(
                200,
                Config(R.layout.item_share_subscription_image_single, ShareSubscriptionImageSingleHolderHelper(callback))
            ),
            Pair(
                400,
                Config(R.layout.item_share_subscription_video, ShareSubscriptionVideoHolderHelper(callback))
            ),
            Pair(
                500,
                Config(R.layout.item_share_subscription_album, ShareSubscriptionAlbumHolderHelper(callback))
            )
        )

        // load more view
        setLoadMoreView(SimpleLoadMoreView())

        // Registers each code with its layout so the base adapter inflates the right view for an
        // item of that type.
        mConfigMap.forEach {
            addItemType(it.key, it.value.layoutId)
        }
        // An item of no known type (an activity without files) is drawn as a file item, as convert binds it.
        addItemType(ShareSubscriptionItemObject.TYPE_UNKNOWN, R.layout.item_share_subscription_file)
    }

    /**
     * Picks the helper by the holder's view type; a type with no map entry, such as the fallback
     * type, uses the type 100 file helper, and if even that is absent the row is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionItemObject) {
        // unknown view types fall back to the file item
        val config = mConfigMap[helper.itemViewType] ?: mConfigMap[100] ?: return
        // One helper instance serves every row of its type, so anything it needs per row must come
        // from helper and item, not from fields of its own.
        config.viewHelper.convert(helper, item, this)
    }

    /**
     * Applies only when the item at this position is an activity item whose sequenceId, parsed as
     * a Long, equals the message's id, so a result for a position that now holds a different item
     * is ignored.
     */
    fun updateLikeMessage(layoutPosition: Int, it: ShareLikeMessageObject) {
        (getItem(layoutPosition) as? ShareSubscriptionActivityItemObject)?.takeIf { item ->
            item.sequenceId.toLongOrNull() == it.sequenceId
        }?.also { item ->
            item.isLiked = it.isLiked
            // The item's fields are updated first so that a later rebind shows the new state;
            // getViewByPosition gives no LikeView for a row that is not laid out, and then only
            // the data changes.
            item.likeCount = it.likeCount
            item.displayLikeCount = it.displayLikeCount

            (getViewByPosition(layoutPosition, R.id.btnLike) as? LikeView)?.updateLikeMessage(
                it.sequenceId,
                it.isLiked,
                it.displayLikeCount
            )
        }
    }

    /**
     * Ties a layout resource to the helper that binds views inside that layout.
     */
    data class Config(
        @LayoutRes val layoutId: Int,
        val viewHelper: BaseShareSubscriptionHolderHelper
    )

    /**
     * Row-level events raised by the helpers; onClickLikeMessage carries the row's layout position
     * so the listener can pass it back to updateLikeMessage.
     */
    interface SubscriptionMessageAdapterCallback {
        fun onSubscriptionUser(item: FollowItem)
        fun onSubscriptionShare(item: ShareSubscriptionActivityItemObject)
        fun onSubscriptionShareMore(item: ShareSubscriptionActivityItemObject)
        fun onSubscriptionSharePreview(item: ShareSubscriptionActivityItemObject, fileObject: FileObject)
        fun onClickLikeMessage(layoutPosition: Int, item: ShareSubscriptionActivityItemObject)
    }
}
