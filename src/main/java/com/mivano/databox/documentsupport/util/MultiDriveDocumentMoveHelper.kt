/*
 * Routes a multi-drive move or copy of selected documents to the right backend operation and turns
 * the results into user feedback. handleDocumentMoveByParams classifies the request with
 * getMoveTypeByParams into one of six BaseMoveType cases and hands it to a launcher. Each launcher
 * starts a GlobalScope coroutine that calls the same-named function of the util package. The
 * show…Tips functions turn batch responses into one of three outcomes: a toast, a failure dialog
 * built by promptFailureInfo, or a FileMoveStateCheckEvent when a response carries an async task
 * id. Success is judged only by status 200, 201 or 202. All context is read from singletons:
 * AppContext's current activity and the drive ids from MainModuleApi and AccountModuleApi.
 */
package com.mivano.databox.documentsupport.util

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.constant.BaseMoveType
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchResponse
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchResponseItem
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileMoveStateCheckEvent
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.dispatchSyncDeviceThrowable
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MultiDriveDocumentMoveHelper {

    /**
     * 汇聚处理多盘文件移动到指定盘
     */
    fun handleDocumentMoveByParams(
        selectedDocumentItems: List<DocumentItem>,
        fromDriveId: String,
        targetDriveId: String,
        targetFolderId: String,
        targetFolderName: String,
        selectModeTypeString: String
        ) {
        // A new list is taken before the empty check, so the launched coroutine works on this list
        // rather than on the caller's list object.
        val selectedDocuments = selectedDocumentItems.toList()

        // 如果没有选中文件，显示提示并返回
        if (selectedDocuments.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }
        // The result is null when the mode string matches neither the move mode nor the copy mode,
        // and that case falls to the warning toast in the else branch.
        val moveType = getMoveTypeByParams(selectModeTypeString, fromDriveId, targetDriveId)
        when (moveType) {
            BaseMoveType.BATCH_MOVE -> { // 批量移动
                batchMove(selectedDocuments, fromDriveId, targetDriveId, targetFolderId, targetFolderName)
            }

            BaseMoveType.BATCH_COPY -> { // 批量复制
                batchCopy(selectedDocuments, fromDriveId, targetDriveId, targetFolderId, targetFolderName)
            }

            BaseMoveType.MOVE_IN_BACKUP_RESOURCE -> { // 备份空间单独的移动
                crossBackResourceMove(selectedDocuments, fromDriveId, targetDriveId, targetFolderId, targetFolderName)
            }

            BaseMoveType.COPY_IN_BACKUP_RESOURCE -> { // 备份空间单独的复制
                crossBackResourceCopy(selectedDocuments, fromDriveId, targetDriveId, targetFolderId, targetFolderName)
            }

            BaseMoveType.MOVE_TO_ALBUM -> {
                // 往相册里移动
                batchMoveToAlbum(selectedDocuments, targetDriveId, "root", targetFolderId, fromDriveId)
            }

            BaseMoveType.COPY_TO_ALBUM -> {
                // 往相册里复制
                batchCopyToAlbum(selectedDocuments, targetDriveId, "root", targetFolderId, fromDriveId)
            }

            else -> {
                CustomToast.showToast(R.string.multi_drive_move_operation_warning_toast)
            }
        }
    }

    /**
     * 获取移动的类型
     */
    fun getMoveTypeByParams(
        selectModeTypeString: String,
        fromDriveId: String,
        targetDriveId: String
    ): BaseMoveType? {
        // This stays null unless one of the two mode branches below assigns it.
        var moveType: BaseMoveType? = null
        // If MainModuleApi has no instance this is null, and a non-null targetDriveId never equals
        // it, so the album cases cannot be chosen.
        val albumDriveId = MainModuleApi.instance?.albumDriveId()
        if (selectModeTypeString == BaseSelectModeEnum.MODE_MOVE.type) {
            // The backup/resource check runs before the album check. For example, a move from the
            // backup drive to the resource drive yields MOVE_IN_BACKUP_RESOURCE even if one of
            // them also matched the album drive id.
            moveType = if (isBackupAndResource(fromDriveId, targetDriveId)) {
                BaseMoveType.MOVE_IN_BACKUP_RESOURCE
            } else if(targetDriveId == albumDriveId) {
                BaseMoveType.MOVE_TO_ALBUM
            }  else {
                BaseMoveType.BATCH_MOVE
            }
        } else if (selectModeTypeString == BaseSelectModeEnum.MODE_COPY.type) {
            moveType = if (isBackupAndResource(fromDriveId, targetDriveId)) {
                BaseMoveType.COPY_IN_BACKUP_RESOURCE
            } else if (targetDriveId == albumDriveId) {
                BaseMoveType.COPY_TO_ALBUM
            } else {
                BaseMoveType.BATCH_COPY
            }
        }
        return moveType
    }

    /**
     * 备份空间和资源中心的相互移动是独立的接口
     */
    fun isBackupAndResource(
        fromDriveId: String,
        targetDriveId: String
    ): Boolean {
        val accountModuleApi = AccountModuleApi.instance
        val backupDriveId = accountModuleApi.backupDriveId()
        val resourceDriveId = accountModuleApi.resourceDriveId()
        // The test is symmetric, so backup→resource and resource→backup both return true. Any
        // other pair of drives, including a move within one drive, returns false.
        return (fromDriveId == backupDriveId && targetDriveId == resourceDriveId) ||
                (fromDriveId == resourceDriveId && targetDriveId == backupDriveId)
    }

    /**
     * 执行批量移动操作
     */
    fun batchMove(
        selectedDocumentItems: List<DocumentItem>,
        fromDriveId: String,
        targetDriveId: String,
        targetFolderId: String,
        targetFolderName: String
    ) {
        // The coroutine is launched in GlobalScope and is not tied to any screen lifecycle, so
        // this call returns at once. The target drive and folder are passed first and the source
        // drive last.
        GlobalScope.launch {
            com.mivano.databox.documentsupport.util.batchMove(selectedDocumentItems, targetDriveId, targetFolderId, fromDriveId)
        }
    }

    /**
     * 执行批量复制操作
     */
    fun batchCopy(
        selectedDocumentItems: List<DocumentItem>,
        fromDriveId: String,
        targetDriveId: String,
        targetFolderId: String,
        targetFolderName: String
    ) {
        // This mirrors batchMove: it is fire-and-forget in GlobalScope, with the source drive id
        // passed as the last argument.
        GlobalScope.launch {
            com.mivano.databox.documentsupport.util.batchCopy(selectedDocumentItems, targetDriveId, targetFolderId, fromDriveId)
        }
    }

    /**
     * 展示批量移动，复制时候的提示
     * @param responses 后端返回的批量copy，move的结果
     * @param selectedDocumentItems 用户前端选中的全部的文件，用于提示整体失败了多少文件
     * @param targetDriveId 批量移动，复制的目标Id
     * @param fromDriveId 批量移动复制的起始Id
     * @param isCopy：当前是copy还是move，用于判断后续的提示文案
     */
    suspend fun showBatchMoveCopyTips(
        responses: List<BatchSubResponse>,
        selectedDocumentItems: List<DocumentItem>,
        targetDriveId: String,
        fromDriveId: String,
        isCopy: Boolean
    ) {
        // 存在异步任务时，通知检查移动状态
        if(responses.any { !it.body.asyncTaskId.isNullOrEmpty() }) {
            // When any sub-response has an async task id, only the state-check event is sent. No
            // success or failure message is shown here, even if other sub-responses failed.
            RxBusUtil.send(FileMoveStateCheckEvent(true))
        } else if (responses.isEmpty()) {
            // An empty response list is treated as a complete failure, with no dialog.
            CustomToast.showToast(
                if(isCopy) R.string.yp_document_operate_copy_failed_content_complete else R.string.yp_document_operate_move_failed_content_complete
            )
        } else {
            // Failures are counted against the user's selection, not the responses. A selected
            // item with no response of the same id counts as failed.
            val failedItems = retrieveFailedItems(selectedDocumentItems, responses)

            if (failedItems.isEmpty()) {
                val successText = if (isCopy) R.string.yp_document_operate_copy_success else R.string.yp_document_operate_move_success
                // 上下文转换为FragmentActivity
                val activity = AppContext.instance?.currentActiveActivity as? FragmentActivity
                // The vault-style popup is shown only when files go into the safe box from a
                // different drive and an activity is available. Every other case, including a
                // missing MainModuleApi instance, falls back to a plain toast.
                if(activity != null
                    && MainModuleApi.instance?.safeBoxDriveId() == targetDriveId
                    && MainModuleApi.instance?.safeBoxDriveId() != fromDriveId
                ){
                    FileOperationApi.instance?.customToastPopupWindowNew(FileSource.FILE_LIST, activity, FileSource.VAULT, successText, null)
                } else {
                    CustomToast.showToast(successText)
                }
                // Returning here skips the failure dialog and the error dispatch below.
                return
            }
            // 提示移动失败的信息
            val failedItemSize = failedItems.size
            val totalItemSize = selectedDocumentItems.size
            promptFailureInfo(failedItemSize, totalItemSize, isCopy)
            // Only the code of the first response with a failed status is dispatched.
            dispatchSyncDeviceThrowable(responses.firstOrNull { !isSuccessStatus(it.status) }?.body?.code)
        }
    }


    /**
     * 执行备份空间和资源盘中心的复制盘符
     */
    fun crossBackResourceCopy(
        selectedDocumentItems: List<DocumentItem>,
        fromDriveId: String,
        targetDriveId: String,
        targetFolderId: String,
        targetFolderName: String
    ) {
        GlobalScope.launch {
            // This path receives a mutable copy of the selection, while crossBackResourceMove
            // passes the list as it is.
            com.mivano.databox.documentsupport.util.crossBackResourceCopy(selectedDocumentItems.toMutableList(), fromDriveId, targetDriveId, targetFolderId)
        }
    }

    /**
     * 展示备份空间和资源中心中间复制的盘符的提示
     */
    suspend fun showCrossBackResourceCopyTips(
        responses: AdriveBatchResponse,
        selectedDocumentItems: List<DocumentItem>,
    ) {
        // 存在异步任务时，通知检查移动状态
        if(responses.items?.any { !it.asyncTaskId.isNullOrEmpty() } == true) {
            RxBusUtil.send(FileMoveStateCheckEvent(true))
        } else if (responses.items.isNullOrEmpty()) {
            CustomToast.showToast(R.string.yp_document_operate_copy_failed_content_complete)
        } else {
            // Unlike showBatchMoveCopyTips, failures here are counted from the response items
            // themselves, with no matching to the selection. For example, 5 selected files and 2
            // failing items give 3 successes, which is the partial case.
            val failedItems = retrieveFailedItems2(responses.items ?: emptyList())

            if (failedItems.isEmpty()) {
                val successText = R.string.yp_document_operate_copy_success
                CustomToast.showToast(successText)
                return
            }
            // 提示复制失败的信息
            val failedItemSize = failedItems.size
            val totalItemSize = selectedDocumentItems.size
            promptFailureInfo(failedItemSize, totalItemSize, true)
            // This dispatches the code of the first item whose code is non-empty, whatever that
            // item's status is.
            dispatchSyncDeviceThrowable(responses.items?.firstOrNull { !it.code.isNullOrEmpty() }?.code)
        }
    }

    /**
     * 执行备份空间和资源盘中心的移动盘符操作
     */
    fun crossBackResourceMove(
        selectedDocumentItems: List<DocumentItem>,
        fromDriveId: String,
        targetDriveId: String,
        targetFolderId: String,
        targetFolderName: String
    ) {
        GlobalScope.launch {
            // The source drive id comes before the target here, which is the reverse of
            // batchMove's argument order.
            com.mivano.databox.documentsupport.util.crossBackResourceMove(selectedDocumentItems, fromDriveId, targetDriveId, targetFolderId)
        }
    }

    /**
     * 展示备份空间和资源中心中间移动的盘符的提示
     */
    suspend fun showCrossBackResourceMoveTips(
        responses: AdriveBatchResponse,
        selectedDocumentItems: List<DocumentItem>
    ){
        // 存在异步任务时，通知检查移动状态
        if(responses.items?.any { !it.asyncTaskId.isNullOrEmpty() } == true) {
            RxBusUtil.send(FileMoveStateCheckEvent(true))
        } else if (responses.items.isNullOrEmpty()) {
            // An empty or null item list is treated as a complete move failure.
            CustomToast.showToast(R.string.yp_document_operate_move_failed_content_complete)
        } else {
            // A failed item is any item whose status is null or outside 200–202.
            val failedItems = retrieveFailedItems2(responses.items ?: emptyList())
            if (failedItems.isEmpty()) {
                val successText = R.string.yp_document_operate_move_success
                CustomToast.showToast(successText)
                return
            }
            // 提示移动失败的信息
            val failedItemSize = failedItems.size
            val totalItemSize = selectedDocumentItems.size
            promptFailureInfo(failedItemSize, totalItemSize, false)
            dispatchSyncDeviceThrowable(responses.items?.firstOrNull { !it.code.isNullOrEmpty() }?.code)
        }
    }

    /**
     * 判断当前返回的状态结果是否属于成功的状态
     */
    fun isSuccessStatus(status: Long?): Boolean {
        // A null status is not in the list, so it counts as failure. This is how selected items
        // without a response end up counted as failed.
        val statusList = listOf<Long>(
            200L,
            201L,
            202L
        )
        return statusList.contains(status)
    }

    /**
     * 筛选出来失败的请求列表
     */
    fun retrieveFailedItems(
        items: List<DocumentItem>,
        responses: List<BatchSubResponse>
    ): List<DocumentItem>{
        val failedItems = items.filter { item ->
            val response = responses.firstOrNull { it.id == item.getFileId() }
            !isSuccessStatus(response?.status)
        }
        return failedItems
    }

    /**
     * 筛选出来失败的请求列表
     */
    fun retrieveFailedItems2(
        responseItem: List<AdriveBatchResponseItem>
    ): List<AdriveBatchResponseItem>{
        val failedItems = responseItem.filter { item ->
            !isSuccessStatus(item.status)
        }
        return failedItems
    }
    /**
     * 展示失败的提示UI
     */
    suspend fun promptMoveFailureInfo(
        failedItems: List<DocumentItem>,
        totalCount: Int,
    ) {
        // 拿不到当前的FragmentActivity时直接返回
        val activity = AppContext.instance?.currentActiveActivity as? FragmentActivity ?: return

        // The joined names go only into the partial-failure message.
        val fileNames = getFileNameSequence(failedItems)

        // 计算成功的数量
        val successNumber = totalCount - failedItems.size
        // For example, 4 selected and 4 failed gives 0 successes, so the complete-failure title is
        // shown with 4 filled in. Selecting 6 with 4 failed gives 2 successes, so the partial
        // title is shown with no count.
        var title = if (successNumber > 0) {
            ContextUtils.getString(R.string.yp_document_operate_move_failed_title_partial)
        } else {
            // 提示完全失败，以下为提示文案
            val titleFormat = ContextUtils.getString(R.string.yp_document_operate_move_failed_title_complete)
            String.format(titleFormat, failedItems.size)
        }

        var content = if (successNumber > 0) {
            val contentFormat = ContextUtils.getString(R.string.yp_document_operate_move_failed_content_partial)
            String.format(contentFormat, fileNames)
        } else {
            ContextUtils.getString(R.string.yp_document_operate_move_failed_content_complete)
        }
        // The activity is looked up before this point, and the dialog is built on the main thread
        // because this suspend function may be resumed on a background dispatcher.
        withContext(Dispatchers.Main) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * 展示失败的提示
     */
    suspend fun promptFailureInfo(
        failedItemSize: Int,
        totalCount: Int,
        isCopy: Boolean
    ) {
        // 拿不到当前的FragmentActivity时直接返回
        val activity = AppContext.instance?.currentActiveActivity as? FragmentActivity ?: return

        // 计算成功的数量
        val successNumber = totalCount - failedItemSize
        // For example, 10 selected and 3 failed gives 7 successes, so the partial title is used.
        // With 3 selected and 3 failed, the complete title is formatted with 3.
        var title = if (successNumber > 0) {
            ContextUtils.getString(
                if (isCopy) {
                    R.string.yp_document_operate_copy_failed_title_partial
                } else {
                    R.string.yp_document_operate_move_failed_title_partial
                }
            )
        } else {
            // 提示完全失败，以下为提示文案
            val titleFormat = ContextUtils.getString(
                if (isCopy) {
                    R.string.yp_document_operate_copy_failed_title_complete
                } else {
                    R.string.yp_document_operate_move_failed_title_complete
                }
            )
            String.format(titleFormat, failedItemSize)
        }

        // In the partial case the message is formatted with the failed count. In the complete case
        // it is a fixed string with no arguments.
        var content = if (successNumber > 0) {
            val contentFormat = ContextUtils.getString(
                if (isCopy) {
                    R.string.yp_document_operate_copy_failed_title_complete
                } else {
                    R.string.yp_document_operate_move_failed_title_complete
                }
            )
            String.format(contentFormat, failedItemSize)
        } else {
            ContextUtils.getString(
                if (isCopy) {
                    R.string.yp_document_operate_copy_failed_content_complete
                } else {
                    R.string.yp_document_operate_move_failed_content_complete
                }
            )
        }
        // As in promptMoveFailureInfo, showing the dialog is moved to the main thread. If no
        // FragmentActivity was found earlier, the function has already returned and nothing is
        // shown.
        withContext(Dispatchers.Main) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * 批量用户选中的文件移动到相册
     * @param toAlbumId 相册所在的文件夹Id
     * @param fromDriveId 用户当前选中文件所属的盘
     */
    fun batchMoveToAlbum(
        files: List<DocumentItem>,
        toDriveId: String,
        toParentFileId: String,
        toAlbumId: String,
        fromDriveId: String
    ) {
        GlobalScope.launch {
            // A mutable copy of the files is handed over, and fromDriveId is not forwarded.
            com.mivano.databox.documentsupport.util.batchMoveToAlbum(files.toMutableList(), toDriveId, toParentFileId, toAlbumId)
        }
    }

    /**
     * 批量用户选中的文件复制到相册
     * @param toAlbumId 相册所在的文件夹Id
     * @param fromDriveId 用户当前选中文件所属的盘
     */
    fun batchCopyToAlbum(
        files: List<DocumentItem>,
        toDriveId: String,
        toParentFileId: String,
        toAlbumId: String,
        fromDriveId: String
    ){
        GlobalScope.launch {
            // Unlike batchMoveToAlbum, the list is passed without a mutable copy, and fromDriveId
            // is not forwarded either.
            com.mivano.databox.documentsupport.util.batchCopyToAlbum(files, toDriveId, toParentFileId, toAlbumId)
        }
    }

    /**
     * 添加文件到相册
     */
    suspend fun addToAlbum(
        items: List<SimpleDriveFile>,
        toAlbumId: String?,
        isAllMoveSuccess: Boolean
    ){
        // A null or empty album id skips the call, and nothing happens if MainModuleApi has no
        // instance.
        if (!toAlbumId.isNullOrEmpty()) {
            MainModuleApi.instance?.addToAlbum(items, toAlbumId, isAllMoveSuccess)
        }
    }

    /**
     * 将文件名以逗号拼接
     */
    fun getFileNameSequence(items: List<DocumentItem>): String {
        // For example, names "a.txt" and "b.png" become "a.txt, b.png". An empty list gives an
        // empty string.
        return items.joinToString(", ") { item ->
            item.name
        }
    }
    /**
     * 处理批量移动失败的用户提示
     */
    suspend fun moveFailureToast(e: PanException, selectedDocumentItems: List<DocumentItem>) {
        // The branch is chosen by the server error code string. Any code not listed here goes to
        // ExceptionUtil with the generic complete-failure text as the fallback.
        when (e.code) {
            "MaxMoveFileCountExceed" -> { // 处理批量移动限制上限
                handleMoveFileCountExceed(e)
            }
            "DestDriveExceedCapacity" -> {
                CustomToast.showToast(com.mivano.databox.filecore.R.string.operation_fail_because_dest_drive_exceed_capacity)
            }
            "NotDifferentDriveIds" -> {
                CustomToast.showToast(com.mivano.databox.filecore.R.string.operation_fail_because_same_drive_id)
            }
            "BakcupDriveHasNoMovePermission" -> {
                CustomToast.showToast(com.mivano.databox.filecore.R.string.operation_fail_because_no_permission_to_move_out_backup)
            }
            "SystemFileOperationFailed" -> {
                // 单个文件和批量文件使用不同的提示
                if (selectedDocumentItems.size == 1) {
                    CustomToast.showToast(R.string.backup_system_file_prohibit_moving)
                } else {
                    CustomToast.showToast(R.string.backup_system_file_prohibit_batch_moving)
                }
            }
            "QuotaExhausted.Drive" -> {
                // This shares the capacity message with DestDriveExceedCapacity.
                CustomToast.showToast(com.mivano.databox.filecore.R.string.operation_fail_because_dest_drive_exceed_capacity)
            }
            else -> {
                ExceptionUtil.handleWithDisplayMessage(e, R.string.yp_document_operate_move_failed_content_complete)
            }
        }
    }

    /**
     * 处理批量移动操作中数量超限的用户提示
     */
    suspend fun handleMoveFileCountExceed(e: PanException) {
        // The message is read before switching threads, and the activity is fetched on the main
        // thread. If there is no current activity, only the withContext block returns and no
        // dialog appears.
        val message = e.displayMessage
        withContext(Dispatchers.Main) {
            val activity = AppContext.instance?.currentActiveActivity ?: return@withContext
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
