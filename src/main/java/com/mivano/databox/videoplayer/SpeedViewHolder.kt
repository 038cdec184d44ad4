/*
 * Holds one speed row, looking up its text view once at construction so each bind reuses it.
 */
package com.mivano.databox.videoplayer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R

class SpeedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val _speed = view.findViewById<TextView>(R.id.tvSpeed)
    val speed: TextView
        get() = _speed
}
