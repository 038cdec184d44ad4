/*
 * Lists the orphan files of one drive page by page and deletes them, either all at once or a
 * chosen set. List loads run in listJob, and each result, success or failure, is posted to
 * listLiveData. Deletions run in operateJob, and only one can run at a time. After deleteFiles
 * succeeds it sends a FileDeleteRemoteEvent on the bus. This ViewModel's own subscription receives
 * that event and reloads the list. deleteAllFiles works differently: it posts a
 * NeedReinitializeException failure to listLiveData, which tells the observer to reload.
 */
package com.mivano.databox.recyclebin.cleanup.orphanfile

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.util.dispatchHttpException
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.service.RecycleBinRpc
import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanRequest
import com.mivano.databox.recyclebin.service.idl.OrphanFileQueryRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * currentDriveId is the drive used by initList, loadMoreList and deleteAllFiles, while
 * queryFileList takes its drive as a parameter.
 */
public class OrphanFileViewModel(private val currentDriveId: String) : ViewModel() {
    private val mSubscriptions: CompositeDisposable = CompositeDisposable()
    private var listJob: Job? = null
    private var operateJob: Job? = null
    /**
     * Holds the nextMarker from the last page. Null means the next query starts from the first
     * page, and loadMoreList does nothing while it is null or empty.
     */
    private var listMarker: String? = null
    /**
     * Holds the last list that loaded successfully. It is replaced only on success, so a failed
     * load keeps the earlier pages.
     */
    private var loadedList: List<FileObject> = emptyList()

    /**
     * Receives every list result. A failure carrying NeedReinitializeException means the observer
     * should reload rather than show an error.
     */
    private val listLiveDataField = MutableLiveData<Result<List<FileObject>>>()
    val listLiveData: LiveData<Result<List<FileObject>>>
        get() = listLiveDataField

    init {
        initSubscription()
    }

    private fun initSubscription() {
        // The subscription is observed on the main thread, and any recycling or remote delete
        // event triggers a full reload.
        mSubscriptions.addAll(
            RxBusUtil.listen(FileBatchManipulationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is FileRecyclingEvent || event is FileDeleteRemoteEvent) {
                        // 移除文件
                        initList()
                    }
                }
        )
    }

    /**
     * 重载列表
     */
    public fun initList() {
        // The cancel is needed because queryFileList returns early while a job is active. Without
        // it, a reload asked for during a page load would be dropped.
        listJob?.cancel()
        // Clearing the marker makes the request start at the first page, and it also makes the
        // merge below keep only the new page.
        listMarker = null
        queryFileList(currentDriveId)
    }

    public fun loadMoreList() {
        if (!listMarker.isNullOrEmpty()) {
            queryFileList(currentDriveId)
        }
    }

    /**
     * 获取产生的孤儿文件列表
     */
    public fun queryFileList(driveId: String) {
        // Drops this call if a list load is already running.
        if (listJob?.isActive == true) return
        listJob = viewModelScope.launch {
            var fileList: List<FileObject> = emptyList()

            var request = OrphanFileQueryRequest().apply {
                this.driveId = driveId
                marker = listMarker
                // Each page asks for at most 100 files.
                limit = 100
            }
            // Snapshot of the last list that loaded successfully, so a page loaded after a failed
            // one is appended to it.
            fileList = loadedList
            RecycleBinRpc.listOrphanFiles(request).fold(
                onSuccess = {
                    runCatching {
                        listMarker = it.nextMarker
                        withContext(Dispatchers.IO) {
                            // 解析
                            val newList = it.files?.mapNotNull { file -> FileObject.fromModel(file) } ?: emptyList()
                            // The page is appended only when a marker was sent. For example, with
                            // 100 files loaded and a marker, a page of 40 gives 140 files. With a
                            // null marker, the 40 files replace the list.
                            if (!request.marker.isNullOrEmpty() && fileList.isNotEmpty()) {
                                fileList + newList
                            } else {
                                newList
                            }
                        }
                    }
                },
                onFailure = {
                    Result.failure(it)
                }
            ).also {
                // When dispatchHttpException returns true the error is treated as handled, and
                // only otherwise is the message shown as a toast.
                it.exceptionOrNull()?.let {  exception ->
                    if (!dispatchHttpException(exception)) {
                        CustomToast.showToast(exception.message)
                    }
                }

                // Only a success updates the stored list, so the next page appends to the last
                // good list.
                it.onSuccess { list -> loadedList = list }
                listLiveDataField.postValue(it)
            }
        }
    }

    /**
     * 删除所有孤儿文件
     */
    public fun deleteAllFiles(activity: FragmentActivity) {
        // deleteAllFiles and deleteFiles share operateJob, so a second delete request is ignored
        // while one is running.
        if (operateJob?.isActive == true) return
        operateJob = viewModelScope.launch {
            var request = OrphanFileCleanRequest().apply {
                driveId = this@OrphanFileViewModel.currentDriveId
            }
            RecycleBinRpc.deleteAllOrphanFiles(request).onSuccess {
                CustomToast.showToast(R.string.document_delete_file_success_to_directly_delete)
            }.also {
                // When dispatchHttpException handles the error no toast is shown. For a
                // PanException, displayMessage is preferred over message when it is present.
                it.exceptionOrNull()?.let { exception ->
                    if (dispatchHttpException(exception)) return@also
                    when (exception) {
                        is PanException -> {
                            if (exception.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(exception.message)
                            } else {
                                CustomToast.showToast(exception.displayMessage)
                            }
                        }
                        else -> CustomToast.showToast(exception.message)
                    }
                }
            }.fold<Result<List<FileObject>>, Any?>(
                onSuccess = {
                    // 重载列表
                    Result.failure(NeedReinitializeException)
                },
                onFailure = {
                    Result.failure(it)
                }
            ).also {
                // Success is turned into a NeedReinitializeException failure so the observer
                // reloads. Errors are also posted here, so the list observer sees them as
                // failures.
                listLiveDataField.postValue(it)
            }
        }
    }

    /**
     * 删除孤儿文件
     */
    public fun deleteFiles(activity: FragmentActivity, files: Collection<FileObject>) {
        if (operateJob?.isActive == true) return
        operateJob = viewModelScope.launch {
            BatchOperationRpc.batchDeleteFile(files.map { DocumentItem(it) }, true).fold(
                onSuccess = {
                    runCatching {
                        // Each entry with neither a code nor a message counts as deleted and is
                        // converted to a FileObjectMeta. Entries with a code or a message are left
                        // out.
                        it.mapNotNull {
                            if (it?.code.isNullOrEmpty() && it?.message.isNullOrEmpty()) {
                                FileObjectMeta.fromGetFileModel(it)
                            } else {
                                null
                            }
                        }.apply {
                            // If nothing was deleted, the first entry's code and message become a
                            // PanException, with a generic failure text as the fallback, and
                            // runCatching turns the throw into a failure. For example, 3 files
                            // with 1 error succeed with 2 entries.
                            if (isEmpty()) {
                                throw it.find { !it?.code.isNullOrEmpty() || !it?.message.isNullOrEmpty() }
                                    ?.let { PanException(it.code, it.message) }
                                    ?: PanException(ContextUtils.getString(R.string.operation_failed))
                            }
                        }
                    }
                },
                onFailure = {
                    Result.failure(it)
                }
            ).also {
                it.onSuccess {
                    CustomToast.showToast(R.string.document_delete_file_success_to_directly_delete)

                    // The event carries only the deleted entries. This ViewModel's own
                    // subscription receives it and calls initList.
                    RxBusUtil.send(FileDeleteRemoteEvent(it))
                }.onFailure { exception ->
                    if (dispatchHttpException(exception)) return@also
                    when (exception) {
                        is PanException -> {
                            if (exception.displayMessage.isNullOrEmpty()) {
                                CustomToast.showToast(exception.message)
                            } else {
                                CustomToast.showToast(exception.displayMessage)
                            }
                        }
                        else -> CustomToast.showToast(exception.message)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the bus subscription. Coroutines in viewModelScope are cancelled by the framework
        // when the ViewModel is cleared.
        mSubscriptions.dispose()
    }
}
