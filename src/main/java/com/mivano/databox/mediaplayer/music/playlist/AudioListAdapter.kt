/*
 * Shows a playlist of audio files in a RecyclerView, optionally followed by a footer row that asks
 * AudioPlayController's data source to reload the list. Callers swap the list and the footer flag
 * together through updateItems, which redraws every row. Each audio row shows the name, a
 * listening-progress label from HistoryHelper with the formatted duration, and either the
 * thumbnail or a default icon. Rows compare fileId with the controller's current audio, so the
 * playing row has no click listener and any other row switches playback by position.
 */
package com.mivano.databox.mediaplayer.music.playlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.music.helper.HistoryHelper
import com.mivano.databox.mediaplayer.music.player.AudioPlayController
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.max

class AudioListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, getItemCount adds one row past the items for the footer.
     */
    var showFooter: Boolean = false

    /**
     * Assigning this directly does not refresh the list; updateItems does.
     */
    var items: List<AudioFileObject> = emptyList()

    /**
     * Runs after AudioPlayController.changePlay when a row that is not playing is tapped; by
     * default it does nothing.
     */
    var onItemClicked: (AudioFileObject) -> Unit = {}

    /**
     * Replaces both values and redraws every row, because the footer flag changes the item count.
     */
    fun updateItems(items: List<AudioFileObject>, showFooter: Boolean) {
        this.items = items
        this.showFooter = showFooter
        notifyDataSetChanged()
    }

    // View type 1 is the footer shown after the last item
    override fun getItemViewType(position: Int): Int {
        return if (showFooter && position == items.size) 1 else 0
    }

    override fun getItemCount(): Int {
        // With 5 items and a footer the count is 6, and position 5 is the footer.
        return if (showFooter) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val footerView: View = LayoutInflater.from(context)
                .inflate(R.layout.item_video_play_list_footer, parent, false)
            return AudioListListFooterViewHolder(footerView)
        }
        val view: View = LayoutInflater.from(context).inflate(R.layout.audio_playlist_item, parent, false)
        return AudioListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioListListFooterViewHolder) {
            holder.view.setOnClickListener {
                AudioPlayController.dataSource.reloadAudioList()
            }
            return
        }

        if (holder !is AudioListViewHolder) return

        val audio = items[position]

        holder.title.text = audio.name
        holder.duration.text = calcAudioProgress(audio)

        if (audio.thumbnail.isNullOrEmpty()) {
            holder.cover.setImageResource(R.drawable.file_icon_system_audio)
        } else {
            GlideExt.buildGlideRequest(context)
                ?.load(audio.thumbnail)
                ?.placeholder(R.drawable.file_icon_system_audio)
                ?.error(R.drawable.file_icon_system_audio)
                ?.transform(RoundedCorners(dp2px(context, 4f)))
                ?.into(holder.cover)
        }

        val playingAudio = AudioPlayController.dataSource.currentAudio
        // Rows are matched by fileId, not by object identity.
        holder.isPlaying = playingAudio?.fileId == audio.fileId

        if (!holder.isPlaying) {
            holder.view.setOnClickListener {
                AudioPlayController.changePlay(position)
                onItemClicked(audio)
            }
        } else {
            // Clearing the listener matters because a recycled holder may still carry one from the
            // row it showed before.
            holder.view.setOnClickListener(null)
        }
    }

    /**
     * Builds the progress label (not yet listened, a percentage, or finished) followed by the
     * formatted duration.
     */
    fun calcAudioProgress(fileObject: AudioFileObject): String {
        val sb = StringBuilder()
        val historyTime = HistoryHelper.comparedHistory(fileObject)

        if (historyTime == 0) {
            sb.append("未收听 · ")
        } else {
            // max(1L, duration) avoids dividing by zero. For example, 30000 of 120000 gives 25, so
            // the label reads 25%.
            val percent = (historyTime * 100 / max(1L, fileObject.duration)).toInt()
            // Any history shows at least 1%, so a ratio that rounds down to 0 still differs from
            // the not-listened label.
            val fixedPercent = max(1, percent)

            // A value of 100 or more, reached once history meets the duration, takes the finished
            // label.
            if (fixedPercent in 0..99) {
                sb.append("已听$fixedPercent% · ")
            } else {
                sb.append("已听完 · ")
            }
        }

        sb.append(TimeFormatter.formatTime(fileObject.duration))
        return sb.toString()
    }
}
