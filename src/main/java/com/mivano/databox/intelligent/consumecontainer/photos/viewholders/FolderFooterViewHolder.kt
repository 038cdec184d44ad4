/*
 * Binds a footer row that offers more photos from a folder: update puts the folder's imageCount
 * into the more_x_to_load string and sets a tap handler that opens that folder's images.
 */
package com.mivano.databox.intelligent.consumecontainer.photos.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolderMore
import com.mivano.databox.photos.fileimages.FileDriveImagesActivity

class FolderFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val contentTv: TextView by lazy { itemView.findViewById(R.id.tv_content) }

    fun update(item: PhotoFolderMore) {
        contentTv.text = contentTv.context.getString(R.string.more_x_to_load, item.folder.imageCount)
        itemView.setOnClickWithTracking {
            FileDriveImagesActivity.navigateToImageContent(
                it.context,
                item.folder.driveId ?: "",
                item.folder.fileId ?: "",
                item.title ?: "",
                item.folderPathDescription
            )
        }
    }

}
