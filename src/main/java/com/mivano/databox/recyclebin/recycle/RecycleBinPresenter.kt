/*
 * Shows the recycle bin of one drive as a paged list and manages a selection of its items for
 * delete, restore and clear actions. Pages come from RecycleBinRpc and go into RecycleBinAdapter.
 * The server's nextMarker is kept in shared state, so loadMore continues from where the last
 * refresh or page ended. initFirstFolder has to run first: it registers the bus subscriptions,
 * then enters a synthetic root folder, which pushes that folder onto the route stack and triggers
 * the first refresh. Results of delete, restore and clear-all come back as RxBus events for this
 * driveId; these prune or empty the adapter and reset the selection. destroy disposes the
 * subscriptions.
 */
package com.mivano.databox.recyclebin.recycle

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.LifecycleCoroutineScope

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.Callback
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.OperationStatus
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.filepages.service.idl.`object`.ListRecycleBinRequestObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.event.RecycleBinFileClearAllEvent
import com.mivano.databox.recyclebin.event.RecycleBinFileListErrorEvent
import com.mivano.databox.recyclebin.service.RecycleBinRpc
import com.mivano.databox.recyclebin.util.RecycleAndRecoveryHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Stack

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * driveId scopes everything here: listings, bus event filtering and the choice of source when
 * deleting. fileSourcePage is only passed through to image preview.
 */
class RecycleBinPresenter(private val mView: RecycleBinContract.View,
                          private val lifecycleScope: LifecycleCoroutineScope,
                          private val mAdapter: RecycleBinAdapter,
                          private val driveId: String,
                          private val fileSourcePage: FileSourcePage?)
    : RecycleBinContract.Presenter {

    companion object {
        const val TAG = "RecycleBinPresenter"
        /**
         * handleFileRestore shows a hint toast once the selection has at least this many items,
         * but it still goes on with the restore.
         */
        const val RESTORE_HINT_COUNT_LIMIT = 100
        const val ERROR_RESTORE_FAILURE = "NotFound.FileId"
        /**
         * A page with fewer items than this is treated as the last one. For example, 12 items
         * calls loadMoreEnd, while 18 or more calls loadMoreComplete.
         */
        const val LOAD_MORE_THRESHOLD = 18
    }

    /**
     * Set by selectAll, and recomputed on each toggle as selected count equals adapter size. It is
     * cleared on exiting select mode, on cancel, on delete and on clear.
     */
    var mIsSelectAll: Boolean = false
    /**
     * Overwritten from response.nextMarker after every successful load, refreshes included. When
     * it is null or empty, loadMoreRecycleBinFiles reports no more data instead of calling the
     * server.
     */
    private var recycleBinFilesMarker: String? = null
    /**
     * Synthetic root folder. Its name and driveId are set in initFirstFolder and its fileId is
     * never set here. The load callbacks compare the current folder against it with != so that the
     * root skips the parent-folder check.
     */
    private val mockedRecycleBinFolder = FileObject()
    private val subscriptions = CompositeDisposable()
    private var mCurrentFolderFileObject: FileObject = FileObject()
    /**
     * Selection list. Each entry's isSelected flag must be kept in step with membership here,
     * which is why every clear path also resets the flags.
     */
    private val mSelectedFileObjects: MutableList<DocumentItem> = mutableListOf()
    /**
     * Navigation history. The bottom entry is the root pushed by initFirstFolder, and exitFolder
     * never pops it.
     */
    private val mRouteStack: Stack<FileObject> = Stack()

    /**
     * Returns the backing list itself, not a copy, so callers see later selection changes.
     */
    fun getSelectFileObject():List<DocumentItem>{
        return mSelectedFileObjects
    }

    /**
     * Load-more is turned off while the first page reloads, so a scroll cannot fetch with the old
     * marker. The loading view is shown only when the adapter's emptyViewCount is zero.
     */
    suspend fun refresh(isDeleteAll: Boolean? = false) {
        mAdapter.setEnableLoadMore(false)
        if (mAdapter.emptyViewCount == 0) {
            mView.showLoadingView()
        }
        refreshRecycleBinFiles(mCurrentFolderFileObject.driveId, mCurrentFolderFileObject.fileId, object : Callback<DocumentObject> {
            override fun onSuccess(documentObject: DocumentObject) {
                // Drops a response whose parent id differs from the current folder, which covers a
                // folder switch that happened while the request was in flight. No state is updated
                // in that case.
                if (mCurrentFolderFileObject != mockedRecycleBinFolder
                        && !TextUtils.equals(mCurrentFolderFileObject.fileId, documentObject.parentFolderId)) {
                    TraceUtil.trace("[ RecycleBinPresenter] refresh folderId not match. fileId=", mCurrentFolderFileObject.fileId, ", parentFileId=", documentObject.parentFolderId)
                    return
                }

                val items = documentObject.items

                // Replaces the adapter content; setData also decides from the page size whether
                // more pages may follow.
                setData(true, items)
                mAdapter.setEnableLoadMore(true)
                mView.setRefreshing(false)
                // Sends the current selection to the view again now that the adapter list has been
                // replaced.
                triggerSelectedFileChangeCallback()
                mView.showEmptyView(CollectionUtil.isEmpty(items))
            }

            // On failure, load-more is re-enabled and the spinner stopped, so the user can retry
            // by pulling or scrolling.
            override fun onException(code: String?, reason: String?) {
                mAdapter.setEnableLoadMore(true)
                mView.setRefreshing(false)
                mView.showErrorView()
                TraceUtil.error(TAG, "refreshRecycleBinFiles", code ?: "", reason ?: "")
            }

            override fun onProgress(fileObjects:  DocumentObject?, progress: Int) {
            }

        })
    }

    /**
     * A null marker makes loadRecycleBinFiles fetch the first page. A null driveId returns without
     * calling the callback.
     */
    suspend fun refreshRecycleBinFiles(driveId: String?, fileId: String?, callback: Callback<DocumentObject>?) {
        driveId ?: return
        TraceUtil.trace("[RecycleBinPresenter] refreshRecycleBinFiles files")
        loadRecycleBinFiles(driveId, fileId, null, callback)
    }

    suspend fun loadMoreRecycleBinFiles(driveId: String?, fileId: String?, callback: Callback<DocumentObject>?) {
        driveId ?: return
        TraceUtil.trace("[RecycleBinPresenter] loadMoreRecycleBinFiles files")
        // The "-1" code with the exact reason "no more data." is the sentinel that loadMore's
        // onException checks for, so its wording must not change on its own.
        if (TextUtils.isEmpty(recycleBinFilesMarker)) {
            TraceUtil.trace("[RecycleBinPresenter] loadMore no more data.")
            callback?.onException("-1", "no more data.")
            return
        }
        loadRecycleBinFiles(driveId, fileId, recycleBinFilesMarker, callback)
    }

    /**
     * Builds the request, waits on the RPC, caches the returned files under driveId and stores the
     * next marker before mapping files to DocumentItem. All failures are turned into
     * callback.onException rather than thrown, except cancellation.
     */
    suspend fun loadRecycleBinFiles(driveId: String?, fileId: String?, marker: String?, callback: Callback<DocumentObject>?) {
        try {
            val listFileRequestObj = ListRecycleBinRequestObject(driveId, fileId, marker)
            val request = listFileRequestObj.toModel()

            val response = RecycleBinRpc.getRecycleBinFile(request).getOrThrow()
            TraceUtil.trace("[DocumentManager] onDataReceived loadRecycleBinFiles=", response.toString())

            // update cache
            DocumentListCache.getOrCreate(driveId).saveToAllFileObjectCache(response.files)

            recycleBinFilesMarker = response.nextMarker
            val documentItems = response.files.map {
                DocumentItem(it)
            }
            // Every successful result is labelled with "root" as its parent id, whatever fileId
            // was requested.
            callback?.onSuccess(DocumentObject("root", documentItems))
        } catch (t: Throwable) {
            // Rethrowing CancellationException lets coroutine cancellation pass through instead of
            // being reported as a list failure.
            if (t is CancellationException) throw t
            if(t is PanException){
                ExceptionUtil.handleWithDisplayMessage(t)
                if (!t.displayMessage.isNullOrEmpty()){
                    // The display message goes out as RecycleBinFileListErrorEvent; the
                    // subscription in initSubscriptions passes it to mView.updateErrorView.
                    RxBusUtil.send(RecycleBinFileListErrorEvent(t.displayMessage!!))
                }

                TraceUtil.error("DocumentManager", "loadRecycleBinFiles", t.code, t.message)
                callback?.onException(t.code, t.message)
            } else {
                callback?.onException("-1", t.message)
            }
        }
    }

    /**
     * Order matters here. Subscriptions are registered before the first load, and the root must
     * have its driveId before enterFolder, because refresh reads driveId from the current folder.
     */
    suspend fun initFirstFolder() {
        initSubscriptions()
        mockedRecycleBinFolder.name = mView.activity()?.getString(R.string.drawer_recycle_bin)
        mockedRecycleBinFolder.setDriveId(driveId)
        enterFolder(mockedRecycleBinFolder)
    }

    suspend fun loadMore() {
        // Same stale-folder guard as refresh. A matching page is appended with setData(false,
        // ...).
        loadMoreRecycleBinFiles(mCurrentFolderFileObject.driveId, mCurrentFolderFileObject.fileId, object : Callback<DocumentObject> {

            override fun onSuccess(documentObjects: DocumentObject) {
                //当前的route中的fileId必须要和回来的一致
                if (mCurrentFolderFileObject != mockedRecycleBinFolder
                        && !TextUtils.equals(mCurrentFolderFileObject.fileId, documentObjects.parentFolderId)) {
                    TraceUtil.trace("[ RecycleBinPresenter] refresh folderId not match. fileId=", mCurrentFolderFileObject.fileId, ", parentFileId=", documentObjects.parentFolderId)
                    return
                }
                setData(false, documentObjects.items)
            }

            override fun onException(code: String?, reason: String?) {
                // Load-more is disabled for every error except the exact no-more-data sentinel.
                // For example, ("-1", "no more data.") keeps it enabled, while a network error
                // turns it off. Both cases end the load-more spinner.
                if(code != "-1" || reason != "no more data."){
                    mAdapter.setEnableLoadMore(false)
                }
                if(reason != "no more data."){
                    TraceUtil.error(TAG, "loadMoreRecycleBinFiles", code, reason)
                }
                mAdapter.loadMoreEnd()
            }

            override fun onProgress(fileModels: DocumentObject, progress: Int) {
            }
        })
    }

    /**
     * Refresh and load-more are switched together, so the list cannot change underneath an active
     * selection.
     */
    private fun setRefreshAndLoadMoreActionStatus(isEnable: Boolean) {
        mView.setEnableRefresh(isEnable)
        mAdapter.setEnableLoadMore(isEnable)
    }

    /**
     * Shows the selection UI and locks the list against refresh and paging until exitDocSelect.
     */
    fun enterDocSelect() {
        mAdapter.setIsSelectState(true)
        mAdapter.tryNotifyDataSetChanged()
        triggerSelectedFileChangeCallback()
        setRefreshAndLoadMoreActionStatus(isEnable = false)
    }

    /**
     * Only items in the selection list have their flags cleared, which relies on that list
     * matching the flagged items.
     */
    fun exitDocSelect() {
        mSelectedFileObjects.forEach {
            it.isSelected = false
        }
        mIsSelectAll = false
        mSelectedFileObjects.clear()
        mAdapter.setIsSelectState(false)
        mAdapter.tryNotifyDataSetChanged()
        setRefreshAndLoadMoreActionStatus(isEnable = true)
        mView.updateTitle(mCurrentFolderFileObject.name)
    }

    /**
     * Makes fileObject current, clears the selection and pushes the folder before refreshing. The
     * old marker is not reset here, because the refresh overwrites it.
     */
    suspend fun enterFolder(fileObject: FileObject) {
        mCurrentFolderFileObject = fileObject
        mSelectedFileObjects.clear()
        mRouteStack.push(mCurrentFolderFileObject)
        mView.updateTitle(mCurrentFolderFileObject.name)
        refresh()
    }

    /**
     * Returns false at the root so the caller can handle back itself. refresh is launched in
     * lifecycleScope because this method is not suspend.
     */
    fun exitFolder(): Boolean {
        if (mRouteStack.size <= 1) {
            return false
        }
        mRouteStack.pop()
        mSelectedFileObjects.clear()
        mCurrentFolderFileObject = mRouteStack.peek()
        mView.updateTitle(mCurrentFolderFileObject.name)
        lifecycleScope.launchWhenCreated {
            refresh()
        }
        return true
    }

    /**
     * On refresh the data replaces the list. On load-more it is appended, and an empty page is
     * skipped but still ends paging. For example, a 20-item refresh calls loadMoreComplete, while
     * a 5-item one calls loadMoreEnd(true).
     */
    private fun setData(isRefresh: Boolean, data: List<DocumentItem>) {
        if (isRefresh) {
            mAdapter.setNewData(data)
        } else {
            if (data.isNotEmpty()) {
                mAdapter.addData(data)
            }
        }

        if (data.size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(isRefresh)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    override suspend fun handleRefresh() {
        mView.setRefreshing(true)
        refresh()
    }

    override fun isSelectAll(): Boolean {
        return mIsSelectAll
    }

    /**
     * Clears the flag on every adapter item, not only on the selected ones, then notifies the
     * view.
     */
    override fun cancelSelectAll() {
        mIsSelectAll = false
        mSelectedFileObjects.clear()
        mAdapter.data.forEach {
            it.isSelected = false
        }
        mAdapter.tryNotifyDataSetChanged()
        triggerSelectedFileChangeCallback()
    }

    /**
     * Selects every item currently loaded. Pages not yet fetched are not included.
     */
    override fun selectAll() {
        mIsSelectAll = true
        mSelectedFileObjects.clear()
        val data = mAdapter.data
        data.forEach {
            it.isSelected = true
        }
        mSelectedFileObjects.addAll(data)
        mAdapter.tryNotifyDataSetChanged()
        triggerSelectedFileChangeCallback()
    }

    fun handleRecycleViewItemLongClickEvent(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean {
        // 如果本身就处于多选模式则直接返回
        if(mAdapter.isSelectState()){
            return true
        }
        // 根据电流给定的操作进入多选模式。
        val item = adapter.getItem(position) as DocumentItem?
        if (item != null) {
            // In a one-item list, long-pressing that item means every item is selected.
            if (adapter.data.size == 1) {
                mIsSelectAll = true
            }
            item.isSelected = true
            mSelectedFileObjects.add(item)
            mView.enterSelectMode()
            return true
        }
        return false
    }


    /**
     * 每当选中或者取消选中一项, 去除所有选中项, 就触发这个callback.
     */
    private fun triggerSelectedFileChangeCallback() {
        // Hands the live selection list, the select-all flag and the current folder to the view.
        mView.triggerSelectedFileChangeCallback(mSelectedFileObjects, mIsSelectAll, mCurrentFolderFileObject)
    }

    /**
     * Only images can be opened. The preview gets every image among the loaded items as its
     * gallery, with the tapped one as current. Other types show a not-supported toast.
     */
    override fun previewFile(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        val item = adapter?.getItem(position) as? DocumentItem ?: return
        if (item.fileObject.fileTypeValue == FileTypeEnum.IMAGE.value) {
            val data = adapter?.data as List<DocumentItem>
            val list = mutableListOf<FileObject>()
            data.forEach {
                list.add(it.fileObject)
            }
            //全部的图片文件.
            val imageList = list.filter { it.fileTypeValue == FileTypeEnum.IMAGE.value }
            val currentSelectedFileObject = item.fileObject
            nav2Preview(currentSelectedFileObject, imageList)
        } else {
            CustomToast.showToast(R.string.recycle_bin_not_support_item_click_hint)
        }
    }

    /**
     * 跳转到图片预览页面.
     */
    private fun nav2Preview(currentSelectedFileObject: FileObject, fileObjectList: List<FileObject>) {
        // The preview is tagged with FileSource.RECYCLE_BIN.
        val nav2Preview = PreviewObject.buildPreviewObject(currentSelectedFileObject, fileObjectList, FileSource.RECYCLE_BIN, fileSourcePage)
        MainModuleApi.getInstance()?.nav2FilePreview(mView.activity(), nav2Preview)
    }

    /**
     * Registers three bus listeners on the main thread. Batch events are handled inside
     * lifecycleScope.launchWhenCreated because deleteFile suspends. Clear-all and list-error
     * events act directly.
     */
    suspend fun initSubscriptions() {
        subscriptions.addAll(
                RxBusUtil.listen(FileBatchManipulationEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            lifecycleScope.launchWhenCreated {
                                when (it) {
                                    is FileDeleteRemoteEvent -> {
                                        // Only ids belonging to this drive are removed. A batch
                                        // spanning drives therefore touches just this list.
                                        val metaListIds = it.metaList.filter {
                                            it.driveId == driveId
                                        }.map {
                                            it.fileId
                                        }
                                        deleteFile(metaListIds, true)
                                    }
                                    is FileRestoreEvent -> {
                                        if (it.driveId.isNullOrEmpty() || it.driveId != driveId) {
                                            return@launchWhenCreated
                                        }
                                        // A failed restore only leaves select mode. On success,
                                        // the restored ids are removed locally and a toast shows
                                        // total and failed counts.
                                        if (!it.isSuccess) {
                                            mView.exitDocSelect()
                                        } else {
                                            //在恢复文件这里先删除本地文档，后续会重新加载
                                            val metaListIds = it.metaList.filter {
                                                it.driveId == driveId
                                            }.map {
                                                it.fileId
                                            }
                                            deleteFile(metaListIds)
                                            mView.fileRestoreResultToast(it.metaList.size, it.restoreErrorSize)
                                        }
                                    }
                                }
                            }
                        }, {
                            TraceUtil.error(TAG, "FileBatchManipulationEvent", "", it.message)
                        }),
                //清空回收站
                RxBusUtil.listen(RecycleBinFileClearAllEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Ignores clear-all events from other drives. START locks paging while
                            // the clear runs, and FAILURE unlocks it again.
                            if (it.driveId != driveId) {
                                return@subscribe
                            }
                            when (it.operationStatus) {
                                OperationStatus.START -> {
                                    mAdapter.setEnableLoadMore(false)
                                }
                                OperationStatus.SUCCESS -> {
                                    // An empty refresh empties the adapter and also calls
                                    // loadMoreEnd(true) through setData.
                                    setData(true, mutableListOf())
                                    triggerSelectedFileChangeCallback()
                                    mView.showEmptyView(true)
                                }
                                OperationStatus.FAILURE -> {
                                    mAdapter.setEnableLoadMore(true)
                                    mView.showErrorView()
                                }
                                else -> {
                                }
                            }
                        },
                RxBusUtil.listen(RecycleBinFileListErrorEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            mView.updateErrorView(it.errorTitle,it.errorSubtitle)
                        }
        )
    }

    /**
     * An empty id list is a no-op. Matching items leave the adapter and the selection is cleared.
     * If nothing remains loaded, it waits one second and then refetches from the server before
     * resetting select-all and leaving select mode.
     */
    suspend fun deleteFile(metaListIds: List<String>, isDelete: Boolean? = false) {
        if (metaListIds.isEmpty()) {
            return
        }
        mAdapter.removedByFileIds(metaListIds)
        mSelectedFileObjects.clear()

        if (CollectionUtil.isEmpty(mAdapter.data)) {
            delay(1000L)
            refresh(isDelete)
        }
        mIsSelectAll = false

        triggerSelectedFileChangeCallback()
        mView.showEmptyView(CollectionUtil.isEmpty(mAdapter.data))
        mView.exitDocSelect()
    }

    override fun selectedFileObject(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        // Ignores positions beyond the loaded data.
        if (mAdapter.data.size <= position) {
            return
        }
        val item = adapter?.getItem(position) as DocumentItem? ?: return
        item.isSelected = !item.isSelected
        if (item.isSelected) {
            // The contains check keeps the selection free of duplicates.
            if (!mSelectedFileObjects.contains(item)) {
                mSelectedFileObjects.add(item)
            }
        } else {
            mSelectedFileObjects.remove(item)
        }
        // Select-all is recomputed by count. For example, 3 selected out of 3 loaded gives true,
        // and deselecting one gives false.
        mIsSelectAll = adapter?.data?.size == mSelectedFileObjects.size
        triggerSelectedFileChangeCallback()
        adapter?.notifyItemChanged(position)
    }

    override fun handleFileDeleted() {
        // With nothing selected, a toast is shown instead of the dialog.
        if (mSelectedFileObjects.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }
        TraceUtil.info(TAG, "handleFileDeleted", "size = ${mSelectedFileObjects.size}")
        showRecycleBinDeleteItemDialog(mView.activity())

    }

    /**
     * 回收站中删除文件的对话框.
     */
    fun showRecycleBinDeleteItemDialog(activity: Activity?) {
        activity ?: return
        // The dialog is skipped unless the activity is active and its window is attached with a
        // token.
        if (!isActivityActive(activity) || activity.window == null || activity.window.decorView == null || activity.window.decorView.windowToken == null) {
            return
        }
        val title = R.string.delete_from_recycle_bin_title
        val content = R.string.delete_from_recycle_bin_content_open_file_recovery
        val positiveBtnText = R.string.delete_from_recycle_bin_positive_open_file_recovery
        val dialog = MaterialDialog(activity, MaterialDialog.DEFAULT_BEHAVIOR)
                .title(title, null)
                .message(content) {
                    lineSpacing(1.2f)
                }
                .positiveButton(positiveBtnText, null) {
                    val currentDriveId = driveId
                    activity.let {
                        // The album drive deletes with source ALBUM_CLOUD; every other drive uses
                        // RECYCLE_BIN. The current selection list is passed as it is.
                        FileObjectUtils.deleteRemoteFile(if (currentDriveId == MainModuleApi.getInstance()?.albumDriveId()) FileSource.ALBUM_CLOUD else FileSource.RECYCLE_BIN, mSelectedFileObjects, it)
                    }

                    triggerSelectedFileChangeCallback()
                }
                .negativeButton(R.string.btn_cancel, null)
        dialog.show()
    }

    override fun handleFileClear(tabIndex: Int) {
        if (mAdapter.data.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_operate_no_data_clear)
            return
        }
        // Tab index 2 selects the album title, and any other index the file title.
        val title: Int = when (tabIndex) {
            2 -> {
                R.string.file_action_clean_recycle_bin_album
            }
            else -> {
                R.string.file_action_clean_recycle_bin_file
            }
        }
        TraceUtil.info(TAG, "handleFileClear")
        val dialogContent = R.string.delete_from_recycle_bin_content_open_file_recovery

        mView.activity()?.let { activity ->
            MaterialDialog(activity).apply {
                title(res = title)
                message(res = dialogContent) {
                    lineSpacing(1.2f)
                }
                negativeButton(res = R.string.btn_cancel)
                positiveButton(res = R.string.clear_recycle_bin_positive, click = {
                    clearRecycleBin()
                })
            }.show()
        }
    }

    fun clearRecycleBin() {
        // The clear runs with the root's driveId and the current folder's fileId. The list itself
        // is emptied only when the SUCCESS clear-all event arrives.
        val currentDriveId = mockedRecycleBinFolder.driveId
        RecycleAndRecoveryHelper.clearRecycleBin(currentDriveId, mCurrentFolderFileObject.fileId)
        mSelectedFileObjects.clear()
        mIsSelectAll = false
        mView.exitDocSelect()
    }

    override fun handleFileRestore() {
        // The toast is only a hint: the restore still runs for the whole selection.
        if (mSelectedFileObjects.size >= RESTORE_HINT_COUNT_LIMIT) {
            CustomToast.showToast(R.string.yp_document_operate_restore_hint, null, duration = 1)
        }
        RecycleAndRecoveryHelper.recoveryFileFromRecycled(mSelectedFileObjects)
    }

    override fun handleFileAllRestore() {
    }

    /**
     * Disposes all three bus subscriptions, so no more events reach this presenter after that.
     */
    override fun destroy() {
        subscriptions.dispose()
    }

    override fun pause() {
    }

    override fun refreshItemView(fileObject: DocumentItem?) {
        //ignore
    }

    override fun resume() {
        //ignore
    }
}
