/*
 * Looks up the cover, title, duration and playing icon once, when the row view is created, so
 * binding can reuse them. These fields are non-null, so the row layout must contain all four ids.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.mediaplayer.R

class VideoPlayListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val cover: ImageView = view.findViewById(R.id.cover)
    val title: TextView = view.findViewById(R.id.title)
    val duration: TextView = view.findViewById(R.id.duration)
    val ivPlaying: ImageView = view.findViewById(R.id.ivPlaying)
}
