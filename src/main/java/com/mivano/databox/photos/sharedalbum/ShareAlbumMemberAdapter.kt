/*
 * Binds share-album member rows: a circular avatar with a default image on load failure, the name,
 * the description, and an action button whose label and enabled state come from the member's
 * getDisplayAction. Tapping the button logs a click event and hands the member to the listener,
 * which decides what the action does.
 */
package com.mivano.databox.photos.sharedalbum

import android.widget.ImageView
import android.widget.TextView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.R

class ShareAlbumMemberAdapter(val listener: OnShareAlbumMemberAdapterListener) :
    BaseQuickAdapter<ShareAlbumMemberModel, BaseViewHolder>(R.layout.item_share_album_member) {

    override fun convert(helper: BaseViewHolder, item: ShareAlbumMemberModel) {
        val context = helper.itemView.context

        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvInfo = helper.getView<TextView>(R.id.tvInfo)
        val tvAction = helper.getView<TextView>(R.id.tvAction)

        // 设置头像
        GlideExt.buildGlideRequest(context)
            ?.load(item.avatar)
            ?.circleCrop()
            ?.error(R.drawable.default_avatar)
            ?.into(ivAvatar)

        // 显示名称
        tvName.text = item.displayName

        // 显示信息
        tvInfo.text = item.displayDescription

        // 操作文案
        val (isEnable, actionText) = item.getDisplayAction()
        tvAction.text = actionText
        // getDisplayAction yields a pair, destructured with the enabled flag first and the label
        // second.
        tvAction.isEnabled = isEnable

        tvAction.setOnClickWithTracking {
            // The event is logged before the listener runs, always under the remove-member name,
            // whatever label the button shows.
            SpmUtil.click("Button-click_remove_member")
            listener.onMemberItemAction(item)
        }
    }

    interface OnShareAlbumMemberAdapterListener {
        fun onMemberItemAction(item: ShareAlbumMemberModel)
    }
}
