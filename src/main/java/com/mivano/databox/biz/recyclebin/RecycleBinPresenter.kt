/*
 * Drives a recycle bin list screen for one drive. It loads pages of deleted items through
 * FileObjectCache into the adapter, keeps a stack of opened folders, manages multi-selection in
 * edit mode, and starts restore, clear and delete operations. Opening a folder goes through
 * enterFolder, which pushes onto the stack and reloads, and loadMoreRecycleBinFiles appends later
 * pages to the same adapter. Selection lives in selectedItems, allSelected and each item's
 * isSelected flag, and most changes end with refreshSelectionView so the view stays in step.
 * openRootFolder must run first, because it subscribes to batch removal and deletion events and
 * sets up the root; destroy releases that subscription.
 */
package com.mivano.databox.biz.recyclebin

import android.os.Handler
import android.text.TextUtils
import android.widget.PopupWindow
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.RecycleBinFileRequest
import com.mivano.databox.idl.model.RecycleBinFileResponse
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseQuickAdapter

import java.util.ArrayList
import java.util.Stack

import unnamed.ApiClient
import unnamed.DocumentContract
import unnamed.DocumentItem
import unnamed.DocumentObject
import unnamed.EventBus
import unnamed.FileBatchDeletedEvent
import unnamed.FileBatchEvent
import unnamed.FileBatchRemovedEvent
import unnamed.FileObjectCache
import unnamed.FileOperations
import unnamed.ListUtil
import unnamed.Logger
import unnamed.Navigator
import unnamed.PreviewObject
import unnamed.ResultCallback
import unnamed.ToastUtil
import unnamed.h44
import unnamed.j44
import unnamed.w44

/**
 * Holds the view, the adapter it fills and the drive whose bin is shown; driveId filters incoming
 * batch events and becomes the root folder's drive, which clear requests use.
 */
class RecycleBinPresenter(
    val mView: DocumentContract.View,
    val mAdapter: RecycleBinAdapter,
    val driveId: String
) : DocumentContract.Presenter {
    /**
     * Bottom of the route stack; openRootFolder fills its name and driveId, and only folders other
     * than this one get the parent-id check on loaded pages.
     */
    private val rootFileObject = FileObject()
    /**
     * Holds the event subscription made in subscribeFileEvents; destroy disposes it.
     */
    private val disposables = j44()
    /**
     * 当前文件夹
     */
    private var currentFileObject = FileObject()
    /**
     * Items ticked in edit mode, kept in step with each item's isSelected flag, so code that
     * changes one side must change the other.
     */
    private val selectedItems = mutableListOf<DocumentItem>()

    /**
     * Folders from the root down to the current one; enterFolder pushes, and navigateBack pops but
     * never below the root.
     */
    private val mRouteStack = Stack<FileObject>()

    /**
     * True when every loaded item is selected; recomputed on each toggle and reset whenever the
     * selection is cleared.
     */
    var allSelected: Boolean = false

    private val selectAllEnabled: Boolean = allSelected

    /**
     * Removes rows of this drive when batch events arrive: removed events pass isClear true, so a
     * follow-up reload may show the clearing toast, while deleted events use the default false.
     * Errors are only logged.
     */
    private fun subscribeFileEvents() {
        disposables.d(
            EventBus.ofType(FileBatchEvent::class.java)
                .j4(h44.b())
                .e6(object : w44<FileBatchEvent> {
                    override fun accept(event: FileBatchEvent?) {
                        if (event is FileBatchRemovedEvent) {
                            // Events can carry files of several drives; ids whose driveId differs
                            // from this presenter's are ignored.
                            val removedItems = event.metaList.filter { it.driveId == driveId }
                            removeFilesById(removedItems.map { it.fileId }, true)
                        } else if (event is FileBatchDeletedEvent) {
                            val deletedItems = event.metaList.filter { it.driveId == driveId }
                            removeFilesById(deletedItems.map { it.fileId })
                        }
                    }
                }, w44<Throwable> { e ->
                    Logger.e(TAG, "FileBatchManipulationEvent", "", e.message)
                })
        )
    }

    /**
     * Reloads the first page of the current folder and replaces the adapter data. Load more is off
     * during the request; the loading view is shown only when the adapter has no empty view.
     */
    private fun refreshRecycleBinFiles(isClear: Boolean? = false) {
        mAdapter.setEnableLoadMore(false)
        if (mAdapter.getEmptyViewCount() == 0) {
            mView.showLoadingView()
        }
        FileObjectCache.getInstance().listFiles(
            currentFileObject.driveId,
            currentFileObject.fileId,
            object : ResultCallback<DocumentObject> {
                override fun onSuccess(result: DocumentObject?) {
                    // A page whose parentFileId differs from the current folder belongs to a
                    // folder left before the response came back, so it is dropped; the root is
                    // exempt from this check.
                    if (currentFileObject != rootFileObject && !TextUtils.equals(
                            currentFileObject.fileId,
                            result?.parentFileId
                        )
                    ) {
                        Logger.w("[ RecycleBinPresenter] refresh folderId not match. fileId=", currentFileObject.fileId,
                            ", parentFileId=", result?.parentFileId)
                        return
                    }
                    // A null result counts as an empty folder, which also sets the empty state.
                    val files: List<DocumentItem> = if (result == null) mutableListOf() else result.items
                    updateAdapterData(true, files)
                    mAdapter.setEnableLoadMore(true)
                    mView.setRefreshing(false)
                    refreshSelectionView()
                    mView.setEmptyState(ListUtil.isEmpty(files))
                    // isClear marks a reload after a clear or removal; if the server still lists
                    // files, the user is told the clearing is still going on.
                    if (!ListUtil.isEmpty(files) && isClear == true) {
                        ToastUtil.showToast(R.string.recycle_bin_clearing)
                    }
                }

                override fun onProgress(result: DocumentObject?, progress: Int) {

                }

                override fun onException(code: String, reason: String) {
                    mAdapter.setEnableLoadMore(true)
                    mView.setRefreshing(false)
                    mView.showErrorView()
                    Logger.e(TAG, "refreshRecycleBinFiles", code, reason)
                }
            }
        )
    }

    /**
     * Replaces the list on refresh or appends on load more, then judges from the page size whether
     * more pages exist: with PAGE_SIZE 18, a page of 18 calls loadMoreComplete so another load can
     * follow, while a page of 7 calls loadMoreEnd. An empty append still ends loading.
     */
    private fun updateAdapterData(isRefresh: Boolean, data: List<DocumentItem>) {
        if (isRefresh) {
            mAdapter.setNewData(data)
        } else if (data.isNotEmpty()) {
            mAdapter.addData(data)
        }
        if (data.size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh)
        } else {
            mAdapter.loadMoreComplete()
        }

    }

    /**
     * Pull refresh and load more are always switched together here.
     */
    private fun setLoadMoreEnabled(toEnable: Boolean) {
        mView.setPullRefreshEnabled(toEnable)
        mAdapter.setEnableLoadMore(toEnable)
    }

    override fun onPageHidden() {

    }

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * 进入回收站列表页
     */
    fun openRootFolder() {
        // Subscribes before the first load so events arriving during it are handled; the root
        // takes its title from a string resource and its drive from the presenter.
        subscribeFileEvents()
        rootFileObject.name = mView.activity?.getString(R.string.drawer_recycle_bin)
        rootFileObject.driveId = driveId
        enterFolder(rootFileObject)
    }

    /**
     * Asks for confirmation, then clears the whole drive's bin on the server. An empty adapter
     * shows a hint instead, and with no activity nothing happens.
     */
    override fun clearRecycleBin() {
        if (mAdapter.data.isEmpty()) {
            ToastUtil.showToast(R.string.yp_document_operate_no_data_clear)
            return
        }
        Logger.d(TAG, "handleFileClear")
        mView.activity?.let {
            MaterialDialog(it).show {
                title(R.string.file_action_clean_recycle_bin)
                message(R.string.file_action_clean_recycle_bin_hint) {
                    lineSpacing(1.2f)
                }
                negativeButton(R.string.btn_cancel)
                positiveButton(R.string.btn_confirm) {
                    Logger.d(TAG, "positive handleFileClear")
                    ApiClient.getInstance().clearRecycleBin(
                        RecycleBinFileRequest(rootFileObject.driveId),
                        object : AbstractApiEventListener<RecycleBinFileResponse>() {
                            override fun onSuccess(response: RecycleBinFileResponse?) {
                                // On success the local list and selection are wiped at once rather
                                // than waiting for a reload.
                                mAdapter.data.clear()
                                mAdapter.notifyDataSetChanged()
                                selectedItems.clear()
                                mView.setEmptyState(true)
                                // The data was just cleared, so this holds and a reload runs one
                                // second later with isClear true; if files still come back, the
                                // clearing toast appears.
                                if (ListUtil.isEmpty(mAdapter.data)) {
                                    Handler().postDelayed({
                                        refreshRecycleBinFiles(isClear = true)
                                    }, 1000
                                    )
                                }
                                allSelected = false
                                refreshSelectionView()
                                mView.hideLoadingView()
                                ToastUtil.showToast(R.string.yp_document_operate_clear_done)
                                Logger.d(TAG, "handleFileClear success")
                            }

                            // Failure only shows the reason and logs it; list and selection stay
                            // unchanged.
                            override fun onException(code: String?, reason: String?) {
                                ToastUtil.showErrorToast(reason)
                                Logger.e(TAG, "handleFileClear", code, reason)
                            }
                        })
                }
            }
        }
    }

    /**
     * Pushes the selection, select-all state and current folder to the view in one call.
     */
    private fun refreshSelectionView() {
        mView.updateSelection(selectedItems, allSelected, currentFileObject)
    }

    /**
     * Fetches the next page of the current folder and appends it, using the same stale-folder
     * check as a refresh.
     */
    fun loadMoreRecycleBinFiles() {
        FileObjectCache.getInstance().listMoreFiles(
            currentFileObject.driveId,
            currentFileObject.fileId,
            object : ResultCallback<DocumentObject> {
                override fun onSuccess(result: DocumentObject) {
                    if (currentFileObject != rootFileObject && !TextUtils.equals(
                            currentFileObject.fileId,
                            result.parentFileId
                        )
                    ) {
                        Logger.w("[ RecycleBinPresenter] refresh folderId not match. fileId=",
                            currentFileObject.fileId,
                            ", parentFileId=", result.parentFileId)
                        return
                    }
                    val files = result.items
                    updateAdapterData(false, files)
                }

                override fun onProgress(result: DocumentObject, progress: Int) {

                }

                // Code -1 with the no-more-data reason is the normal end of the list: load more
                // stays enabled and nothing is logged. Any other failure disables load more;
                // loadMoreEnd runs in every case.
                override fun onException(code: String, reason: String) {
                    if (!(code == NO_RESULT_CODE && reason == NO_MORE_DATA_REASON)) {
                        mAdapter.setEnableLoadMore(false)
                    }
                    if (reason != NO_MORE_DATA_REASON) {
                        Logger.e(TAG, "loadMoreRecycleBinFiles", code, reason)
                    }
                    mAdapter.loadMoreEnd()
                }
            }
        )
    }

    /**
     * Returns false at the root so the caller can handle the back press; otherwise drops the top
     * folder, clears the selection and reloads the parent. For example, stack [root, A, B] becomes
     * [root, A] and A is shown.
     */
    fun navigateBack(): Boolean {
        if (mRouteStack.size <= 1) {
            return false
        }
        mRouteStack.pop()
        selectedItems.clear()
        currentFileObject = mRouteStack.peek()
        mView.setTitle(currentFileObject.name)
        refreshRecycleBinFiles()
        return true
    }

    /**
     * Needs at least one selected item; the dialog carries out the deletion, and its dismissal
     * only refreshes the selection view.
     */
    override fun deleteSelectedFiles() {
        if (selectedItems.isEmpty()) {
            ToastUtil.showToast(R.string.yp_document_no_select_file)
            return
        }
        Logger.d(TAG, "handleFileDeleted", "size = ${selectedItems.size}")
        FileOperations.showDeleteDialog(
            mView.getActivity(),
            selectedItems,
            PopupWindow.OnDismissListener {
                refreshSelectionView()
            })
    }

    /**
     * Flips one item and keeps selectedItems free of duplicates; allSelected turns true when the
     * counts match, e.g. 3 selected of 3 loaded. A position past the end of this presenter's
     * adapter data is ignored.
     */
    override fun toggleItemSelection(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        if (this.mAdapter.data.size <= position) {
            return
        }
        val fileData = adapter?.getItem(position) as DocumentItem?
        fileData?.let {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                if (!selectedItems.contains(it)) {
                    selectedItems.add(it)
                }
            } else {
                selectedItems.remove(it)
            }
            allSelected = selectedItems.size == adapter?.data?.size
            refreshSelectionView()
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * In select mode the long press is consumed with no change. Otherwise the pressed item becomes
     * the first selection and edit mode opens; allSelected is set only when the list holds exactly
     * one item.
     */
    fun onItemLongPressed(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean {
        if (this.mAdapter.selectMode) {
            return true
        }
        val fileData = adapter.getItem(position) as DocumentItem?
        if (fileData != null) {
            if(adapter.data.size == 1) {
                allSelected = true
            }
            fileData.isSelected = true
            selectedItems.add(fileData)
            mView.showEditMode()
            return true
        }
        return false
    }

    /**
     * Select mode turns a tap into a toggle; otherwise a preview is attempted.
     */
    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        if (this.mAdapter.selectMode) {
            toggleItemSelection(adapter, position)
        } else {
            previewItem(adapter, position)
        }
    }

    override fun onItemChecked(fileObject: DocumentItem?) {

    }

    /**
     * Only images open a preview from the bin; any other type shows a hint.
     */
    override fun previewItem(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        val fileData = adapter?.getItem(position) as? DocumentItem
        if (fileData != null) {
            val fileObject = fileData.fileObject
            if (fileObject.fileType == FileTypeEnum.IMAGE.value) {
                val list = adapter?.data as List<DocumentItem>
                val files = mutableListOf<FileObject>()
                list.forEach {
                    files.add(it.fileObject)
                }
                // The preview receives every image in the loaded list: data [image A, document B,
                // image C] with C tapped gives [A, C], opened at C.
                val imageList = mutableListOf<FileObject>()
                files.forEach {
                    if (it.fileType == FileTypeEnum.IMAGE.value) {
                        imageList.add(it)
                    }
                }
                openPreview(fileData.fileObject, imageList)
            } else {
                ToastUtil.showToast(R.string.recycle_bin_not_support_item_click_hint)
            }
        }
    }

    /**
     * 拉起预览
     */
    private fun openPreview(
        currentSelectedFileObject: FileObject,
        fileObjectList: List<FileObject>
    ) {
        val previewObject = PreviewObject.buildPreview(
            currentSelectedFileObject, fileObjectList,
            FileSource.RECYCLE_BIN
        )
        Navigator.navigate(mView.getActivity(), previewObject)
    }

    /**
     * Shows the refresh indicator first; refreshRecycleBinFiles turns it off when the request
     * ends.
     */
    override fun reloadFiles() {
        mView.setRefreshing(true)
        refreshRecycleBinFiles()
    }

    /**
     * Clears the flag on every loaded item, not only the selected ones, then redraws the whole
     * list.
     */
    override fun deselectAll() {
        allSelected = false
        selectedItems.clear()
        mAdapter.data.forEach {
            it.isSelected = false
        }
        mAdapter.notifyDataSetChanged()
        refreshSelectionView()
    }

    /**
     * Selects every loaded item; pages not loaded yet are not included.
     */
    override fun selectAll() {
        allSelected = true
        selectedItems.clear()
        mAdapter.data.forEach {
            it.isSelected = true
        }
        selectedItems.addAll(mAdapter.data)
        mAdapter.notifyDataSetChanged()
        refreshSelectionView()
    }

    override fun isSelectAllEnabled(): Boolean {
        return selectAllEnabled
    }

    override fun destroy() {
        disposables.dispose()
    }

    /**
     * Sends the selected items for restore. With MAX_RESTORE_COUNT or more selected, a long hint
     * toast appears, but the request still goes out.
     */
    override fun restoreSelectedFiles() {
        if (selectedItems.size >= MAX_RESTORE_COUNT) {
            ToastUtil.showToast(R.string.yp_document_operate_restore_hint, duration = Toast.LENGTH_LONG)
        }
        ApiClient.getInstance().restoreFiles(ArrayList(selectedItems), object : AbstractApiEventListener<List<FileModel?>?>() {
            override fun onSuccess(response: List<FileModel?>?) {
                response?.let {
                    // Entries carrying the NotFound.FileId code count as invalid; the view gets
                    // the full response and that count, e.g. 5 entries with 2 such codes gives 2.
                    val invalidFiles = mutableListOf<FileModel?>()
                    for (item in response) {
                        if (NOT_FOUND_FILE_ID_CODE == (item?.code)) {
                            invalidFiles.add(item)
                        }
                    }
                    val invalidSize = invalidFiles.size
                    mView.showRestoreResult(response, invalidSize)
                }
            }
            override fun onException(code: String?, reason: String?) {
                // A socket timeout gets its own long toast and hides the loading view; other
                // failures only show a generic failure toast.
                if  (code == "SocketTimeoutException")  {
                    ToastUtil.showToast(R.string.yp_document_operate_restore_time_out_hint, duration = Toast.LENGTH_LONG)
                    mView.hideLoadingView()
                } else {
                    ToastUtil.showToast(R.string.yp_document_operate_restore_failure)
                }
                Logger.e(TAG, "handleFileRestore", code, reason)
            }
        })
    }

    /**
     * Drops the given ids from the adapter and resets the whole selection, including items that
     * were not removed. If the list becomes empty, a reload runs one second later so any remaining
     * server page can fill it, with isClear passed through for the clearing toast. An empty id
     * list changes nothing.
     */
    fun removeFilesById(metaListIds: List<String>, isClear: Boolean? = false) {
        if (metaListIds.isEmpty()) {
            return
        }
        mAdapter.removeFiles(metaListIds)
        selectedItems.clear()
        if (ListUtil.isEmpty(mAdapter.data)) {
            Handler().postDelayed({
                refreshRecycleBinFiles(isClear = isClear)
            }, 1000
            )
        }
        allSelected = false
        refreshSelectionView()
        mView.setEmptyState(ListUtil.isEmpty(mAdapter.data))
        mView.hideLoadingView()
    }

    /**
     * Pull refresh and load more stay off while selecting, so the rows under the selection do not
     * change.
     */
    fun enterEditMode() {
        mAdapter.selectMode = true
        mAdapter.notifyDataSetChanged()
        refreshSelectionView()
        setLoadMoreEnabled(false)
    }

    /**
     * Unticks only the items in selectedItems, then leaves select mode, re-enables loading and
     * restores the folder title.
     */
    fun exitEditMode() {
        for (fileItem in selectedItems) {
            fileItem.isSelected = false
        }
        allSelected = false
        selectedItems.clear()
        mAdapter.selectMode = false
        mAdapter.notifyDataSetChanged()
        setLoadMoreEnabled(true)
        mView.setTitle(currentFileObject.name)
    }

    /**
     * Each call pushes a new stack entry, clears the selection and loads the folder's first page.
     */
    fun enterFolder(fileObject: FileObject) {
        currentFileObject = fileObject
        selectedItems.clear()
        mRouteStack.push(currentFileObject)
        mView.setTitle(currentFileObject.name)
        refreshRecycleBinFiles()
    }

    companion object {
        private const val TAG = "RecycleBinPresenter"

        /**
         * A page shorter than this is taken as the last one.
         */
        private const val PAGE_SIZE = 18
        /**
         * Together with NO_MORE_DATA_REASON, loadMoreRecycleBinFiles treats this as the normal end
         * of the list, not as an error.
         */
        const val NO_RESULT_CODE = "-1"
        const val NO_MORE_DATA_REASON = "no more data."
        const val NOT_FOUND_FILE_ID_CODE = "NotFound.FileId"
        /**
         * Selection size from which restore shows a hint before sending.
         */
        const val MAX_RESTORE_COUNT = 100
    }
}
