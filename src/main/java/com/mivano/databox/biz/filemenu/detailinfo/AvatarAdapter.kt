/*
 * Shows face-group entries as circular avatar images in a RecyclerView and passes taps on an
 * avatar to an optional listener. The list is fixed when the adapter is built. The holder only
 * caches its image view, and each bind loads that entry's group cover URL and attaches a click
 * handler.
 */
package com.mivano.databox.biz.filemenu.detailinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.R
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class AvatarAdapter(
    val avatars: List<ImageFacesItem> = mutableListOf(),
    var onClickAvatarListener: Consumer<ImageFacesItem>? = null
) : RecyclerView.Adapter<AvatarAdapter.Companion.AvatarHolder>() {
    companion object {
        class AvatarHolder(val item: View) : RecyclerView.ViewHolder(item) {
            val ivAvatar: ImageView = item.findViewById(R.id.ivAvatar)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_sheet_preview_avatar, parent, false)
        return AvatarHolder(view)
    }

    override fun getItemCount() = avatars.size

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        // Out-of-range positions return without binding. For example, position 3 with three
        // avatars leaves the holder's previous image and click handler in place.
        if (position == RecyclerView.NO_POSITION || position >= avatars.size) {
            return
        }

        val avatar = avatars[position]
        // Every step uses a safe call, so if no request can be built from the holder, the image is
        // simply not loaded. A failed load shows the default avatar.
        GlideExt.buildGlideRequest(holder)
            ?.load(avatar.groupCoverUrl)
            ?.transform(CircleCrop())
            ?.error(R.drawable.default_avatar)
            ?.into(holder.ivAvatar)

        // The listener is read when the tap happens, so a listener assigned after binding still
        // receives taps, and a null listener ignores them.
        holder.ivAvatar.setOnClickWithTracking {
            onClickAvatarListener?.accept(avatar)
        }
    }
}
