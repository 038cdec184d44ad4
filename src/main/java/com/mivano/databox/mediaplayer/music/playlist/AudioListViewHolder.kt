/*
 * Holds one play list row's cover, title and duration views, looked up once by id; isPlaying
 * records whether the row is the one playing and copies that into the title's selected state.
 */
package com.mivano.databox.mediaplayer.music.playlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.mediaplayer.R

class AudioListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val cover: ImageView = view.findViewById(R.id.cover)
    val title: TextView = view.findViewById(R.id.title)
    val duration: TextView = view.findViewById(R.id.duration)

    /**
     * The playing row shows its title selected.
     */
    var isPlaying: Boolean = false
        set(value) {
            field = value
            title.isSelected = value
        }
}
