/*
 * Shows the personal cloud album tab as one grid list: a strip of album cards, a header and tag
 * row, and the remote photos laid out for the current view mode. Two activity-scoped LiveData
 * sources, the gallery sections and the remote photos keyed by Long, each call onDataUpdate with
 * the other source's latest value; onDataUpdate builds a list of LineData rows and hands it to
 * PersonalAlbumAdapter. Taps, long presses, drag gestures and header selections mark items
 * selected, then processMultiSelect pushes the selection from AlbumDataSourceManager into the
 * interaction view model, whose LiveData shows or hides the bottom toolbar and the action bar.
 * Bottom-sheet, density and filter callbacks change the view mode or data type in the view models,
 * and the result comes back through the same observers. onViewCreated has to run first, because it
 * creates the adapter, layout manager and listeners that the other methods use.
 */
package com.mivano.databox.photos.design.albumtab

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.image.glide.GlideApp
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.photos.common.AlbumBottomSheetDialogFragment
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.data.RemoteAlbumTagsGenerateHelper
import com.mivano.databox.photos.databinding.FragmentPersonalAlbumBinding
import com.mivano.databox.photos.design.CloudAlbumFragment
import com.mivano.databox.photos.design.CloudAlbumViewModel
import com.mivano.databox.photos.design.albumgallery.AlbumGalleryActivity
import com.mivano.databox.photos.design.albumgallery.GalleryToAlbumConversionHelper
import com.mivano.databox.photos.design.albumgallery.recycler.objects.CreateAlbumGalleryItem
import com.mivano.databox.photos.design.albumgallery.recycler.objects.ViewAllAlbumItem
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.design.recycler.objects.Exposure
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumActivity
import com.mivano.databox.photos.event.album.CreateDownloadTaskCompleteEvent
import com.mivano.databox.photos.event.album.PrivacySettingsUpdateEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoAddedEvent
import com.mivano.databox.photos.idl.model.GallerySectionResponse
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.recyclerview.DragSelectTouchListener
import com.mivano.databox.photos.recyclerview.DragSelectionProcessor
import com.mivano.databox.photos.recyclerview.RemoteImageViewHolder
import com.mivano.databox.photos.recyclerview.RemoteNormalImageItemViewHolder
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumNormalObject
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject
import com.mivano.databox.photos.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.photos.widgets.GridDensityMenuView
import com.mivano.databox.photos.widgets.GridDensityMenuView.Density
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.FastScroller
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Personal album fragment.
 */
class PersonalAlbumFragment : SpmManualFragment(),
    AlbumBottomSheetDialogFragment.IAlbumBottomSheetCallback,
    PersonalAlbumAdapter.AdapterActionListener, FastScroller.TouchStateListener {

    companion object {
        /**
         * Request code that onActivityResult matches before handing a RESULT_OK intent to
         * AlbumMoveResultHandler; any other code is ignored.
         */
        private const val REQUEST_SELECT_ALBUM = 100
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so methods that touch views must not run before the
     * view exists.
     */
    lateinit var binding: FragmentPersonalAlbumBinding
    /**
     * Created in onViewCreated and set back to null in onDestroy. Every use goes through a
     * null-aware call, so adapter calls made after onDestroy do nothing.
     */
    var adapter: PersonalAlbumAdapter? = null
        private set
    /**
     * The four view models are scoped to the activity, so their state and LiveData are shared with
     * the parent and sibling fragments that use the same classes.
     */
    val mCloudAlbumViewModel: CloudAlbumViewModel by activityViewModels()
    internal val mRemoteAlbumDataViewModel: RemoteAlbumDataViewModel by activityViewModels()
    private val mAlbumInteractionViewModel: RemoteAlbumInteractionViewModel by activityViewModels()
    private val mHomeActionBarViewModel: HomeActionBarViewModel by activityViewModels()

    /**
     * Added to the RecyclerView as an item touch listener. A long press starts drag selection
     * through it, and onSelectStateChange turns its multi-select flag on or off.
     */
    var mDragSelectTouchListener: DragSelectTouchListener? = null
    /**
     * Collects the RxBus subscriptions from initListener so that onDestroy can dispose all of them
     * in one call.
     */
    private val compositeDisposable = CompositeDisposable()

    private var mDragSelectionProcessor: DragSelectionProcessor? = null
    private var mAlbumBottomToolbar: AlbumBottomToolbar? = null

    /**
     * While true, onDataUpdate returns at once, so gallery or photo updates that arrive during a
     * background rebuild are not applied. It is set just before the IO transformation starts in
     * onDataUpdate.
     */
    var isTransformingData = false

    var mIsLoadingMore = false
    private var gridLayoutManager: GridLayoutManager? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Holds the most recent album-open job started in onItemClick, so a new tap on a manual album
     * can cancel the previous fetch first.
     */
    private var fetchAlbumItemJob: Job? = null

    /**
     * Skips the data reload on the first view mode change.
     */
    private var isFirstViewModeChange = true

    /**
     * Used in on state listener to display or hide FAB.
     */
    private var mLastVisiblePosition = 0

    /**
     * Handles grid image cells. In select mode a tap flips the item's selected flag and refreshes
     * the cell and its header; outside select mode a tap opens the preview.
     */
    val onItemClickListener: RemoteImageViewHolder.OnItemClickListener =
        object : RemoteImageViewHolder.OnItemClickListener {
            override fun onClick(
                v: View?, position: Int, data: RemoteImageGridObject?,
                iCheckedListener: RemoteImageViewHolder.OnItemClickListener.ICheckedListener?
            ) {
                // A row without a wrapped image model is ignored.
                val imageItemWrapObject = data?.imageItemWrapObject ?: return
                if (mAlbumInteractionViewModel.isInSelectMode()) {
                    if (imageItemWrapObject.isSelected) {
                        iCheckedListener?.unCheck()
                        imageItemWrapObject.isSelected = false
                    } else {
                        iCheckedListener?.check()
                        imageItemWrapObject.isSelected = true
                    }
                    // Both the cell and its group header are refreshed, because the header's own
                    // checked state may depend on the items under it.
                    notifySingleItemUpdate(position)
                    adapter?.notifyItemHeaderUpdate(position, data)
                    processMultiSelect()
                } else {
                    trackClick("Button-click_photo_detail")
                    onRemoteImageClick(imageItemWrapObject)
                }
            }

            override fun onLongClick(
                v: View?, position: Int, data: RemoteImageGridObject?,
                iCheckedListener: RemoteImageViewHolder.OnItemClickListener.ICheckedListener?
            ): Boolean {
                // While already in select mode the long press is not consumed (false), so it does
                // not start a second drag selection.
                if (mAlbumInteractionViewModel.isInSelectMode()) {
                    return false
                }

                val imageItemWrapObject = data?.imageItemWrapObject ?: return true
                trackClick("Button-click_image_long_press")
                // Switching on select mode here fires the select-mode observer in initData, which
                // hides the action bar and shows the selection UI. Pull-to-refresh is turned off
                // so it does not compete with the drag gesture.
                mAlbumInteractionViewModel.setInSelectMode(true)
                binding.pullRefreshLayout.isEnabled = false
                // The drag is told which state to apply, the opposite of the item's current state,
                // so dragging across cells from a selected item clears them and from an unselected
                // item selects them.
                mDragSelectTouchListener?.startDragSelection(position, !imageItemWrapObject.isSelected)
                imageItemWrapObject.isSelected = !imageItemWrapObject.isSelected
                notifySingleItemUpdate(position)
                adapter?.notifyItemHeaderUpdate(position, data)
                processMultiSelect()
                return true
            }
        }

    /**
     * Handles month or summary cells. A tap opens the month detail screen, provided the object
     * carries its image grid list.
     */
    var onNormalItemClickListener: RemoteNormalImageItemViewHolder.OnItemClickListener =
        object : RemoteNormalImageItemViewHolder.OnItemClickListener {
            override fun onClick(
                v: View?,
                position: Int,
                data: AlbumNormalObject?,
                check: RemoteNormalImageItemViewHolder.OnItemClickListener.ICheckedListener?
            ) {
                if (data == null || data.albumImageGridObjects == null) return
                onNormalItemClick(data)
            }
        }

    /**
     * Repaints one adapter position, for example after a tap flips a cell's selection.
     */
    fun notifySingleItemUpdate(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /**
     * Reads the global selection from AlbumDataSourceManager and compares its size with the
     * adapter's full image list. For example, 120 images with 120 selected gives select-all true;
     * with 119 selected it gives false.
     */
    private fun processMultiSelect() {
        // 将选中结果同步给BottomToolbar
        val selectItems = AlbumDataSourceManager.getRemoteSelectedItems()
        val isSelectAll = adapter?.getAllImageData()?.size == selectItems.size
        mAlbumInteractionViewModel.processRemoteAlbumSelectData(selectItems, isSelectAll)
        mAlbumInteractionViewModel.setIsSelectedAll(isSelectAll)
    }

    /**
     * Builds the preview list in the order the adapter returns file IDs. If the IDs are [a, b, c]
     * and the IO lookup returns [c, a], the thumbnails become [a, c], and the clicked item is
     * found in that list by its fileId.
     */
    fun onRemoteImageClick(item: SimpleRemoteAlbumModel) {
        lifecycleScope.launch {
            val previewFileIds = adapter?.getPreviewFileIds(item)
            // The lookup by IDs runs on the IO dispatcher; the navigation afterwards runs back on
            // the main thread, inside the lifecycle scope.
            val allItems: List<AlbumItemInterface>? = withContext(Dispatchers.IO) {
                previewFileIds?.let { AlbumDataSourceManager.getRemoteItemsByIds(it) }
            }
            // Nothing opens when no items are found or no IDs were available.
            if (allItems.isNullOrEmpty()) return@launch
            if (previewFileIds == null) return@launch
            val thumbnailItems: ArrayList<AlbumItemInterface> = ArrayList()
            previewFileIds.forEach { fileId ->
                allItems.find { it.fileObject?.fileId == fileId }?.run {
                    thumbnailItems.add(this)
                }
            }
            val element: AlbumItemInterface? = thumbnailItems.find { it.fileObject?.fileId == item.fileId }
            MainModuleApi.getInstance()?.nav2AlbumPreview(
                activity,
                PreviewObject.buildAlbumPreviewObject(element, thumbnailItems, FileSource.ALBUM_CLOUD, FileSourcePage.CLOUD_ALBUM)
            )
        }
    }

    /**
     * Only runs while the fragment is attached to a context.
     */
    fun onNormalItemClick(item: AlbumNormalObject) {
        context?.let { context ->
            trackClick("Button-click_photo_list")
            MonthAlbumActivity.launchActivity(context, item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container.
        binding = FragmentPersonalAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init all objects.
        adapter = PersonalAlbumAdapter(requireContext())
            .apply {
                // The optional device_id argument is passed to the adapter as a filter. When the
                // argument is missing the filter is null.
                this.filterDeviceId = arguments?.getString("device_id")
            }
        mAlbumBottomToolbar = AlbumBottomToolbar(requireActivity(), this, childFragmentManager, lifecycleScope)
        // Hooks the toolbar's actions back into this fragment: its exit leaves select mode, and
        // its selection always comes from AlbumDataSourceManager.
        mAlbumBottomToolbar!!.exitAction = { exitMultiSelectMode() }
        mAlbumBottomToolbar?.getRemoteSelectedItems = { AlbumDataSourceManager.getRemoteSelectedItems() }
        // Runs after the storage permission result; a denied result does nothing.
        mAlbumBottomToolbar?.requestPermission = {
            PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    // The progress dialog shown here is closed by the
                    // CreateDownloadTaskCompleteEvent subscriber in initListener.
                    showActionProgressDialog(getString(R.string.start_create_album_download_task))
                    // The selection is read before exitMultiSelectMode, because leaving select
                    // mode passes an empty selection to the interaction view model. More than 1000
                    // items show an interception dialog instead of starting the load directly.
                    val items = AlbumDataSourceManager.getRemoteSelectedItems()
                    if (items.size > 1000) {
                        DialogUtil.showInterceptionDialog(
                            requireActivity(), 1000, "下载", PersonalAlbumDialogListener(this@PersonalAlbumFragment, items)
                        )
                    } else {
                        lifecycleScope.launch {
                            PersonalAlbumSelectionLoader(this@PersonalAlbumFragment, items).load()
                        }
                    }
                    // Select mode is left straight away in both branches, without waiting for the
                    // download task to be created.
                    exitMultiSelectMode()
                }
            }
        }
        binding.recyclerView.adapter = adapter

        // Three is only the first span count; notifyAdapterUpdate and onDataUpdate reset it from
        // adapter.getImageSpanCount() each time the view mode changes.
        gridLayoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)

        adapter?.let {
            binding.recyclerView.addItemDecoration(
                PersonalAlbumItemDecoration(activity, it)
            )
        }
        // Lets the layout manager recycle its children when the RecyclerView is detached, instead
        // of keeping them.
        gridLayoutManager?.setRecycleChildrenOnDetach(true)
        // Image and month cells take one span each. Every other row (gallery strip, header, tags,
        // empty states) takes the full span count, so it fills a row by itself: with 4 spans a
        // header uses all 4.
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getItemViewType(position) == LineType.ALBUM_IMAGE.ordinal ||
                    adapter?.getItemViewType(position) == LineType.ALBUM_NORMAL_ITEM.ordinal) {
                    1
                } else {
                    adapter?.getImageSpanCount() ?: 1
                }
            }
        }

        // Connects drag gestures to the adapter. Ranges are applied with selectRange while the
        // finger moves, the view is fully redrawn on release, and the totals are recomputed when
        // the selection finishes.
        mDragSelectionProcessor = DragSelectionProcessor(object : DragSelectionProcessor.ISelectionHandler {

            override fun selectionFinished() {
                processMultiSelect()
            }

            override fun itemIsSelected(index: Int): Boolean {
                return adapter?.isSelected(index) ?: false
            }

            // The range reported at drag start is skipped; onLongClick already flips the starting
            // cell itself.
            override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                if (!calledFromOnStart) {
                    adapter?.selectRange(start, end, isSelected)
                }
            }

            override fun onActionUp() {
                adapter?.notifyDataSetChanged()
            }

        })

        // 手指拖动选中
        mDragSelectTouchListener = DragSelectTouchListener().withSelectListener(mDragSelectionProcessor)
        // Registered as an item touch listener so it sees touches before the child views do.
        mDragSelectTouchListener?.let { binding.recyclerView.addOnItemTouchListener(it) }

        // The layout manager is attached only after the span lookup is set, so the first layout
        // already uses the custom span sizes.
        binding.recyclerView.layoutManager = gridLayoutManager
        adapter?.setAdapterActionListener(this)
        adapter?.setOnItemClickListener(onItemClickListener)
        adapter?.setOnNormalItemClickListener(onNormalItemClickListener)

        // RecyclerView fastScroller
        binding.fastscroll.setRecyclerView(binding.recyclerView)
        // The fast scroller reports touch movement to move() and release to actionUp() in this
        // fragment.
        binding.fastscroll.setTouchStateListener(this)

        // 初始化数据
        initData()

        // init listener
        initListener()
    }

    /**
     * Forces every visible row to rebind, for example after selection flags change outside the
     * adapter.
     */
    fun updateVisibleImageItem() {
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Shows a loading toast each time the fragment resumes while the remote photo load is
        // still incomplete.
        if (!AlbumDataSourceManager.getRemoteLoadCompleted()) {
            CustomToast.showToast(getString(R.string.album_data_loading))
        }
    }

    /**
     * Scroll to top
     */
    fun scrollTop() {
        // Jumps to the first row without animation, then shows the floating button through the
        // parent CloudAlbumFragment if that is the parent.
        binding.recyclerView.scrollToPosition(0)
        (parentFragment as? CloudAlbumFragment)?.startFabAnimation(true)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Starts the remote photo load before the observers are registered; the results arrive
        // through remoteAlbumData.
        mRemoteAlbumDataViewModel.initData()

        // Each of the two data observers takes its own new value plus the other LiveData's current
        // value, so a change in either source rebuilds the whole list from both.
        mCloudAlbumViewModel.galleryLiveData.observe(viewLifecycleOwner) { datas ->
            binding.pullRefreshLayout.isRefreshing = false
            onDataUpdate(datas, mRemoteAlbumDataViewModel.remoteAlbumData.value)
        }

        mRemoteAlbumDataViewModel.remoteAlbumData.observe(viewLifecycleOwner) { datas ->
            onDataUpdate(mCloudAlbumViewModel.galleryLiveData.value, datas)
        }

        // onSwitchViewMode ignores its first call for rebuilding; see isFirstViewModeChange in
        // notifyAdapterUpdate.
        mAlbumInteractionViewModel.getViewModeLiveData().observe(viewLifecycleOwner) { viewMode ->
            onSwitchViewMode(viewMode)
        }

        // Entering or leaving select mode refreshes every row, hides or shows the action bar and
        // the selection checkboxes, and updates the drag, refresh and toolbar state through
        // onSelectStateChange.
        mAlbumInteractionViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) { inSelectMode ->
            if (!inSelectMode) {
                // 退出多选模式时，恢复选中状态，
                // 包括处理选中数据和选中UI，清空数据可以做到UI全部未选中
                mAlbumInteractionViewModel.processRemoteAlbumSelectData(emptyList(), false)
            }
            // A full refresh is used because every visible cell changes its checkbox visibility at
            // once.
            adapter?.notifyDataSetChanged()
            // 隐藏toolbar
            mHomeActionBarViewModel.setIsHideBar(inSelectMode)
            // 隐藏image选中按钮
            adapter?.setInSelectState(inSelectMode)

            onSelectStateChange(inSelectMode)
        }

        // SELECT_ALL marks every remote album object selected and then recomputes the totals.
        // CANCEL_SELECT_ALL also clears the manager's selection before recomputing.
        mAlbumInteractionViewModel.getSelectAllActionLiveData().observe(viewLifecycleOwner) { selectAllAction ->
            if (selectAllAction === AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                trackClick("Button-click_multiple_select_all")
                val data: List<AbstractAlbumItemObject>? = adapter?.getRemoteAlbumData()
                if (data != null) {
                    data.forEach { albumItemObject ->
                        albumItemObject.isSelected = true
                    }
                    // 全选处理数据
                    processMultiSelect()
                }
            } else if (selectAllAction === AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                trackClick("Button-click_multiple_unselect_all")
                val data: List<AbstractAlbumItemObject>? = adapter?.getRemoteAlbumData()
                data?.forEach { albumItemObject -> albumItemObject.isSelected = false }
                // 取消全选处理数据
                AlbumDataSourceManager.clearSelected()
                processMultiSelect()
            }
        }

        // The first element of the emitted pair is the list of selected IDs, which decides whether
        // the bottom toolbar is shown.
        mAlbumInteractionViewModel.getSelectedRemoteItemsLiveData()
            .observe(viewLifecycleOwner) { items -> onSelectDataChange(items.first) }

        // Any shared-album summary update ends the pull-to-refresh spinner, as a gallery update
        // does.
        mCloudAlbumViewModel.sharedAlbumSummaryData.observe(viewLifecycleOwner) {
            binding.pullRefreshLayout.isRefreshing = false
        }
    }

    /**
     * 多选UI状态修改
     *
     * @param isInSelectMode 多选模式
     */
    private fun onSelectStateChange(isInSelectMode: Boolean) {
        // The LiveData observers can call this while the fragment is no longer attached; without
        // this check the later view and toolbar calls could fail.
        if (!isAdded) {
            return
        }

        mDragSelectTouchListener?.setIsMultiSelected(isInSelectMode)

        // 记录下多选状态
        PersonalAlbumHelper.setIsInSelectedMode(isInSelectMode)

        // Pull-to-refresh stays disabled for the whole of select mode, not only during the drag
        // started by a long press.
        binding.pullRefreshLayout.isEnabled = !isInSelectMode

        // 退出多选时，dismiss BottomToolbar
        if (!isInSelectMode) {
            mAlbumBottomToolbar?.dismiss()
        }
    }

    private fun initListener() {
        // All three subscriptions deliver on the main thread because each one touches views or
        // dialogs.
        compositeDisposable.addAll(
            // 创建多选下载任务成功
            RxBusUtil.listen(
                CreateDownloadTaskCompleteEvent::class.java
            ).observeOn(AndroidSchedulers.mainThread()
            ).subscribe {
                dismissActionDialog()
            },

            // 隐私设置变更
            RxBusUtil.listen(PrivacySettingsUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mCloudAlbumViewModel.fetchAlbumTabMainFeaturesList() },

            // 添加照片到个人相册
            RxBusUtil.listen(AlbumPhotoAddedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: AlbumPhotoAddedEvent ->
                    if (isActivityActive(activity)) {
                        // The toast and its click handler use the same captured activity, so a tap
                        // on the toast opens the added album's details from that activity.
                        val fragmentActivity: FragmentActivity? = activity
                        if (fragmentActivity != null) {
                            val builder = CustomToastPopupWindow.Builder(fragmentActivity)
                            builder.titleText(getString(R.string.photo_add_to_alubm_success))
                                .listener(object : CustomToastPopupWindow.OnToastClickListener {
                                    override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                                        AlbumDetailsActivity.start(fragmentActivity, event.album)
                                        // Returns false from the toast click handler after
                                        // starting the album details screen.
                                        return false
                                    }
                                }).build().show(fragmentActivity)
                        }
                    }
                }
        )

        // 下拉刷新监听
        binding.pullRefreshLayout.setOnRefreshListener {
            // Album.
            mCloudAlbumViewModel.loadData()

            // PersonalAlbum.
            AlbumDataSourceManager.refreshRemoteData()
        }

        // rv滚动监听
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only YEAR mode pauses Glide while the list scrolls and resumes it when scrolling
            // stops; in other modes images keep loading during a scroll. The floating button is
            // updated only when scrolling stops.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    switchFabIcon(recyclerView)
                    if (mAlbumInteractionViewModel.getCurrentViewMode() == AlbumViewMode.YEAR) {
                        resumeRequest(activity)
                    }
                } else {
                    if (mAlbumInteractionViewModel.getCurrentViewMode() == AlbumViewMode.YEAR) {
                        pauseRequest(activity)
                    }
                }
            }
        })
    }

    /**
     * resumeRequest for glide.
     *
     * @param activity instance of fragmentActivity from fragment.
     */
    fun resumeRequest(activity: FragmentActivity?) {
        // Glide is not called for a missing, finishing or destroyed activity.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            GlideApp.with(activity).resumeRequests()
        }
    }

    /**
     * pauseRequest for glide.
     *
     * @param activity instance of fragmentActivity from fragment.
     */
    fun pauseRequest(activity: FragmentActivity?) {
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            GlideApp.with(activity).pauseRequests()
        }
    }

    /**
     * Compares the first visible position with mLastVisiblePosition. If that threshold is 14 and
     * the first visible row is 20, startFabAnimation(false) runs; at row 3 it gets true.
     */
    fun switchFabIcon(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // The RecyclerView must use a GridLayoutManager here; any other layout manager makes the
        // cast throw.
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        val fragment: CloudAlbumFragment? = parentFragment as? CloudAlbumFragment
        if (firstCompletelyVisibleItemPosition >= mLastVisiblePosition) {
            fragment?.startFabAnimation(false)
        } else {
            fragment?.startFabAnimation(true)
        }
    }

    /**
     * Called when the finger leaves the fast scroller: the floating button is updated and Glide
     * resumes, whatever the view mode.
     */
    override fun actionUp() {
        val recyclerView = binding.recyclerView
        switchFabIcon(recyclerView)
        resumeRequest(activity)
    }

    /**
     * Dragging the fast scroller pauses Glide in every view mode, not only YEAR.
     */
    override fun move() {
        pauseRequest(activity)
    }

    /**
     * get rv last position.
     */
    fun calculateLastVisiblePosition() {
        // Posted so that it runs after the RecyclerView has laid out its rows. The position is
        // stored only once, while it is still zero or below, and later calls keep the first value.
        binding.recyclerView.post(Runnable {
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
            if (mLastVisiblePosition <= 0) {
                mLastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }
        })
    }

    /**
     * 选中数据有变化，显示Toolbar
     *
     * @param selectedItems 选中数据
     */
    private fun onSelectDataChange(selectedItems: List<String>) {
        // 防止已经被解绑
        if (!isAdded) {
            return
        }

        // The toolbar shows only while at least one ID is selected; an empty selection dismisses
        // it.
        if (CollectionUtil.isNotEmpty(selectedItems)) {
            mAlbumBottomToolbar?.showSelectRemotePhotoTools(requireActivity(), true)
        } else {
            mAlbumBottomToolbar?.dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and unknown request codes, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_SELECT_ALBUM -> {
                    data?.run {
                        // AlbumMoveResultHandler is built from the result intent and then invoked
                        // as a function inside the lifecycle scope.
                        lifecycleScope.launch { AlbumMoveResultHandler(data, this@PersonalAlbumFragment)() }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 退出多选模式.
     */
    internal fun exitMultiSelectMode() {
        trackClick("Button-click_multiple_select_complete")
        // Turning the mode off fires the select-mode observer in initData, which clears the
        // selection and the selection UI.
        mAlbumInteractionViewModel.setInSelectMode(false)
    }

    /**
     * 切换浏览方式
     */
    fun onSwitchViewMode(viewMode: AlbumViewMode) {
        notifyAdapterUpdate(mRemoteAlbumDataViewModel.remoteAlbumData.value, viewMode)
    }

    fun updateGridDensity(gridDensityMenuView: GridDensityMenuView, viewMode: AlbumViewMode) {
        // Maps each view mode to the density shown in the menu. Any mode without its own entry
        // falls back to STANDARD, the same as NORMAL.
        val density: Density = when (viewMode) {
            AlbumViewMode.NORMAL -> Density.STANDARD
            AlbumViewMode.DAY -> Density.DAILY
            AlbumViewMode.MONTH -> Density.MONTHLY
            AlbumViewMode.YEAR -> Density.YEARLY
            else -> Density.STANDARD
        }
        gridDensityMenuView.density = density
    }

    /**
     * Always updates the adapter's view mode and the grid span count. The rows are rebuilt only
     * from the second call onward, using the current gallery value and the given photo map.
     */
    fun notifyAdapterUpdate(data: Map<Long, List<SimpleRemoteAlbumModel>>?, viewMode: AlbumViewMode) {
        adapter?.updateViewMode(viewMode, getParentWidth(context))
        gridLayoutManager?.setSpanCount(adapter?.getImageSpanCount() ?: 1)
        if (!isFirstViewModeChange) {
            onDataUpdate(mCloudAlbumViewModel.galleryLiveData.value, data)
        }
        // Cleared after the first call, so every later view mode change also rebuilds the rows.
        isFirstViewModeChange = false
    }

    /**
     * Builds the album content from the gallery sections and the remote photos.
     *
     * @param galleryData content about the gallery.
     * @param remoteAlbumData content about the remote photos.
     */
    fun onDataUpdate(
        galleryData: List<GallerySectionResponse>?, remoteAlbumData: Map<Long, List<SimpleRemoteAlbumModel>>?
    ) {
        // Returns before hiding the progress bar, so a spinner shown by onTagClick or resort stays
        // up until a rebuild gets through.
        if (isTransformingData) return

        binding.progressBar.visibility = View.GONE
        // Drag auto-scroll moves one and a half image heights: a 200-pixel image gives a distance
        // of 300.
        adapter?.getImageHeight()?.let {
            mDragSelectTouchListener?.setAutoScrollDistance((it * 1.5).toInt())
        }

        val lineDataList = ArrayList<LineData>()
        // With no gallery sections and no photos, the list is a single ALBUM_EMPTY row, and the
        // span count is still brought in line with the current view mode.
        if (galleryData.isNullOrEmpty() && remoteAlbumData.isNullOrEmpty()) {
            lineDataList.add(LineData(Any(), LineType.ALBUM_EMPTY))
            val viewMode = mAlbumInteractionViewModel.getCurrentViewMode()
            adapter?.updateViewMode(viewMode, getParentWidth(context))
            gridLayoutManager?.setSpanCount(adapter?.getImageSpanCount() ?: 1)
            adapter?.setData(lineDataList)
            return
        }

        /*
         * Gallery data first.
         */
        if (galleryData != null) {
            // Generating gallery albumItem from the cloud sections
            val albumItems: List<AlbumItem> = galleryData.filter {
                // Sections are split by type: "default" becomes the all-photos card, the first
                // "starred" section becomes the favorites card, and "manual" sections become
                // personal album cards.
                it.type == "default"
            }.map {
                GalleryToAlbumConversionHelper.convertCloudToAlbumItem(requireContext(), it).apply {
                    exposure = Exposure(getPageName(), "Exposure-view_cloud_album")
                }
            }

            // Generating favorites albumItem
            val favoritesItem: AlbumItem? = GalleryToAlbumConversionHelper.convertFavoritesToAlbumItem(
                requireContext(),
                galleryData.find { it.type == "starred" }
            )

            // Generating personal albumList
            val albumList: List<AlbumItem> = galleryData.filter {
                it.type == "manual"
            }.map {
                GalleryToAlbumConversionHelper.convertToAlbumItem(it)
            }

            // eg: counter of the gallery item
            val remoteAlbumDataCount = (albumItems.firstOrNull()?.counter ?: 0)
            // The empty state is shown again when there are no photos, no favorites card, no
            // personal albums, and the all-photos card is missing or its counter is zero or less.
            if ((remoteAlbumData.isNullOrEmpty())
                && favoritesItem == null && albumList.isEmpty()
                && (albumItems.isEmpty() || remoteAlbumDataCount <= 0)) {
                lineDataList.add(LineData(Any(), LineType.ALBUM_EMPTY))
                val viewMode: AlbumViewMode = mAlbumInteractionViewModel.getCurrentViewMode()
                adapter?.updateViewMode(viewMode, getParentWidth(context))
                gridLayoutManager?.setSpanCount(adapter?.getImageSpanCount() ?: 1)
                adapter?.setData(lineDataList)
                return
            }

            // One to seven albums are shown in full with the create and view-all cards. No albums
            // gives only the create card. More than seven gives the first eight plus both cards;
            // for example, 10 albums give 8 + 2 = 10 cards.
            val finalAlbumItems: List<Any> = when {
                albumList.size in 1..7 -> albumList + CreateAlbumGalleryItem() + ViewAllAlbumItem()
                albumList.isEmpty() -> listOf(CreateAlbumGalleryItem())
                else -> albumList.subList(0, 8) + CreateAlbumGalleryItem() + ViewAllAlbumItem()
            }
            // The gallery strip order is all-photos card, then favorites, then the personal album
            // cards with their extra cards.
            val galleryItemList = ArrayList<Any>().apply {
                if (albumItems.isNotEmpty()) addAll(albumItems)
                favoritesItem?.let { add(it) }
                addAll(finalAlbumItems)
            }
            lineDataList.add(LineData(galleryItemList, LineType.GALLERY))
        } else {
            // Without gallery sections but with photos, the strip holds only the create and
            // view-all cards.
            if (!remoteAlbumData.isNullOrEmpty()) {
                val albumItems = listOf<AlbumItem>(
                    CreateAlbumGalleryItem(),
                    ViewAllAlbumItem()
                )
                val galleryItemList = ArrayList<AlbumItem>().apply {
                    addAll(albumItems)
                }
                lineDataList.add(LineData(galleryItemList, LineType.GALLERY))
            }
        }

        // Whenever the list is not empty, a header row and a tag row always follow the gallery
        // strip, even when there are no photos.
        val headerLineData = LineData(Any(), LineType.ALBUM_HEADER)
        val gridTagLineData = LineData(RemoteAlbumTagsGenerateHelper.getTags(), LineType.ALBUM_TAGS)

        lineDataList.add(headerLineData)
        lineDataList.add(gridTagLineData)

        /*
         * Remote album data then.
         */
        if (remoteAlbumData.isNullOrEmpty()) {
            val viewMode: AlbumViewMode = mAlbumInteractionViewModel.getCurrentViewMode()
            adapter?.updateViewMode(viewMode, getParentWidth(context))
            gridLayoutManager?.setSpanCount(adapter?.getImageSpanCount() ?: 1)
            val emptyData = LineData(Any(), LineType.PERSONAL_ALBUM_EMPTY)
            lineDataList.add(emptyData)
            adapter?.setData(lineDataList)
        } else {
            // The view mode is read before the coroutine starts, so the rows are built and laid
            // out for the mode that was current when this update began.
            val viewMode: AlbumViewMode = mAlbumInteractionViewModel.getCurrentViewMode()
            isTransformingData = true
            lifecycleScope.launch {
                val imageGridData: Iterable<AbstractAlbumItemObject> = withContext(Dispatchers.IO) {
                    // AlbumViewObjectsUpdater writes its result into this reference; it starts as
                    // an empty list, so no REMOTE_ALBUM rows are added if the updater leaves it
                    // unchanged.
                    val viewObjects = Ref.ObjectRef<List<AbstractAlbumItemObject>>()
                    viewObjects.element = emptyList()
                    AlbumViewObjectsUpdater(viewMode, viewObjects, remoteAlbumData, this@PersonalAlbumFragment)()
                    viewObjects.element
                }
                // Photo rows are added to the same list that already holds the gallery, header and
                // tag rows, so they follow those rows.
                imageGridData.forEach { lineDataList.add(LineData(it, LineType.REMOTE_ALBUM)) }
                adapter?.updateViewMode(viewMode, getParentWidth(context))
                gridLayoutManager?.spanCount = adapter?.getImageSpanCount() ?: 1
                // The adapter receives an ExitMultiSelectModeAction bound to this fragment as a
                // callback along with the new rows.
                adapter?.setData(lineDataList, ExitMultiSelectModeAction(this@PersonalAlbumFragment)::invoke)
            }
        }
    }

    /**
     * Screen width minus 32dp of horizontal padding.
     */
    fun getParentWidth(context: Context?): Int {
        // Without a context the width is 0.
        if (context == null) return 0

        // For example, on a 1080-pixel-wide screen where dp2px(32) gives 96 pixels, the parent
        // width is 984.
        return DisplayMetrics.getwidthPixels(context.getDefaultDisplayMetric()) - context.dp2px(32.0f)
    }

    /**
     * 创建新相册
     */
    override fun onCreateBtnClick() {
        // Shows the album creation dialog through the child fragment manager.
        AlbumCreateDialogFragment.newInstance().show(childFragmentManager, null)
    }

    /**
     * 查看所有相册
     */
    override fun onViewAllClick() {
        trackClick("Button-click_personal_album_all")
        AlbumGalleryActivity.navigate(requireContext())
    }

    /**
     * 各项点击
     *
     */
    override fun onItemClick(albumItem: AlbumItem) {
        // Cards whose payload is not a GallerySectionResponse are ignored, and so are section
        // types other than default, manual and starred.
        val galleryData: GallerySectionResponse = albumItem.payload as? GallerySectionResponse ?: return
        when (galleryData.type) {
            "default" -> {
                // 进入所有照片
                // spm 埋点
                trackClick("Button-click_all_cloud_photo")
                RemoteAlbumActivity.navigate(requireContext())
            }
            "manual" -> {
                trackClick(
                    "Button-click_personal_album_detail",
                    mapOf("album_id" to galleryData.albumId, "album_name" to galleryData.name)
                )
                // The previous album-open job is cancelled first, so quick repeated taps leave
                // only the latest fetch running.
                fetchAlbumItemJob?.cancel()
                fetchAlbumItemJob = lifecycleScope.launch { AlbumItemClickHandler(galleryData, this@PersonalAlbumFragment)() }
            }
            "starred" -> {
                // 收藏夹
                trackClick("Button-click_personal_album_detail")
                MainModuleApi.getInstance()?.nav2FavoriteActivity(activity, DriveTab.TAG_ALBUM.tabString)
            }
        }
    }

    override fun onTagClick(tag: RemoteAlbumTag) {
        // spm 埋点
        trackClick("Button-click_type_filtering")
        // The progress bar stays visible until onDataUpdate hides it for the new tag's data.
        binding.progressBar.visibility = View.VISIBLE
        mRemoteAlbumDataViewModel.switchDataTag(tag)
    }

    /**
     * Called with a group of cells, for example all cells under one header. Each is marked
     * selected, then the view is redrawn and the totals are recomputed; a null or empty group does
     * nothing.
     */
    override fun onSelect(gridObjects: List<RemoteImageGridObject>?) {
        if (gridObjects.isNullOrEmpty()) {
            return
        }
        for (data in gridObjects) {
            val imageObject = data.imageItemWrapObject
            imageObject.isSelected = true
        }
        adapter?.notifyDataSetChanged()
        processMultiSelect()
    }

    /**
     * The reverse of onSelect: the given cells are unmarked, then the same redraw and recount
     * follow.
     */
    override fun onCancelSelect(gridObjects: List<RemoteImageGridObject>?) {
        if (gridObjects.isNullOrEmpty()) {
            return
        }
        for (data in gridObjects) {
            val imageObject = data.imageItemWrapObject
            imageObject.isSelected = false
        }
        adapter?.notifyDataSetChanged()
        processMultiSelect()
    }

    override fun onFilterClick() {
        trackClick("Button-click_fiter_memu")
        // The bottom sheet opens with the current data type and view mode, and this fragment is
        // passed to show.
        AlbumBottomSheetDialogFragment.newInstance(mRemoteAlbumDataViewModel.getCurrentDataType().value,
            mAlbumInteractionViewModel.getCurrentViewMode().value, false
        ).show(this, null)
    }

    override fun onDensityChanged(density: Density) {
        // The reverse of updateGridDensity: each density switches the view model to its view mode,
        // and any other value does nothing.
        when (density) {
            Density.DAILY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.DAY)
            Density.MONTHLY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.MONTH)
            Density.YEARLY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.YEAR)
            Density.STANDARD -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.NORMAL)
            else -> {}
        }
    }

    override fun onDensityButtonClick(density: Density) {
        trackClick("Button-click_display_mode")
    }

    override fun setFilterText(gridDensityMenuView: GridDensityMenuView, showType: AlbumSourceType) {
        val text = when (showType) {
            AlbumSourceType.ALL -> getString(R.string.album_details_show_type_all)
            AlbumSourceType.IMAGE_ONLY -> getString(R.string.album_details_show_type_image)
            AlbumSourceType.VIDEO_ONLY -> getString(R.string.album_details_show_type_video)
            AlbumSourceType.I_UPLOAD -> getString(R.string.i_upload)
        }
        gridDensityMenuView.setFilterText(text)
    }

    /**
     * The density menu shows the density for the current view mode and is disabled while select
     * mode is on.
     */
    override fun setDensity(gridDensityMenuView: GridDensityMenuView) {
        updateGridDensity(gridDensityMenuView, mAlbumInteractionViewModel.getCurrentViewMode())
        gridDensityMenuView.isEnabled = !mAlbumInteractionViewModel.isInSelectMode()
    }

    override fun startSelectImage() {
        mAlbumInteractionViewModel.setInSelectMode(true)
    }

    /**
     * The order arguments are not used; resortData is called without them, and the progress bar is
     * hidden by the next onDataUpdate that gets through.
     */
    override fun resort(orderBy: String, orderDirection: String) {
        binding.progressBar.visibility = View.VISIBLE
        mRemoteAlbumDataViewModel.resortData()
    }

    /**
     * Only ALL, IMAGE_ONLY and VIDEO_ONLY are tracked, but every type is passed on to the view
     * model.
     */
    override fun onTypeChange(type: AlbumSourceType) {
        // spm 埋点
        when (type) {
            AlbumSourceType.ALL -> trackClick("Button-click_type_all")
            AlbumSourceType.IMAGE_ONLY -> trackClick("Button-click_type_image")
            AlbumSourceType.VIDEO_ONLY -> trackClick("Button-click_type_video")
            else -> {}
        }
        mRemoteAlbumDataViewModel.switchDataType(type)
    }

    override fun onAlbumViewTypeSelect(albumViewType: AlbumViewMode) {
        // spm 埋点
        when (albumViewType) {
            AlbumViewMode.NORMAL -> trackClick("Button-click_standard_view")
            AlbumViewMode.DAY -> trackClick("Button-click_day_view")
            AlbumViewMode.MONTH -> trackClick("Button-click_month_view")
            AlbumViewMode.YEAR -> trackClick("Button-click_year_view")
            else -> {}
        }
        mAlbumInteractionViewModel.switchViewMode(albumViewType)
    }

    private fun showActionProgressDialog(text: String) {
        // One dialog is created lazily and reused. If the fragment is not added and no dialog
        // exists yet, nothing is shown.
        if (mProgressDialog == null && isAdded) {
            mProgressDialog = ProgressDialog(requireContext())
        }
        mProgressDialog?.setMessage(text)
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.show()
    }

    internal fun dismissActionDialog() {
        // The dialog is dismissed and released only while it is showing and the fragment is added;
        // otherwise the reference is kept.
        mProgressDialog?.takeIf { it.isShowing && isAdded }?.run {
            this.dismiss()
            mProgressDialog = null
        }
    }

    /**
     * The RxBus subscriptions are disposed, the dialog and toolbar are dismissed and released, and
     * the adapter is detached and cleared, so null-aware calls made later do nothing. The tags in
     * AlbumDataSourceManager are deleted too.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        mProgressDialog?.dismiss()
        mProgressDialog = null
        mAlbumBottomToolbar?.dismiss()
        mAlbumBottomToolbar = null
        adapter?.setAdapterActionListener(null)
        adapter = null
        AlbumDataSourceManager.deleteTags()
        super.onDestroy()
    }

    /**
     * Page name used in tracking; onDataUpdate also uses it for the cloud album card exposure.
     */
    override fun getPageName(): String {
        return "Page_album_new"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b31230015"
    }

    override fun openBackupDialog() {
        // The backup dialog opens only after storage permission is granted, with
        // PersonalAlbumBackupListener bound to this fragment as its callback.
        PermissionRequestHelper.requestStoragePermission(activity) { _, _, grantResult ->
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return@requestStoragePermission
            }
            val dialog = AutoBackupDialogFragment()
            dialog.callback = PersonalAlbumBackupListener(this@PersonalAlbumFragment)
            dialog.setFromSource("cloud_album")
            dialog.show(activity, AutoBackupDialogFragment::class.java.simpleName)
        }
    }
}
