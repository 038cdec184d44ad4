package com.mivano.databox.mediaplayer.music.playlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row after the last audio that reloads the list when tapped.
 */
class AudioListListFooterViewHolder(val view: View) : RecyclerView.ViewHolder(view)
