/*
 * Holds the views of one playlist row, looking up the cover image, title and duration text once
 * when the holder is created so that binding code can reuse them.
 */
package com.mivano.databox.videoplayer.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.R

class VideoPlayListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View = view

    val cover: ImageView = view.findViewById(R.id.cover)
    val title: TextView = view.findViewById(R.id.title)
    val duration: TextView = view.findViewById(R.id.duration)
}
