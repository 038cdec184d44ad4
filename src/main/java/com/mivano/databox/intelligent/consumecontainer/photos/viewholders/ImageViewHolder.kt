/*
 * Binds one thumbnail cell: update loads the thumbnail URL chosen for the file's type into the
 * image view, and shows a formatted duration only for video files.
 */
package com.mivano.databox.intelligent.consumecontainer.photos.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView by lazy { itemView.findViewById(R.id.iv_thumb) }
    val durationTv by lazy { itemView.findViewById<TextView>(R.id.tv_duration) }

    fun update(fileObject: FileObject) {
        val thumbUrl = fileObject.getThumbnailUrlByType()
        // If buildGlideRequest returns null, no load starts and the view keeps its last image.
        GlideExt.buildGlideRequest(imageView)?.load(thumbUrl)?.into(imageView)

        if (fileObject is VideoFileObject) {
            durationTv.visibility = View.VISIBLE
            durationTv.text = DateUtil.formatVideoTime(fileObject.duration)
        } else {
            // Holders are recycled, so without this a cell that last showed a video would keep its
            // duration.
            durationTv.visibility = View.GONE
        }
    }

}
