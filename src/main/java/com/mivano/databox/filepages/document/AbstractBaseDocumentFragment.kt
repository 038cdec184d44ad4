/*
 * Shows one folder's files in a RecyclerView and moves the list between data, empty, error and
 * loading states as the list view model posts load results and context events. A click opens a
 * folder through the container, follows a special folder's route or opens a preview, and a long
 * press starts multi-select. Layout, sort and grouping changes made here are applied, saved where
 * the code does so, and sent on RxBus; the *ByOtherTab methods take them in. Order matters:
 * setMediator before the view exists, then onViewCreated runs createSelfViewModel before initView
 * and bindViewModel, because both read mBaseListViewModel and the container. The camera and the
 * cross-drive move leave and come back through onActivityResult.
 */
package com.mivano.databox.filepages.document

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.IntentUtil.launchCamera
import com.mivano.common.util.PanFileUtils
import com.mivano.common.util.PanFileUtils.Companion.getExternalFilesFolder
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.LaunchToolbarSource
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.documentsupport.util.MultiSelectHelper
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.documentsupport.viewmodel.DocumentTreeViewModel
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.group.DocumentGroupType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.upload.BottomAlbumMode
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.SimpleDocumentAdapter
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.dialog.DocumentPageMenu
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderCreateDialog
import com.mivano.databox.filepages.event.GroupTypeUpdateEvent
import com.mivano.databox.filepages.event.LayoutTypeUpdateEvent
import com.mivano.databox.filepages.event.SortTypeUpdateEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.widgets.CustomNoticeView
import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * One folder page of [BaseDocumentContainerFragment]: the root page or one of the two sub-folder
 * pages the container switches between. The container sets itself as mediator before the page is
 * shown and forwards folder changes and file events to the page that is current. The list comes
 * from [mBaseListViewModel], which a subclass creates in [createSelfViewModel].
 */
abstract class AbstractBaseDocumentFragment : SpmManualFragment(),
    FileBottomSheetDialogFragment.OnFileBottomSheetCallback,
    MultiSelectHelper.Listener<DocumentItem>,
    DocumentPageMenu.Callback {

    companion object {
        /**
         * A whole list shorter than this has no further page, so loading more is ended.
         */
        const val LOAD_MORE_THRESHOLD = 18

        /**
         * Passed to startMoveForResult and matched in onActivityResult, so it must differ from
         * REQUEST_CODE_OPEN_CAMERA.
         */
        const val MULTI_DRIVE_MOVE_REQUEST_CODE = 100
        const val REQUEST_CODE_OPEN_CAMERA = 101

        /**
         * The scroll distance, in dp, over which the action bar turns from clear to its full colour.
         */
        const val ACTION_BAR_COLOR_SCROLL_RANGE = 30f
    }

    abstract fun getPageTag(): String

    /**
     * Null until setMediator. Each method that reads it then returns early or passes null along.
     */
    var mBaseContainer: BaseDocumentContainerFragment? = null
    /**
     * Assigned only by createSelfViewModel. Reading it before onViewCreated has called that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBaseListViewModel: BaseDocumentListViewModel

    /**
     * Read through the container on every access, not cached, so it is null before setMediator and
     * follows the container's current instance.
     */
    val mDocumentTreeViewModel: DocumentTreeViewModel?
        get() = mBaseContainer?.documentTreeViewModel
    val mHomeActionBarViewModel: HomeActionBarViewModel?
        get() = mBaseContainer?.homeActionBarViewModel

    var mContainer: ViewGroup? = null
    var mRecyclerView: RecyclerView? = null
    var mPullLayout: SwipeRefreshLayout? = null
    var mTvFolderName: TextView? = null
    var mCustomNoticeView: CustomNoticeView? = null
    /**
     * The adapter that updateLayoutType installed last. While it is null, every list update here
     * is skipped.
     */
    var mAdapter: SimpleDocumentAdapter? = null

    /**
     * These state views are built once in initView; at most one is installed at a time as the
     * adapter's empty view.
     */
    var mOperationEmptyView: View? = null
    var mBackupRootEmptyView: View? = null
    var mOnlyEmptyView: View? = null
    var mErrorView: View? = null
    var mLoadingView: View? = null

    /**
     * The helper is built with this page as its listener, so selection changes come back through
     * onItemUpdateSelected, onSelectAllChanged, onSelectModeChanged and showBottomToolBar.
     */
    val multiSelectHelper = MultiSelectHelper(this)
    val isSelectState: Boolean
        get() = multiSelectHelper.isSelectMode

    /**
     * Set in onViewCreated only when an activity is attached; while it is null, showBottomToolBar
     * shows nothing.
     */
    private var mToolbarItemConfigMapControl: ToolbarItemConfigMapControl? = null

    /**
     * Kept from the camera launch so that onActivityResult can upload the photo; null when the
     * camera did not launch.
     */
    private var mCurrentPictureFilePath: String? = null

    /**
     * Must run before the view is created, as initView's updateLayoutType reads the container's
     * layout cache.
     */
    fun setMediator(container: BaseDocumentContainerFragment) {
        mBaseContainer = container
    }

    /**
     * An implementation must assign mBaseListViewModel here; onViewCreated calls it before
     * anything reads the view model.
     */
    abstract fun createSelfViewModel()

    abstract fun getContainerView(): ViewGroup

    abstract fun getFolderNameView(): TextView?

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getPullLayoutView(): SwipeRefreshLayout

    abstract fun getCustomNoticeView(): CustomNoticeView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes first because initView already asks it for the layout type and
        // bindViewModel observes its live data.
        createSelfViewModel()
        initView(view)
        bindViewModel()
        // A page without an activity skips the toolbar control, so its multi-select toolbar never
        // shows.
        val activity = activity ?: return
        mToolbarItemConfigMapControl = ToolbarItemConfigMapControl(
            activity, ToolbarActionPresenter(activity, this), LaunchToolbarSource.FILE_LIST
        )
    }

    open fun initView(view: View) {
        mContainer = getContainerView()
        mTvFolderName = getFolderNameView()
        mCustomNoticeView = getCustomNoticeView()
        mPullLayout = getPullLayoutView()
        val recyclerView = getRecyclerView()
        mRecyclerView = recyclerView
        // The state views are inflated against the list's parent without being attached; the
        // adapter installs one of them at a time as its empty view.
        val parent = recyclerView.parent as ViewGroup
        mOperationEmptyView = layoutInflater.inflate(R.layout.base_document_list_empty_view_onboarding, parent, false)
        mBackupRootEmptyView = layoutInflater.inflate(R.layout.base_document_list_backup_root_empty_view, parent, false)
        mOnlyEmptyView = layoutInflater.inflate(R.layout.base_document_list_only_empty_view, parent, false)
        mErrorView = layoutInflater.inflate(R.layout.rv_document_error_view, parent, false)
        // Tapping the error view retries the load through the view model's refreshPage.
        mErrorView?.setOnClickWithTracking { refreshPage() }
        mLoadingView = layoutInflater.inflate(R.layout.layout_document_loading, parent, false)
        initOperationEmptyView()
        // A pull always forces a refresh of the list data.
        mPullLayout?.setOnRefreshListener { refreshListData(true) }
        // This installs the first adapter. If the container or its cached adapter is missing,
        // mAdapter stays null and the list shows nothing.
        updateLayoutType(mBaseListViewModel.getLayoutType())
    }

    /**
     * The empty folder offers the ways to fill it: photos, videos, a camera shot, local files and a
     * new folder, all into the folder shown.
     */
    private fun initOperationEmptyView() {
        // Each button is optional in the layout; a missing one is skipped.
        val emptyView = mOperationEmptyView ?: return
        emptyView.findViewById<View>(R.id.upload_image)?.setOnClickWithTracking {
            SpmUtil.click("Button-click_file_upload_pic")
            showAlbumUploadDialog(AlbumSourceType.IMAGE_ONLY)
        }
        emptyView.findViewById<View>(R.id.upload_video)?.setOnClickWithTracking {
            SpmUtil.click("Button-click_file_upload_video")
            showAlbumUploadDialog(AlbumSourceType.VIDEO_ONLY)
        }
        emptyView.findViewById<View>(R.id.open_camera)?.setOnClickWithTracking {
            SpmUtil.click("Button-click_file_upload_camera")
            openCamera()
        }
        emptyView.findViewById<View>(R.id.upload_file)?.setOnClickWithTracking {
            SpmUtil.click("Button-click_file_upload_file")
            // The activity is captured before the permission request, and the local file screen
            // opens in the folder shown only when access is granted.
            val activity = activity ?: return@setOnClickWithTracking
            PermissionRequestHelper.requestStoragePermission(activity) { _, _, granted ->
                if (granted == PackageManager.PERMISSION_GRANTED) {
                    MainModuleApi.getInstance()?.launchLocalFileListActivity(
                        activity,
                        mDocumentTreeViewModel?.currentDriveId,
                        mDocumentTreeViewModel?.currentFolderId,
                        mDocumentTreeViewModel?.currentFolderName
                    )
                }
            }
        }
        emptyView.findViewById<View>(R.id.create_folder)?.setOnClickWithTracking {
            SpmUtil.click("Button-click_file_create_folder")
            // The dialog creates the folder under the current folder and drive of the tree view
            // model.
            BottomFolderCreateDialog.newInstance(
                mDocumentTreeViewModel?.currentFolderId,
                mDocumentTreeViewModel?.currentDriveId
            ).show(childFragmentManager, "")
        }
    }

    private fun showAlbumUploadDialog(albumSourceType: AlbumSourceType) {
        val activity = activity ?: return
        // The dialog opens only when storage access is granted; a denial does nothing.
        PermissionRequestHelper.requestStoragePermission(activity) { _, _, granted ->
            if (granted == PackageManager.PERMISSION_GRANTED) {
                MainModuleApi.getInstance()?.getBottomAlbumUploadDialog(
                    fromSource = mBaseContainer?.fileSource ?: FileSource.FILE_LIST,
                    sourceType = albumSourceType,
                    mode = BottomAlbumMode.MULTI_PICK_UPLOAD,
                    driveId = mDocumentTreeViewModel?.currentDriveId,
                    parentFolderId = mDocumentTreeViewModel?.currentFolderId
                )?.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Needs both camera and storage permission; on denial nothing happens and
     * mCurrentPictureFilePath keeps its earlier value.
     */
    private fun openCamera() {
        val activity = activity ?: return
        PermissionRequestHelper.requestOpenCameraAndStorage(activity) { _, _, granted ->
            if (granted == PackageManager.PERMISSION_GRANTED) {
                // The photo goes to a time-named file under the app's external "images" folder.
                val parentDir = activity.getExternalFilesFolder("images")
                val fileName = DateUtil.toCameraShootDateString(System.currentTimeMillis())
                // A null file means no place for the photo could be made, so the user gets a toast
                // and the camera does not open.
                val tempFile = PanFileUtils.makeYunPanImageFile(parentDir, fileName)
                if (tempFile == null) {
                    CustomToast.showToast(R.string.file_not_exist)
                } else {
                    // The path is kept only when the camera launched; otherwise it is cleared, so
                    // onActivityResult finds nothing to upload.
                    mCurrentPictureFilePath =
                        if (launchCamera(tempFile, REQUEST_CODE_OPEN_CAMERA)) {
                            tempFile.absolutePath
                        } else {
                            null
                        }
                }
            }
        }
    }

    open fun bindViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated.
        mBaseListViewModel.getLoadResultLiveData().observe(viewLifecycleOwner) { loadResult ->
            when (loadResult) {
                is LoadResult.LoadFirstStatus -> {
                    handleLoadList(loadResult.result)
                    // Runs after the first page is in the adapter, because the target's position
                    // can only be found among loaded items.
                    scrollToTargetFile()
                }
                is LoadResult.LoadMoreStatus -> handleLoadList(loadResult.result)
                is LoadResult.LoadErrorStatus -> showErrorView()
                // Both the initial and the loading state show the loading view, which appears only
                // on an empty list.
                LoadResult.NoDataStatus.INIT, LoadResult.NoDataStatus.LOADING -> showLoadingView()
                LoadResult.NoDataStatus.EMPTY -> showEmptyView()
                // No further pages: load more is switched off and its footer marked ended.
                LoadResult.NoDataStatus.MORE_COMPLETE -> {
                    mAdapter?.setEnableLoadMore(false)
                    mAdapter?.loadMoreEnd()
                }
                // LOCK only switches load more off, with no end footer.
                LoadResult.NoDataStatus.LOCK -> mAdapter?.setEnableLoadMore(false)
            }
        }
        // Events for the open list: retitle, redraw one row, open a preview, drop rows, or redraw
        // all rows after a share-state change.
        mBaseListViewModel.getContextEventLiveData().observe(viewLifecycleOwner) { event ->
            when (event) {
                is ContextEvent.UpdateTitleEvent -> refreshCurrentFolderName(event.fileObject)
                is ContextEvent.ItemUpdateEvent -> mAdapter?.notifyItemChangedByFileId(event.updateFileId)
                is ContextEvent.PreviewFileEvent -> MainModuleApi.getInstance()?.nav2FilePreview(activity, event.previewItemObject)
                is ContextEvent.DeleteIdsEvent -> mAdapter?.removedByFileIds(event.deleteListIds)
                is ContextEvent.PageShareStatusEvent -> {
                    mAdapter?.setIsShareStatus(event.isShareStatus)
                    mAdapter?.tryNotifyDataSetChanged()
                }
                else -> {}
            }
        }
    }

    /**
     * Installs the grid or compact-list adapter and layout manager that the container caches for
     * this page, and moves the current list into it.
     */
    fun updateLayoutType(layoutType: DocumentViewMode) {
        // A page without container, recycler view or cached adapter keeps its previous adapter and
        // listeners.
        val container = mBaseContainer ?: return
        val recyclerView = mRecyclerView ?: return
        // The cache comes from the container per page, so each page holds its own grid and list
        // adapters.
        val layoutCache = container.documentViewLayoutCache.getLayoutCache(this, container) ?: return
        val adapter: SimpleDocumentAdapter
        if (layoutType == DocumentViewMode.GRID) {
            adapter = layoutCache.gridAdapter ?: return
            recyclerView.layoutManager = layoutCache.gridLayoutManager
        } else {
            adapter = layoutCache.compactListAdapter ?: return
            recyclerView.layoutManager = layoutCache.linearLayoutManager
        }
        // Listeners are set again on every switch, since the cached adapter now brought in may
        // still have its old ones.
        adapter.setOnLoadMoreListener({ mBaseListViewModel.loadMore() }, recyclerView)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.dt_file_more -> showFileMenu(item)
                else -> handleItemClick(item, position)
            }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemLongClickListener false
            enterSelectMode(item)
        }
        // The new adapter takes on the current select state, so changing layout during a selection
        // keeps the check marks.
        adapter.setIsSelectState(isSelectState)
        recyclerView.adapter = adapter
        // ArrayList gives the adapter its own list, so rows it removes later do not change the
        // view model's list.
        adapter.setNewData(ArrayList(mBaseListViewModel.getCurrentList()))
        mAdapter = adapter
    }

    open fun handleItemClick(item: DocumentItem, position: Int) {
        if (isSelectState) {
            // In select mode an item whose file operations are hidden ignores clicks, and no other
            // item opens.
            if (!item.fileObject.isFileOperationHidden()) {
                multiSelectHelper.clickItem(item, position)
            }
            return
        }
        // A special folder opens what it leads to: the safe box and album by their route, the
        // backup folder as a folder. Group titles take no click.
        val specialFolder = item.fileObject as? SpecialFolderFileObject
        // A special folder with a route opens that route instead of a folder or preview.
        if (specialFolder?.redirectUrl != null) {
            MainModuleApi.getInstance()?.navigate(requireActivity(), specialFolder.redirectUrl)
            return
        }
        if (item.fileObject.hasSpecialClickEvent() && specialFolder == null) return
        if (item.isFolder) {
            // The container pushes a page and opens the folder there.
            mBaseContainer?.openFolder(item.fileObject)
        } else {
            // The preview is given the whole list, so it can page through the folder's files.
            val fileObjects = mAdapter?.data?.map { it.fileObject } ?: listOf(item.fileObject)
            // The preview gets the clicked file, all files of the list and the container's source
            // and source page.
            val previewObject = PreviewObject.buildPreviewObject(
                item.fileObject, fileObjects, mBaseContainer?.fileSource, mBaseContainer?.fileSourcePage
            )
            MainModuleApi.getInstance()?.nav2FilePreview(activity, previewObject)
        }
    }

    fun showFileMenu(item: DocumentItem) {
        // The menu is tagged with the file id and shown only while the activity is active.
        if (!isActive()) return
        FileBottomSheetDialogFragment.newInstance(
            this,
            item,
            true,
            mBaseContainer?.fileSource ?: FileSource.FILE_LIST,
            mBaseContainer?.fileSourcePage
        ).show(childFragmentManager, item.fileObject.fileId)
    }

    /**
     * Every load result, first page or more, replaces the adapter's whole data with the full list.
     */
    open fun handleLoadList(allData: List<DocumentItem>) {
        val adapter = mAdapter ?: return
        adapter.setNewData(ArrayList(allData))
        // The count is of the whole list, not of the last page.
        if (allData.size < LOAD_MORE_THRESHOLD) {
            // Example: a list of 12 items ends load more; one of 40 items only completes this load
            // and allows another.
            adapter.loadMoreEnd(true)
        } else {
            adapter.loadMoreComplete()
        }
        // Newly loaded items are handed to the helper, so select-all covers them too, while
        // hidden-operation items stay out.
        multiSelectHelper.tryUpdateAllCanSelectItem(selectableItems())
        // Stops the pull spinner whichever way the load came.
        setRefreshing(false)
    }

    /**
     * The empty view for the folder shown; subclasses choose by folder.
     */
    open fun chooseEmptyView(): View? = mOperationEmptyView

    /**
     * Clears the rows first, as the adapter shows its empty view only with no data.
     */
    open fun showEmptyView() {
        if (!isActive()) return
        mAdapter?.setNewData(null)
        mAdapter?.setEmptyView(chooseEmptyView())
        setRefreshing(false)
    }

    fun showErrorView() {
        if (!isActive()) return
        // Same order as showEmptyView: rows go first, so the error view can show.
        mAdapter?.setNewData(null)
        mAdapter?.setEmptyView(mErrorView)
        setRefreshing(false)
    }

    fun showLoadingView() {
        if (!isActive()) return
        // Only an empty list shows the loading view; a list on screen stays while it reloads.
        if (mAdapter?.data.isNullOrEmpty()) {
            // A list on screen stays put during a reload; only an empty one gets the loading view.
            mAdapter?.setEmptyView(mLoadingView)
        }
        // Load more stays off while loading; handleLoadList turns it back on through
        // loadMoreComplete when the list is long enough.
        mAdapter?.setEnableLoadMore(false)
    }

    /**
     * The base page has no filter row; pages that have one show or hide it here.
     */
    open fun changeRootFilterViewGroupVisibility(isShow: Boolean) {
    }

    /**
     * The tree's current folder and the container's path are updated before the reload starts.
     */
    fun openFolder(fileObject: FileObject) {
        mDocumentTreeViewModel?.setCurrent(fileObject)
        mBaseContainer?.addFilePath(fileObject)
        refreshFolder(fileObject)
    }

    open fun refreshFolder(fileObject: FileObject?) {
        // The title changes at once, before any item of the new folder has loaded.
        refreshCurrentFolderName(fileObject)
        // The list of the folder left behind is dropped before the new one loads.
        mAdapter?.setNewData(null)
        refreshPage()
    }

    fun refreshCurrentFolderName(fileObject: FileObject?) {
        // A null folder shows an empty title.
        mTvFolderName?.text = fileObject?.name ?: ""
    }

    /**
     * Brings the page in line with the container when it is shown.
     */
    fun updateContractView() {
        // Takes the title from the tree's current folder, which the container may have changed
        // while the page was hidden.
        refreshCurrentFolderName(mDocumentTreeViewModel?.getCurrent())
    }

    fun refreshPage() {
        // refreshPage reloads the page as it stands; refreshListData(true) is the forced reload
        // used by pull to refresh and grouping.
        mBaseListViewModel.refreshPage()
    }

    fun refreshListData(forceRefresh: Boolean) {
        mBaseListViewModel.refreshListData(forceRefresh)
    }

    fun refreshShareStatus() {
        mBaseListViewModel.refreshShareStatus()
    }

    fun loadMoreToScroll() {
        mBaseListViewModel.loadMore()
    }

    fun handleItemListUpdate(fileIdList: List<String>) {
        // Each id redraws only its own row, and ids not in the list change nothing.
        fileIdList.forEach { mAdapter?.notifyItemChangedByFileId(it) }
    }

    fun handleFavoriteEvent(isStarred: Boolean, fileIdList: List<String>) {
        mBaseListViewModel.handleFavoriteEvent(isStarred, fileIdList)
        // The view model updates the items first; then all rows are redrawn, as the changed ones
        // are not looked up by id here.
        mAdapter?.tryNotifyDataSetChanged()
    }

    fun handleFileRecycleAndMoveEvent(driveId: String?, fileIdList: List<String>) {
        // The view model decides which rows go; its DeleteIdsEvent then removes them from the
        // adapter.
        mBaseListViewModel.handleFileRecycleAndMoveEvent(driveId, fileIdList)
    }

    fun handleItemMultiUpdate(fileUpdatedEvent: FileUpdatedEvent) {
        mBaseListViewModel.handleItemMultiUpdate(fileUpdatedEvent)
    }

    /**
     * Another page changed the layout: this page follows without sending the change on again.
     */
    fun handleLayoutTypeUpdateByOtherTab(layoutType: DocumentViewMode) {
        // Unlike onLayoutTypeUpdate, nothing is saved or sent again, so a change made elsewhere is
        // not broadcast twice.
        if (mBaseListViewModel.getLayoutType() == layoutType) return
        mBaseListViewModel.setLayoutType(layoutType)
        updateLayoutType(layoutType)
    }

    fun handleSortTypeUpdateByOtherTab(sortType: DocumentSortType) {
        // Unlike the layout and group handlers, this one has no equality check and always passes
        // the sort on.
        mBaseListViewModel.updateFileSort(sortType)
    }

    fun handleGroupTypeUpdateByOtherTab(groupType: DocumentGroupType) {
        // A new grouping regroups the list, so the data is reloaded by force.
        if (mBaseListViewModel.getGroupType() == groupType) return
        mBaseListViewModel.setGroupType(groupType)
        refreshListData(true)
    }

    /**
     * Order: set on the view model, save to settings, rebuild the adapter, then tell the other
     * pages.
     */
    override fun onLayoutTypeUpdate(layoutType: DocumentViewMode) {
        // The guard also stops the event sent below, which comes back through the container.
        if (mBaseListViewModel.getLayoutType() == layoutType) return
        mBaseListViewModel.setLayoutType(layoutType)
        DocumentSettings.saveDocumentLayoutType(layoutType)
        updateLayoutType(layoutType)
        RxBusUtil.send(LayoutTypeUpdateEvent(layoutType))
    }

    override fun onSortTypeUpdate(documentSortType: DocumentSortType) {
        // The sort is sent to the other pages but not saved to DocumentSettings here, unlike
        // layout and grouping.
        if (mBaseListViewModel.getSortType() == documentSortType) return
        mBaseListViewModel.updateFileSort(documentSortType)
        RxBusUtil.send(SortTypeUpdateEvent(documentSortType))
    }

    override fun onGroupTypeUpdate(documentGroupType: DocumentGroupType) {
        // The grouping is saved and the list reloaded before the other pages hear of it.
        if (mBaseListViewModel.getGroupType() == documentGroupType) return
        mBaseListViewModel.setGroupType(documentGroupType)
        DocumentSettings.saveDocumentGroupType(documentGroupType)
        refreshListData(true)
        RxBusUtil.send(GroupTypeUpdateEvent(documentGroupType))
    }

    override fun onEnterSelectMode() {
        // Null starts select mode with nothing preselected.
        enterSelectMode(null)
    }

    /**
     * The "more" menu of the page: layout, sort and grouping, and entering select mode.
     */
    fun showBottomActionSheet(
        layoutType: DocumentViewMode,
        sortType: DocumentSortType,
        groupType: DocumentGroupType,
        view: View
    ) {
        val context = context ?: return
        // This page is the menu's callback, so its choices come back through the on*Update methods
        // above.
        DocumentPageMenu(context, layoutType, sortType, groupType, mBaseContainer?.fileSource, this).show(view)
    }

    /**
     * Saves where the list stands for the folder shown, so going back to it returns there.
     */
    fun settleScroll() {
        // GridLayoutManager extends LinearLayoutManager, so both layouts are saved; any other
        // layout manager saves nothing.
        val layoutManager = mRecyclerView?.layoutManager as? LinearLayoutManager ?: return
        // An empty list has no child view and saves nothing.
        val topView = layoutManager.getChildAt(0) ?: return
        // Saves the adapter position of the first child view and its top in pixels, which
        // scrollToPosition uses as the offset.
        mBaseContainer?.getScrollPositionCache()?.addScrollPositionCache(
            mDocumentTreeViewModel?.currentFolderId, layoutManager.getPosition(topView), topView.top
        )
    }

    /**
     * Returns the list to where it stood when the folder was last left; a folder with no record
     * opens at the top.
     */
    fun scrollToPosition(folderId: String?) {
        val layoutManager = mRecyclerView?.layoutManager as? LinearLayoutManager ?: return
        val record = mBaseContainer?.getScrollPositionCache()?.getScrollRecord(folderId)
        // Example: a saved position 14 with offset -32 puts row 14 with its top 32 px above the
        // list's top.
        layoutManager.scrollToPositionWithOffset(record?.position ?: 0, record?.offset ?: 0)
    }

    /**
     * Scrolls once to the file the page was opened for, and marks it.
     */
    private fun scrollToTargetFile() {
        val container = mBaseContainer ?: return
        val targetFileId = container.targetScrollFileId
        // The container's flag makes this happen once, not on every later first load.
        if (targetFileId.isEmpty() || container.getHasScrollToPosition()) return
        val adapter = mAdapter ?: return
        val position = adapter.findPositionByFileId(targetFileId)
        // A target not in this list returns without setting the flag, so a later first load can
        // try again.
        if (position < 0) return
        adapter.setTargetScrollFileId(targetFileId, true)
        (mRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        container.setHasScrollToPosition(true)
    }

    /**
     * Colours the action bar by how far the page has scrolled: clear when expanded, the full base
     * colour once scrolled by [ACTION_BAR_COLOR_SCROLL_RANGE].
     */
    fun updateActionBarColorWithBaseColor(
        verticalOffset: Int,
        @ColorRes baseColorRes: Int = R.color.ui_background_secondary
    ) {
        val context = context ?: return
        // Example: density 3 gives maxHeight 90 px; an offset of -45 becomes 45 and alpha 45 * 255
        // / 90 = 127.
        val maxHeight = context.resources.displayMetrics.density * ACTION_BAR_COLOR_SCROLL_RANGE
        val offset = min(verticalOffset.absoluteValue.toFloat(), maxHeight)
        val alpha = (offset * 255 / maxHeight).toInt()
        val baseColor = ContextCompat.getColor(context, baseColorRes)
        // The mask keeps the base RGB and sets alpha in the top byte; an opaque base 0xFFF5F5F5 at
        // alpha 127 gives 0x7FF5F5F5.
        mHomeActionBarViewModel?.setBackground(((alpha shl 24) or 0x00FFFFFF) and baseColor)
    }

    fun setRefreshing(isRefresh: Boolean) {
        // The page's activity must be active; otherwise the call does nothing.
        if (!isActive()) return
        mPullLayout?.isRefreshing = isRefresh
    }

    fun setEnableRefresh(enable: Boolean) {
        if (!isActive()) return
        mPullLayout?.isEnabled = enable
    }

    fun isActive(): Boolean = activity.isActivityActive()

    /**
     * Items with hidden file operations are never selectable, in select-all or otherwise.
     */
    private fun selectableItems(): List<DocumentItem> =
        mAdapter?.data?.filter { !it.fileObject.isFileOperationHidden() } ?: emptyList()

    fun enterSelectMode(item: DocumentItem?): Boolean {
        if (!isActive()) return false
        // A null item starts select mode with nothing picked; the helper reports whether the mode
        // started.
        return multiSelectHelper.enterSelectMode(item, selectableItems())
    }

    override fun onEnterSelectMode(fileObject: DocumentItem) {
        enterSelectMode(fileObject)
    }

    fun exitDocSelect() {
        multiSelectHelper.quitSelectMode()
    }

    /**
     * @return true when select mode was on and is now left, so a back press ends there
     */
    fun checkAndQuitSelectMode(): Boolean {
        // Returns false out of select mode, so the caller goes on with its own back handling.
        if (!isSelectState) return false
        exitDocSelect()
        return true
    }

    fun showMultiDriveMoveDialog(isCopy: Boolean = false) {
        if (!isActive()) return
        // A folder lacking a drive id or file id also returns, from inside the argument list,
        // before the move screen starts.
        val currentFolder = mDocumentTreeViewModel?.getCurrent() ?: return
        // The picked target comes back through onActivityResult under MULTI_DRIVE_MOVE_REQUEST_CODE.
        MainModuleApi.getInstance()?.startMoveForResult(
            this,
            BaseSelectFileParams(
                selectMode = if (isCopy) BaseSelectModeEnum.MODE_COPY else BaseSelectModeEnum.MODE_MOVE,
                fromDriveId = currentFolder.driveId ?: return,
                fromFolderId = currentFolder.fileId ?: return,
                isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByFileType(multiSelectHelper.getSelectedItems().toList())
            ),
            MULTI_DRIVE_MOVE_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or move screen changes nothing, and any selection stays.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_OPEN_CAMERA) {
            val picturePath = mCurrentPictureFilePath
            // An empty path means the camera did not launch from this page, so nothing is
            // uploaded.
            if (picturePath.isNullOrEmpty()) return
            MainModuleApi.getInstance()?.uploadFileByPath(
                setOf(picturePath), mDocumentTreeViewModel?.currentDriveId, mDocumentTreeViewModel?.currentFolderId
            )
        } else if (requestCode == MULTI_DRIVE_MOVE_REQUEST_CODE && data != null) {
            // A missing drive id, folder id or mode returns without moving and without leaving
            // select mode; only the folder name falls back to "".
            MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
                ArrayList(multiSelectHelper.getSelectedItems()),
                mDocumentTreeViewModel?.currentDriveId ?: return,
                data.getStringExtra("result_selected_folder_drive_id") ?: return,
                data.getStringExtra("result_selected_folder_id") ?: return,
                data.getStringExtra("result_selected_folder_name") ?: "",
                data.getStringExtra("result_select_mode_type") ?: return,
            )
            // Select mode ends only after the move was handed off; the early returns above leave
            // it on.
            exitDocSelect()
        }
    }

    override fun onDestroyView() {
        // The helper is a field of the fragment and outlives the view, so its selection is ended
        // before the view goes.
        multiSelectHelper.quitSelectMode()
        super.onDestroyView()
    }

    /**
     * The helper reaches the host activity through this; it is null once the page is detached.
     */
    override fun getCurrentActivity(): Activity? = activity

    override fun onItemUpdateSelected(item: DocumentItem, isSelected: Boolean, position: Int?) {
        // The item's flag is set even when no adapter exists to redraw it.
        item.isSelected = isSelected
        val adapter = mAdapter ?: return
        if (position != null) {
            // The helper gives a data position and the adapter counts headers, so with one header,
            // data position 4 redraws adapter row 5.
            adapter.notifyItemChanged(position + adapter.headerLayoutCount)
        } else {
            // Without a position, the row is found by the item's file id.
            adapter.notifyItemChangedByFileId(item.fileObject.fileId)
        }
    }

    override fun onSelectAllChanged(selectedAll: Boolean) {
        // Only selectable items change, so hidden-operation items are never marked by select-all.
        selectableItems().forEach { it.isSelected = selectedAll }
        mAdapter?.tryNotifyDataSetChanged()
    }

    override fun onSelectModeChanged(isSelectMode: Boolean, selectedItems: Set<DocumentItem>) {
        if (!isSelectMode) {
            // On leaving, every item is unmarked, including those that were never selectable.
            mAdapter?.data?.forEach { it.isSelected = false }
        }
        // Pulling to refresh and loading more would change the list under the selection.
        setEnableRefresh(!isSelectMode)
        // Load more is switched back on when select mode ends; handleLoadList can still turn it
        // off at the next load.
        mAdapter?.setEnableLoadMore(!isSelectMode)
        mAdapter?.setIsSelectState(isSelectMode)
        mAdapter?.tryNotifyDataSetChanged()
    }

    override fun showBottomToolBar(toolbar: ToolbarPopupWindow, selectedItems: Set<DocumentItem>) {
        val activity = activity ?: return
        val control = mToolbarItemConfigMapControl ?: return
        // The toolbar's items are built from the selection and the toolbar configuration of the
        // file list source.
        val itemBuilders = ToolbarPopupWindowHelper.getFirstItemBuilderList(
            activity, control.launchToolbarSource, ArrayList(selectedItems), control.getToolbarItemConfigMap()
        )
        toolbar.show(activity, itemBuilders)
    }
}
