/*
 * Function object that fetches the title TextView from a title holder's item view with a fresh
 * search on every call.
 */
package com.mivano.databox.photos.fileimages

import android.widget.TextView

import com.mivano.databox.photos.R

class TitleViewHolderTitleTv(private val holder: FileDriveImagesAdapter.TitleViewHolder) : () -> TextView {

    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.tv_title)
    }

}
