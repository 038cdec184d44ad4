/*
 * Binds one item of the grid layout on top of the VideoRoomAdapter hooks. bindItem asks
 * loadPositionListener for more data near the end of the list and shows a marker on compilations.
 * bindDuration replaces a compilation's duration text with a formatted video count and leaves
 * every other item to the base class.
 */
package com.mivano.databox.biz.videoroom

import android.view.View
import androidx.core.util.Consumer
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.VideoFileObject

/**
 * 视频间全部列表页
 */
class AllGridVideoRoomAdapter(
    data: MutableList<VideoFileObject> = mutableListOf(),
    onClickAvatarListener: Consumer<VideoFileObject>? = null,
    loadPositionListener: LoadPositionListener
) : VideoRoomAdapter(data, onClickAvatarListener, loadPositionListener) {

    override fun getLayoutId(): Int = R.layout.item_video_room_all_grid

    override fun bindItem(
        holder: VideoItemHolder,
        position: Int,
        videoFileObject: VideoFileObject
    ) {
        // Ask for the next page shortly before the end of the list is bound
        if (position + 2 + 1 == itemCount) {
            // Only an exact match fires, so with 20 items only position 17 calls the listener.
            loadPositionListener?.onPositionLoaded(position)
        }

        findView<View>(holder, R.id.tvCompilation)?.apply {
            // Set in both branches because a recycled holder keeps the previous item's visibility.
            visibility = if (videoFileObject.isCompilation) View.VISIBLE else View.GONE
        }
    }

    override fun bindDuration(
        videoFileObject: VideoFileObject,
        holder: VideoItemHolder,
        isDownloaded: Boolean
    ) {
        if (videoFileObject.isCompilation) {
            holder.durationView.text = holder.itemRoot.context.run {
                String.format(
                    getString(R.string.video_compilation_grid_hint),
                    videoFileObject.videoNums
                )
            }
        } else {
            super.bindDuration(videoFileObject, holder, isDownloaded)
        }
    }
}
