/*
 * Extends the video room adapter with its own item layout and notifies a load listener when
 * binding reaches a fixed offset from the end of the list, after the parent's binding has run.
 */
package com.mivano.databox.biz.videoroom

import androidx.core.util.Consumer

import com.mivano.databox.R
import com.mivano.databox.biz.videoroom.VideoRoomAdapter.Companion.VideoItemHolder
import com.mivano.databox.idl.`object`.file.VideoFileObject

class AllVideoRoomAdapter(
    data : MutableList<VideoFileObject> = mutableListOf(),
    onClickAvatarListener: Consumer<VideoFileObject>? = null,
    val loadPositionListener: LoadPositionListener
) : VideoRoomAdapter(data, onClickAvatarListener) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_video_room_all
    }

    override fun onBindViewHolder(holder: VideoItemHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Ask for more items when the bound position gets close to the end of the list
        if (position + 3 + 1 == itemCount) {
            loadPositionListener.onLoadPosition(position)
        }
    }

    /**
     * Receives the bound position that triggered the check.
     */
    fun interface LoadPositionListener {
        fun onLoadPosition(currentPosition: Int)
    }
}
