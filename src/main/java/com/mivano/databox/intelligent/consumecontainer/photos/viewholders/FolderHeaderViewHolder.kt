/*
 * Binds a folder header row: update shows the folder's title and puts its path description into
 * the from_x_folder string as the subtitle.
 */
package com.mivano.databox.intelligent.consumecontainer.photos.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolder

class FolderHeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up on first use, then cached for later binds.
     */
    private val titleTv: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val subTitleTv: TextView by lazy { itemView.findViewById(R.id.tv_subtitle) }

    fun update(item: PhotoFolder) {
        titleTv.text = item.title
        subTitleTv.text = subTitleTv.context.getString(R.string.from_x_folder, item.folderPathDescription)
    }
}
