/*
 * Lists the playback speed options from AudioPlayerManager.speedConfig and highlights the current
 * one. The adapter holds no state of its own, so a speed change shows only after the rows are
 * rebound.
 */
package com.mivano.databox.videoplayer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import unnamed.AudioPlayerManager
import unnamed.ResourceUtil

class AudioPlayerSpeedAdapter : RecyclerView.Adapter<SpeedViewHolder>() {
    /**
     * The count is read live on each call, so it follows whatever options speedConfig returns.
     */
    override fun getItemCount() = AudioPlayerManager.speedConfig.options().size

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        // Each option is a pair whose second part is the label shown.
        holder.speed.text = AudioPlayerManager.speedConfig.options()[position].second
        holder.speed.setTextColor(
            ResourceUtil.getColor(
                if (position == AudioPlayerManager.currentSpeedIndex())
                    R.color.ui_context_primary
                else
                    R.color.ui_context_tertiary
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        return SpeedViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_audio_player_speed, parent, false)
        )
    }
}
