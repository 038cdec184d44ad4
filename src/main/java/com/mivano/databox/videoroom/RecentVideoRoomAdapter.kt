/*
 * Adapts VideoRoomAdapter to the recent-video row layout. It skips the duration label and turns
 * off the whole-row click. Only the play button reports the item, through onClickAvatarListener.
 * Covers load the MIDDLE thumbnail through Glide into RecentVideoCoverTarget, which also sets the
 * row's gradient background.
 */
package com.mivano.databox.videoroom

import androidx.core.util.Consumer
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.videoroom.VideoRoomAdapter.Companion.VideoItemHolder

class RecentVideoRoomAdapter(
    datas: MutableList<VideoFileObject> = mutableListOf(),
    onClickItemListener: Consumer<VideoFileObject>? = null
) : VideoRoomAdapter<VideoFileObject>(datas, onClickItemListener) {
    /**
     * RecentVideoCoverTarget reads this alpha each time it builds a row gradient.
     */
    val RECENT_VIDEO_GRADIENT_COLOR_ALPHA = 5

    override fun getItemResourceId(): Int = R.layout.item_video_room_recent
    override fun renderVideoDuration(
        videoRoomModel: VideoFileObject,
        holder: VideoItemHolder,
        isDownloaded: Boolean
    ) {
        // no op
    }

    override fun onBindViewHolderLater(
        holder: VideoItemHolder,
        position: Int,
        videoRoomObject: VideoFileObject
    ) {
        // Clearing the row click leaves tvPlay as the only tap target in the row.
        holder.item.setOnClickWithTracking(null)
        // The item is read from data at this position, not from videoRoomObject, and the click
        // lambda captures it.
        val videoModel = data[position]
        holder.tvPlay.setOnShakeProofClickListener {
            onClickAvatarListener?.accept(videoModel)
        }
    }

    override fun renderVideoCover(holder: VideoItemHolder, videoModel: VideoFileObject) {
        // If either buildGlideRequest returns null, nothing loads and the row background is left
        // unchanged.
        holder.item.context.buildGlideRequest()?.run {
            RecentVideoCoverTarget(holder, this@RecentVideoRoomAdapter, holder.ivVideo).also {
                holder.buildGlideRequest()
                    ?.load(videoModel.getThumbnailPath(ThumbnailSizeTypeEnum.MIDDLE))
                    ?.into(it)
            }
        }
    }
}
