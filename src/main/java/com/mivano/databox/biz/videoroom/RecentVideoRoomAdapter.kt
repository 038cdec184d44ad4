/*
 * Binds items for the recent-videos layout. Each bind draws watch progress as playCursor over
 * duration and applies fixed backgrounds to the action area and the play icon. Only the data and
 * the click listener go to VideoRoomAdapter, so no paging callback is supplied.
 */
package com.mivano.databox.biz.videoroom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.VideoFileObject

class RecentVideoRoomAdapter(
    datas: MutableList<VideoFileObject> = mutableListOf(),
    onClickItemListener: Consumer<VideoFileObject>? = null
) : VideoRoomAdapter(datas, onClickItemListener) {

    override fun getLayoutId(): Int = R.layout.item_video_room_recent

    override fun bindItem(
        holder: VideoItemHolder,
        position: Int,
        videoFileObject: VideoFileObject
    ) {
        findView<ProgressBar>(holder, R.id.progress)?.let {
            // A cursor that converts to 0 hides the bar, and any other value shows it.
            if (videoFileObject.playCursor.toInt() == 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
            it.progress = videoFileObject.playCursor.toInt()
            // Progress and max share the units of playCursor and duration, so 30 of 120 fills a
            // quarter of the bar.
            it.max = videoFileObject.duration.toInt()
        }
        findView<ViewGroup>(holder, R.id.layout_action)?.let {
            it.background = ContextCompat.getDrawable(
                holder.itemRoot.context,
                R.drawable.bg_radius_10_video_action
            )
        }
        findView<ImageView>(holder, R.id.ivPlay)?.let {
            it.background = ContextCompat.getDrawable(
                holder.itemRoot.context,
                R.drawable.bg_circle_recent_video_play_fill
            )
        }
    }
}
