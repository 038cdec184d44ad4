/*
 * View holder for the super HD quality row, adding an info icon to the row views it inherits.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.view.View
import android.widget.ImageView
import com.mivano.databox.mediaplayer.R

class VideoQualitySuperHDViewHolder(view: View) : VideoQualityViewHolder(view) {
    /**
     * 超高清 Info 图标
     */
    val ivInfo: ImageView = view.findViewById(R.id.ivInfo)
}
