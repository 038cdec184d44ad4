/*
 * Shows the user's cloud album as a sectioned grid and handles browsing, multi-selection and batch
 * download for it. Two activity-scoped view models hold the data and the UI state, and bindState
 * turns their LiveData into adapter updates. Raw grouped items arrive through remoteAlbumData, and
 * onDataUpdate turns them off the main thread into rows behind a tag row. Selection can come from
 * taps, long-press drag, select-all or group callbacks, and each path ends in processMultiSelect.
 * The host must call attachHeader and attachMenuHeader to connect the density menu and the space
 * header.
 */
package com.mivano.databox.photos.design.remotealbum

import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import kotlin.jvm.internal.Ref
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.AlbumBottomSheetDialogFragment
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.data.RemoteAlbumTagsGenerateHelper
import com.mivano.databox.photos.databinding.FragmentLayoutRemoteAlbumBinding
import com.mivano.databox.photos.design.albumtab.AlbumBottomToolbar
import com.mivano.databox.photos.design.albumtab.DialogUtil
import com.mivano.databox.photos.design.albumtab.LineData
import com.mivano.databox.photos.design.albumtab.LineType
import com.mivano.databox.photos.design.albumtab.PersonalAlbumAdapter
import com.mivano.databox.photos.design.albumtab.PersonalAlbumItemDecoration
import com.mivano.databox.photos.event.album.CreateDownloadTaskCompleteEvent
import com.mivano.databox.photos.`object`.RemoteItemType
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.recyclerview.DragSelectTouchListener
import com.mivano.databox.photos.recyclerview.DragSelectionProcessor
import com.mivano.databox.photos.recyclerview.RemoteImageViewHolder
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.util.AlbumUtils
import com.mivano.databox.photos.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.photos.widgets.GridDensityMenuView
import com.mivano.databox.photos.widgets.HeaderMenuView
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cloud album grid. Selection is stored on each item's isSelected flag and in
 * AlbumDataSourceManager.getRemoteSelectedItems(), and processMultiSelect pushes the current count to
 * the shared view model after every change.
 */
class RemoteAlbumFragment : SpmManualFragment(), AlbumBottomSheetDialogFragment.IAlbumBottomSheetCallback,
    PersonalAlbumAdapter.AdapterActionListener{

    //GridDensity or ViewType
    private var mGridDensityMenuView: GridDensityMenuView? = null
    private var mHeaderMenuView: HeaderMenuView? = null
    private lateinit var binding: FragmentLayoutRemoteAlbumBinding
    private var adapter: PersonalAlbumAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    private var mDragSelectTouchListener: DragSelectTouchListener? = null
    private var mDragSelectionProcessor: DragSelectionProcessor?=null

    var mAlbumBottomToolbar: AlbumBottomToolbar? = null

    val mAlbumDataViewModel by activityViewModels<RemoteAlbumDataViewModel>()
    private val mAlbumInteractionViewModel by activityViewModels<RemoteAlbumInteractionViewModel>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starting view mode, passed to the interaction view model in onViewCreated before the first
     * data refresh.
     */
    private val initViewMode: AlbumViewMode by lazy { AlbumViewMode.NORMAL }
    private var mProgressDialog: ProgressDialog? = null
    /**
     * The coroutine converting the latest data set into rows, kept so a newer update can cancel an
     * older one before it reaches the adapter.
     */
    private var dataUpdateJob: Job? = null
    /**
     * Callbacks run on every draw of the recycler view's tree. The copy-on-write list lets entries
     * be added or removed while a draw pass is iterating it.
     */
    val mOnDrawListeners: MutableList<ViewTreeObserver.OnDrawListener> = CopyOnWriteArrayList()

    companion object{
        // Horizontal margin in dp that getParentWidth subtracts from the screen width before the
        // adapter sizes its cells.
        const val RECYCLER_VIEW_TOTAL_MARGIN = 32f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLayoutRemoteAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and layout manager are built before the observers are bound, since the
        // observers reach them only through null-safe calls and would otherwise do nothing.
        initRecyclerView()
        bindState()
        mAlbumInteractionViewModel.initViewMode(initViewMode)
        mAlbumDataViewModel.refreshData()

        mAlbumBottomToolbar = AlbumBottomToolbar(
            requireActivity(),
            this@RemoteAlbumFragment,
            childFragmentManager,
            lifecycleScope
        )
        mAlbumBottomToolbar?.exitAction = {
            exitMultiSelectMode()
        }
        // The toolbar pulls the selection through this lambda each time it needs it, so it always
        // sees the manager's current list.
        mAlbumBottomToolbar?.getRemoteSelectedItems = {
            AlbumDataSourceManager.getRemoteSelectedItems()
        }
        mAlbumBottomToolbar?.requestPermission = {
            PermissionRequestHelper.requestStoragePermission(context) { requestCode, permissions, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    showActionProgressDialog(getString(R.string.start_create_album_download_task))
                    // The selection is read here, before exitMultiSelectMode below, and that list
                    // is what the download or the interception dialog receives.
                    val remoteSelectedItems = AlbumDataSourceManager.getRemoteSelectedItems()
                    // More than 1000 items go to the interception dialog with a listener holding
                    // the list. 1000 or fewer start the download task at once in the fragment's
                    // lifecycle scope.
                    if (remoteSelectedItems.size > 1000) {
                        DialogUtil.showInterceptionDialog(
                            requireActivity(),
                            1000,
                            "\u4e0b\u8f7d",
                            RemoteAlbumInteractionListener(this, remoteSelectedItems)
                        )
                    } else {
                        lifecycleScope.launch {
                            RemoteAlbumDownloadTask(
                                this@RemoteAlbumFragment,
                                remoteSelectedItems
                            ).run()
                        }
                    }
                    // Select mode ends right after either path starts, and only when storage
                    // permission was granted.
                    exitMultiSelectMode()
                }
            }
        }
        initListener()
    }

    private fun initListener() {
        // The progress dialog shown before a download is closed when the completion event arrives,
        // handled on the main thread. The subscription lives in compositeDisposable until
        // onDestroy.
        compositeDisposable.addAll(
            RxBusUtil.listen(CreateDownloadTaskCompleteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    dismissActionDialog()
                }
        )
    }

    fun attachHeader(gridDensityMenu: GridDensityMenuView) {
        this.mGridDensityMenuView = gridDensityMenu
        // Syncs the menu's density with the view mode that is already active, so a header attached
        // late still shows the right state.
        updateGridDensity(mAlbumInteractionViewModel.getCurrentViewMode())
        mGridDensityMenuView?.callback = (object : GridDensityMenuView.IGridDensityCallback {

            override fun onFilterClick() {
                trackClick("Button-click_filter")
                //type & viewType bottom sheet
                AlbumBottomSheetDialogFragment.newInstance(
                    mAlbumDataViewModel.getCurrentDataType().value,
                    mAlbumInteractionViewModel.getCurrentViewMode().value,
                    false
                ).show(this@RemoteAlbumFragment, null)
            }

            // Maps each density to its view mode. The view-mode observer then calls
            // onSwitchViewMode, which writes the density back through updateGridDensity.
            override fun onDensityChanged(density: GridDensityMenuView.Density) {
                when (density) {
                    GridDensityMenuView.Density.DAILY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.DAY)
                    GridDensityMenuView.Density.MONTHLY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.MONTH)
                    GridDensityMenuView.Density.YEARLY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.YEAR)
                    GridDensityMenuView.Density.STANDARD -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.NORMAL)
                    else -> {
                    }
                }
            }

            // Only records the tap. The mode change itself comes through onDensityChanged.
            override fun onDensityButtonClick(density: GridDensityMenuView.Density) {
                val trackDensity = when (density) {
                    GridDensityMenuView.Density.DAILY -> "daily"
                    GridDensityMenuView.Density.MONTHLY -> "monthly"
                    GridDensityMenuView.Density.YEARLY -> "yearly"
                    GridDensityMenuView.Density.STANDARD -> "standard"
                }
                trackClick("Button-click_quick_view", mapOf("view_type" to trackDensity))
            }
        })

        mGridDensityMenuView?.associateWithFloatingBtn(
            binding.floatingFilterView
        ) {
            trackClick("Button-click_floating_filter")
        }

        setFilterText(mAlbumDataViewModel.getCurrentDataType())
    }

    fun attachMenuHeader(headerView: HeaderMenuView) {
        this.mHeaderMenuView = headerView
        val albumDriveInfo = AlbumSettings.getAlbumDriveInfo()
        // Falls back to 0.0 when no drive info is stored, so the header still shows a formatted
        // size.
        val usedSize = albumDriveInfo?.usedSize ?: 0.0
        mHeaderMenuView?.apply {
            val string = getString(R.string.total_space, SizeUtil.getFormatSize(usedSize))
            this.updateMenuContent(
                string
            )
        }
    }

    /**
     * With no argument, the label comes from AlbumUtils.getAlbumSourceType(false) instead of the
     * data view model. Each source type maps to its own label string.
     */
    fun setFilterText(showType:AlbumSourceType = AlbumUtils.getAlbumSourceType(false)){
        mGridDensityMenuView?.setFilterText(
            when(showType){
                AlbumSourceType.ALL->{
                    getString(R.string.album_details_show_type_all)
                }
                AlbumSourceType.IMAGE_ONLY->{
                    getString(R.string.album_details_show_type_image)
                }
                AlbumSourceType.VIDEO_ONLY->{
                    getString(R.string.album_details_show_type_video)
                }
                AlbumSourceType.I_UPLOAD->{
                    getString(R.string.i_upload)
                }
            }
        )
    }

    private fun onSelectStateChange(isInSelectMode: Boolean) {
        // Returns early when the fragment is not attached, because LiveData can still deliver
        // here.
        if (!isAdded) {
            return
        }
        // The density menu is disabled while selecting, so the grid layout cannot change under an
        // active selection.
        mGridDensityMenuView?.isEnabled = !isInSelectMode
        mDragSelectTouchListener?.setIsMultiSelected(isInSelectMode)
        if (!isInSelectMode) {
            mAlbumBottomToolbar?.dismiss()
        }
    }

    private fun onSelectDataChange(selectedItems: List<String>) {
        // The isAdded guard matters here, because requireActivity below throws when the fragment
        // is detached.
        if (!isAdded) {
            return
        }
        if (CollectionUtil.isNotEmpty(selectedItems)) {
            mAlbumBottomToolbar?.showSelectRemotePhotoTools(requireActivity(), true)
        } else {
            mAlbumBottomToolbar?.dismiss()
        }

    }

    /**
     * Counts items across all date groups by type. For example, one group with two images, one
     * video and one item of another type gives 2 images and 1 video. Items that are neither type
     * are not counted.
     */
    fun updateHeaderView(data: Map<Long, List<SimpleRemoteAlbumModel>>) {
        var remoteImagesCount = 0
        var remoteVideoCount = 0
        data.forEach { entry ->
            entry.value.forEach {
                if(it.type == RemoteItemType.IMAGE.value){
                    remoteImagesCount++
                }else if(it.type == RemoteItemType.VIDEO.value){
                    remoteVideoCount++
                }
            }
        }
        mHeaderMenuView?.updateBackItemsCount(remoteImagesCount,remoteVideoCount)
    }

    fun onItemClick(item: SimpleRemoteAlbumModel) {
        trackClick("Button-click_image")
        lifecycleScope.launch {
            // preview file ids
            val previewFileIds = adapter?.getPreviewFileIds(item)

            val allItem =
                    //load remote file item first
                withContext(Dispatchers.IO) {
                    RemoteAlbumAllItemLoader(previewFileIds).load()
                }

            // A null or empty load result opens nothing.
            if (!allItem.isNullOrEmpty()) {
                previewFileIds?.let {
                    // Keeps the adapter's id order and drops ids with no loaded match. For ids [a,
                    // b, c] with only a and c loaded, the preview list is [a, c].
                    val remoteItemList: List<AlbumItemInterface> =
                        it.mapNotNull { fileId ->
                            allItem.firstOrNull { remoteItem -> remoteItem.fileObject?.fileId==(fileId) }
                        }
                    // Null when the clicked id was not among the loaded items. It is passed to the
                    // preview object as is.
                    val firstItem =
                        remoteItemList.firstOrNull { remoteItem -> remoteItem.fileObject?.fileId==(item.fileId) }
                    MainModuleApi.getInstance()
                        ?.nav2AlbumPreview(getActivity(), PreviewObject.buildAlbumPreviewObject(
                            firstItem,
                            remoteItemList,
                            FileSource.ALBUM_CLOUD,
                            FileSourcePage.CLOUD_ALBUM
                        ))

                }

            }
        }

    }


    private fun showActionProgressDialog(text: String) {
        // The dialog is created once and reused. If the fragment is detached and no dialog exists
        // yet, nothing is shown.
        if (mProgressDialog == null && isAdded) {
            mProgressDialog = ProgressDialog(requireContext())
        }
        mProgressDialog?.setMessage(text)
        mProgressDialog?.setCanceledOnTouchOutside(false)
        mProgressDialog?.show()
    }

    fun dismissActionDialog() {
        // Dropping the reference after dismissing means the next showActionProgressDialog builds a
        // new dialog.
        if (mProgressDialog != null && mProgressDialog?.isShowing == true && isAdded) {
            mProgressDialog?.dismiss()
            mProgressDialog = null
        }
    }

    override fun getPageName(): String {
        return "Page_album_cloud"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b35972425"
    }

    private val onItemClickListener: RemoteImageViewHolder.OnItemClickListener =
        object : RemoteImageViewHolder.OnItemClickListener {
            override fun onClick(
                v: View?,
                position: Int,
                imageGridObject: RemoteImageGridObject?,
                iCheckedListener: RemoteImageViewHolder.OnItemClickListener.ICheckedListener?
            ) {
                // A missing wrap object ends the click with no effect.
                val `object` = imageGridObject?.imageItemWrapObject ?: return
                // In select mode a tap toggles the item's flag and updates the check mark through
                // iCheckedListener. Only that row is redrawn, and then the selection count is
                // pushed.
                if (mAlbumInteractionViewModel.isInSelectMode()) {
                    if (`object`.isSelected) {
                        iCheckedListener?.unCheck()
                        `object`.isSelected = false
                    } else {
                        iCheckedListener?.check()
                        `object`.isSelected = true
                    }
                    notifySingleItemUpdate(position)
                    processMultiSelect()
                } else {
                    onItemClick(`object`)
                }
            }

            override fun onLongClick(
                v: View?,
                position: Int,
                imageGridObject: RemoteImageGridObject?,
                iCheckedListener: RemoteImageViewHolder.OnItemClickListener.ICheckedListener?
            ): Boolean {
                // A long press on a cell with no wrap object is still consumed, so no other
                // long-click handling runs.
                imageGridObject?.imageItemWrapObject ?: return true

                trackClick("Button-click_image_long_press")
                mAlbumInteractionViewModel.setInSelectMode(true)
                // Drag selection starts at this cell with the target state set to the opposite of
                // its current flag. Pressing an unselected cell selects it and every cell dragged
                // over.
                mDragSelectTouchListener?.startDragSelection(position, !imageGridObject.imageItemWrapObject.isSelected)
                // The pressed cell is flipped here, because updateSelection ignores the range
                // update made on drag start.
                imageGridObject.imageItemWrapObject.isSelected = !imageGridObject.imageItemWrapObject.isSelected
                processMultiSelect()
                return true
            }
        }

    override fun startSelectImage() {
        trackClick("Button-click_multiple_select")
        mAlbumInteractionViewModel.setInSelectMode(true)
    }

    override fun onTypeChange(type:AlbumSourceType) {
        when(type){
            AlbumSourceType.ALL->{
                trackClick("Button-click_type_all")
            }
            AlbumSourceType.IMAGE_ONLY->{
                trackClick("Button-click_type_image")
            }
            AlbumSourceType.VIDEO_ONLY->{
                trackClick("Button-click_type_video")
            }
            // I_UPLOAD records no click, but the data type still switches below.
            AlbumSourceType.I_UPLOAD->{

            }
        }
        mAlbumDataViewModel.switchDataType(type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 100 with a non-null intent is handled, in a
        // coroutine tied to the fragment's lifecycle.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            lifecycleScope.launch { RemoteAlbumActivityResultHandler(data, this@RemoteAlbumFragment).handle() }
        }
    }

    override fun onAlbumViewTypeSelect(albumViewType: AlbumViewMode) {
        when(albumViewType){
            AlbumViewMode.NORMAL->{
                trackClick("Button-click_standard_view")
            }
            AlbumViewMode.DAY->{
                trackClick("Button-click_day_view")
            }
            AlbumViewMode.MONTH->{
                trackClick("Button-click_month_view")
            }
            AlbumViewMode.YEAR->{
                trackClick("Button-click_year_view")
            }
            else->{}
        }
        mAlbumInteractionViewModel.switchViewMode(albumViewType)
    }

    override fun resort(orderBy:String,orderDirection:String){
        // The progress bar stays visible until onDataUpdate runs with the resorted data.
        binding.progressBar.visibility = View.VISIBLE
        mAlbumDataViewModel.resortData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters multiTaskListener under the "upload" key before the RxJava subscriptions are
        // disposed.
        TaskManager.removeMultiTaskListener("upload", multiTaskListener)
        compositeDisposable.dispose()
        mAlbumBottomToolbar = null
        // Clears the adapter's listener, so the adapter no longer refers to this fragment.
        adapter?.setAdapterActionListener(null)
        adapter = null
    }

    private fun bindState() {
        mAlbumInteractionViewModel.getViewModeLiveData().observe(viewLifecycleOwner) {
            onSwitchViewMode(it)
        }

        mAlbumInteractionViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) {
            // Leaving select mode pushes an empty selection with selected-all false, which
            // dismisses the toolbar through the selected-items observer.
            if(!it){
                mAlbumInteractionViewModel.processRemoteAlbumSelectData(
                    emptyList(), false
                )
            }
            // A full redraw is needed because every cell's check box shows or hides with the mode.
            adapter?.setInSelectState(it)
            adapter?.notifyDataSetChanged()
            onSelectStateChange(it)
        }

        mAlbumInteractionViewModel.getSelectAllActionLiveData().observe(viewLifecycleOwner) { action ->
            if (action == AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                trackClick("Button-click_multiple_select_all")
                // Flags every item the adapter holds, then recomputes from the manager. The redraw
                // comes last, so cells render the new flags.
                adapter?.getRemoteAlbumData()?.let { list ->
                    list.forEach { item ->
                        item.isSelected = true
                    }
                    processMultiSelect()
                    adapter?.notifyDataSetChanged()
                }
            } else if (action == AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                trackClick("Button-click_multiple_unselect_all")
                adapter?.getRemoteAlbumData()?.forEach { item ->
                    item.isSelected = false
                }
                // The manager is cleared before processMultiSelect, so the pushed count is zero
                // and not a stale list.
                AlbumDataSourceManager.clearSelected()
                processMultiSelect()
                adapter?.notifyDataSetChanged()

            }
        }

        mAlbumInteractionViewModel.getSelectedRemoteItemsLiveData().observe(viewLifecycleOwner) {
            // Only the selected list is used. The selected-all flag in the pair is ignored here.
            val (selectedItems, _) = it
            onSelectDataChange(selectedItems)
        }

        mAlbumDataViewModel.getDataTypeLiveData().observe(viewLifecycleOwner) {
            setFilterText(it)
        }

        mAlbumDataViewModel.remoteAlbumData.observe(viewLifecycleOwner) { it ->
            onDataUpdate(it)
        }
    }

    private val multiTaskListener: MultiTaskListener = RemoteAlbumMultiTaskListener()

    private fun onSwitchViewMode(viewMode: AlbumViewMode) {
        // The raw data is re-read and re-converted because the rows depend on the view mode.
        val remoteAlbumItems = mAlbumDataViewModel.remoteAlbumData.value

        adapter?.updateViewMode(viewMode, getParentWidth())
        updateGridDensity(viewMode)
        // Falls back to a single column when the adapter is gone.
        gridLayoutManager?.spanCount = adapter?.getImageSpanCount() ?: 1

        onDataUpdate(remoteAlbumItems)
    }

    fun onDataUpdate(remoteAlbumItems: Map<Long, List<SimpleRemoteAlbumModel>>?) {
        adapter?.apply {
            // Auto-scroll during drag selection begins 1.5 cell heights from the edge. A 200 px
            // cell gives 300 px.
            val height = (this.getImageHeight() * 1.5).toInt()
            mDragSelectTouchListener?.setAutoScrollDistance(height)
        }

        // This hides the progress bar shown by resort and onTagClick.
        binding.progressBar.visibility = View.GONE

        updateHeaderView(remoteAlbumItems ?: emptyMap())



        val lineData = arrayListOf<LineData>()
        // The tag row is always the first line, whether or not there is data.
        lineData.add(LineData(RemoteAlbumTagsGenerateHelper.getTags(), LineType.ALBUM_TAGS))

        // Cancelling first means an older conversion cannot call setData after this one. Once the
        // job is cancelled, withContext throws on return instead of letting the rest of the old
        // block run.
        dataUpdateJob?.cancel()
        // The empty branch still reapplies the view mode and span count, since the span count may
        // not match the current mode yet.
        if(remoteAlbumItems.isNullOrEmpty()){
            lineData.add(LineData(Any(), LineType.PERSONAL_ALBUM_EMPTY))
            val viewMode = mAlbumInteractionViewModel.getCurrentViewMode()
            adapter?.updateViewMode(viewMode, getParentWidth())
            gridLayoutManager?.spanCount = adapter?.getImageSpanCount() ?: 1
            adapter?.setData(lineData)
        }else{
            // The mode is read before launching, so the conversion and the final adapter update
            // use the same mode even if it changes mid-flight.
            val viewMode = mAlbumInteractionViewModel.getCurrentViewMode()

        dataUpdateJob = lifecycleScope.launch {
                val dirItems = withContext(Dispatchers.IO) {
                    // The updater writes its result into this holder. It starts empty, so the
                    // result is an empty list if the updater sets nothing.
                    val viewObjects = Ref.ObjectRef<List<AbstractAlbumItemObject>>()
                    viewObjects.element = emptyList()
                    RemoteAlbumDataUpdater(viewObjects, remoteAlbumItems, viewMode).update()
                    viewObjects.element
                }

                // Runs back on the lifecycle scope's dispatcher after withContext, and adds one
                // REMOTE_ALBUM line per converted item after the tag row.
                dirItems.forEach { dirIteml ->
                    lineData.add(LineData(dirIteml, LineType.REMOTE_ALBUM))
                }

                adapter?.updateViewMode(viewMode, getParentWidth())
                gridLayoutManager?.spanCount = adapter?.getImageSpanCount() ?: 1
                adapter?.setData(lineData)
            }
        }
    }

    // screen width minus the recycler view margins, or the recycler view width when detached
    private fun getParentWidth(): Int = context?.let {
        // For example, on a 1080 px wide screen where dp2px gives 96 for 32 dp, the width passed
        // to the adapter is 984. With no context it falls back to the recycler view's own width.
        it.getDefaultDisplayMetric().widthPixels - it.dp2px(RECYCLER_VIEW_TOTAL_MARGIN)
    } ?: binding.recyclerView.width


    /**
     * Transfer and duplicated modes have no density of their own, so the menu shows STANDARD for
     * them.
     */
    private fun updateGridDensity(viewMode: AlbumViewMode) {
        mGridDensityMenuView?.density = (
            when(viewMode){
                AlbumViewMode.NORMAL ->{
                    GridDensityMenuView.Density.STANDARD
                }
                AlbumViewMode.DAY->{
                    GridDensityMenuView.Density.DAILY
                }
                AlbumViewMode.MONTH->{
                    GridDensityMenuView.Density.MONTHLY
                }
                AlbumViewMode.YEAR->{
                    GridDensityMenuView.Density.YEARLY
                }
                AlbumViewMode.TRANSFER->{
                    GridDensityMenuView.Density.STANDARD
                }
                AlbumViewMode.DUPLICATED->{
                    GridDensityMenuView.Density.STANDARD
                }
            }
        )
    }

    private fun notifySingleItemUpdate(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    fun initRecyclerView() {
        adapter = PersonalAlbumAdapter(requireContext())
        // Starts at three columns. The adapter's span count replaces this once a view mode is
        // applied.
        gridLayoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        adapter?.apply {
            binding.recyclerView.addItemDecoration(PersonalAlbumItemDecoration(activity, this))
        }
        // Child views are recycled when the recycler view detaches from the window, so their
        // holders go back to the pool.
        gridLayoutManager?.setRecycleChildrenOnDetach(true)
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Image cells take one column, and every other row (tags, empty placeholder, group
                // headers) takes the full span count. With 4 columns a header spans 4.
                return if (adapter == null || adapter!!.getItemViewType(position) == LineType.ALBUM_IMAGE.ordinal) {
                    1
                } else {
                    adapter?.getImageSpanCount() ?: 1
                }
            }
        }
        adapter?.setOnItemClickListener(onItemClickListener)
        val selectionHandler: DragSelectionProcessor.ISelectionHandler = object : DragSelectionProcessor.ISelectionHandler {
            override fun itemIsSelected(position: Int): Boolean {
                return adapter?.isSelected(position) ?: false
            }

            // When calledFromOnStart is true the range is not applied, because the long-press
            // handler already toggles the cell it started on.
            override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                if (!calledFromOnStart) {
                    adapter?.selectRange(start, end, isSelected)
                }
            }

            // Drag selection updates only the flags through selectRange. The count is pushed once
            // here, when the gesture ends.
            override fun selectionFinished() {
                processMultiSelect()
            }

            override fun onActionUp() {
                // The whole grid is redrawn when the finger lifts, not once per range update.
                adapter?.notifyDataSetChanged()
            }
        }
        mDragSelectionProcessor = DragSelectionProcessor(selectionHandler)
        mDragSelectTouchListener = DragSelectTouchListener().withSelectListener(mDragSelectionProcessor)
        mDragSelectTouchListener?.apply {
            binding.recyclerView.addOnItemTouchListener(this)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = gridLayoutManager
        adapter?.setAdapterActionListener(this)
        // Without an item animator, the many notifyItemChanged and notifyDataSetChanged calls from
        // selection redraw without a change animation.
        binding.recyclerView.itemAnimator = null

        val drawListener = ViewTreeObserver.OnDrawListener {
            for (listener_ in mOnDrawListeners) {
                listener_.onDraw()
            }
        }
        // The listener goes on whatever ViewTreeObserver the view has at attach time and comes off
        // at detach, so it is not left on an old observer.
        binding.recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnDrawListener(drawListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnDrawListener(drawListener)
            }
        })
        // Covers the case where the view is already attached and no attach callback will come for
        // this registration.
        if (binding.recyclerView.isAttachedToWindow) {
            binding.recyclerView.viewTreeObserver.addOnDrawListener(drawListener)
        }

        // Connects the fast-scroll handle to the grid.
        binding.fastscroll.setRecyclerView(binding.recyclerView)
    }

    override fun onSelect(gridObjects: List<RemoteImageGridObject>?) {
        // Group-level select from the adapter. A null or empty list changes nothing and pushes no
        // count.
        if (gridObjects != null && gridObjects.isNotEmpty()){
            gridObjects.forEach { it.imageItemWrapObject.isSelected = true }
            adapter?.notifyDataSetChanged()
            processMultiSelect()
        }
    }
    override fun onCancelSelect(gridObjects: List<RemoteImageGridObject>?) {
        if (gridObjects != null && gridObjects.isNotEmpty()){
            gridObjects.forEach { it.imageItemWrapObject.isSelected = false }
            adapter?.notifyDataSetChanged()
            processMultiSelect()
        }
    }

    fun exitMultiSelectMode() {
        trackClick("Button-click_multiple_select_complete")
        // Only flips the mode. The in-select-mode observer in bindState clears the pushed
        // selection and updates the adapter and toolbar.
        mAlbumInteractionViewModel.setInSelectMode(false)
    }

    private fun processMultiSelect() {
        val selectAll = AlbumDataSourceManager.getRemoteSelectedItems()
        // True when the adapter's image count equals the selected count, for example 50 of 50.
        // When the adapter is null, null is compared with a number, which gives false.
        val isSelectedAll = adapter?.getAllImageData()?.size == selectAll.size
        mAlbumInteractionViewModel.processRemoteAlbumSelectData(selectAll, isSelectedAll)
        mAlbumInteractionViewModel.setIsSelectedAll(isSelectedAll)
    }


    override fun onTagClick(tag: RemoteAlbumTag) {
        // The progress bar stays up until the data for the new tag reaches onDataUpdate.
        binding.progressBar.visibility = View.VISIBLE
        mAlbumDataViewModel.switchDataTag(tag)
    }
}
