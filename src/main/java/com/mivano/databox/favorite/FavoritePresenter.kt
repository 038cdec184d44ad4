/*
 * Runs the favorites list screen and the folders opened inside it, driving a FavoriteAdapter and a
 * FavoriteContract.View. A stack of folders tracks navigation, and its bottom entry is the shared
 * placeholder root. The root loads through DocumentManager's favorite Single calls, while other
 * folders use its callback-based refresh and loadMore. Both paths end in setData, which decides
 * whether paging continues. Selection is kept in mSelectedFileObjects and mIsSelectAll alongside
 * each item's isSelected flag, and bus events trigger refreshes that wait while selecting.
 * Construction wires the adapter; initFirstFolder must then subscribe and load the root, and
 * destroy disposes the subscriptions.
 */
package com.mivano.databox.favorite

import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.Callback
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.pantransfer.TaskManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Stack

/**
 * Presenter that keeps navigation, paging and selection state for one favorites view and adapter.
 */
class FavoritePresenter(
    @JvmField val mView: FavoriteContract.View,
    @JvmField val mAdapter: FavoriteAdapter,
    @JvmField val mDriveId: String?,
    @JvmField val mFileSourcePage: FileSourcePage?,
) : FavoriteContract.Presenter {

    /**
     * Folder whose contents are shown; isRootFolder compares it by reference with the placeholder,
     * so the root must be that exact object.
     */
    @JvmField
    var mCurrentFolderFileObject: FileObject? = null
    /**
     * True when every adapter item is selected; set by selectAll, recomputed by
     * selectedFileObject, and set directly when one item is selected in a one-item list.
     */
    @JvmField
    var mIsSelectAll: Boolean = false
    /**
     * Selected items, kept in step with each item's isSelected flag; cleared by exitDocSelect,
     * cancelSelectAll, selectAll (before refilling) and deleteFile.
     */
    @JvmField
    val mSelectedFileObjects: MutableList<DocumentItem> = ArrayList()

    /**
     * Navigation history; the bottom entry is the root pushed by initFirstFolder, and exitFolder
     * never pops it.
     */
    @JvmField
    val mRouteStack: Stack<FileObject?> = Stack()
    /**
     * Holds the bus subscriptions made in initSubscriptions; destroy disposes them, and a disposed
     * CompositeDisposable also disposes anything added afterwards.
     */
    @JvmField
    val mSubscriptions = CompositeDisposable()

    /**
     * Passed only to the favorite-root queries; loads for other folders do not use it.
     */
    @JvmField
    var mAlbumFile: Boolean = false

    /**
     * Set when a bus event arrives during select mode, consumed once by exitDocSelect.
     */
    private var mRefreshPending = false

    /**
     * The placeholder is a single companion instance shared by every presenter, and
     * initFirstFolder writes its name and driveId.
     */
    companion object {
        // A page with fewer items than this ends loading more
        const val LOAD_MORE_THRESHOLD = 18

        // Placeholder folder standing for the favorites root
        val MOCKED_FAVORITE_FOLDER: FileObject = FileObject()
    }

    init {
        mAdapter.closeLoadAnimation()
        // The view sets up its list before initListener, which passes mView.getRecyclerView() to
        // the load-more listener.
        mView.setupRecyclerView(mAdapter)
        initListener()
    }

    fun initFirstFolder() {
        // Subscribing before the first load means file events that arrive during the initial
        // request still trigger a refresh.
        initSubscriptions()
        // The placeholder itself is entered, not a copy, because isRootFolder matches by identity.
        val folder = MOCKED_FAVORITE_FOLDER
        folder.name = ContextUtils.getString(R.string.favorites)
        folder.driveId = mDriveId
        enterFolder(folder)
    }

    /**
     * Read on each root refresh and load more, so a change takes effect on the next request.
     */
    fun setAlbumFile(isAlbumFile: Boolean) {
        mAlbumFile = isAlbumFile
    }

    override fun refreshItemView(documentItem: DocumentItem) {
        // indexOf returns -1 when the item is no longer listed, and then nothing is redrawn.
        val index = mAdapter.data.indexOf(documentItem)
        if (index >= 0) {
            mAdapter.notifyItemChanged(index)
        }
    }

    override fun getCurrentFolderFileObject(): FileObject? {
        return mCurrentFolderFileObject
    }

    override fun handleRefresh() {
        refresh()
    }

    /**
     * Reference equality: a different FileObject with the same fields does not count as root.
     */
    fun isRootFolder(): Boolean = (mCurrentFolderFileObject === MOCKED_FAVORITE_FOLDER)

    fun enterFolder(fileObject: FileObject?) {
        // Pushes without checking duplicates; a null folder is not root, so it loads through
        // DocumentManager.refresh with a null fileId.
        mCurrentFolderFileObject = fileObject
        mRouteStack.push(fileObject)
        refresh()
    }

    fun exitFolder(): Boolean {
        // With only the root left, nothing is popped and false tells the caller the folder was not
        // changed.
        if (mRouteStack.size <= 1) return false
        mRouteStack.pop()
        mCurrentFolderFileObject = mRouteStack.peek()
        refresh()
        return true
    }

    override fun getSelectItems(): MutableList<DocumentItem> {
        return mSelectedFileObjects
    }

    override fun isSelectAll(): Boolean {
        return mIsSelectAll
    }

    override fun enterDocSelect() {
        // Select mode turns off pull-to-refresh and paging until exitDocSelect turns them back on.
        mAdapter.setIsSelectState(true)
        mAdapter.tryNotifyDataSetChanged()
        mView.triggerSelectedFileChangeCallback(mSelectedFileObjects, mIsSelectAll)
        setRefreshAndLoadMoreActionStatus(false)
    }

    fun setRefreshAndLoadMoreActionStatus(isEnable: Boolean) {
        mView.setEnableRefresh(isEnable)
        mAdapter.setEnableLoadMore(isEnable)
    }

    override fun enterDocSelect(fileObject: DocumentItem): Boolean {
        // Accepts only an item currently in the adapter; it is added without a duplicate check,
        // and in a one-item list that one item makes select-all true.
        return if (mAdapter.data.contains(fileObject)) {
            fileObject.isSelected = true
            mSelectedFileObjects.add(fileObject)
            if (mAdapter.data.size == 1) {
                mIsSelectAll = true
            }
            mView.enterSelectMode()
            true
        } else {
            false
        }
    }

    override fun exitDocSelect() {
        // Flags are cleared before the list is emptied, since the list is the only record of which
        // items were flagged.
        for (item in mSelectedFileObjects) {
            item.isSelected = false
        }
        mIsSelectAll = false
        mSelectedFileObjects.clear()
        mAdapter.setIsSelectState(false)
        mAdapter.tryNotifyDataSetChanged()
        setRefreshAndLoadMoreActionStatus(true)
        // The deferred refresh runs last, after select state is off and refresh is re-enabled, so
        // new data does not arrive under a selection.
        if (mRefreshPending) {
            mRefreshPending = false
            refresh()
        }
    }

    override fun cancelSelectAll() {
        mIsSelectAll = false
        mSelectedFileObjects.clear()
        // Clears the flag on every adapter item, not just the selected ones, so no stale flag
        // survives.
        for (item in mAdapter.data) {
            item.isSelected = false
        }
        mAdapter.tryNotifyDataSetChanged()
        mView.triggerSelectedFileChangeCallback(mSelectedFileObjects, mIsSelectAll)
        val msg = String.format(ContextUtils.getString(R.string.yp_document_select_mode_title), mSelectedFileObjects.size)
        // The boolean matches the "not every item selected" value that selectedFileObject passes,
        // so it is true here and false in selectAll.
        mView.updateActionBarTitle(msg, true)
    }

    override fun selectAll() {
        mIsSelectAll = true
        // Emptied before addAll so items selected earlier are not listed twice.
        mSelectedFileObjects.clear()
        for (item in mAdapter.data) {
            item.isSelected = true
        }
        mSelectedFileObjects.addAll(mAdapter.data)
        mAdapter.tryNotifyDataSetChanged()
        mView.triggerSelectedFileChangeCallback(mSelectedFileObjects, mIsSelectAll)
        val msg = String.format(ContextUtils.getString(R.string.yp_document_select_mode_title), mSelectedFileObjects.size)
        mView.updateActionBarTitle(msg, false)
    }

    override fun inSelectState(): Boolean {
        return mAdapter.isSelectState()
    }

    fun handleRecycleViewItemClickEvent(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // In select mode a click toggles the item; otherwise a folder opens a new container
        // activity (the route stack is untouched) and a file opens the previewer.
        if (inSelectState()) {
            handleSelectModeBySelectAction(adapter, position)
        } else {
            @Suppress("UNCHECKED_CAST")
            val item = adapter.getItem(position) as? DocumentItem ?: return
            if (item.isFolder) {
                BaseDocumentContainerActivity.launchWithSafeLockCheck(mView.getViewActivity(), item.fileObject, false)
            } else {
                val adapterData = adapter.data
                // Every non-null DocumentItem goes into the preview list, folders included; for
                // [folder A, file B, file C], clicking B previews B with a list of all three
                // FileObjects.
                val itemData = adapterData as? List<DocumentItem> ?: emptyList()
                val fileObjectList = ArrayList<FileObject>(adapter.data.size)
                for (previewItem in itemData) {
                    val fo = previewItem?.fileObject ?: continue
                    fileObjectList.add(fo)
                }
                nav2Preview(item.fileObject, fileObjectList)
            }
        }
    }

    fun selectedFileObject(selectedDocumentItem: DocumentItem, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Toggles the flag, then mirrors it in the list; the contains check keeps an item from
        // being listed twice.
        selectedDocumentItem.isSelected = !selectedDocumentItem.isSelected
        if (selectedDocumentItem.isSelected) {
            if (!mSelectedFileObjects.contains(selectedDocumentItem)) {
                mSelectedFileObjects.add(selectedDocumentItem)
            }
        } else {
            mSelectedFileObjects.remove(selectedDocumentItem)
        }
        // Select-all is recomputed from counts: 3 of 3 selected gives true, and deselecting one
        // gives false.
        mIsSelectAll = mSelectedFileObjects.size == adapter.data.size
        mView.triggerSelectedFileChangeCallback(mSelectedFileObjects, mIsSelectAll)
        val msg = String.format(ContextUtils.getString(R.string.yp_document_select_mode_title), mSelectedFileObjects.size)
        mView.updateActionBarTitle(msg, mSelectedFileObjects.size != adapter.data.size)
        adapter.notifyItemChanged(position)
    }

    fun nav2Preview(currentSelectedFileObject: FileObject, fileObjectList: List<FileObject>) {
        val previewObject = PreviewObject.buildPreviewObject(
            currentSelectedFileObject,
            fileObjectList,
            fromSourcePage = mFileSourcePage
        )
        // If MainModuleApi.getInstance() returns null, the safe call skips the preview silently.
        MainModuleApi.getInstance()?.nav2FilePreview(mView.getViewActivity(), previewObject)
    }

    override fun getAdapter(): BaseDocumentAdapter = mAdapter

    override fun handleFileDeleted(documentItem: DocumentItem) {
        // Removes the row by file id rather than by position.
        mAdapter.notifyItemRemovedByFileId(documentItem.fileId)
    }

    override fun destroy() {
        // Dispose ends both bus listeners; later events no longer refresh this presenter.
        mSubscriptions.dispose()
    }

    private fun refresh() {
        // Paging is switched off while the first page reloads, and the success or error handler
        // switches it back on.
        mAdapter.setEnableLoadMore(false)
        // The loading view is shown only while no empty view is counted.
        if (mAdapter.emptyViewCount == 0) {
            mView.showLoadingView()
        }
        // The root reads favorites as a Single delivered on the main thread; other folders use the
        // callback API.
        if (isRootFolder()) {
            DocumentManager.getInstance()
                .refreshFavoriteFiles(mDriveId, mAlbumFile)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // On failure paging is restored, the refresh spinner stops and the error view
                    // replaces the list.
                    mAdapter.setEnableLoadMore(true)
                    mView.setRefreshing(false)
                    mView.showErrorView()
                }.doOnSuccess {
                    // A null result is treated as an empty list, which leads to the empty view
                    // below.
                    val items = it?.items ?: arrayListOf()
                    // setData(true) replaces the list and decides from its size whether more pages
                    // exist before paging is re-enabled.
                    setData(true, items)
                    mAdapter.setEnableLoadMore(true)
                    mView.setRefreshing(false)
                    if (CollectionUtil.isEmpty(items)) {
                        mView.showEmptyView()
                    }
                }
                .subscribe(Subscriber.create())
        } else {
            DocumentManager.getInstance().refresh(
                true,
                mCurrentFolderFileObject?.fileId,
                mDriveId,
                callback = object : Callback<DocumentObject> {
                    override fun onSuccess(documentObject: DocumentObject) {
                        // The user may have changed folder while the request ran; a response for
                        // another parent is logged and dropped, leaving spinner and paging as they
                        // are.
                        if (!TextUtils.equals(mCurrentFolderFileObject?.fileId, documentObject.parentFolderId)) {
                            TraceUtil.trace(
                                "[DocumentListPresenter] refresh folderId not match. fileId=",
                                mCurrentFolderFileObject?.fileId, ", parentFileId=", documentObject.parentFolderId
                            )
                            return
                        }
                        val items = documentObject.items
                        setData(true, items)
                        mAdapter.setEnableLoadMore(true)
                        mView.setRefreshing(false)
                        if (CollectionUtil.isEmpty(items)) {
                            mView.showEmptyView()
                        }
                    }

                    // Partial progress is ignored; only the final result is shown.
                    override fun onProgress(fileModels: DocumentObject, totalCount: Int) {}

                    // Same recovery as the root error path: paging back on, spinner off, error
                    // view shown.
                    override fun onException(code: String?, message: String?) {
                        mAdapter.setEnableLoadMore(true)
                        mView.setRefreshing(false)
                        mView.showErrorView()
                    }
                }
            )
        }
    }

    private fun loadMore() {
        // Triggered by the adapter's load-more listener; the root and other folders page through
        // separate DocumentManager calls.
        if (isRootFolder()) {
            DocumentManager.getInstance()
                .loadMoreFavoriteFiles(mDriveId, mAlbumFile)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // At root, paging is turned off only for a PanException whose message is "no
                    // more data." and whose code is not "-1"; the footer is ended in every error
                    // case.
                    if (it is PanException && it.code != "-1" && it.message == "no more data.") {
                        mAdapter.setEnableLoadMore(false)
                    }
                    mAdapter.loadMoreEnd()
                }
                .doOnSuccess {
                    val items = it.items
                    // setData(false) appends the page and uses its size to decide whether to keep
                    // paging.
                    setData(false, items)
                }
                .subscribe(Subscriber.create())
        } else {
            DocumentManager.getInstance().loadMore(
                mCurrentFolderFileObject?.fileId,
                mDriveId,
                callback = object : Callback<DocumentObject> {
                    override fun onSuccess(documentObject: DocumentObject) {
                        // A page for a folder other than the current one is logged and ignored.
                        if (!TextUtils.equals(mCurrentFolderFileObject?.fileId, documentObject.parentFolderId)) {
                            TraceUtil.trace(
                                "[DocumentListPresenter] refresh folderId not match. fileId=",
                                mCurrentFolderFileObject?.fileId, ", parentFileId=", documentObject.parentFolderId
                            )
                            return
                        }
                        val items = documentObject.items
                        setData(false, items)
                    }

                    override fun onProgress(fileModels: DocumentObject, totalCount: Int) {}

                    override fun onException(code: String?, message: String?) {
                        // Here paging is turned off unless the code is "-1" with message "no more
                        // data.", and the footer is ended either way.
                        if (!("-1" == code && "no more data." == message)) {
                            mAdapter.setEnableLoadMore(false)
                        }
                        mAdapter.loadMoreEnd()
                    }
                }
            )
        }
    }

    fun setData(isRefresh: Boolean, data: List<DocumentItem>) {
        // With LOAD_MORE_THRESHOLD 18: a refresh of 5 items replaces the list and calls
        // loadMoreEnd(true); a page of 18 is appended and loadMoreComplete allows the next
        // request; an empty page adds nothing and calls loadMoreEnd(false).
        val size = data.size
        if (isRefresh) {
            mAdapter.setNewData(data)
        } else {
            if (size > 0) {
                mAdapter.addData(data)
            }
        }
        if (size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(isRefresh)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    fun initListener() {
        mAdapter.setOnLoadMoreListener({ loadMore() }, mView.getRecyclerView())
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (mAdapter.data.size <= i) {
                return@setOnItemChildClickListener
            }
            val item = mAdapter.data[i]
            // A click with no view does nothing.
            if (view != null) {
                when (view.id) {
                    R.id.dt_file_more -> {
                        if (mAdapter.data.size > i) {
                            // Falls back to FileSourcePage.FILE when no source page was given.
                            mView.showItemMoreActionSheet(i, item, mFileSourcePage ?: FileSourcePage.FILE)
                        }
                    }
                    R.id.ll_select -> {
                        handleSelectModeBySelectAction(adapter, i)
                    }
                    R.id.file_downloading -> {
                        // The icon's text is the only pause/play state: the pause glyph means
                        // downloading, so a tap shows play and pauses the task.
                        val downloadingIcon = view.findViewById<DtIconFontTextView>(R.id.file_downloading_icon)
                        val currentText = downloadingIcon.text.toString()
                        val pauseText = view.resources.getString(R.string.PauseFill)
                        val playText = view.resources.getString(R.string.PlayFill)
                        if (pauseText == currentText) {
                            downloadingIcon.text = playText
                            TaskManager.pauseDownloading(item.fileObject.fileId) // 暂停下载
                        } else if (playText == currentText) {
                            downloadingIcon.text = pauseText
                            TaskManager.resumeDownloading(item.fileObject.fileId)
                        }
                    }
                    else -> handleRecycleViewItemClickEvent(adapter, i)
                }
            }
        }
        // The long-click handler's return value tells the adapter whether the event was consumed.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            handleRecycleViewItemLongClickEvent(
                adapter,
                view,
                position
            )
        }
    }

    fun handleSelectModeBySelectAction(adapter: BaseQuickAdapter<*, *>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val item = adapter.getItem(position) as? DocumentItem ?: return
        // After the toggle, an empty selection asks the view to quit select mode; deselecting the
        // last item in a list of three ends select mode.
        selectedFileObject(item, adapter, position)
        if (mSelectedFileObjects.isNotEmpty()) {
            mView.enterSelectMode()
        } else {
            mView.triggerQuitSelectModeCallback()
        }
    }

    fun deleteFile(metaListIds: List<String>) {
        // An empty id list changes nothing, so select-all and the rows stay as they were.
        if (metaListIds.isEmpty()) {
            return
        }
        mAdapter.removedByFileIds(metaListIds)
        mSelectedFileObjects.clear()
        if (CollectionUtil.isEmpty(mAdapter.data)) {
            // When the list empties, a refresh runs after 1000 ms on a Handler bound to the
            // calling thread's looper.
            Handler().postDelayed({ refresh() }, 1000)
        }
        mIsSelectAll = false
    }

    /** In select mode the refresh waits for exitDocSelect, so the list doesn't change under the selection. */
    private fun refreshUnlessSelecting() {
        // One boolean flag means several events during selection collapse into a single refresh.
        if (inSelectState()) {
            mRefreshPending = true
        } else {
            refresh()
        }
    }

    /**
     * Both streams deliver on the main thread; in RxJava an error ends a stream, so after a logged
     * error that listener stops for good.
     */
    fun initSubscriptions() {
        mSubscriptions.addAll(
            RxBusUtil.listen(FileBatchManipulationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        if (event is FileMoveEvent && isRootFolder()) {
                            // At root this driveId is mDriveId, so a move into the same drive does
                            // not refresh the favorites list; other batch events do.
                            if (event.destDriveId == mCurrentFolderFileObject?.driveId) {
                                return@subscribe
                            }
                        }
                        refreshUnlessSelecting()
                    },
                    {
                        TraceUtil.trace("[FavoriteListPresenter] new FileBatchManipulationEvent err=", it.message)
                    }
                ),
            RxBusUtil.listen(FileUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Any file update refreshes the current folder, or waits until selection
                        // ends.
                        refreshUnlessSelecting()
                    },
                    {
                        TraceUtil.trace("[FavoriteListPresenter] new FileUpdatedEvent err=", it.message)
                    }
                )
        )
    }

    fun handleRecycleViewItemLongClickEvent(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ): Boolean {
        // A long press during select mode is consumed without changing the selection.
        if (mAdapter.isSelectState()) {
            return true
        }
        @Suppress("UNCHECKED_CAST")
        val item = adapter.getItem(position) as? DocumentItem ?: return false
        // In a one-item list, that item is the whole list, so select-all is set.
        if (adapter.data.size == 1) {
            mIsSelectAll = true
        }
        item.isSelected = true
        mSelectedFileObjects.add(item)
        mView.enterSelectMode()
        val msg = String.format(ContextUtils.getString(R.string.yp_document_select_mode_title), mSelectedFileObjects.size)
        // The second argument is true while some item is still unselected, matching
        // selectedFileObject.
        mView.updateActionBarTitle(msg, mSelectedFileObjects.size != adapter.data.size)
        return true
    }

    /**
     * No work is done on pause or resume; the bus subscriptions stay active until destroy.
     */
    override fun pause() {}

    override fun resume() {}

}
