/*
 * Shows face thumbnails from a FacesModel list as circular images in a RecyclerView and passes the
 * tapped model to an optional listener. The list is public and mutable, and the adapter itself
 * never calls a notify method, so whoever edits the list must notify the adapter.
 */
package com.mivano.databox.biz.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.preview.AvatarAdapter.Companion.AvatarHolder
import com.mivano.databox.idl.model.FacesModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class AvatarAdapter(
    val avatars: MutableList<FacesModel> = arrayListOf(),
    var onClickAvatarListener: Consumer<FacesModel>? = null
) : RecyclerView.Adapter<AvatarHolder>() {

    companion object {
        /**
         * Declared inside the companion, which is why the header imports it through the Companion
         * path. It keeps the item root and its avatar image so binding needs no repeated lookups.
         */
        class AvatarHolder(item: View) : RecyclerView.ViewHolder(item) {
            val rootView: View
            val avatarImage: ImageView

            init {
                this.rootView = item
                this.avatarImage = itemView.findViewById(R.id.ivAvatar)
            }
        }
    }

    override fun getItemCount(): Int {
        return avatars.size
    }

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        // Skips binding for a position that no longer exists in the list, such as after it shrank.
        if (position == RecyclerView.NO_POSITION || position >= avatars.size) {
            return
        }

        val model = avatars[position]
        // Glide crops the thumbnail to a circle and shows default_avatar if loading fails. Loading
        // into the same ImageView replaces any earlier request from a recycled holder.
        Glide.with(holder.itemView)
            .load(model.faceThumbnail)
            .transform(CircleCrop())
            .error(R.drawable.default_avatar)
            .into(holder.avatarImage)

        // Set again on every bind so a recycled holder reports its current model. The listener
        // property is read at tap time, so replacing it later takes effect without rebinding.
        holder.avatarImage.setOnClickListener {
            onClickAvatarListener?.accept(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_bottom_sheet_preview_avatar,
            parent,
            false
        )
        return AvatarHolder(view)
    }
}
