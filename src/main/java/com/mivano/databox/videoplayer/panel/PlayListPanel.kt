/*
 * A square sheet that shows the shared play list. A negative margin keeps it off screen, and a
 * translation slides it in or out. When not in full screen it sits below the bottom edge and moves
 * up; in full screen it sits past the end edge and moves sideways, so setFullScreen must be called
 * before showPanel chooses the axis. showPanel marks the current video, queues a scroll that puts
 * it near the top and sends taps to the caller; the close button and hidePanel slide the panel
 * back out.
 */
package com.mivano.databox.videoplayer.panel

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.VideoFileObject
import kotlin.math.max
import unnamed.DensityUtil
import unnamed.PlayListManager

class PlayListPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The display width in pixels, read once at construction; it is both the square's side and the
     * slide distance.
     */
    private val panelWidth = DensityUtil.getDisplayMetrics(context).widthPixels
    private var fullScreen: Boolean = false
    private var isPanelOpen: Boolean = false
    private lateinit var adapter: VideoPlayListAdapter
    private lateinit var panel: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleTextView: TextView
    /**
     * The nested subclass below, so showPanel can queue a scroll that is applied at the next
     * layout.
     */
    private lateinit var layoutManager: LayoutManager

    /**
     * Created lazily by findCachedView.
     */
    private var viewCache: HashMap<Int, View>? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.video_player_panel, this)
        panel = findViewById(R.id.panel)
        titleTextView = findViewById(R.id.tv_panel_title)
        titleTextView.text = context.getString(R.string.video_player_play_list)
        recyclerView = findViewById(R.id.recycler_view)
        layoutManager = LayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The list is read once here; showPanel does not reload it.
        val videos = PlayListManager.instance.getVideos()
        adapter = VideoPlayListAdapter(context, videos)
        recyclerView.adapter = adapter
        // Width and height both equal panelWidth, so one distance both hides and reveals the panel
        // on either axis.
        panel.layoutParams.height = panelWidth
        panel.layoutParams.width = panelWidth
        setFullScreen(false)
        // 监听关闭按钮点击事件
        val closeButton: View = findViewById(R.id.btn_close)
        closeButton.setOnClickListener {
            hidePanel()
        }
    }

    fun setFullScreen(isFullScreen: Boolean) {
        // 面板尚未初始化时只记录状态
        if (this::panel.isInitialized) {
            if (isFullScreen) {
                val layoutParams: LayoutParams = panel.layoutParams as LayoutParams
                layoutParams.removeRule(ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(ALIGN_PARENT_END)
                // Aligned to the end with a margin of minus its own width, the panel lies just
                // past the end edge until it is translated.
                layoutParams.marginEnd = -panelWidth
                layoutParams.bottomMargin = 0
                panel.layoutParams = layoutParams
            } else {
                val layoutParams: LayoutParams = panel.layoutParams as LayoutParams
                layoutParams.addRule(ALIGN_PARENT_BOTTOM)
                layoutParams.removeRule(ALIGN_PARENT_END)
                layoutParams.marginEnd = 0
                // Aligned to the bottom with a margin of minus its height, the panel lies just
                // below the bottom edge.
                layoutParams.bottomMargin = -panelWidth
                panel.layoutParams = layoutParams
            }
        }
        fullScreen = isFullScreen
    }

    fun isFullScreen(): Boolean {
        return fullScreen
    }

    fun isPanelOpen(): Boolean {
        return isPanelOpen
    }

    fun setPanelOpen(open: Boolean) {
        isPanelOpen = open
    }

    /**
     * Resets both axes, so the panel goes back out of view even if full screen was toggled while
     * it was open.
     */
    fun hidePanel() {
        isPanelOpen = false
        // 移回初始位置以隐藏面板
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            this.panel,
            PropertyValuesHolder.ofFloat("translationX", 0f),
            PropertyValuesHolder.ofFloat("translationY", 0f)
        )
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 300
        animator.start()
    }

    fun showPanel(
        selectedVideo: VideoFileObject,
        onOptionSelectListener: (VideoFileObject) -> Unit
    ) {
        isPanelOpen = true
        // Example: a selected video at index 5 queues index 4 at offset 0, which leaves one row
        // above it in view; index 0, or -1 when the video is not in the list, clamps to 0.
        layoutManager.setPendingScroll(max(0, adapter.indexOfVideo(selectedVideo) - 1), 0)
        adapter.setSelectedVideo(selectedVideo)
        adapter.onVideoSelectListener = onOptionSelectListener
        // 平移面板使其显示
        val animator = ObjectAnimator.ofFloat(this.panel, if (fullScreen) "translationX" else "translationY", -panelWidth.toFloat())
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 300
        animator.start()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A miss stores the findViewById result so later calls skip the search of the view tree;
     * clearViewCache empties the map so lookups search again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    /**
     * 在下一次布局时滚动到待定位置的LayoutManager
     */
    class LayoutManager(context: Context) : LinearLayoutManager(context) {

        /**
         * A value of -1 means no scroll is pending.
         */
        private var pendingPosition = -1
        private var pendingOffset = -1

        fun setPendingScroll(position: Int, offset: Int) {
            pendingPosition = position
            pendingOffset = offset
        }

        /**
         * Applies the queued scroll only when the adapter has items, then clears it so later
         * layouts keep the user's scroll position; with zero items the request waits for a later
         * layout.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            if (pendingPosition != -1 && state.itemCount > 0) {
                scrollToPositionWithOffset(pendingPosition, pendingOffset)
                pendingPosition = -1
                pendingOffset = -1
            }
            super.onLayoutChildren(recycler, state)
        }

        /**
         * Restoring saved state drops any queued scroll, so the restored position is used instead.
         */
        override fun onRestoreInstanceState(state: Parcelable?) {
            pendingPosition = -1
            pendingOffset = -1
            super.onRestoreInstanceState(state)
        }

    }
}
