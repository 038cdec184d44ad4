/*
 * Backs a recycle-bin screen for one drive. It pages through deleted files over RPC, publishes
 * each outcome as a Result through listLiveData, and hands clear and recovery requests to
 * RecycleAndRecoveryHelper. Those requests finish later as bus events, filtered by drive id, which
 * reset the matching busy flag and reload the list from the first page. The flags are plain
 * fields, touched from viewModelScope coroutines and from main-thread bus observers. initList must
 * run first, since loadMoreList does nothing while the marker is null or empty.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.network.ResponseStatus
import com.mivano.common.util.dispatchHttpException
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.event.FileClearFromRecoveryListEvent
import com.mivano.databox.recyclebin.event.FileRecoveryFromDeletedEvent
import com.mivano.databox.recyclebin.service.RecycleBinRpc
import com.mivano.databox.recyclebin.service.idl.FileDeletedListRequest
import com.mivano.databox.recyclebin.util.RecycleAndRecoveryHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

internal class FileRecoveryViewModel(private val currentDriveId: String) : ViewModel() {

    private val _listLiveData = MutableLiveData<Result<List<FileRecoveryItem>>>()

    val listLiveData: LiveData<Result<List<FileRecoveryItem>>>
        get() = _listLiveData

    private var isListLoading = false
    private var isFileClearOperating = false
    private var isFileRecoveryOperating = false

    /**
     * Paging cursor taken from the last successful response's nextMarker; null asks for the first
     * page.
     */
    private var listMarker: String? = null

    /**
     * Last list built successfully; a page fetched with a marker is appended to it.
     */
    private var loadedList: List<FileRecoveryItem> = listOf()

    private val mSubscriptions = CompositeDisposable()

    init {
        initSubscription()
    }

    private fun initSubscription() {
        mSubscriptions.addAll(
            RxBusUtil.listen(FileRecoveryFromDeletedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Events for other drives, or with no drive id, are ignored, so only this
                    // drive's operation releases its flag; a failed recovery just clears the flag
                    // without reloading.
                    if (!it.driveId.isNullOrEmpty() && it.driveId == currentDriveId) {
                        isFileRecoveryOperating = false
                        if (it.isSuccess) {
                            initList()
                        }
                    }
                },

            RxBusUtil.listen(FileClearFromRecoveryListEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it.driveId.isNullOrEmpty() && it.driveId == currentDriveId) {
                        showFileClearToast(it.responseStatus)
                        isFileClearOperating = false
                        // Only FAIL keeps the current list; SUCCESS, PART_SUCCESS and a null
                        // status all reload from the first page.
                        if (it.responseStatus != ResponseStatus.FAIL) {
                            initList()
                        }
                    }
                }
        )
    }

    private fun showFileClearToast(responseStatus: ResponseStatus?) {
        when (responseStatus) {
            ResponseStatus.SUCCESS -> {
                CustomToast.showToast(
                    R.string.file_recovery_clear_success, null, Toast.LENGTH_SHORT,
                    icon = ContextCompat.getDrawable(AppContext.get(), R.drawable.ic_check_mark_circle_fill)
                        ?.mutate()
                        ?.apply {
                            // The drawable was mutated first so this tint does not change the
                            // state shared by other users of the same resource.
                            DrawableCompat.setTint(
                                this,
                                ContextCompat.getColor(AppContext.get(), R.color.ui_sea_green_primary)
                            )
                        })
            }
            ResponseStatus.PART_SUCCESS -> {
                CustomToast.showToast(R.string.file_recovery_clear_part_success)
            }
            ResponseStatus.FAIL -> {
                CustomToast.showToast(R.string.file_recovery_clear_fail)
            }
            else -> {
                // ignore.
            }
        }
    }

    fun initList() {
        // With the marker reset, queryList sends no marker and replaces the loaded list instead of
        // appending to it.
        listMarker = null
        queryList(currentDriveId)
    }

    fun loadMoreList() {
        // Skips while a fetch is running, and once a response has returned an empty or null
        // nextMarker, which ends paging.
        if (isListLoading || listMarker.isNullOrEmpty()) {
            return
        }
        queryList(currentDriveId)
    }

    private fun queryList(driveId: String) {
        isListLoading = true
        viewModelScope.launch {
            val request = FileDeletedListRequest().apply {
                this.driveId = driveId
                this.marker = listMarker
            }
            // Snapshot taken before the request; the next page is appended to the last list that
            // loaded successfully.
            val startList = loadedList
            // mapCatching turns exceptions thrown while mapping into a failed Result too; on
            // failure listMarker and loadedList keep their old values, so the next loadMoreList
            // asks for the same page again.
            val result = RecycleBinRpc.getDeletedList(request).mapCatching {
                listMarker = it.nextMarker
                val list = it.items?.mapNotNull { e -> FileRecoveryItem.fromModel(e) } ?: listOf()
                // A request with a marker loads the next page, which is appended to the current list.
                (if (request.marker.isNullOrEmpty()) list else (startList + list)).also { loadedList = it }
            }
            // When dispatchHttpException returns false for the error, its message is shown as a
            // toast.
            result.exceptionOrNull()?.let {
                if (!dispatchHttpException(it)) {
                    CustomToast.showToast(it.message)
                }
            }
            // Cleared before posting, so an observer reacting to the new value can call
            // loadMoreList at once.
            isListLoading = false
            _listLiveData.postValue(result)
        }
    }

    fun clearFiles(files: List<FileObject>) {
        if (files.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }
        // Rejects a second clear until a FileClearFromRecoveryListEvent for this drive arrives;
        // without that event the flag stays set.
        if (isFileClearOperating) {
            CustomToast.showToast(R.string.file_recovery_clear_is_operating)
            return
        }
        isFileClearOperating = true
        RecycleAndRecoveryHelper.clearFileFromRecoveryList(files)
    }

    fun recoveryFiles(files: Collection<FileObject>) {
        if (files.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }
        if (isFileRecoveryOperating) {
            CustomToast.showToast(R.string.file_recovery_is_operating)
            return
        }
        // Stays set until a FileRecoveryFromDeletedEvent for this drive arrives, whatever its
        // outcome.
        isFileRecoveryOperating = true
        RecycleAndRecoveryHelper.recoveryFileFromDeleted(files)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the bus subscriptions stops late events from calling initList after the
        // ViewModel is cleared.
        mSubscriptions.dispose()
    }
}
