/*
 * Shows memory albums as full-screen pages, each holding its own ViewPager2 of photos fed by a
 * BrowseMemoryAdapter and paired with a MemoryPageIndicatorView. Binding the row at
 * initialPosition starts one Timer whose task adds SCROLL_STEP to that holder's scrollOffset on
 * every tick, posts the indicator progress to the UI thread and, at each PAGE_OFFSET boundary,
 * posts a move to the next photo. After the last photo the task stops the timer, rewinds the pager
 * and calls onLoopFinished. The adapter-wide paused flag, set by pause/resume or by a long press
 * and release on a photo, freezes progress. Story files come from the MemoryReadTracker cache or
 * from an ImagesGetStoryRequest.
 */
package com.mivano.databox.biz.discovery.memories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.mivano.databox.R
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.AimsItemStory
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.ImagesGetStoryRequest
import com.mivano.databox.idl.model.ImagesGetStoryResponse
import com.mivano.common.recycleview.adapter.BaseViewHolder

import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs

import unnamed.AlbumBackupManager
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.MemoryReadTracker

/**
 * Vertical-scrolling memory album adapter.
 *
 * Each album occupies one full-screen page (may contain multiple photos).
 * A TimerTask auto-advances through the photos of the album at regular intervals;
 * when it reaches the end of the album it returns to the first photo and
 * notifies the [listener].
 */
class VerticalBrowseMemoriesAdapter(
    val listener: StoryListener,
    private val initialPosition: Int
) : RecyclerView.Adapter<VerticalBrowseMemoriesAdapter.BrowseMemoryViewHolder>() {

    /**
     * With these values one photo lasts 5000 / 10 = 500 ticks, and the indicator advances by 10 /
     * 5000 = 0.002 of a page per tick.
     */
    companion object {
        /** Auto-play timer period in milliseconds, also the progress added per tick. */
        const val SCROLL_STEP = 10
        /** Display time of one photo page in milliseconds. */
        const val PAGE_OFFSET = 5000
    }

    // ── State ────────────────────────────────────────────────────────────────

    private var dataList: List<AimsItemStory> = emptyList()
    /**
     * Holds the timer currently driving a holder; startAutoScroll cancels it before replacing it,
     * and stopAutoScroll drops it.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Shared by all holders: the timer task skips its tick while it is true, and a long press and
     * release on a photo set and clear it just as pause and resume do.
     */
    private var paused = false

    // ── Core interface ───────────────────────────────────────────────────────

    interface StoryListener {
        /** Called when story data has been fetched from the server. */
        fun onStoryLoaded(item: AimsItemStory, position: Int)
        /** Called when the close button is tapped. */
        fun onCloseClick()
        /** Called when the entire album has finished auto-looping. */
        fun onLoopFinished()
        /** Called when the "details" button inside the story view is tapped. */
        fun onDetailClick()
        /** Called when the "more" button inside the story view is tapped. */
        fun onMoreClick()
    }

    // ── Public API ───────────────────────────────────────────────────────────

    fun stopAutoScroll() {
        // Timer.cancel discards the scheduled task, so progress stops at the holder's current
        // scrollOffset, which keeps its value until cancelTimer or the idle re-sync changes it.
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    fun pause() { paused = true }
    fun resume() { paused = false }

    override fun getItemCount(): Int = dataList.size

    /**
     * Applies operation to the story at position while locking the current list object; an
     * out-of-range position skips the operation but still calls notifyItemChanged.
     */
    fun updateItem(position: Int, operation: AimsItemStory.() -> Unit) {
        synchronized(dataList) {
            dataList.getOrNull(position)?.operation()
        }
        notifyItemChanged(position)
    }

    /**
     * Returns null for a position outside the list, which makes bindStory skip both loading and
     * the page listener.
     */
    fun getStoryIdAt(position: Int): String? = dataList.getOrNull(position)?.storyId

    /**
     * Replaces the list wholesale and rebinds every row, which also restarts auto-play if the row
     * at initialPosition is bound again.
     */
    fun submitData(dataList: List<AimsItemStory>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    // ── RecyclerView callbacks ────────────────────────────────────────────────

    override fun onBindViewHolder(holder: BrowseMemoryViewHolder, position: Int) {
        holder.bindStory(position)
        // Only the row at initialPosition starts auto-play, and it does so on every rebind of that
        // row, replacing whatever timer was running.
        if (position == initialPosition) startAutoScroll(holder)
        // Set at bind time rather than in onCreateViewHolder because the analytics params need the
        // story at this bound position.
        holder.itemView.findViewById<View>(R.id.memory_album_detail_iv).setOnClickListener {
            AnalyticsTracker.trackClick(
                "smartdrive.b85536516",
                "Page_memory",
                "Button-click_memory_album",
                MemoryReadTracker.instance.buildTrackParams(dataList[position])
            )
            listener.onDetailClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseMemoryViewHolder {
        // Close, share, star and more do not depend on the position, so their listeners are
        // attached once when the view is inflated; share and star use the parent only for its
        // context.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_memory_detail, parent, false)
            .also { root ->
                root.findViewById<FrameLayout>(R.id.icon_close_container).setOnClickListener {
                    listener.onCloseClick()
                }
                root.findViewById<View>(R.id.memory_album_share_iv).setOnClickListener(ShareClickListener(parent))
                root.findViewById<View>(R.id.memory_album_star_iv).setOnClickListener(StarClickListener(parent))
                root.findViewById<View>(R.id.memory_album_more_iv).setOnClickListener {
                    listener.onMoreClick()
                }
            }
        return BrowseMemoryViewHolder(view, listener)
    }

    // ── Auto-scroll ───────────────────────────────────────────────────────────

    fun startAutoScroll(holder: BrowseMemoryViewHolder) {
        // Cancelling first keeps at most one adapter timer running; the new timer's task starts
        // immediately, with no initial delay.
        autoScrollTimer?.cancel()
        val timer = Timer()
        holder.scheduleAutoScroll(timer)
        autoScrollTimer = timer
    }

    // ── ViewHolder ────────────────────────────────────────────────────────────

    inner class BrowseMemoryViewHolder(
        view: View,
        val listener: StoryListener
    ) : RecyclerView.ViewHolder(view), BrowseMemoryAdapter.MemoryActionListener {

        private val pager: ViewPager2 = itemView.findViewById(R.id.view_pager_memory)
        private val pageIndicator: MemoryPageIndicatorView = itemView.findViewById(R.id.memory_page_indicator)
        private val nameText: TextView = itemView.findViewById(R.id.memory_name_tv)
        private val headerView: View = itemView.findViewById(R.id.memory_header_view)

        private var pageAdapter: BrowseMemoryAdapter? = null
        /**
         * Points to the same Timer the adapter holds; cancelTimer cancels it from inside the task
         * when the album ends.
         */
        private var autoScrollTimer: Timer? = null
        private var scrollOffset = 0        // elapsed auto-play progress in milliseconds
        /**
         * Last selected photo page, used to count a detail view only when the selection actually
         * changes; bindStory seeds it with the pager's current item.
         */
        private var lastPosition: Int? = null
        /**
         * Kept so that a rebind can unregister the previous callback before adding one for the new
         * story.
         */
        private var pageCallback: ViewPager2.OnPageChangeCallback? = null

        // ── Auto-scroll timer task ───────────────────────────────────────────

        /** Inner task that advances [scrollOffset] and auto-pages through the photo list. */
        inner class AutoScrollTask : TimerTask() {
            /**
             * Locks the holder so that a tick and the idle re-sync in onPageScrollStateChanged
             * cannot interleave their updates of scrollOffset.
             */
            override fun run(): Unit = synchronized(this@BrowseMemoryViewHolder) {
                if (paused) return

                scrollOffset += SCROLL_STEP
                refreshIndicator()

                // Advance to the next photo page when the exact page boundary is reached.
                // Posted to the UI thread because the timer task runs on a background thread.
                if (scrollOffset % PAGE_OFFSET == 0) {
                    // Example: at scrollOffset 10000 the pager is sent to index 2, the album's
                    // third photo.
                    val nextPage = scrollOffset / PAGE_OFFSET
                    pager.post(object : Runnable {
                        override fun run() { pager.setCurrentItem(nextPage, true) }
                    })
                }

                // End of album: reset to first photo and notify the parent adapter.
                val adapter = pageAdapter
                // Example: a three-photo album ends when scrollOffset reaches 15000, after 1500
                // ticks or 15 s; on that same tick the boundary block above has already posted a
                // move to index 3, and this rewind is posted after it.
                if (adapter != null && scrollOffset == adapter.itemCount * PAGE_OFFSET) {
                    // Cancels the timer and resets scrollOffset to 0, so this task ends and the
                    // album plays again only after a fresh startAutoScroll.
                    cancelTimer()
                    pageIndicator.post(object : Runnable {
                        override fun run() {
                            pager.setCurrentItem(0, true)
                            pageIndicator.resetProgress()
                            listener.onLoopFinished()
                        }
                    })
                }
            }
        }

        /**
         * Called by startAutoScroll, which owns the Timer; the task fires every SCROLL_STEP ms,
         * starting at once.
         */
        fun scheduleAutoScroll(timer: Timer) {
            autoScrollTimer = timer
            timer.schedule(AutoScrollTask(), 0L, SCROLL_STEP.toLong())
        }

        // ── Story loading ─────────────────────────────────────────────────────

        private fun loadStory(storyId: String, position: Int) {
            val tracker = MemoryReadTracker.instance
            // A cached story at this position is reused only when its first file already carries
            // image metadata; otherwise, or when nothing is cached, the story is fetched from the
            // server.
            val story = tracker.getStoryAt(position)?.takeIf {
                it.storyFileList?.firstOrNull()?.imageMediaMetaData != null
            }

            if (story != null) {
                bindStoryFiles(story)
                return
            }

            ImagesGetStoryRequest().apply {
                driveId = AlbumBackupManager.getInstance().driveId
                this.storyId = storyId
                ApiClient.getInstance().execute(this,
                    object : AbstractApiEventListener<ImagesGetStoryResponse>() {
                        override fun onException(code: String?, message: String?) {
                            // On failure the pager and indicator drop to zero pages, because a
                            // null story becomes an empty file list.
                            bindStoryFiles(null)
                        }
                        override fun onSuccess(response: ImagesGetStoryResponse) {
                            tracker.cacheStory(response)
                            // The cache and listener are updated even if this holder has since
                            // been rebound, but the views are filled only when it still shows the
                            // same position.
                            listener.onStoryLoaded(response, position)
                            if (adapterPosition == position) bindStoryFiles(response)
                        }
                    }
                )
            }
        }

        private fun bindStoryFiles(story: AimsItemStory?) {
            val files = story?.storyFileList.orEmpty()
            pageIndicator.setPageCount(files.size)
            pageAdapter?.setItems(files)
        }

        // ── Indicator / scroll helpers ────────────────────────────────────────

        private fun refreshIndicator() {
            // Example: on page 1 with scrollOffset 7500 the indicator shows page 1 half filled,
            // since (7500 - 5000) / 5000 = 0.5.
            val page = pager.currentItem
            val offsetPx = scrollOffset - page * PAGE_OFFSET
            val offset = offsetPx.toFloat() / PAGE_OFFSET
            // Called from the timer thread, so the indicator update is posted to the UI thread.
            pageIndicator.post(object : Runnable {
                override fun run() {
                    pageIndicator.setCurrentPage(page, offset)
                }
            })
        }

        private fun cancelTimer() {
            autoScrollTimer?.cancel()
            // Zeroing the offset lets the next timer started on this holder play the album from
            // its first photo.
            scrollOffset = 0
        }

        private fun setOverlayVisible(hidden: Boolean) {
            // ViewPager2 draws its pages through a RecyclerView that is its first child; the
            // overlay is looked up on the current photo's holder and is skipped when that holder
            // is not a BaseViewHolder.
            val holder = (pager.getChildAt(0) as RecyclerView)
                .findViewHolderForAdapterPosition(pager.currentItem) as? BaseViewHolder
            val overlay = holder?.getView<View>(R.id.memory_image_info_container)
            // A true argument hides the indicator, header and photo overlay; INVISIBLE keeps their
            // layout space, so nothing shifts.
            val visibility = if (hidden) View.INVISIBLE else View.VISIBLE
            pageIndicator.visibility = visibility
            headerView.visibility = visibility
            overlay?.visibility = visibility
        }

        // ── Analytics ─────────────────────────────────────────────────────────

        private fun trackPageView(position: Int) {
            val tracker = MemoryReadTracker.instance
            // The album-level page event is sent only while isFirstView is true, and the flag is
            // then cleared; the photo event below is sent on every call.
            if (tracker.isFirstView) {
                AnalyticsTracker.trackPage(this, "Page_memory", "smartdrive.b85536516")
                tracker.isFirstView = false
            }
            // Example: selecting the second photo of a three-photo album reports index 1/3; before
            // a page adapter exists, the count reads null.
            AnalyticsTracker.trackEvent(
                this,
                "Page_memory_photo_detail",
                "smartdrive.b82963504",
                mapOf("index" to "$position/${pageAdapter?.itemCount}")
            )
        }

        private fun trackDetailView() {
            AnalyticsTracker.trackPage(this, "Page_memory_photo_detail", "smartdrive.b82963504")
        }

        // ── ViewPager2 page-change callback ──────────────────────────────────

        private fun registerPageListener(storyId: String) {
            // Removing the old callback first keeps a recycled holder from reporting events for
            // the story it showed before.
            pageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Each selection of the last photo reports the story as ended to the tracker.
                    if (isAtLastPage()) {
                        MemoryReadTracker.instance.onStoryEnd(storyId)
                    }
                    // A detail-page view is counted only when the selected photo differs from the
                    // previous one, while trackPageView runs on every selection.
                    if (lastPosition == null || lastPosition != position) {
                        trackDetailView()
                    }
                    trackPageView(position)
                    lastPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // Re-sync the progress with the current page once scrolling settles.
                        val syncedOffset = pager.currentItem * PAGE_OFFSET + 200
                        if (abs(scrollOffset - syncedOffset) > 20 && !paused) {
                            // Takes the holder lock so this write cannot interleave with a timer
                            // tick.
                            synchronized(this@BrowseMemoryViewHolder) { scrollOffset = syncedOffset }
                            refreshIndicator()
                        }
                    }
                }
            }.also { pager.registerOnPageChangeCallback(it) }
        }

        // ── Public bind entry point ───────────────────────────────────────────

        /**
         * Binds story data to the pager, loads media, and registers tracking.
         */
        fun bindStory(position: Int) {
            // An out-of-range position leaves the views showing whatever was bound before.
            val story = dataList.getOrNull(position) ?: return
            // A new page adapter per bind drops the previous story's files; loadStory may later
            // replace these initial files with cached or fetched ones.
            pageAdapter = BrowseMemoryAdapter(story, this)
            pager.adapter = pageAdapter

            val files = story.storyFileList.orEmpty()
            pageAdapter?.setItems(files)

            getStoryIdAt(position)?.let { storyId ->
                loadStory(storyId, position)
                registerPageListener(storyId)
            }
            nameText.text = story.storyName

            pageIndicator.setPageCount(files.size)
            trackPageView(position)
            // Seeds lastPosition so that a later onPageSelected for this same photo does not count
            // another detail view.
            lastPosition = pager.currentItem
        }

        /**
         * Returns false when there is no page adapter, and also with zero files, since index 0
         * never equals -1.
         */
        fun isAtLastPage(): Boolean {
            val currentItem = pager.currentItem
            val adapter = pageAdapter
            return adapter != null && currentItem == adapter.itemCount - 1
        }

        // ── MemoryActionListener ──────────────────────────────────────────────

        override fun onItemLongPress(item: FileModel) {
            // Sets the adapter-wide flag, so whichever album is playing freezes, and hides only
            // this holder's overlay.
            paused = true
            setOverlayVisible(true)
        }

        override fun onTouchRelease() {
            paused = false
            setOverlayVisible(false)
        }

        /**
         * These three callbacks only forward to the album listener and leave playback state
         * untouched.
         */
        override fun onRefresh() = listener.onDetailClick()
        override fun onSelectionChanged() = listener.onDetailClick()
        override fun onSelectAll() = listener.onCloseClick()
    }
}
