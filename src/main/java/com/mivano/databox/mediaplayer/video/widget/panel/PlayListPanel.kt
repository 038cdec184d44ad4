/*
 * A player panel that lists videos in a RecyclerView and reacts to a video data source. open()
 * supplies the first list, the selected video and the pick callback. Later lists arrive through
 * onVideoListUpdated and go to updateData. Both paths ask the nested LayoutManager to place the
 * selected video one row below the top on the next layout pass. Both also pass the adapter a flag
 * derived from the loading status most recently stored by onVideoListLoadStatus.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoPlaylistPanelBinding
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem

class PlayListPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PlayerPanel(context, attrs, defStyle), VideoPlayDataSource.Listener {
    /**
     * Inflated with attachToParent true, so the playlist layout becomes this panel's child as soon
     * as the property initialises.
     */
    val binding = VideoPlaylistPanelBinding.inflate(LayoutInflater.from(context), this, true)

    val layoutManager = LayoutManager(context)
    val adapter = VideoPlayListAdapter(context)

    /**
     * Wires the RecyclerView to these exact instances, so setTargetStartPos calls on layoutManager
     * affect the list that is shown.
     */
    init {
        with(binding.recyclerView) {
            layoutManager = this@PlayListPanel.layoutManager
            adapter = this@PlayListPanel.adapter
        }
    }

    /**
     * Called by showAsPopupWindow before the panel is attached. Landscape hides the title and pads
     * the list 34dp from the top; portrait shows the title with no top padding.
     */
    override fun updateContentLayout(isLandscape: Boolean) {
        if (isLandscape) {
            binding.tvPanelTitle.isVisible = false
            binding.recyclerView.updatePadding(top = context.dp2px(34f))
        } else {
            binding.tvPanelTitle.isVisible = true
            binding.recyclerView.updatePadding(top = context.dp2px(0f))
        }
    }

    fun updateData(videos: List<VideoPlayItem>) {
        val selectedItem = adapter.selectedItem
        // Example: a selected video at index 5 targets index 4; index 0, or a selection missing
        // from the new list (-1), clamps to 0.
        if (selectedItem != null) {
            //滚动的位置在列表最上方的偏移不会太多
            layoutManager.setTargetStartPos(Math.max(0, videos.indexOf(selectedItem) - 1), 0)
        }
        // The flag is true when the last status was ERROR, or MORE_COMPLETE with exactly one
        // video; it is false before any status has arrived.
        adapter.updateVideos(
            videos,
            null,
            loadingStatus == ListLoadingStatusControl.Status.ERROR || (loadingStatus == ListLoadingStatusControl.Status.MORE_COMPLETE && videos.size == 1)
        )
    }

    /**
     * Stays null until the first onVideoListLoadStatus call; it is read only when the adapter data
     * is next pushed.
     */
    private var loadingStatus: ListLoadingStatusControl.Status? = null

    fun open(
        selected: VideoPlayItem,
        videoList: List<VideoPlayItem>,
        onOptionSelectListener: (VideoPlayItem) -> Unit,
    ) {
        // Same one-row-above rule as updateData: a selection at index 3 makes row 2 the first
        // visible row.
        val viewPosition = Math.max(0, videoList.indexOf(selected) - 1)
        layoutManager.setTargetStartPos(viewPosition, 0)

        adapter.updateVideos(
            videoList, selected,
            loadingStatus == ListLoadingStatusControl.Status.ERROR || (loadingStatus == ListLoadingStatusControl.Status.MORE_COMPLETE && videoList.size == 1)
        )
        // Replaced on every open. Tapping the already selected video (compared with equals) does
        // not invoke the callback.
        adapter.onItemClickListener = {
            if (it != selected) {
                onOptionSelectListener(it)
            }
        }
    }

    fun setClickRetryListener(listener: View.OnClickListener) {
        adapter.onClickRetryListener = listener
    }

    /**
     * Only records the status and toggles the spinner; the adapter flag changes on the next
     * updateData or open call.
     */
    override fun onVideoListLoadStatus(status: ListLoadingStatusControl.Status) {
        loadingStatus = status
        binding.loadingView.isVisible = status == ListLoadingStatusControl.Status.LOADING
    }

    override fun onVideoListUpdated(videoList: List<VideoPlayItem>) {
        updateData(videoList)
    }

    /**
     * Holds a scroll request until a layout pass actually has items, so a target set before the
     * data is bound is not lost.
     */
    class LayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * -1 in both fields means no request is pending.
         */
        private var mPendingTargetPos: Int = -1

        private var mPendingPosOffset: Int = -1

        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            // Apply a pending target position once the list has items, then clear it
            if (mPendingTargetPos != -1 && state.itemCount > 0) {
                scrollToPositionWithOffset(mPendingTargetPos, mPendingPosOffset)
                mPendingTargetPos = -1
                mPendingPosOffset = -1
            }
            // The scroll is queued before super, so this layout pass already positions rows around
            // the target.
            super.onLayoutChildren(recycler, state)
        }

        /**
         * Dropping the pending target lets the restored scroll state win over a stale request.
         */
        override fun onRestoreInstanceState(state: Parcelable?) {
            mPendingTargetPos = -1
            mPendingPosOffset = -1
            super.onRestoreInstanceState(state)
        }

        /**
         * Only records the request; it takes effect on the next onLayoutChildren with a non-empty
         * list.
         */
        fun setTargetStartPos(position: Int, offset: Int) {
            mPendingTargetPos = position
            mPendingPosOffset = offset
        }
    }
}
