/*
 * Polls the backend for the latest batch asynchronous task and turns its counters into a progress
 * text published through LiveData, clearing that text and showing a toast once nothing is left
 * pending. startCheckFileMoveState starts one loop on the IO dispatcher, which calls
 * getFileMoveState every three seconds for as long as mIsFileMoving stays true. fileMoveFinish
 * clears that flag, and so does fileMoveFail on a first check when no task was expected.
 * mHasFailedOrSkippedItem carries over between polls and picks which finish toast appears. The
 * exposure event fires only while no progress text is shown yet.
 */
package com.mivano.databox.documentsupport.widget.move

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskResponse
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskType
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FileMoveBarViewModel : ViewModel() {

    /**
     * True while the poll loop should keep running; it also stops a second loop from being
     * started.
     */
    @JvmField
    var mIsFileMoving = false
    @JvmField
    val mShowTextLiveData = MutableLiveData<String?>()
    /**
     * Set by any poll that reports skipped or failed items, and cleared only when the task ends.
     */
    @JvmField
    var mHasFailedOrSkippedItem = false

    val showTextLiveData: LiveData<String?>
        get() = mShowTextLiveData

    /**
     * hasAsyncTask true means the caller already knows a task is running, so a finish on the first
     * poll still shows a toast.
     */
    fun startCheckFileMoveState(hasAsyncTask: Boolean = false) {
        if (mIsFileMoving) return
        mIsFileMoving = true
        viewModelScope.launch(Dispatchers.IO) {
            interval(true, hasAsyncTask)
        }
    }

    suspend fun interval(isFirstCheck: Boolean, hasAsyncTask: Boolean) {
        var isFirst = isFirstCheck
        while (mIsFileMoving) {
            getFileMoveState(isFirst, hasAsyncTask)
            // Checked again so that a finished task ends the loop without waiting one more
            // interval.
            if (!mIsFileMoving) break
            delay(REQUEST_TIME_INTERVAL)
            isFirst = false
        }
    }

    suspend fun getFileMoveState(isFirstCheck: Boolean, hasAsyncTask: Boolean) {
        // isJustCheck is true only on the first poll when no task was announced; finishing or
        // failing in that case ends quietly, without a toast.
        val isJustCheck = isFirstCheck && !hasAsyncTask
        val request = BatchOperationRpc.getLatestAsyncTask(LatestAsyncTaskRequest())

        when {
            request.isSuccess -> {
                val latestAsyncTaskResponse = request.getOrThrow()
                if (checkExceptionData(latestAsyncTaskResponse)) {
                    fileMoveFinish(isJustCheck)
                } else {
                    if (mShowTextLiveData.value.isNullOrEmpty()) {
                        spmExposure(latestAsyncTaskResponse.types)
                    }
                    fileMoveInProgress(latestAsyncTaskResponse)
                }
            }
            // A failure after the first check leaves the flag set, so the loop retries after the
            // interval.
            request.exceptionOrNull() != null -> {
                fileMoveFail(isJustCheck)
            }
        }
    }

    /**
     * Returns true when nothing is left pending or there is no total. For example, total 10,
     * consumed 6, skipped 1 and failed 1 leaves 2, so it returns false; a null or zero total
     * returns true.
     */
    fun checkExceptionData(response: LatestAsyncTaskResponse): Boolean {
        val totalProcess = response.totalProcess ?: 0
        val totalSkippedProcess = response.totalSkippedProcess ?: 0
        val totalFailedProcess = response.totalFailedProcess ?: 0
        if (totalSkippedProcess > 0 || totalFailedProcess > 0) {
            mHasFailedOrSkippedItem = true
        }

        val totalConsumedProcess = response.totalConsumedProcess ?: 0
        val process = totalProcess - totalConsumedProcess - totalSkippedProcess - totalFailedProcess
        return !(totalProcess > 0 && process > 0)
    }

    fun fileMoveInProgress(item: LatestAsyncTaskResponse) {
        mIsFileMoving = true

        val totalProcess = item.totalProcess ?: 0
        val totalConsumedProcess = item.totalConsumedProcess ?: 0

        // These three steps give the same remainder as checkExceptionData: 10 - 6 - 1 - 1 = 2
        // items are shown as remaining.
        val movingProcess = totalProcess - totalConsumedProcess
        val consumedProcess = movingProcess - (item.totalSkippedProcess ?: 0)
        val remindProcessCount = consumedProcess - (item.totalFailedProcess ?: 0)

        // A null or empty description falls back to the default text.
        val currentProcessDesc = item.description.takeIf { !it.isNullOrEmpty() }
            ?: AppContext.get().getString(R.string.yp_document_operate_move_progress_default_description)

        val showText = AppContext.get()
            .getString(R.string.yp_document_operate_move_progress, currentProcessDesc, remindProcessCount)

        // postValue is used because this runs on the IO dispatcher, not the main thread.
        mShowTextLiveData.postValue(showText)
    }

    fun fileMoveFinish(isJustCheck: Boolean) {
        mIsFileMoving = false
        mShowTextLiveData.postValue(null)
        if (!isJustCheck) {
            if (mHasFailedOrSkippedItem) {
                CustomToast.showToast(R.string.yp_document_operate_partly_success_title, R.string.yp_document_operate_partly_success_subtitle)
            } else {
                CustomToast.showToast(R.string.yp_document_operate_success)
            }
        }
        // Reset so the next task's toast does not inherit failures from this one.
        mHasFailedOrSkippedItem = false
    }

    /**
     * On a non-first check, polling continues and the current text stays in place.
     */
    fun fileMoveFail(isJustCheck: Boolean) {
        if (isJustCheck) {
            mIsFileMoving = false
            mShowTextLiveData.postValue(null)
            mHasFailedOrSkippedItem = false
        } else {
            mIsFileMoving = true
        }
    }

    /**
     * One move type gives "move" and one copy type gives "copy". More than one type gives
     * "varieties". Null, empty or a single other type stays "default". Page values fall back to
     * "defaultPage" when the current activity is not a BaseActivity.
     */
    fun spmExposure(types: List<String>?) {
        val activity = AppContext.getInstance()?.currentActiveActivity
        val spmCnt = (activity as? BaseActivity)?.pageSpmCnt ?: "defaultPage"
        val spmPageName = (activity as? BaseActivity)?.pageName ?: "defaultPage"

        var operation = "default"
        if (!types.isNullOrEmpty()) {
            when {
                types.size == 1 && types.firstOrNull() == LatestAsyncTaskType.FILE_MOVE.type -> {
                    operation = "move"
                }
                types.size == 1 && types.firstOrNull() == LatestAsyncTaskType.FILE_COPY.type -> {
                    operation = "copy"
                }
                types.size > 1 -> {
                    operation = "varieties"
                }
            }
        }
        SpmUtil.exposureManual(spmCnt, spmPageName, "Exposure_file_operation_progress_bar", null, null, mapOf("operation" to operation))
    }

    companion object {
        /**
         * Pause between polls, in milliseconds.
         */
        const val REQUEST_TIME_INTERVAL = 3 * 1000L // 3s
    }
}
