/*
 * Shows the video root page: a horizontal strip of recently played videos with a page indicator, a
 * filterable and sortable list of all videos with pull-to-refresh and load-more, and lucky-bottle
 * empty states and footer. Data flows from VideoRoomViewModel LiveData into RecentVideoRoomAdapter
 * and the VideoItemAdapter. User actions call back into the view model, which publishes new lists:
 * tab filters, the sort menu, refresh, scrolling near the end and bottle fishing. Views are built
 * in initView from onViewCreated, while the all-video adapter, the observers and the upload
 * listener are attached only in onFirstLoadFragmentData. Multi-select state lives in the list
 * adapter's helper; it blocks item clicks and load-more, and both back and a tab change end it.
 */
package com.mivano.databox.videoroom

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.documentsupport.util.MultiSelectHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.VideoCompilationObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper
import com.mivano.databox.videoroom.databinding.FragmentVideoRoomBinding
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.google.android.material.appbar.AppBarLayout
import com.mcxiaoke.koi.ext.getResourceValue

/**
 * 视频根目录 视图层
 */
open class VideoRoomFragment : HomeHostFragment(), VideoRoomPageMenu.Callback {

    companion object {
        // 距列表末尾多少项时触发加载更多
        const val SCROLL_BOTTOM_OFFSET = 2
        const val TAG = "VideoRoomFragment"
    }

    /**
     * Scoped to this fragment, unlike homeActionBarViewModel, which is shared with the host
     * activity's action bar.
     */
    val viewModel: VideoRoomViewModel by viewModels()
    /**
     * Assigned in onCreateView; every other use of binding assumes that has already run.
     */
    lateinit var binding: FragmentVideoRoomBinding

    /**
     * Reads through to listAdapter, so select-mode state is owned by the adapter and shared by
     * click listeners, load-more, back handling and the filter tabs.
     */
    internal val multiSelectHelper: MultiSelectHelper<AbsVideoRoomObject>
        get() = listAdapter.multiSelectHelper

    private val homeActionBarViewModel: HomeActionBarViewModel by activityViewModels()
    /**
     * Never reassigned here, so it stays 0; it is both the default tab in initRadioButton and the
     * tab the filter-empty button reselects.
     */
    private var firstRadioIndex: Int = 0
    /**
     * True only while the app bar offset is 0. Pull-to-refresh is enabled only in that state, and
     * the recent strip restores it when a drag ends.
     */
    private var appBarLayoutVerticalOffsetIsTop: Boolean = false
    /**
     * Remembers the attached Glide preloader so the next list emission can detach it before adding
     * a new one, keeping a single preloader listener on the list.
     */
    private var thumbnailPreloader: RecyclerViewPreloader<String>? = null


    /**
     * Only COMPLETED tasks go past the first checks. A toast shows only when the task's drive is
     * in the view model's driveIds, the file extension is a supported video type, and the fragment
     * is visible.
     */
    private val uploadListener = object : MultiTaskListener() {
        override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
            if (taskInfo == null) {
                return
            }
            if (taskInfo.taskState != TaskStateEnum.COMPLETED) {
                return
            }
            // The parentId extra is used only for the trace log; a missing extra becomes an empty
            // string.
            val fileId = taskInfo.getExtra("parentId") ?: ""
            val fileName = taskInfo.fileName ?: ""
            if (viewModel.driveIds.contains(taskInfo.driveId) && MimeUtil.isSupportedVideoFile(MimeUtil.getFileNameExtension(fileName)) && isVisible) {
                CustomToast.showToast(R.string.videos_upload_completed)
            }
            TraceUtil.trace("[ VideoRoomViewModel] onTaskStateChanged fileId=",fileId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment framework adds the returned root
        // itself.
        binding = FragmentVideoRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers and the all-video adapter are set up from this host callback rather than in
     * onViewCreated, so the list stays empty until the host triggers the first load.
     */
    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        initObserveAndData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    fun initObserveAndData() {
        binding.allVideoRecycle.layoutManager = LinearLayoutManager(context)
        binding.allVideoRecycle.adapter = listAdapter

        // Loading starts before the observers attach; LiveData hands each new observer its latest
        // value, so a result that arrives early still reaches the views.
        viewModel.initData()
        // 最近播放
        viewModel.recentLiveData().observe(viewLifecycleOwner, { videoFileList ->
            val adapter = binding.recentRecyclerView.adapter as? RecentVideoRoomAdapter
            // A null or empty recent list hides the whole recent section; the nullable adapter
            // cast means a missing adapter just skips the update.
            if (videoFileList.isNullOrEmpty()) {
                binding.layoutRecent.visibility = View.GONE
            } else {
                binding.layoutRecent.visibility = View.VISIBLE
                adapter?.setData(videoFileList)
            }
        })
        // 全部视频列表
        viewModel.allVideoLiveData().observe(viewLifecycleOwner, { videoObjectList ->
            @Suppress("UNCHECKED_CAST")
            val adapter = binding.allVideoRecycle.adapter as? VideoRoomAdapter<AbsVideoRoomObject>
            val notEmpty = !videoObjectList.isNullOrEmpty()

            // Every emission stops the refresh spinner, whether it came from refresh, load-more, a
            // filter or a sort.
            binding.pullLayout.isRefreshing = false

            // Three states come from list emptiness and the duration filter. An empty list with
            // filter 0 shows the bottle empty view and hides the whole section. An empty list with
            // any other filter value, null included, keeps the tabs and shows the filter-empty
            // view. Anything else shows and feeds the list.
            if (!notEmpty && viewModel.limitDurationLiveData.value == 0) {
                binding.llFilterEmptyView.visibility = View.GONE
                binding.flEmptyView.visibility = View.VISIBLE
                binding.layoutAll.visibility = View.GONE
                binding.allVideoRecycle.visibility = View.GONE
            } else if (videoObjectList.isNullOrEmpty() && viewModel.limitDurationLiveData.value != 0) {
                binding.llFilterEmptyView.visibility = View.VISIBLE
                binding.flEmptyView.visibility = View.GONE
                binding.layoutAll.visibility = View.VISIBLE
                binding.allVideoRecycle.visibility = View.GONE
            } else {
                binding.llFilterEmptyView.visibility = View.GONE
                binding.allVideoRecycle.visibility = View.VISIBLE
                binding.layoutAll.visibility = View.VISIBLE
                binding.flEmptyView.visibility = View.GONE
                adapter?.setData(videoObjectList)
                // The preloader is rebuilt on each shown list so its URL positions match the new
                // adapter contents.
                recyclerViewThumbnailPreload(videoObjectList)
            }
        })
        //捞瓶子：抽奖结果弹窗化
        viewModel.fishBottleLiveData.observe(viewLifecycleOwner, {
            // The null that consumeFishBottle posts is no catch: consuming it again would post null forever.
            it ?: return@observe
            openBottle(activity, it)
            // Runs even when openBottle returned early on a missing shareId.
            viewModel.consumeFishBottle()
        })
        //捞瓶子成功后刷新列表
        viewModel.bottleInfoLiveData.observe(viewLifecycleOwner, { bottleFishInfo ->
            if (bottleFishInfo == null) {
                return@observe
            }
            // Any non-null bottle info triggers a full refresh of the page data.
            viewModel.refresh()
        })
        //全局upload上传监听
        TaskManager.addMultiTaskListener("upload", false, uploadListener)
    }

    private fun initView() {
        // The no-video empty view offers a lucky bottle. Its click logs an SPM event and asks the
        // view model to fish, and the result comes back through fishBottleLiveData.
        binding.flEmptyView.addView(ViewUtil.getEmptyViewWithLuckBottle(requireContext(),
            R.drawable.ic_placeholder_empty, R.string.no_video, R.string.salvage_good_luck_bottle,
            action = {
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_video_lucky_bottle_empty")
                viewModel.fishBottle()
            }))
        // The clear button reselects the first tab; that tab's check listener then resets the
        // filter through setFilter.
        binding.llFilterEmptyView.addView(ViewUtil.getEmptyView(requireContext(), R.drawable.ic_video_64,
                        R.string.no_filter_video,
                        R.string.no_filter_video_hint,
                        R.string.no_filter_clean_button,
                        action = {
                            with(RadioGroupViewHelper) { binding.rgTab.selectRadioButton(firstRadioIndex) }

            }))
        binding.recentRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.footerLink.setOnClickListener {
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_video_lucky_bottle_bottom")
            viewModel.fishBottle()
        }
        // Starts empty; the recentLiveData observer fills it.
        val adapter = RecentVideoRoomAdapter(mutableListOf(), recentItemListener)

        binding.recentRecyclerView.adapter = adapter
        binding.recentRecyclerView.enforceSingleScrollDirection()
        // Disables pull-to-refresh while the horizontal strip is being dragged so a sideways swipe
        // cannot start a refresh. On idle, refresh is enabled again only if the app bar is at the
        // top.
        binding.recentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {//空闲状态
                        binding.pullLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {//拖动状态
                        binding.pullLayout.isEnabled = false
                    }
                }
            }
        })
        binding.allVideoRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val childCount = layoutManager.childCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val itemCount = layoutManager.itemCount
                    // The end of the list is reached when visible children plus the first visible
                    // index equal the item count. For example, 20 items, first visible 14 and 6
                    // children gives 20, so the footer text shows.
                    if (childCount > 0 && (childCount + firstVisibleItemPosition) == itemCount) {//滑到底了
                        binding.footerText.visibility = View.VISIBLE
                    } else {
                        binding.footerText.visibility = View.GONE
                    }
                }
                // Scrolling up hides the footer even if the check above just showed it.
                if (dy < 0) {
                    binding.footerText.visibility = View.GONE
                }
                // Load-more fires on a downward scroll outside select mode, once the holder at
                // itemCount - 2 is laid out. With 30 items that is position 28. It fires again on
                // every further downward scroll event while that item stays attached.
                if (dy > 0) {
                    if (multiSelectHelper.isSelectMode) {
                        return
                    }
                    // This local shadows the listAdapter field; it is whatever adapter the
                    // RecyclerView currently holds.
                    val listAdapter = recyclerView.adapter
                    if (listAdapter != null) {
                        val footerHolder = recyclerView.findViewHolderForAdapterPosition(
                            listAdapter.itemCount - SCROLL_BOTTOM_OFFSET)
                        if (footerHolder != null) {
                            onScrollBottom()
                        }
                    }
                }
            }
        })
        // The strip snaps one item at a time. The indicator shares this snap helper and observes
        // the adapter so it follows data changes.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recentRecyclerView)
        binding.indicator.attachToRecyclerView(binding.recentRecyclerView, snapHelper)
        adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        binding.pullLayout.setColorSchemeResources(
            ResourcesExt.resolveAttributeColor(requireContext(), R.attr.colorAccent)
        )
        binding.pullLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        // Pull-to-refresh starts disabled until the offset listener reports the app bar at offset
        // 0.
        binding.pullLayout.isEnabled = false
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            appBarLayoutVerticalOffsetIsTop = verticalOffset == 0
            binding.pullLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
        })
        initRadioButton()
        setupNavBar()
    }

    /**
     * 打开捞到的幸运瓶子弹窗
     */
    private fun openBottle(activity: FragmentActivity?, fishBottleResponse: BottleFishResponse?) {
        // A missing activity, response or shareId skips the dialog silently, and so does a null
        // MainModuleApi instance.
        activity ?: return
        fishBottleResponse ?: return
        val shareId = fishBottleResponse.shareId ?: return
        val mainModuleApi: MainModuleApi? = MainModuleApi.getInstance()
        mainModuleApi?.showLuckyBottleDialog(activity, shareId, fishBottleResponse.bottleName
                ?: "", false, "bottle_media")
    }

    private fun setupNavBar() {
        // The right-side action bar buttons are set through the activity-scoped view model that
        // the host bar reads.
        homeActionBarViewModel.setRightItems(listOf(
            R.id.action_bar_btn_search,
            R.id.action_bar_btn_transfer,
            R.id.action_bar_btn_more
        ))
    }

    private fun onScrollBottom() {
        viewModel.loadingMore()
    }

    /**
     * Maps each item's thumbnail to a URL by position, with null becoming an empty string so
     * indices stay aligned with adapter positions. getPreloadItems returns nothing for empty URLs
     * or positions past the end.
     */
    private fun recyclerViewThumbnailPreload(dataList: List<AbsVideoRoomObject>) {
        // Without an attached context, no preloading is set up.
        val context = context ?: return
        val urls = mutableListOf<String>()
        dataList.forEach { fileObject ->
            val url = fileObject.thumbnail ?: ""
            urls.add(url)
        }
        val modelProvider = object : ListPreloader.PreloadModelProvider<String> {
            override fun getPreloadItems(position: Int): List<String> {
                if (position < urls.size) {
                    val url = urls[position]
                    if (!TextUtils.isEmpty(url)) {
                        return listOf(url)
                    }
                }
                return emptyList()
            }

            override fun getPreloadRequestBuilder(url: String): RequestBuilder<*>? {
                val builder = GlideExt.buildGlideRequest(context)
                // Preload requests use a center crop with 5dp rounded corners at a fixed size
                // taken from dimens, so cached results match what the list later requests.
                return builder?.load(url)?.transform(CenterCrop(), RoundedCorners(dp2px(context, 5f)))
            }
        }
        val width = context.getResourceValue(R.dimen.videoroom_hidden_list_width)
        val height = context.getResourceValue(R.dimen.videoroom_hidden_list_height)
        val sizeProvider = FixedPreloadSizeProvider<String>(width, height)
        // Up to 10 items ahead of the scroll position are preloaded.
        val preload = RecyclerViewPreloader(this, modelProvider, sizeProvider, 10)
        thumbnailPreloader?.let { binding.allVideoRecycle.removeOnScrollListener(it) }
        binding.allVideoRecycle.addOnScrollListener(preload)
        thumbnailPreloader = preload
    }

    override fun onDestroyView() {
        // Removed before super so no upload callback reaches the fragment once its view is being
        // torn down.
        TaskManager.removeMultiTaskListener("upload", uploadListener)
        super.onDestroyView()
    }

    /**
     * Ignored in select mode or before the all-video list has a value. A VideoFileObject opens the
     * file preview, and a VideoCompilationObject opens VideoHiddenActivity.
     */
    private val allVideoItemListener = Consumer<AbsVideoRoomObject> {
        if (multiSelectHelper.isSelectMode) {
            return@Consumer
        }
        val videoObjectList = viewModel.allVideoLiveData().value
        if (it != null && videoObjectList != null) {
            if (it is VideoFileObject) {
                MainModuleApi.getInstance()?.nav2FilePreview(
                    requireActivity(),
                    PreviewObject.buildPreviewObject(it, fromSource = FileSource.VIDEO_ROOM)
                )
            } else if (it is VideoCompilationObject) {
                VideoHiddenActivity.start(requireActivity(), it, false, true)
            }
        }
    }

    /**
     * Property initializers run in order, so allVideoItemListener above is already set when this
     * adapter is built; moving this line above it would pass a null listener.
     */
    private var listAdapter = VideoItemAdapter(null, allVideoItemListener, null)

    /**
     * Declared after listAdapter but only read in initView, which runs after construction, so the
     * order does not matter here.
     */
    private val recentItemListener = Consumer<VideoFileObject> {
        if (multiSelectHelper.isSelectMode) {
            return@Consumer
        }
        playRecentVideo(it)
    }


    /**
     * Does nothing when the item is null or the recent list has no value yet.
     */
    fun playRecentVideo(it: VideoFileObject?) {
        val videoObjectList = viewModel.recentLiveData().value
        if (it != null && videoObjectList != null) {
            MainModuleApi.getInstance()?.nav2FilePreview(
                requireActivity(),
                PreviewObject.buildPreviewObject(it, fromSource = FileSource.VIDEO_ROOM)
            )
        }
    }


    /**
     * The menu gets the current sort type, and its choices come back through this fragment's
     * Callback methods below.
     */
    override fun onClickMore(view: View) {
        val menu = VideoRoomPageMenu(viewModel.videoViewState.videoSortType, this)
        menu.show(requireContext(), view)
    }

    /**
     * The sort choice goes to the view model, which re-emits the list through allVideoLiveData.
     */
    override fun onSort(type: DocumentSortType) {
        viewModel.setSort(type)
    }

    /**
     * Opens the hidden-video page with no compilation, unlike the item click path.
     */
    override fun onVideoHide() {
        VideoHiddenActivity.start(requireContext())
    }

    override fun onSpmClick(event: String) {
        SpmUtil.click(pageSpmCnt, pageName, event)
    }

    /**
     * In select mode, back only leaves select mode and consumes the press; otherwise the host
     * handles it.
     */
    override fun onBackPressed(): Boolean {
        return if (multiSelectHelper.isSelectMode) {
            multiSelectHelper.quitSelectMode()
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Page name and SPM count feed every SpmUtil.click call on this page.
     */
    override fun getPageName(): String = "Page_video"

    override fun getPageSpmCnt(): String = "smartdrive.b99645125"

    /**
     * This page sends no extra page arguments.
     */
    override fun getPageArgs(): Map<String, String>? {
        return null
    }

    /**
     * Tab titles are built in RADIO_BUTTON_LIST order, so radio index i maps to
     * RADIO_BUTTON_LIST[i]; selectIndex defaults to the first tab.
     */
    fun initRadioButton(selectIndex: Int = firstRadioIndex) {
        val radioButtonList = VideoRoomRadioType.RADIO_BUTTON_LIST
        val radioButtonTextList = ArrayList<String>(radioButtonList.size)
        radioButtonList.forEach { radioType ->
            val title = getString(radioType.titleResId)
            radioButtonTextList.add(title)
        }
        with(RadioGroupViewHelper) { binding.rgTab.addRatioButton(
            radioButtonTextList,
            selectIndex = selectIndex,
            checkedChangeListener = { _, isChecked, index ->
                if (isChecked) {
                    //取消选择模式
                    multiSelectHelper.quitSelectMode()
                    //设置筛选条件
                    val radioType = radioButtonList[index]
                    // The view model receives the type's filterIndex, not the tab position, so tab
                    // order and filter values can differ.
                    viewModel.setFilter(radioType.filterIndex)
                }
            }) }
    }
}
