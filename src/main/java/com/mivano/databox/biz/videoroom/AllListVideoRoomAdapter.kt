/*
 * Uses the same paging and compilation logic as the grid adapter, but with the list layout and a
 * list-specific count string. It has no compilation marker, so only the duration text changes for
 * compilations.
 */
package com.mivano.databox.biz.videoroom

import androidx.core.util.Consumer
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.VideoFileObject

/**
 * 视频间全部列表页
 */
class AllListVideoRoomAdapter(
    data: MutableList<VideoFileObject> = mutableListOf(),
    onClickAvatarListener: Consumer<VideoFileObject>? = null,
    loadPositionListener: LoadPositionListener
) : VideoRoomAdapter(data, onClickAvatarListener, loadPositionListener) {

    override fun getLayoutId(): Int = R.layout.item_video_room_all_list

    override fun bindItem(
        holder: VideoItemHolder,
        position: Int,
        videoFileObject: VideoFileObject
    ) {
        // Ask for the next page shortly before the end of the list is bound
        if (position + 6 == itemCount) {
            // Fires when the sixth-to-last item binds: with 20 items, only position 14 matches,
            // and no other position calls the listener.
            loadPositionListener?.onPositionLoaded(position)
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
                    getString(R.string.video_compilation_list_hint),
                    videoFileObject.videoNums
                )
            }
        } else {
            // Items that are not compilations keep the base class's duration text.
            super.bindDuration(videoFileObject, holder, isDownloaded)
        }
    }
}
