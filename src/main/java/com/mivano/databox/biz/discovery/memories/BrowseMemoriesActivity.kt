/*
 * Shows memory stories in a vertical ViewPager2 that auto-plays each story and moves on or closes
 * when it ends, with a bottom-sheet photo grid for the current story layered over it. The story
 * list and per-story state (read, feedback, viewing) live in MemoryReadTracker, which the pager
 * callbacks, album sheet and analytics all read by the pager's current position. Opening the sheet
 * pauses the pager behind a touch-swallowing overlay; closing it resumes playback. Expanding the
 * sheet fully offers a like/dislike popup once per story, and file-deletion events prune the
 * current story in both the album and the pager.
 */
package com.mivano.databox.biz.discovery.memories

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.discovery.faces.FacesImageListActivity
import com.mivano.databox.biz.discovery.location.LocationImageListActivity
import com.mivano.databox.biz.discovery.memories.album.MemoryAlbumAdapter
import com.mivano.databox.biz.discovery.memories.album.MemoryFeedbackFormFragment
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.idl.model.AimsItemStory
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.FileObjectMeta
import com.mivano.databox.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.recycleview.adapter.listener.OnSwipeListener
import com.mivano.databox.widgets.ToolbarPopupWindow
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.AlbumBackupManager
import unnamed.AnalyticsTracker
import unnamed.AppEventBus
import unnamed.AppPreferences
import unnamed.BackupSubscription
import unnamed.DensityUtil
import unnamed.FileObjectUtils
import unnamed.FilesDeletedEvent
import unnamed.MapFunction
import unnamed.MemoryReadTracker
import unnamed.MemorySwitch
import unnamed.Navigator
import unnamed.PreviewData
import unnamed.PreviewItem2
import unnamed.SchedulerProvider
import unnamed.TextJoiner
import unnamed.ToolbarItems

/**
 * 浏览故事
 */
class BrowseMemoriesActivity : BaseActivity(), VerticalBrowseMemoriesAdapter.StoryListener,
        MemoryAlbumAdapter.ItemListener, MemoryFeedbackFormFragment.OnReasonsSubmitListener {

    /**
     * Subscription to file-deletion events, disposed in onDestroy.
     */
    private var disposable: BackupSubscription? = null
    /**
     * Set when the photo preview is opened so onResume can report that preview page as gone
     * exactly once.
     */
    private var photoDetailOpened = false
    private var verticalAdapter: VerticalBrowseMemoriesAdapter? = null
    private lateinit var mainViewPager: ViewPager2
    /**
     * Last pager position reported by onPageSelected; null until the pager is set up.
     */
    private var currentPosition: Int? = null

    // 故事内照片列表
    private var bottomSheetView: ViewGroup? = null
    private var bottomSheetContainer: ViewGroup? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var overlayView: View
    /**
     * True while the album sheet overlay is visible; it keeps onResume from restarting playback
     * and makes the swipe handlers ignore gestures.
     */
    private var overlayShown = false
    private val albumAdapter by lazy { MemoryAlbumAdapter(this, this) }
    private var popupWindow: ToolbarPopupWindow? = null
    private var swipeListener: OnSwipeListener? = null
    /**
     * Kept so the same listener instance is reused on later clicks and can be unregistered in
     * onDestroy.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Every touch event goes to the swipe gesture detector before normal dispatch, so swipes are
     * seen even when a child view consumes the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        swipeListener?.gestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Set on the overlay; returning true swallows every touch so nothing reaches the pager beneath
     * while the sheet is open.
     */
    private object ConsumeTouchListener : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // 吃掉
            return true
        }
    }

    /**
     * Records the close click for the current story, then falls back to the default back
     * behaviour.
     */
    override fun onCloseClick() {
        logCloseClick()
        super.onBackPressed()
    }

    override fun onMoreClick() {
        // 打开隐私设置，回忆功能关闭后退出当前页
        Navigator.openPage(this, "privacy_setting_page")
        val preferences = AppPreferences.get(this)
        // The listener closes the page once the memory switch reads as disabled after any
        // preference change made on the privacy page.
        val listener = preferenceListener ?: object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                if (!MemorySwitch.isEnabled(this@BrowseMemoriesActivity)) {
                    finish()
                }
            }
        }
        preferenceListener = listener
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Half-expands the album sheet, scrolls its grid back to the top, fills it with the cached
     * story for the current page, then shows the overlay, which pauses the pager.
     */
    override fun onDetailClick() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        val story = MemoryReadTracker.getStory(mainViewPager.currentItem)
        findViewById<RecyclerView>(R.id.memory_album_recyclerview).apply {
            layoutManager?.smoothScrollToPosition(this, null, 0)
        }
        story?.let { albumAdapter.setStoryData(it) }
        showOverlay()
    }

    /**
     * Every loaded story is cached, but the album is refreshed only when the story belongs to the
     * page now showing, so a preloaded neighbour never replaces it.
     */
    override fun onStoryLoaded(data: AimsItemStory, position: Int) {
        MemoryReadTracker.updateStory(data)
        if (position == mainViewPager.currentItem) {
            albumAdapter.setStoryData(data)
        }
    }

    /**
     * Builds a preview of every file in the story, each wrapped as a FileObject, and opens it at
     * the tapped photo; a null story or file list gives an empty preview.
     */
    override fun onPhotoClicked(image: FileModel, story: AimsItemStory?) {
        val previewData = PreviewData()
        previewData.id = System.currentTimeMillis().toString()

        val filesList = story?.storyFileList ?: emptyList() // 全部照片
        val data = ArrayList<PreviewItem2>()
        for (fileModel in filesList) {
            val fileObject = FileObject.fromModel(fileModel)
            data.add(PreviewItem2(fileObject))
        }

        previewData.items = data
        previewData.source = FileSource.FILE_LIST
        // indexOf relies on FileModel equality and gives -1 when the tapped image is not in the
        // list.
        previewData.index = filesList.indexOf(image)// 预览，进入点击位置
        Navigator.openPreview(this, previewData)
        // Paired with the pageDisappear in onResume, which fires when the user returns from the
        // preview.
        photoDetailOpened = true
        AnalyticsTracker.pageAppear(this, "Page_memory_photo_detail", "smartdrive.b82963504")

    }

    override fun onFaceClicked(facesItem: ImageFacesItem) {
        // 点击的人脸统计
        MemoryReadTracker.getStory(mainViewPager.currentItem)?.let {
            // toMutableMap gives a new map, so adding the face group id leaves the tracker's
            // parameters unchanged.
            AnalyticsTracker.sendClick("smartdrive.b85579786", "Page_memory_detail", "Button-click_face", MemoryReadTracker.getTrackParams(it).toMutableMap().apply {
                this["face_group_id"] = facesItem.groupId
            })
        }

        FacesImageListActivity.start(this, facesItem)
    }

    override fun onLocationClicked(location: String) {
        // 点击地理位置的统计
        MemoryReadTracker.getStory(mainViewPager.currentItem)?.let {
            // Same pattern as the face click: copied story parameters plus the location name.
            AnalyticsTracker.sendClick("smartdrive.b85579786", "Page_memory_detail", "Button-click_location", MemoryReadTracker.getTrackParams(it).toMutableMap().apply {
                this["location_name"] = location
            })
        }

        LocationImageListActivity.start(this, location)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse_memories)
        overlayView = findViewById(R.id.sheet_background_layer)
        mainViewPager = findViewById(R.id.view_pager_memories)
        overlayView.setOnTouchListener(ConsumeTouchListener)

        // These keys match the extras written by launch in the companion object.
        val storyId = intent.extras?.getString(EXTRA_STORY_ID)
        val coverFileId = intent.extras?.getString(STORY_COVER_FILE_ID_KEY) ?: ""
        // getInt gives 0 for a missing key, so the fallback of 1 applies only when the intent has
        // no extras at all.
        val storyFileListCount = intent.extras?.getInt(EXTRA_STORY_FILE_LIST_COUNT) ?: 1
        if (storyId == null) {
            return
        }

        var items = MemoryReadTracker.getStories()
        // Worked case: with stories [A, B] and storyId C, position is -1, so C is added and looked
        // up again, giving a valid index for setupPager.
        var position = items.indexOfFirst { it.storyId == storyId }
        // 列表中没有该故事时先加入
        if (items.isEmpty() || position == -1) {
            MemoryReadTracker.addStory(storyId, coverFileId, storyFileListCount)
            items = MemoryReadTracker.getStories()
            position = items.indexOfFirst { it.storyId == storyId }
        }
        // The pager must be set up before the bottom sheet, because the sheet callbacks read
        // mainViewPager.currentItem.
        setupPager(items, position)
        setupBottomSheet(items, position)

        // 照片被删除时同步移除
        disposable = AppEventBus.observe(FilesDeletedEvent::class.java)
            .map(StoryFileMetaMapper)
            .observeOn(SchedulerProvider.scheduler())
            .subscribe { fileList ->
                imageListDeleted(fileList.map { it.fileId })
            }
    }

    /**
     * Disposes the deletion subscription and unregisters the preference listener only if
     * onMoreClick registered one.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        preferenceListener?.let {
            AppPreferences.get(this).unregisterOnSharedPreferenceChangeListener(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback and reports the story page as left; onResume reverses both.
        verticalAdapter?.pause()
        logPageLeave()
    }

    override fun onResume() {
        super.onResume()
        // While the album overlay is open, playback stays paused until hideOverlay resumes it.
        if (!overlayShown) {
            verticalAdapter?.resume()
        }

        if (photoDetailOpened) {
            AnalyticsTracker.pageDisappear(this, "Page_memory_photo_detail", "smartdrive.b82963504")
            photoDetailOpened = false
        }

        // Re-reports the current story as viewed, pairing with logPageLeave in onPause.
        MemoryReadTracker.getStory(mainViewPager.currentItem)?.let {
            logStoryView(it)
        }
    }

    /**
     * Called when the current story's playback ends: on the last story the page closes, otherwise
     * the pager animates to the next story. If the adapter is null the comparison is false, so it
     * advances.
     */
    override fun onLoopFinished() {
        val storyPosition = mainViewPager.currentItem
        if (storyPosition == verticalAdapter?.itemCount?.let { it - 1 }) {
            onCloseClick()
        } else {
            mainViewPager.setCurrentItem(storyPosition + 1, true)
        }
    }

    fun setupSwipeAndPageCallbacks(items: List<AimsItemStory>) {
        // ViewPager2's first child is its internal RecyclerView, used both for touch handling and
        // to find the bound view holder of a page.
        val recyclerView = mainViewPager.getChildAt(0)
        swipeListener = object : OnSwipeListener(this) {
            override fun onSwipeLeft() {
                if (overlayShown) {
                    return
                }
                // A left swipe closes the page only when both the last story and that story's last
                // inner page are showing.
                val isLastStory = mainViewPager.currentItem == items.size - 1
                if (isLastStory) {
                    // 滑动到最后一个故事页
                    ((recyclerView as RecyclerView).findViewHolderForAdapterPosition(mainViewPager.currentItem)
                            as? VerticalBrowseMemoriesAdapter.BrowseMemoryViewHolder)?.run {
                        // 滑动到最后一页
                        if (isAtLastPage()) {
                            onCloseClick()
                        }
                    }
                }
            }

            override fun onSwipeBottom() {
                if (overlayShown) {
                    return
                }
                // A downward swipe on the first story closes the page; on later stories it does
                // nothing here.
                val isFirstStory = mainViewPager.currentItem == 0
                if (isFirstStory) {
                    onCloseClick()
                }
            }
        }
        recyclerView.setOnTouchListener(swipeListener)
        mainViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Auto-scroll stops on every scroll-state change and restarts only once scrolling
                // is idle, on the holder at the new current item; if that holder is not bound yet,
                // nothing restarts.
                verticalAdapter?.stopAutoScroll()
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val itemView = mainViewPager.getChildAt(0)
                    val curPosition = mainViewPager.currentItem
                    ((itemView as RecyclerView).findViewHolderForAdapterPosition(curPosition)
                            as? VerticalBrowseMemoriesAdapter.BrowseMemoryViewHolder)?.let {
                        verticalAdapter?.startAutoScroll(it)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Marks the newly selected story as read in the tracker.
                MemoryReadTracker.markRead(items[position].storyId)
                // 非第一次加载故事才上报离开事件
                if (currentPosition == null || currentPosition != position) {
                    logPageLeave()
                }
                logStoryView(items[position])
                currentPosition = position
            }
        })
    }

    /**
     * logStoryView and logPageLeave are paired: one opens the analytics page with story parameters
     * and sets viewing true, the other closes it and sets viewing false.
     */
    private fun logStoryView(memory: AimsItemStory) {
        AnalyticsTracker.pageAppearWithParams(this, "Page_memory", "smartdrive.b85536516", MemoryReadTracker.getTrackParams(memory))
        MemoryReadTracker.setViewing(true)
    }

    private fun logPageLeave() {
        AnalyticsTracker.pageDisappear(this, "Page_memory", "smartdrive.b85536516")
        MemoryReadTracker.setViewing(false)
    }

    private fun setupPager(data: List<AimsItemStory>, position: Int) {
        // data[position] needs a valid index; onCreate supplies one after adding a missing story.
        verticalAdapter = VerticalBrowseMemoriesAdapter(this, position)
        mainViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps one neighbouring story on each side bound, so the next page is ready before it is
        // swiped in.
        mainViewPager.offscreenPageLimit = 1
        mainViewPager.adapter = verticalAdapter
        verticalAdapter?.submitData(data)
        mainViewPager.setCurrentItem(position, false)
        preloadImages(data[position])

        // With a single story, pager swiping is disabled; the swipe listener can still close the
        // page.
        if (data.size == 1) {
            mainViewPager.isUserInputEnabled = false
        }

        setupSwipeAndPageCallbacks(data)
        currentPosition = position
    }

    // 预加载故事内的图片
    fun preloadImages(story: AimsItemStory) {
        // For each file in the story, both the full image and the BIG thumbnail are fetched into
        // Glide's cache; a null file list preloads nothing.
        story.storyFileList?.forEach {
            val driveId = AlbumBackupManager.getInstance().driveId
            val imageUrl = FileObjectUtils.getImageUrl(driveId, it.fileId)
            val thumbUrl = FileObjectUtils.getThumbnailUrl(
                driveId, it.fileId,
                ThumbnailSizeTypeEnum.BIG)
            Glide.with(this).load(imageUrl).preload()
            Glide.with(this).load(thumbUrl).preload()
        }
    }

    fun setupBottomSheet(items: List<AimsItemStory>, position: Int) {
        bottomSheetView = findViewById(R.id.memory_album_bottom_sheet)
        bottomSheetContainer = findViewById(R.id.memory_album_bottom_sheet_container)
        // isFitToContents false enables the half-expanded state used by onDetailClick at half the
        // height (0.5), and peekHeight 0 makes collapsed show nothing; the sheet starts hidden.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheetView as ViewGroup)
        bottomSheetBehavior?.isFitToContents = false
        bottomSheetBehavior?.halfExpandedRatio = 0.5f
        bottomSheetBehavior?.peekHeight = 0
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN // 隐藏状态

        //Set up the BottomSheetCallback
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Story at the pager's current position; the items list is the one captured when
                // the sheet was set up.
                val item = items[mainViewPager.currentItem]
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // 展开时显示点赞点踩弹窗
                    if (!MemoryReadTracker.hasFeedback(item.storyId)) {
                        // The feedback popup is posted to run after this callback returns, and the
                        // early return keeps the enlarged grid padding that showStoryToolbar sets.
                        mainViewPager.post {
                            showStoryToolbar(item)
                        }
                        return
                    }
                }

                // Any other state change removes the popup and restores the normal padding; only
                // COLLAPSED also hides the overlay.
                resetAlbumPadding()
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideOverlay()
                }
            }


            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Collapses the sheet if needed and hides the overlay directly, so the pager resumes even
        // when the state was already collapsed.
        findViewById<View>(R.id.memory_album_close_btn).setOnClickListener {
            if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            hideOverlay()
        }


        // 设置故事内照片列表
        val recyclerView = findViewById<RecyclerView>(R.id.memory_album_recyclerview)
        recyclerView.adapter = albumAdapter
        // SPAN_COUNT is a Float, so toInt gives 3 columns.
        val layoutManager = GridLayoutManager(this, SPAN_COUNT.toInt(), RecyclerView.VERTICAL, false)
        layoutManager.recycleChildrenOnDetach = true
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                    if (albumAdapter.getItemViewType(position) == MemoryAlbumAdapter.ViewType.Image.key) {
                        1
                    } else {
                        SPAN_COUNT.toInt()
                    }
        }
        recyclerView.layoutManager = layoutManager

        // The grid starts with the cached story, if any; otherwise it is filled later by
        // onStoryLoaded or onDetailClick.
        val cachedStory = MemoryReadTracker.getStory(position)
        cachedStory?.let {
            albumAdapter.setStoryData(it)
        }
    }

    /**
     * Callback from MemoryFeedbackFormFragment after dislike reasons are sent: it shows a
     * confirmation toast, removes the popup and marks feedback so a later expand won't offer it
     * again.
     */
    override fun onReasonsSubmitted(story: AimsItemStory, reasons: List<String>) {
        showToast(R.drawable.ic_tick_blue, getString(R.string.memory_album_feedback_dislike_title),
            getString(R.string.memory_album_feedback_dislike_subtitle))
        resetAlbumPadding()
        MemoryReadTracker.markFeedback(story.storyId)
        // 点踩原因的统计
        if (reasons.isNotEmpty()) {
            AnalyticsTracker.sendClick("smartdrive.b85579786", "Page_memory_detail", "Button-click_view_dislike_feedback", MemoryReadTracker.getTrackParams(story).toMutableMap().apply {
                this["feedback_name"] = TextJoiner.join(reasons)
            })
        }
    }

    /**
     * Enlarges the grid's bottom padding to 100dp so the popup does not hide the last row, then
     * shows like and dislike actions for the given story.
     */
    private fun showStoryToolbar(story: AimsItemStory) {
        // 点赞点踩这类弹窗，要占用主列表的padding
        findViewById<RecyclerView>(R.id.memory_album_recyclerview).setPadding(0, 0, 0, DensityUtil.dp2px(this, 100f))

        // Created on demand; resetAlbumPadding dismisses it and sets it to null, so each show
        // after a reset builds a new window.
        if (popupWindow == null) {
            popupWindow = ToolbarPopupWindow(this)
        }
        val items = listOf(
            ToolbarItems.create(R.drawable.ic_thumb_up, R.string.memory_album_like_btn_title, listener = View.OnClickListener {
                // 点赞
                showToast(title = getString(R.string.memory_album_feedback_like_title))
                resetAlbumPadding()
                // Recording feedback makes hasFeedback true, so expanding the sheet again will not
                // show the popup for this story.
                MemoryReadTracker.markFeedback(story.storyId)
                AnalyticsTracker.sendClick("smartdrive.b85579786", "Page_memory_detail", "Button-click_view_like", MemoryReadTracker.getTrackParams(story))

            }),
            ToolbarItems.create(R.drawable.ic_thumb_down, R.string.memory_album_dislike_btn_title, listener = View.OnClickListener {
                // 点踩
                val fragment = MemoryFeedbackFormFragment()
                fragment.setStory(story)
                // The fragment reports chosen reasons back through onReasonsSubmitted.
                fragment.setReasonsListener(this)
                fragment.show(supportFragmentManager, "Memory feedback")
                AnalyticsTracker.sendClick("smartdrive.b85579786", "Page_memory_detail", "Button-click_view_dislike", MemoryReadTracker.getTrackParams(story))
            }),
        )
        popupWindow?.show(this, items)
    }

    /**
     * Restores the normal 16dp bottom padding and dismisses and drops any feedback popup.
     */
    private fun resetAlbumPadding() {
        findViewById<RecyclerView>(R.id.memory_album_recyclerview)
            .setPadding(0, 0, 0, DensityUtil.dp2px(this, 16f))
        popupWindow?.run {
            dismiss()
            popupWindow = null
        }
    }

    // 显示 toast
    private fun showToast(
        icon: Int? = null,
        title: String,
        subtitle: String? = null
    ) {
        // Shows a custom toast: the icon and subtitle are hidden when null, and the close icon
        // cancels the toast early.
        val layout: View = layoutInflater.inflate(
            R.layout.item_memory_album_feedback_toast,
            findViewById(R.id.toast_root))
        val leftIcon: ImageView = layout.findViewById(R.id.left_icon_iv)
        if (icon != null) {
            leftIcon.setImageResource(icon)
            leftIcon.visibility = View.VISIBLE
        } else {
            leftIcon.visibility = View.GONE
        }

        val titleView: TextView = layout.findViewById(R.id.title_tv)
        titleView.text = title

        val subtitleView: TextView = layout.findViewById(R.id.subtitle_tv)
        if (subtitle != null) {
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }

        val closeIv = layout.findViewById<ImageView>(R.id.close_iv)
        val toast = Toast(applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        closeIv.setOnClickListener(ToastCloseListener(toast))

        toast.show()
    }

    /**
     * Holds the toast so the close icon can cancel it before its short duration ends.
     */
    private class ToastCloseListener(private val toast: Toast) : View.OnClickListener {
        override fun onClick(v: View?) {
            toast.cancel()
        }
    }

    /**
     * Only the story at the current pager position is pruned: any file whose id is in fileIds is
     * removed from both the tracker's copy and the pager item. For example, deleting ids [a, b]
     * from a story of [a, c] leaves [c].
     */
    private fun imageListDeleted(fileIds: List<String>) {
        val memory = MemoryReadTracker.getStory(mainViewPager.currentItem)
        memory?.let {
            // The list is changed on the subscription's scheduler thread, so it is locked on the
            // story object while entries are removed.
            synchronized(it) {
                it.storyFileList?.apply {
                    removeAll { fileIds.contains(it.fileId) }
                }
            }
            // The album adapter is refreshed on the UI thread after the list has been pruned.
            runOnUiThread {
                albumAdapter.setStoryData(memory) // 刷新二级页
            }
        }

        verticalAdapter?.run {
            updateItem(mainViewPager.currentItem) { story ->
                story.storyFileList?.apply {
                    removeAll { fileIds.contains(it.fileId) }
                }
            }
        }
    }

    /**
     * Reverses showOverlay: resumes playback, drops the popup and padding, hides the overlay and
     * reports the detail page as gone.
     */
    private fun hideOverlay() {
        verticalAdapter?.resume()
        resetAlbumPadding()
        overlayView.visibility = View.INVISIBLE
        overlayShown = false
        AnalyticsTracker.pageDisappear(this, "Page_memory_detail", "smartdrive.b85579786")
    }

    /**
     * Pauses playback and reports the detail page as shown; the visible overlay then consumes all
     * touches.
     */
    private fun showOverlay() {
        verticalAdapter?.pause()
        overlayView.visibility = View.VISIBLE
        overlayShown = true
        AnalyticsTracker.pageAppear(this, "Page_memory_detail", "smartdrive.b85579786")
    }

    private fun logCloseClick() {
        MemoryReadTracker.getStory(mainViewPager.currentItem)?.let {
            AnalyticsTracker.sendClick("Page_memory", "Page_memory", "Button-click_close", MemoryReadTracker.getTrackParams(it))
        }
    }

    companion object {
        private const val EXTRA_STORY_ID = "story_id"
        private const val STORY_COVER_FILE_ID_KEY = "story_cover_file_id"
        private const val EXTRA_STORY_FILE_LIST_COUNT = "story_file_list_count"
        const val SPAN_COUNT = 3f
        const val DEFAULT_SCALE = 1f

        @JvmStatic
        fun launch(context: Context, storyId: String, coverFileId: String, totalImages: Int) {
            context.startActivity(
                Intent(context, BrowseMemoriesActivity::class.java).apply {
                    putExtra(EXTRA_STORY_ID, storyId)
                    putExtra(STORY_COVER_FILE_ID_KEY, coverFileId)
                    putExtra(EXTRA_STORY_FILE_LIST_COUNT, totalImages)
                }
            )
        }
    }

    /**
     * Takes out the deleted files' metadata from each deletion event so the subscriber can collect
     * their ids.
     */
    private object StoryFileMetaMapper : MapFunction<FilesDeletedEvent, List<FileObjectMeta>> {
        override fun apply(event: FilesDeletedEvent): List<FileObjectMeta> = event.files
    }
}
