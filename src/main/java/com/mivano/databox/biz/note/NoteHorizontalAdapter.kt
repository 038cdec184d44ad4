/*
 * Adapts NoteAdapter to a horizontal strip of note cards, starting from an empty list and passing
 * its click and load-position listeners through. It supplies its own item layout, a thumbnail for
 * each note and background drawables for the selected state. The base class drives binding and
 * selection.
 */
package com.mivano.databox.biz.note

import androidx.core.util.Consumer

import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import io.alicloud.databox.note.R

/**
 * description: 横向的笔记列表适配器
 *
 */
open class NoteHorizontalAdapter(
    onClickItemListener: Consumer<NoteObject>? = null,
    loadPositionListener: NoteAdapter.LoadPositionListener? = null
)  : NoteAdapter(arrayListOf(), onClickItemListener, loadPositionListener) {

    override fun onBindViewHolderLater(holder: NoteAdapter.NoteItemHolder, position: Int, noteObject: NoteObject) {
        val mediaList = noteObject.mediaList
        // When there is no media, any Glide request on the recycled holder is cleared before the
        // fallback icon is set. This stops an image still loading for an earlier note from
        // replacing the icon.
        if (mediaList.isNullOrEmpty()) {
            Glide.with(holder.ivThumbnail).clear(holder.ivThumbnail)
            holder.ivThumbnail.setImageResource(R.drawable.file_icon_system_anote)
        } else {
            holder.itemView.context.let {
                // Only the first media item is used, loaded at SMALL size through
                // NoteVerticalAdapter's URI builder with 8dp rounded corners. If buildGlideRequest
                // returns null, nothing is loaded and the holder keeps whatever image it already
                // had.
                GlideExt.buildGlideRequest(it)?.load(
                    mediaList[0].driveId.let { it1 -> mediaList[0].fileId.let { it2 ->
                        ThumbnailSizeTypeEnum.SMALL.let { it3 ->
                            NoteVerticalAdapter.getImageThumbnailUri(
                                it1, it2,
                                it3
                            )
                        }
                    } })?.transform(RoundedCorners(dp2px(it, 8f)))?.into(holder.ivThumbnail)
            }

        }
    }

    override fun getItemResourceId(): Int {
        return R.layout.item_note_list_horizontal
    }

    override fun renderSelectedStatus(isSelectedItem: Boolean, holder: NoteAdapter.NoteItemHolder, noteObject: NoteObject) {
        if (isSelectedItem) {
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_radius_10_note_quarternary)
        } else {
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_radius_10_group_primary)
        }
        // The background is set first, and the base class then applies its own selected-state
        // rendering on top of it.
        super.renderSelectedStatus(isSelectedItem, holder, noteObject)
    }

}
