/*
 * Binds a list row whose click, sent through the tracking click helper, opens the AI album
 * gallery.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.aialbums.AiAlbumGalleryActivity

class ViewAllHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind() {
        itemView.setOnClickWithTracking {
            // The context is read from the view at click time.
            val context = itemView.context
            AiAlbumGalleryActivity.navigate(context)
        }
    }
}
