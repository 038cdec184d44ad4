/*
 * Fills each cell of the album's face strip with a circular avatar loaded from the group's cover
 * URL, falling back to a default avatar on error, and with the group name. Tapping the avatar
 * sends the group to the shared ItemListener.
 */
package com.mivano.databox.biz.discovery.memories.album

import android.view.View
import android.widget.TextView
import android.widget.ImageView
import com.mivano.databox.R
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class MemoryAlbumFacesAdapter(val listener: MemoryAlbumAdapter.ItemListener) :
    BaseQuickAdapter<ImageFacesItem, BaseViewHolder>(R.layout.item_memory_album_face) {

    override fun convert(helper: BaseViewHolder, item: ImageFacesItem?) {
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        Glide.with(helper.itemView)
            .load(item?.groupCoverUrl)
            .transform(CircleCrop())
            .error(R.drawable.default_avatar)
            .into(ivAvatar)
        // Only the avatar responds to taps, and a null item sends no callback.
        ivAvatar.setOnClickListener {
            item?.let {
                listener.onFaceClicked(it)
            }
        }
        val faceNameTv = helper.getView<TextView>(R.id.face_name_tv)
        faceNameTv.text = item?.groupName
        // A null or empty name hides the label, leaving only the avatar.
        faceNameTv.visibility = if (item?.groupName.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
