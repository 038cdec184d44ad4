/*
 * Shows a video screen with a horizontal strip fed by getVideoList and a main list fed by
 * getRecentList. The main list switches between grid and linear layouts as viewModeData changes.
 * Sort and duration choices from SortBottomDialogFragment, and load or seek callbacks from the
 * adapters, go to VideoRoomViewModel, and the observers redraw the views from its LiveData.
 * FileChangeEvent bus events and TransferManager task callbacks also feed the view model or show a
 * toast. Everything is wired in onViewCreated and torn down in onDestroyView.
 */
package com.mivano.databox.biz.videoroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.mivano.databox.R
import com.mivano.databox.biz.HomeHostFragment
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.biz.document.DocumentViewMode
import com.mivano.databox.biz.document.manager.DocumentTreeViewModel
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.biz.upload.BottomFileUploadDialog
import com.mivano.databox.databinding.FragmentVideoRoomBinding
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.google.android.material.appbar.AppBarLayout
import java.util.concurrent.TimeUnit
import unnamed.AnalyticsTracker
import unnamed.BackgroundSchedulers
import unnamed.BackupSubscription
import unnamed.EmptyViewFactory
import unnamed.EventBus
import unnamed.FileChangeEvent
import unnamed.FileTypeUtils
import unnamed.HomeTabPage
import unnamed.Logger
import unnamed.MainSchedulers
import unnamed.Navigator
import unnamed.RecyclerUtil
import unnamed.TaskListener
import unnamed.ThemeUtils
import unnamed.TransferManager
import unnamed.TransferTask
import unnamed.ToastUtil

class VideoRoomFragment : HomeHostFragment(), HomeTabPage, SortBottomDialogFragment.SortSelectionListener,
    VideoRoomAdapter.LoadPositionListener {
    companion object {
        /**
         * Shared by the GridLayoutManager and VideoGridDecoration, so both always agree on the
         * column count.
         */
        const val GRID_SPAN_COUNT = 2
        /**
         * Tag used when the sort dialog is shown on childFragmentManager.
         */
        const val SORT_DIALOG_TAG = "SortBottomDialogFragment"
    }

    lateinit var binding: FragmentVideoRoomBinding
    /**
     * Created on first use in showSortDialog and reused afterwards, so its listener is set only
     * once.
     */
    var sortDialogFragment: SortBottomDialogFragment? = null
    private lateinit var viewModel: VideoRoomViewModel
    private lateinit var documentTreeViewModel: DocumentTreeViewModel
    /**
     * Written by AppBarOffsetListener and read by the strip's scroll listener to decide whether
     * pull-to-refresh may be enabled.
     */
    private var appBarExpanded = false

    override val pageName: String
        get() = "Page_video"
    override val spmId: String
        get() = "smartdrive.b99645125"
    override val pageProperties: Map<String, String>?
        get() = null

    private inner class AppBarOffsetListener internal constructor(
        private val binding: FragmentVideoRoomBinding,
        private val fragment: VideoRoomFragment
    ) :
        AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // Only an offset of exactly 0 counts as expanded; any partial collapse, such as -40,
            // disables pull-to-refresh.
            fragment.appBarExpanded = verticalOffset == 0
            binding.pullLayout.isEnabled = fragment.appBarExpanded
        }
    }

    private lateinit var gridAdapter: AllGridVideoRoomAdapter
    private lateinit var decoration: VideoGridDecoration
    private lateinit var listAdapter: AllListVideoRoomAdapter

    override fun onFirstVisible() {}

    /**
     * Only forwards the mode; the viewModeData observer in onViewCreated swaps the layout manager
     * and adapter.
     */
    override fun onLayoutTypeChanged(mLayoutType: DocumentViewMode) {
        viewModel.setViewMode(mLayoutType)
    }

    override fun onSortTypeChanged(id: DocumentSortType) {
        viewModel.setSortType(id)
    }

    /**
     * Uploads always target the "root" folder of the activity-wide root drive, with the video
     * upload type.
     */
    private fun showUploadDialog() {
        AnalyticsTracker.trackClick(spmId, pageName, "Button-click_upload")

        BottomFileUploadDialog(
            documentTreeViewModel.rootDriveId, "root", BottomFileUploadDialog.UploadType.video
        ).show(parentFragmentManager, null)
    }

    private fun showSortDialog() {
        if (sortDialogFragment == null) {
            sortDialogFragment = SortBottomDialogFragment().apply { setListener(this@VideoRoomFragment) }
        }
        // The current view state is pushed on every show, so the reused dialog reflects the latest
        // sort and duration settings.
        sortDialogFragment?.setViewState(viewModel.getViewState())
        sortDialogFragment?.show(childFragmentManager, SORT_DIALOG_TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The transfer listener is removed first so no toast or log arrives for a view that is
        // being destroyed.
        TransferManager.getInstance().removeTaskListener(taskListener)
        super.onDestroyView()
        disposable?.dispose()
        // Drops cached view lookups, since they point at the destroyed view hierarchy.
        clearViewCache()
    }

    private var disposable: BackupSubscription? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When detached, the method returns before any observer, adapter or listener is set up.
        if (activity == null) {
            return
        }

        // The tree view model is activity-scoped and only supplies rootDriveId; the video view
        // model is scoped to this fragment.
        documentTreeViewModel = ViewModelProvider(requireActivity())[DocumentTreeViewModel::class.java]
        viewModel = ViewModelProvider(this)[VideoRoomViewModel::class.java]
        viewModel.setDriveId(documentTreeViewModel.rootDriveId)
        viewModel.clearHiddenFilter()

        viewModel.getVideoList().observe(viewLifecycleOwner) { items: MutableList<VideoFileObject>? ->
            val adapter = binding.recentRecyclerView.adapter as? VideoRoomAdapter
            // An empty or null strip list hides the whole recent section instead of showing an
            // empty strip.
            if (items.isNullOrEmpty()) {
                binding.layoutRecent.visibility = View.GONE
            } else {
                binding.layoutRecent.visibility = View.VISIBLE
                adapter?.setData(items)
            }
        }

        viewModel.getRecentList().observe(viewLifecycleOwner) { items: MutableList<VideoFileObject>? ->
            val adapter = binding.allVideoRecycle.adapter as? VideoRoomAdapter
            // Any result ends the refresh spinner, whether it was started by a pull or not.
            binding.pullLayout.isRefreshing = false
            // A limitDuration of 0 means no duration filter, so emptiness is treated as having no
            // videos at all. With a filter such as 60 and no match, the filter empty view is shown
            // and layoutAll stays visible.
            if (items.isNullOrEmpty() && viewModel.getViewState().limitDuration == 0) {
                binding.llFilterEmptyView.visibility = View.GONE
                binding.llEmptyView.visibility = View.VISIBLE
                binding.layoutAll.visibility = View.GONE
                binding.allVideoRecycle.visibility = View.GONE
            } else if (items.isNullOrEmpty() && viewModel.getViewState().limitDuration != 0) {
                binding.llFilterEmptyView.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
                binding.layoutAll.visibility = View.VISIBLE
                binding.allVideoRecycle.visibility = View.GONE
            } else {
                binding.llFilterEmptyView.visibility = View.GONE
                binding.allVideoRecycle.visibility = View.VISIBLE
                binding.layoutAll.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
                // The safe cast means data is set only when the current adapter is a
                // VideoRoomAdapter.
                adapter?.setData(items)
            }
        }

        // Both adapters are built once and reused on every mode switch; the fragment is passed as
        // their LoadPositionListener.
        gridAdapter = AllGridVideoRoomAdapter(ArrayList(), videoClickListener, this)
        listAdapter = AllListVideoRoomAdapter(ArrayList(), videoClickListener, this)
        decoration = VideoGridDecoration(requireActivity(), gridAdapter, GRID_SPAN_COUNT)

        viewModel.viewModeData.observe(viewLifecycleOwner) { documentViewMode: DocumentViewMode ->
            val videoList: MutableList<VideoFileObject> =
                viewModel.getRecentList().value
                    ?: ArrayList()
            if (documentViewMode == DocumentViewMode.GRID) {
                binding.allVideoRecycle.layoutManager = GridLayoutManager(
                    requireActivity(), GRID_SPAN_COUNT
                )
                binding.allVideoRecycle.adapter = gridAdapter
                // The decoration is removed before it is added again, so repeated GRID emissions
                // never stack it twice.
                binding.allVideoRecycle.removeItemDecoration(decoration)
                binding.allVideoRecycle.addItemDecoration(decoration)
                gridAdapter.setData(videoList)
                gridAdapter.notifyDataSetChanged()
            } else {
                binding.allVideoRecycle.layoutManager = LinearLayoutManager(requireActivity())
                // Linear mode uses no decoration, so the grid spacing is removed.
                binding.allVideoRecycle.removeItemDecoration(decoration)
                binding.allVideoRecycle.adapter = listAdapter
                listAdapter.setData(videoList)
                listAdapter.notifyDataSetChanged()
            }

        }

        val emptyLayout = EmptyViewFactory.create(
            requireContext(), R.drawable.ic_video_64, R.string.no_video,
            R.string.upload_the_video_hint, R.string.file_action_upload
        ) {
            showUploadDialog()
        }
        binding.llEmptyView.addView(emptyLayout)

        val filterEmptyLayout = EmptyViewFactory.create(
            requireContext(), R.drawable.ic_video_64, R.string.no_filter_video,
            R.string.no_filter_video_hint, R.string.no_filter_video_button
        ) {
            // Resetting the limit to 0 clears the duration filter, which sends the screen back to
            // the unfiltered states above.
            viewModel.setDurationLimit(0)
        }
        binding.llFilterEmptyView.addView(filterEmptyLayout)


        // The strip scrolls horizontally, and the PagerSnapHelper below settles it one page at a
        // time.
        binding.recentRecyclerView.layoutManager = LinearLayoutManager(
            requireActivity(), RecyclerView.HORIZONTAL, false
        )
        val recentAdapter: RecyclerView.Adapter<*> = RecentVideoRoomAdapter(ArrayList(), recentVideoClickListener)
        binding.recentRecyclerView.adapter = recentAdapter
        RecyclerUtil.setup(binding.recentRecyclerView)

        binding.recentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Pull-to-refresh is turned off while the strip is dragged, so a horizontal
                    // swipe cannot start a refresh; at idle it depends on the app bar state again.
                    RecyclerView.SCROLL_STATE_DRAGGING -> binding.pullLayout.isEnabled = false
                    RecyclerView.SCROLL_STATE_IDLE -> binding.pullLayout.isEnabled = appBarExpanded
                }
            }
        })

        val recentSnapHelper: SnapHelper = PagerSnapHelper()
        recentSnapHelper.attachToRecyclerView(binding.recentRecyclerView)
        binding.pageIndicator.attachToRecyclerView(binding.recentRecyclerView, recentSnapHelper)
        // The indicator observes the strip adapter, so its page count follows data changes.
        recentAdapter.registerAdapterDataObserver(binding.pageIndicator.adapterDataObserver)
        binding.sortIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsTracker.trackClick(spmId, pageName, "Button-click_filter")
                showSortDialog()
            }
        })

        binding.bottomCircleCreate.createButton.setOnClickListener {
            showUploadDialog()
        }
        viewLifecycleOwner.lifecycle.addObserver(binding.overviewBar)
        binding.pullLayout.setColorSchemeResources(
            ThemeUtils.resolveAttribute(requireContext(), R.attr.colorAccent)
        )
        binding.pullLayout.setOnRefreshListener { viewModel.refresh() }
        // Refresh stays disabled until the app bar reports an offset of 0.
        binding.pullLayout.isEnabled = false

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(binding, this))

        // Registered here and removed in onDestroyView.
        TransferManager.getInstance().addTaskListener(taskListener)

        // 文件变更事件防抖 2 秒后刷新列表
        disposable = (EventBus.toObservable(FileChangeEvent::class.java).map {
            if (it.isSuccess()) {
                if (it.fileId() != null) {
                    viewModel.removeFilesById(listOf(it.fileId()))
                } else if (it.fileName() != null) {
                    viewModel.removeFilesByName(listOf(it.fileName()))
                }
            }
            return@map it
        }).debounce(2, TimeUnit.SECONDS).subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainSchedulers.mainThread()).subscribe {
                viewModel.refresh()
            }
    }

    /**
     * 上传任务完成时，若属于当前空间、为视频文件且页面可见，则提示上传完成
     */
    private val taskListener: TaskListener = object : TaskListener {
        // Only COMPLETED tasks pass. The toast needs a case-sensitive drive id match, a video type
        // derived from the local path and a visible fragment. The log line runs for every
        // completed task, whether or not it matches.
        override fun onTaskStateChanged(taskInfo: TransferTask, code: String, reason: String) {
            if (taskInfo.taskState() != TaskStateEnum.COMPLETED) {
                return
            }
            val fileId = taskInfo.getExtra("parentId")
            val filePath = taskInfo.localPath()
            if (viewModel.getDriveId().equals(taskInfo.driveId(), ignoreCase = false)) {
                if (FileTypeUtils.isVideoType(FileTypeUtils.fileTypeOf(filePath))) {
                    if (isVisible) {
                        ToastUtil.show(R.string.videos_upload_completed)
                    }
                }
            }
            Logger.log("[ VideoRoomViewModel] onTaskStateChanged fileId=", fileId)
        }

    }

    /**
     * Created lazily by findCachedView and emptied in clearViewCache.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Results of findViewById are cached by id. A null result is stored too, but because null is
     * treated as a miss, that id is looked up again on the next call. When there is no view, null
     * is returned and nothing is cached.
     */
    override fun findCachedView(id: Int): View? {
        val hashMap = viewCache ?: HashMap<Int, View?>().also { viewCache = it }

        var ret = hashMap[id]
        if (ret == null) {
            val v = view
            if (v == null) {
                ret = null
            } else {
                ret = v.findViewById(id)
                hashMap[id] = ret
            }
        }
        return ret
    }

    /**
     * The position is ignored; every callback simply asks the view model for the next page.
     */
    override fun onPositionLoaded(currentPosition: Int) {
        viewModel.loadMore()
    }

    /**
     * The seconds value becomes the duration limit that the main-list observer checks as
     * limitDuration.
     */
    override fun onSeekRequested(seconds: Int) {
        viewModel.setDurationLimit(seconds)
    }

    override fun onTrackPageView() {
        AnalyticsTracker.trackPageView(this, pageName, spmId)
    }

    override fun onUseCompilationChanged(useCompilation: Boolean) {
        viewModel.toggleCompilation(useCompilation)
    }

    /**
     * A click on a main-list item opens a compilation in VideoHiddenActivity with visibility
     * false; any other item opens the preview with the whole main list as context. A null item or
     * a null list does nothing.
     */
    private val videoClickListener = Consumer<VideoFileObject?> {
        val list = viewModel.getRecentList().value
        if (it != null && list != null) {
            if (it.isCompilation()) {
                VideoHiddenActivity.startWithVisibility(requireActivity(), it, false)
            } else {
                Navigator.openPreview(requireActivity(), it, list, FileSource.VIDEO_ROOM)
            }
        }

    }

    /**
     * Strip clicks always preview, using the strip's own list as context.
     */
    private val recentVideoClickListener = Consumer<VideoFileObject?> {
        val list = viewModel.getVideoList().value
        if (it != null && list != null) {
            Navigator.openPreview(requireActivity(), it, list, FileSource.VIDEO_ROOM)
        }
    }
}
