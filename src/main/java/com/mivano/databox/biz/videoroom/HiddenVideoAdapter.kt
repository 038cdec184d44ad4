/*
 * Binds items of the hidden-video list on top of VideoRoomAdapter. Compilations lose the
 * long-click handler, the more button and its background. Other items get both views shown again.
 * Binding the sixth-to-last item asks loadPositionListener for more data. bindDuration replaces a
 * compilation's duration with a formatted video count and leaves other items to the base class.
 */
package com.mivano.databox.biz.videoroom

import android.view.View
import androidx.core.util.Consumer
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.VideoFileObject

/**
 * 视频间隐藏的视频列表
 */
class HiddenVideoAdapter(
    data: MutableList<VideoFileObject> = mutableListOf(),
    onClickAvatarListener: Consumer<VideoFileObject>? = null,
    loadPositionListener: LoadPositionListener?,
    private val clickCompilationMenuListener: CompilationMenuListener?
) : VideoRoomAdapter(data, onClickAvatarListener, loadPositionListener) {

    interface CompilationMenuListener {
        fun onCompilationClick(compilation: VideoFileObject)
    }

    override fun getLayoutId(): Int = R.layout.item_video_room_hidden

    override fun bindItem(
        holder: VideoItemHolder,
        position: Int,
        videoFileObject: VideoFileObject
    ) {
        if (videoFileObject.isCompilation) {
            // Clearing the handler stops a long press from acting on a compilation row.
            holder.itemRoot.setOnLongClickListener(null)
            holder.moreView?.let {
                it.visibility = View.GONE
            }

            findView<View>(holder, R.id.bgMore)?.let {
                it.visibility = View.GONE
            }
        } else {
            // Shows the views again because a recycled holder may come from a compilation row.
            holder.moreView?.let {
                it.visibility = View.VISIBLE
            }

            findView<View>(holder, R.id.bgMore)?.let {
                it.visibility = View.VISIBLE
            }
        }

        // Ask for the next page shortly before the end of the list is bound
        if (position + 6 == itemCount) {
            // With 20 items, only position 14 matches, so the listener runs for that single row.
            loadPositionListener?.onPositionLoaded(position)
        }
    }

    override fun bindDuration(
        videoFileObject: VideoFileObject,
        holder: VideoItemHolder,
        isDownloaded: Boolean
    ) {
        // Compilations are detected here by the videoType string. The count is passed as a String
        // argument to the grid hint resource.
        if (videoFileObject.videoType == "COMPILATION") {
            holder.durationView.text = holder.itemRoot.context.getString(
                R.string.video_compilation_grid_hint,
                videoFileObject.videoNums.toString()
            )
        } else {
            super.bindDuration(videoFileObject, holder, isDownloaded)
        }
    }
}
