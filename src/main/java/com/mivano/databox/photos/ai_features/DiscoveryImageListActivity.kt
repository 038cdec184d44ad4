/*
 * Shows a paged grid of cloud album images and videos found by a search query, grouped under month
 * titles, and lets the user multi-select them to share, download or delete. onLoadData fetches one
 * page; its response goes to loadData, which keeps mFiles as the flat file list and rebuilds the
 * adapter's title, image and padding rows from it. Selection state lives in
 * DiscoveryImageListViewModel, whose LiveData switches the toolbars, sets the select-all label and
 * enables the save button. Paging is guarded by isLoading and mMarker, and an RxBus subscription
 * removes recycled or remotely deleted files until onDestroy disposes it.
 */
package com.mivano.databox.photos.ai_features

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.categories.CategoriesImageListActivity
import com.mivano.databox.photos.ai_features.faces.FacesImageListActivity
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.ai_features.objects.ListImageItemObject
import com.mivano.databox.photos.ai_features.objects.ListTitleItemObject
import com.mivano.databox.photos.ai_features.objects.PaddingItemObject
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.common.MultiSelectDownloadHelper
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.databox.search.FilterCategory
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.widgets.GirdFlexboxLayoutManager
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.util.ThreadUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class DiscoveryImageListActivity : DiscoveryListActivity(),
    DiscoveryImageListAdapter.OnDiscoveryImageListListener {

    /**
     * Called from onCreate after initViews and initViewModel, so an implementation can already use
     * binding, mAdapter and mViewModel.
     */
    abstract fun initBottomMenuBar()

    companion object {
        const val TAG = "DiscoveryImageListAty"

        // Page size passed to every search request in onLoadData.
        const val LIMIT = 100
        // When the server's nextMarker equals this value, onScrollBottom treats the list as fully
        // loaded and stops paging.
        const val LAST_MARKER = ""

        /**
         * 距离底部还有 [SCROLL_BOTTOM_OFFSET] 项时回调 [DiscoveryImageListActivity.onScrollBottom] 触发翻页
         */
        const val SCROLL_BOTTOM_OFFSET = 6

        // Starting marker and the one used on reload; onLoadData compares the request marker with
        // it to decide whether a response replaces the list or is appended to it.
        @JvmField
        val DEFAULT_MARKER: String? = null

        const val KEY_FROM_SEARCH = "key_from_search"
    }

    /** 列表左右外边距 */
    override val recyclerHorizontalMargin: Float = 16f
    override val addRecyclerHorizontalMargin: Boolean = true

    /**
     * Lazy so that subclasses can override buildAdapter; the first access happens in initView or
     * in a LiveData observer.
     */
    val mAdapter: DiscoveryImageListAdapter by lazy {
        buildAdapter()
    }
    /**
     * Set by onLoadMore and cleared by onLoadMoreFinish, so scroll callbacks that arrive while a
     * page is in flight do not start a second request.
     */
    var isLoading: Boolean = false
    private var mMarker: String? = DEFAULT_MARKER
    /**
     * Flat, time-sorted list of every loaded file; select-all, preview and event pruning all work
     * from it, not from the adapter rows.
     */
    var mFiles = ArrayList<FileObject>()
    private val mSubscriptions = CompositeDisposable()
    val mViewModel by viewModels<DiscoveryImageListViewModel>()

    /**
     * 是否来自于搜索结果页跳入
     */
    @JvmField
    var mFromSearch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before any view setup, because the preview and share source page depend on it.
        mFromSearch = intent.getBooleanExtra(KEY_FROM_SEARCH, false)

        initViews()
        initViewModel()
        initBottomMenuBar()
        initSubscription()
    }

    private fun initViews() {
        binding.tvSelectAll.setOnClickWithTracking {
            // Toggle rule: if fewer files are selected than are loaded, select all; otherwise
            // clear them. For example, 3 of 10 selected selects all 10, and 10 of 10 clears all
            // 10. The adapter and the view model are both updated because they hold the selection
            // separately.
            val selectedItems = mViewModel.getSelectedItems()
            if (selectedItems.size != mFiles.size) {
                mAdapter.setItemSelectedStateByFileIds(mFiles.map { it.fileId }, true)
                mViewModel.updateMultiSelectionItems(mFiles, true)
            } else {
                mAdapter.setItemSelectedStateByFileIds(selectedItems.map { it.fileId }, false)
                mViewModel.updateMultiSelectionItems(selectedItems.toList(), false)
            }
        }

        binding.tvDone.setOnClickWithTracking {
            exitSelectionMode()
        }
    }

    private fun initViewModel() {
        // Swaps the normal toolbar for the multi-select toolbar and tells the adapter to show or
        // hide check states.
        mViewModel.getIsInSelectModeLiveData().observe(this) { isInSelectMode ->
            if (isInSelectMode) {
                binding.layoutToolbar.visibility = View.GONE
                binding.multiSelectToolbar.visibility = View.VISIBLE
            } else {
                binding.layoutToolbar.visibility = View.VISIBLE
                binding.multiSelectToolbar.visibility = View.GONE
            }

            mAdapter.changeIsSelectState(isInSelectMode)
        }
        // Runs on every selection change: it updates the count title, hides the bottom menu when
        // nothing is selected, and flips the select-all label once every loaded file is selected.
        mViewModel.getSelectedItemsLiveData().observe(this) { selectedItems ->
            binding.tvMultiSelectTitle.text = getString(R.string.file_picker_selected_count, selectedItems.size)

            binding.bottomMenuBar.visibility = if (selectedItems.isEmpty()) View.GONE else View.VISIBLE
            binding.tvSelectAll.text = if (selectedItems.size == mFiles.size) {
                getString(R.string.cancel_selection)
            } else {
                getString(R.string.btn_select_all)
            }

            // Saving stays enabled while any selected file has no local copy
            lifecycleScope.launch(Dispatchers.Main) {
                // Starts false, so an empty selection leaves the button disabled; the loop stops
                // at the first file whose local copy is missing or whose path does not exist.
                var saveBtnEnable = false
                for (file in selectedItems) {
                    val localPath = ADriveDownloadInspector.checkLocalFile(file)
                    if (localPath == null || !localPath.exists()) {
                        saveBtnEnable = true
                        break
                    }
                }
                binding.bottomMenuBar.menuItem2.setEnabled(saveBtnEnable)
                // The label follows the same flag: btn_save while something still needs
                // downloading, btn_saved otherwise.
                binding.bottomMenuBar.menuItem2.title.text = getString(if (saveBtnEnable) R.string.btn_save else R.string.btn_saved)
            }
        }
    }

    private fun initSubscription() {
        mSubscriptions.addAll(
            RxBusUtil.listen(FileBatchManipulationEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event is FileRecyclingEvent || event is FileDeleteRemoteEvent) {
                        // Keeps only files whose fileId does not appear in the event's metaList.
                        // For example, 10 loaded files and an event naming 2 of them leave 8.
                        val fileList = ArrayList(mFiles.filter { file ->
                            event.metaList.none { metaInfo ->
                                file.fileId == metaInfo.fileId
                            }
                        })

                        // Reloads only if the event removed at least one loaded file; passing true
                        // replaces the list and can switch to the empty view.
                        if (mFiles.size != fileList.size) {
                            loadData(fileList, true)
                        }
                    }
                }) { throwable ->
                    TraceUtil.trace("[DiscoveryImageListActivity] new FileBatchManipulationEvent error=", throwable.message)
                }
        )
    }

    override fun initView() {
        super.initView()

        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager =
            GirdFlexboxLayoutManager(this)
        // Paging trigger for downward scrolls only: it fires when the row SCROLL_BOTTOM_OFFSET
        // from the end has a view holder. For example, with 50 rows, a bound row at position 44
        // calls onScrollBottom. The trailing padding row is counted in itemCount.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0) return
                recyclerView.adapter?.let {
                    recyclerView.findViewHolderForAdapterPosition(it.itemCount - SCROLL_BOTTOM_OFFSET)?.let {
                        onScrollBottom()
                    }
                }
            }
        })
    }

    open fun buildAdapter(): DiscoveryImageListAdapter {
        return DiscoveryImageListAdapter(this)
    }

    /**
     * Gatekeeper for paging: it skips the request once the last page has been reached or while a
     * load is running, and otherwise calls the open onLoadMore hook.
     */
    fun onScrollBottom() {
        if (LAST_MARKER == mMarker) {
            // 已经到最后一页了
            return
        }
        if (isLoading) {
            // loading中不再重复加载
            return
        }
        onLoadMore()
    }

    /**
     * Marks a load as running; overrides are expected to call super and then request the next
     * page, which clears the flag through onLoadMoreFinish.
     */
    open fun onLoadMore() {
        isLoading = true
    }

    fun onLoadMoreFinish() {
        isLoading = false
    }

    /**
     * Builds one search request by joining the filter's channel clause and the caller's query with
     * "and", sorted newest first by image time and then by creation time, LIMIT rows at a time.
     */
    fun onLoadData(query: String, filter: FilterCategory? = FilterCategory.IMAGES_AND_VIDEOS, isReload: Boolean = false) {
        val searchQuery = SearchQuery()
        val queryChannel = searchQuery.getCustomQueryForSecondaryCategory(filter, null)
        val finalQuery = "$queryChannel and $query"
        // A reload always asks for the first page by sending a null marker; otherwise the marker
        // saved from the previous response continues paging.
        val marker = if (isReload) null else mMarker
        val request = SearchFileRequestObject(
            AlbumBackupManager.getInstance().driveId,
            finalQuery,
            "image_time DESC,created_at DESC",
            LIMIT,
            true,
            marker,
        )

        DataProvider.getInstance().fileSearch(request.toModel(), object : AbstractApiEventListener<SearchFileResponseObject>() {
            override fun onDataReceived(data: SearchFileResponseObject) {
                // Only image and video objects reach the list. The marker comparison decides
                // replace versus append: a first or reloaded request sends DEFAULT_MARKER, so it
                // replaces mFiles.
                loadData(data.files.filter { file ->
                    file is VideoFileObject || file is ImageFileObject
                }, marker == DEFAULT_MARKER)
                // Saved after loadData so that the next onScrollBottom continues from this page or
                // stops if it equals LAST_MARKER.
                mMarker = data.nextMarker
                onLoadMoreFinish()
            }

            override fun onException(code: String?, message: String?) {
                // On failure an empty list is loaded; if no page had loaded yet, this clears the
                // list and shows the empty view, otherwise it appends nothing.
                loadData(emptyList(), mMarker == DEFAULT_MARKER)
                onLoadMoreFinish()
            }
        })
    }

    /**
     * Merges a page into mFiles by imageSortedTime, newest first. A first page replaces everything
     * and chooses between the list and the empty view; a later page is appended and every adapter
     * row is rebuilt from all of mFiles, so month groups split across pages are merged under one
     * title.
     */
    open fun loadData(listData: List<FileObject>, isFirst: Boolean) {
        val sortedList = listData.sortedByDescending { it.imageSortedTime }
        if (isFirst) {
            mFiles.clear()
            mFiles.addAll(sortedList)
            mAdapter.setList(makeLisItemObject(mFiles))
            if (sortedList.isEmpty()) {
                onShowListEmptyView()
            } else {
                onShowListView()
            }
        } else {
            mFiles.addAll(sortedList)
            // Edits the adapter's own list in place and then calls notifyDataSetChanged, because
            // the whole grouping may shift after an append.
            val listData = mAdapter.list
            listData.clear()
            listData.addAll(makeLisItemObject(mFiles))
            mAdapter.notifyDataSetChanged()
        }
    }

    fun onShowListView() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.layoutEmpty.root.visibility = View.GONE
    }

    open fun onShowListEmptyView() {
        binding.recyclerView.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.VISIBLE
    }

    /**
     * Groups files by their imageSortedTime formatted with the pattern from the month-title
     * resource. LinkedHashMap keeps the groups in the newest-first sort order. For example, two
     * files from one month and one from an earlier month give title, image, image, title, image,
     * then one padding row: six rows.
     */
    open fun makeLisItemObject(listData: List<FileObject>): List<AbstractListItemObject> {
        val title = ContextUtils.getString(R.string.album_view_type_title_month)
        val formatter = SimpleDateFormat(title, Locale.getDefault())
        val resultList: ArrayList<AbstractListItemObject> = ArrayList()
        val sortedList = listData.sortedByDescending { it.imageSortedTime }
        val map = sortedList.groupByTo(LinkedHashMap()){ formatter.format(it.imageSortedTime) }
        map.forEach { (date, listOfFile) ->
            resultList.add(ListTitleItemObject(date, listOfFile))
            listOfFile.forEach {
                resultList.add(ListImageItemObject(it))
            }
        }
        resultList.add(PaddingItemObject())
        return resultList
    }

    /**
     * Opens the preview over every loaded file, starting at the tapped one. The source page is
     * chosen in priority order: search first, then face, then scene, and it is left unset
     * otherwise.
     */
    override fun onImageViewHolderClick(fileObject: FileObject) {
        val previewObject = PreviewObject()
        previewObject.tag = System.currentTimeMillis().toString()
        previewObject.previewItemObjectList = mFiles.map { PreviewItemObject(it) }.toMutableList()
        previewObject.fromSource = FileSource.ALBUM_CLOUD
        if (mFromSearch) {
            previewObject.fromSourcePage = FileSourcePage.SEARCH_ALBUM
        } else if (this is FacesImageListActivity) {
            previewObject.fromSourcePage = FileSourcePage.FACE
        } else if (this is CategoriesImageListActivity) {
            previewObject.fromSourcePage = FileSourcePage.SCENE
        }
        previewObject.firstPreviewIndex = mFiles.indexOf(fileObject)
        MainModuleApi.getInstance()?.nav2AlbumPreview(this, previewObject)
    }

    override fun onImageViewHolderLongClick(fileObject: FileObject) {
        // A long press only enters select mode; the pressed file is not selected here.
        mViewModel.setInSelectMode(true)
    }

    override fun onItemCheckStateChange(fileObject: FileObject, isChecked: Boolean) {
        mViewModel.updateMultiSelectionItems(fileObject, isChecked)
    }

    /**
     * Rejects an empty selection with a toast, records the click, then runs the share check. An
     * accepted share must still pass the batch interception dialog before startShare; a refused
     * one shows the reason and leaves select mode.
     */
    fun commitBatchShare() {
        val selectedItems = mViewModel.getSelectedItems()
        if (selectedItems.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }

        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_multiple_select_share", selectedItems.toList().buildExtras())

        ShareLaunchManager.tryShareAction(
            activity = this,
            files = selectedItems.toList(),
            shareType= ShareType.PRIVACY,
            callback = object : ShareLaunchManager.SimpleShareActionCallback<List<FileObject>>() {
                override fun onAccept(result: List<FileObject>, launchShareType: ShareType) {
                    BatchInterceptionHelper.fireBatchInterceptionDialog(
                        this@DiscoveryImageListActivity,
                        BatchAction.SHARE,
                        result
                    ).doOnSuccess {
                        //  用户允许后，触发分享
                        startShare(it, launchShareType)
                    }.subscribe()
                }

                override fun onRefuse(reason: String) {
                    CustomToast.showToast(reason)
                    exitSelectionMode()
                }
            }
        )
    }

    /**
     * Null entries from the interception result are dropped before the sheet is built; select mode
     * ends right after the sheet is requested, whether or not it was created.
     */
    fun startShare(fileObjects: List<FileObject?>, shareType: ShareType) {
        ShareLaunchBottomSheetFragment.newInstance(
            shareType = shareType,
            fileObjects = fileObjects.filterNotNull(),
            fromSourcePage = when {
                mFromSearch -> FileSourcePage.SEARCH_ALBUM
                this is FacesImageListActivity -> FileSourcePage.FACE
                this is CategoriesImageListActivity -> FileSourcePage.SCENE
                else -> null
            },
        )?.show(supportFragmentManager, null)

        exitSelectionMode()
    }

    /**
     * The helper decides what needs downloading. An empty selection or an empty task list just
     * leaves select mode; otherwise the download starts, "downloading" is shown at once, and the
     * completion toast comes later from the listener.
     */
    fun commitBatchDownload() {
        MultiSelectDownloadHelper.downloadItems(
            selectItemList = mViewModel.getSelectedItems(),
            emptyListCallback = { exitSelectionMode() },
            emptyTaskCallback = { exitSelectionMode() },
            callback = { targetList ->
                TaskManager.batchDownloadAlbum(targetList, object : TaskCommonListener<List<String>> {
                    override fun onSuccess(data: List<String>?) {
                        CustomToast.showToast(R.string.download_file_complete)
                    }

                    override fun onFail(code: String?, reason: String?) {
                        CustomToast.showToast(R.string.download_fail)
                    }
                })

                CustomToast.showToast(R.string.downloading)
                exitSelectionMode()
            },
        )
    }

    /**
     * Deletion happens in two stages: the batch interception dialog first, then startDelete's
     * confirmation dialog, and only its positive button deletes anything.
     */
    fun deleteSelectedItems() {
        val selectedItems = mViewModel.getSelectedItems()
        if (CollectionUtil.isEmpty(selectedItems)) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }

        BatchInterceptionHelper.fireBatchInterceptionDialog(
            this,
            BatchAction.DELETE,
            selectedItems.toList()
        ).doOnSuccess { startDelete(it) }
            .subscribe()
    }

    /**
     * A null list, such as an interception result without files, does nothing. The confirmation
     * message includes the recycle-bin retention value from the account module.
     */
    fun startDelete(items: List<FileObject>?) {
        if (items == null) return
        val selectedIds = items.map { it.fileId }
        MaterialDialog(this).apply {
            title(R.string.album_delete_double_confirm_title_remote)
            message(
                text = resources.getString(
                    R.string.document_recycle_bin_content,
                    AccountModuleApi.getInstance().getFileResumeExpired()
                )
            ) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.album_delete_double_confirm_btn_confirm) {
                // Records one tracking click for each file id before the deletion starts.
                for (id in selectedIds) {
                    SpmUtil.click("Button-click_multiple_select_delete_confirm", mapOf("file_id" to id))
                }

                // Select mode is left right after launching, without waiting for the server; the
                // items list is passed along so that backup-skip records can be built from full
                // file objects.
                lifecycleScope.launchWhenCreated {
                    deleteRemoteAlbum(selectedIds, items)
                }
                exitSelectionMode()
            }
            negativeButton(R.string.album_delete_double_confirm_btn_cancel) {
                exitSelectionMode()
            }
        }.show()
    }

    /**
     * Sends every id to the recycle bin in one batch call, all using the album drive id and the
     * same fixed type arguments. An empty id list returns before any request is made.
     */
    fun deleteRemoteAlbum(remoteItemIds: List<String>, albumItems:  List<FileObject>) {
        if (CollectionUtil.isEmpty(remoteItemIds)) return

        val deleteList = ArrayList<DocumentItem>()
        val driveId = AlbumBackupManager.getInstance().driveId
        remoteItemIds.forEach { fileId ->
            deleteList.add(DocumentItem(driveId, fileId, "image/jpeg", "file"))
        }

        lifecycleScope.launch {
            val mod = FileOperationApi.getInstance() ?: return@launch

            val response = mod.batchRecyclingFile(deleteList)
            // On success, each file returned by the server is tracked, and every passed album item
            // is turned into a backup-skip entity and saved on the single worker thread, off the
            // coroutine.
            if (response.isSuccess) {
                response.getOrNull()?.forEach { item ->
                    SpmUtil.click("Button-click_multiple_select_delete_confirm_recycle_bin", mapOf("file_id" to item.fileId))
                }

                ThreadUtil.runInSingle {
                    val skipList = ArrayList<BackupSkipEntity>()
                    albumItems.forEach { item ->
                        skipList.add(BackupSkipDbManager.transformFileObject(item))
                    }

                    BackupSkipDbManager.saveBackupSkipEntities(skipList)
                }
                CustomToast.showToast(ContextUtils.getString(R.string.yp_document_operate_delete_done))
            }

            // Runs after the success block, so a PanException failure shows its message and is
            // traced; other failures pass without a toast.
            val e = response.exceptionOrNull()
            if (e is PanException) {
                CustomToast.showToast(e.message)
                TraceUtil.trace("[DeleteView] deleteRemoteAlbum onException code=", e.code, ", reason=", e.message)
            }
        }
    }

    /**
     * Records one tracking event per file; by default it uses a snapshot of the current selection.
     */
    fun trackFilesClick(ctrlName: String, items: List<FileObject> = mViewModel.getSelectedItems().toList()) {
        for (it in items) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), ctrlName, mapOf("file_id" to it.fileId))
        }
    }

    /**
     * Order matters: the adapter's checks are cleared using the selected ids before the view model
     * clears its selection, because afterwards those ids are gone.
     */
    fun exitSelectionMode() {
        val selectedItems = mViewModel.getSelectedItems()
        mAdapter.setItemSelectedStateByFileIds(selectedItems.map { it.fileId }, false)
        mViewModel.clearAllSelectedItems()
        mViewModel.setInSelectMode(false)
    }

    /**
     * While in select mode, back only leaves that mode; a second press closes the screen.
     */
    override fun onBackPressed() {
        if (mViewModel.isInSelectMode()) {
            exitSelectionMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the deletion-event subscription so it no longer touches mFiles or the adapter
        // after the activity is gone.
        mSubscriptions.dispose()
    }
}
