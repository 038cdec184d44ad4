package com.mivano.databox.uikit.widgets.playspeed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.uikit.R

/**
 * Caches the row view and its tvSpeed label so that binding does not look them up again.
 */
class SpeedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val speed: TextView = view.findViewById(R.id.tvSpeed)
}
