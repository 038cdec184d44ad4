/*
 * Binds a fixed list of VideoFileObject items to play list rows that show the name, the formatted
 * duration and a center-cropped thumbnail with rounded corners. The selected video gets a rounded
 * background. setSelectedVideo moves that highlight, and indexOfVideo gives the position the panel
 * scrolls to. Row taps go to onVideoSelectListener.
 */
package com.mivano.databox.videoplayer.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.DensityUtil
import unnamed.DurationFormatter

class VideoPlayListAdapter(
    private val context: Context,
    private val videos: List<VideoFileObject>,
) : RecyclerView.Adapter<VideoPlayListViewHolder>() {

    /**
     * Compared with == (equals) when binding; it is null until setSelectedVideo is called, so no
     * row is highlighted at first.
     */
    private var selectedVideo: VideoFileObject? = null

    var onVideoSelectListener: ((VideoFileObject) -> Unit)? = null

    override fun getItemCount(): Int {
        return videos.size
    }
    /**
     * Matches with equals and returns -1 when the video is not in the list.
     */
    fun indexOfVideo(video: VideoFileObject): Int {
        return videos.indexOf(video)
    }
    override fun onBindViewHolder(holder: VideoPlayListViewHolder, position: Int) {
        val video = videos[position]
        holder.title.text = video.name
        // Resource 0 clears the background, which matters because recycled rows can keep an
        // earlier row's highlight.
        holder.itemView.setBackgroundResource(if (video == selectedVideo) R.drawable.bg_radius_10_white_quarternary else 0)
        holder.duration.text = DurationFormatter.format(video.duration)
        // Center-crops the thumbnail first, then rounds its corners by 5 dp converted to pixels.
        Glide.with(context)
            .load(video.thumbnail)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        DensityUtil.dp2px(
                            context,
                            5.0f
                        )
                    )
                )
            )
            .into(holder.cover)
        // The listener is read at click time, so one set after binding still applies.
        holder.itemView.setOnClickListener {
            onVideoSelectListener?.invoke(video)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoPlayListViewHolder {
        val inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_video_play_list, parent, false)
        return VideoPlayListViewHolder(inflate)
    }

    fun setSelectedVideo(video: VideoFileObject) {
        // Skips a full rebind when the new video equals the current selection.
        if (selectedVideo == video) {
            return
        }
        selectedVideo = video
        // Rebinds every row, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged()
    }
}
