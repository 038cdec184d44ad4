/*
 * Fills the player's play list from a private copy of the items. An optional footer row can follow
 * the last item, and clicking it calls the retry listener. updateVideos replaces the whole list
 * and rebinds everything. View type 1 is the footer and type 0 is a normal row. Each row shows the
 * title, a highlight when it equals selectedItem, the duration with the percentage already
 * watched, and a rounded thumbnail loaded through Glide.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.helper.HistoryHelper
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class VideoPlayListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val videos = mutableListOf<VideoPlayItem>()
    var onItemClickListener: ((item: VideoPlayItem) -> Unit)? = null
    var onClickRetryListener: View.OnClickListener? = null
    /**
     * selectedItem only changes when updateVideos is given a non-null selection, so passing null
     * keeps the last selection.
     */
    var selectedItem: VideoPlayItem? = null
        private set
    private var showFooter = false

    fun updateVideos(videos: List<VideoPlayItem>, selectedVideo: VideoPlayItem?, showFooter: Boolean) {
        this.videos.clear()
        this.videos.addAll(videos)
        if (selectedVideo != null) {
            this.selectedItem = selectedVideo
        }
        this.showFooter = showFooter
        notifyDataSetChanged()
    }

    /**
     * Matches items with equals and returns -1 when the item is not in the list.
     */
    fun indexOf(video: VideoPlayItem): Int {
        return videos.indexOf(video)
    }

    override fun getItemViewType(position: Int): Int {
        // The footer takes the position one past the last video, which is videos.size.
        return if (showFooter && position == videos.size) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_video_play_list_footer, parent, false)
            return VideoPlayListFooterViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_play_list, parent, false)
        return VideoPlayListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoPlayListFooterViewHolder) {
            holder.view.setOnClickWithTracking {
                onClickRetryListener?.onClick(it)
            }
        } else if (holder is VideoPlayListViewHolder) {
            val item = videos[position]
            holder.title.text = item.fileObject.name
            // The background and icon are set in both branches because recycled holders may still
            // show the previous row's highlight.
            if (item == this.selectedItem) {
                holder.itemView.setBackgroundResource(R.drawable.bg_radius_10_white_quarternary)
                holder.ivPlaying.visibility = View.VISIBLE
            } else {
                holder.itemView.setBackgroundResource(0)
                holder.ivPlaying.visibility = View.GONE
            }

            val fileObject = item.fileObject
            val readHistoryHistoryPosition = HistoryHelper.readHistoryHistoryPosition(fileObject, FileSource.VIDEO_ROOM)
            // Integer percent from the saved position, e.g. 30000 * 100 / 120000 = 25. A zero
            // position or zero duration gives 0 and avoids dividing by zero. Progress under 1%
            // truncates to 0, so only the time is shown.
            val percent = if (readHistoryHistoryPosition != 0 && fileObject.duration != 0L) (readHistoryHistoryPosition * 100) / fileObject.duration else 0L
            if (percent > 0) {
                holder.duration.text = context.getString(R.string.video_player_play_list_item_subtitle,
                        percent,
                        TimeFormatter.formatTime(fileObject.duration)
                )
            } else {
                holder.duration.text = TimeFormatter.formatTime(fileObject.duration)
            }

            // When no request can be built, the cover image is left as it is. Cloud files load
            // their thumbnail and local files load their contentPath.
            val requests = context.buildGlideRequest()
            if (requests != null) {
                requests.load(
                        if (fileObject.dataFromCloud()) fileObject.thumbnail else fileObject.contentPath
                )?.transform(
                        MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(context.dp2px(5f))
                        )
                )?.into(holder.cover)
            }
            // The click handler is set again on every bind so it captures this row's item.
            holder.itemView.setOnClickWithTracking {
                onItemClickListener?.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one to the count for the footer row when it is shown.
        return if (showFooter) videos.size + 1 else videos.size
    }
}
