/*
 * Shows one AI album as a grid cell. The cover thumbnail is loaded through a Glide request tied to
 * the item view, the name and a formatted total fill the text views, the album label is shown, and
 * tapping the cover opens the album's details screen.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.aialbums.AiAlbumDetailsActivity
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel

class AiAlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cover = itemView.findViewById<ImageView>(R.id.cover)
    val title = itemView.findViewById<TextView>(R.id.title_tv)
    val count = itemView.findViewById<TextView>(R.id.counter_tv)
    val label = itemView.findViewById<ImageView>(R.id.album_label)

    fun bind(data: AiAlbumModel) {
        GlideExt.buildGlideRequest(itemView)?.let { requestManager ->
            val cover: String? = data.cover?.thumbnail
            requestManager.load(cover)?.into(this.cover)
        } ?: run {
            // Clear the cover when the image could not be requested
            this.cover?.setImageResource(0)
        }
        title.text = data.name
        count.text = AppContext.get().getString(R.string.album_count_zhang, data.total)
        label.visibility = View.VISIBLE
        label.setImageResource(R.drawable.ai_album_label)
        // Outside the lambda, cover is the ImageView again, so only the cover is clickable and not
        // the whole row.
        cover.setOnClickWithTracking {
            AiAlbumDetailsActivity.start(itemView.context, data)
        }
    }
}
