/*
 * Shows the face groups of one memory story as round thumbnails with names. The story given to the
 * constructor is shared by every row and used only to build tracking parameters. Each click logs a
 * face-click event carrying that row's groupId before calling the listener, which receives no
 * argument about which face was tapped.
 */
package com.mivano.databox.biz.discovery.memories

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.idl.model.AimsItemStory
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import unnamed.MemoryReadTracker
import unnamed.trackButtonClick

open class MemoryImageFacesAdapter(
    private val story: AimsItemStory,
    val listener: FaceClickListener
) : BaseQuickAdapter<ImageFacesItem, BaseViewHolder>(R.layout.item_memory_image_face) {

    interface FaceClickListener {
        fun onFaceClicked()
    }

    override fun convert(helper: BaseViewHolder, item: ImageFacesItem) {
        // Set again on each bind so a reused row logs the groupId of the item it now shows.
        helper.getView<View>(R.id.memory_image_face_container).setOnClickListener {
            trackButtonClick(
                "smartdrive.b85536516",
                "Page_memory",
                "Button-click_face",
                MemoryReadTracker.getTrackingParams(story) + ("face_group_id" to item.groupId)
            )
            listener.onFaceClicked()
        }
        val icon = helper.getView<ImageView>(R.id.memory_image_face_iv)

        // circleCrop cuts the group cover into a circle before it lands in the icon.
        Glide.with(mContext).load(item.groupCoverUrl).circleCrop().into(icon)

        val name = helper.getView<TextView>(R.id.memory_image_face_tv)
        name.text = item.groupName
    }
}
