/*
 * Renders each PlayerSpeedView.speedData entry as a text row and colours the row at
 * currentSpeedIndex with the primary colour and every other row with the tertiary colour.
 */
package com.mivano.databox.uikit.widgets.playspeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.uikit.R

class PlayerSpeedAdapter : RecyclerView.Adapter<SpeedViewHolder>() {
    /**
     * Stays null until updateCurrentSpeedIndex is called, and while it is null no row is
     * highlighted.
     */
    var currentSpeedIndex: Int? = null

    fun updateCurrentSpeedIndex(speedIndex: Int) {
        currentSpeedIndex = speedIndex
        // A full rebind is needed so the old highlighted row loses its colour as well as the new
        // one gaining it.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_player_speed, parent, false)
        return SpeedViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        // Only the label half of each pair is shown here.
        holder.speed.text = PlayerSpeedView.speedData[position].second
        holder.speed.setTextColor(
            ContextCompat.getColor(
                holder.view.context,
                if (currentSpeedIndex != null && position == currentSpeedIndex) {
                    R.color.ui_context_primary
                } else {
                    R.color.ui_context_tertiary
                }
            )
        )
    }

    override fun getItemCount(): Int = PlayerSpeedView.speedData.size
}
