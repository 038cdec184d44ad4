/*
 * Implements the FileOperationApi module interface on top of RPC wrappers, dialog helpers and
 * transfer helpers, mostly by converting the caller's items into DocumentItem lists first. The
 * suspend getters build a request object, call FileOperationRpc or PanTransferRpc, and either pass
 * the Result through or reduce it to a nullable value with getOrNull. The batch and dialog methods
 * choose a conversion from the type of the first element only, then report the outcome through
 * toasts, popup windows, RxBus events or the caller's callbacks. Rx chains observe on the Android
 * main thread before touching UI, while batchHideFile runs a coroutine on GlobalScope with the
 * Main dispatcher. The class keeps no fields, so no call order between its methods is required.
 */
package com.mivano.databox

import android.app.Activity
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.SpecialFolderTypeEnum
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.documentsupport.service.idl.file.GetShareDefaultSaveLocationRequest
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersRequest
import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlRequest
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.util.DocumentTransferHelper
import com.mivano.databox.filepages.event.SafeBoxOpenEvent
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumActivity
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.onlineuncompress.PreviewCompressActivity
import com.mivano.databox.preview.service.idl.model.getCompressTaskId
import com.mivano.databox.safebox.SafeBoxMode
import com.mivano.databox.safebox.VaultManager
import com.mivano.databox.safebox.VaultUnlockDialogFragment
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.mivano.databox.videoroom.VideoManager
import com.mivano.databox.videoroom.event.VideoBatchHideChangeEvent
import com.mivano.pantransfer.rpc.PanTransferRpc
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlRequest
import com.mivano.common.log.TraceUtil as TraceLog
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FileOperationApiImpl : FileOperationApi {
    override suspend fun getFileObjectFromRemote(
        driveId: String?,
        fileId: String?
    ):
            Result<FileModel>? {
        // Returns null rather than a failed Result when either id is null or empty. For example,
        // driveId "d1" with fileId "" gives null with no RPC made, so callers must handle both
        // null and Result.failure.
        if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty()) return null
        val request = GetFileRequest()
        request.driveId = driveId
        request.fileId = fileId
        request.fields = "*"
        // The Result from the RPC is returned unchanged, so transport or server failures reach the
        // caller as Result.failure.
        return FileOperationRpc.get(request)
    }

    override suspend fun getFilePath(
        driveId: String,
        fileId: String
    ): MutableList<FileModel>? {
        val request = GetFilePathRequest(driveId, fileId)
        // getOrNull folds an RPC failure into null, so a null return can mean either a failed call
        // or a response whose items are null; callers cannot tell the two apart.
        val batchGetFileResponse = FileOperationRpc.getFilePath(request).getOrNull()
        val items = batchGetFileResponse?.items

        return items
    }

    override suspend fun getFileDownloadUrl(
        driveId: String,
        fileId: String
    ): String? {
        val request = GetFileDownloadUrlRequest()
        request.driveId = driveId
        request.fileId = fileId
        // As in getFilePath, a failed download-URL request and a response without a url both come
        // back as null.
        val getFileDownloadUrlResponse = PanTransferRpc.getDownloadUrl(request).getOrNull()
        return getFileDownloadUrlResponse?.url
    }

    override suspend fun getOfficePreviewUrl(
        driveId: String,
        fileId: String
    ): Result<String?> {
        val request = OfficePreviewUrlRequest()
        request.driveId = driveId
        request.fileId = fileId

        // map only transforms a successful value, so failures pass through untouched; a success
        // can still carry a null previewUrl.
        return FileOperationRpc.getOfficePreviewUrl(request)
            .map { it.previewUrl }

    }

    override suspend fun getFromPrivateShareFile(): Triple<String?, String?, String?>? {
        val getTopFoldersRequest = GetTopFoldersRequest()
        getTopFoldersRequest.type = SpecialFolderTypeEnum.FROM_PRIVATE_SHARE.type
        // A failed RPC returns null. A successful response with no items gives a Triple of three
        // nulls instead, so callers should check the id.
        val getTopFoldersResponse = FileOperationRpc.getTopFolders(getTopFoldersRequest)
            .getOrNull() ?: return null

        // Only the first returned folder is used; id, name and thumbnail all come from that same
        // element, and any further items are ignored.
        return Triple(
            getTopFoldersResponse.items?.firstOrNull()?.id,
            getTopFoldersResponse.items?.firstOrNull()?.name,
            getTopFoldersResponse.items?.firstOrNull()?.thumbnail
        )
    }

    override suspend fun getShareDefaultSaveLocation(driveId: String): FileObject? {
        val request = GetShareDefaultSaveLocationRequest()
        request.driveId = driveId
        val fileModel = FileOperationRpc.getShareDefaultSaveLocation(request).getOrNull()
        // Null on RPC failure; otherwise the returned model is converted with
        // FileObject.fromModel.
        return fileModel?.let { FileObject.fromModel(it) }
    }
    override fun <T> showRecycleBinDialog(
        fileSource: FileSource,
        activity: FragmentActivity,
        documentItemList: List<T>,
        onDismissListener: PopupWindow.OnDismissListener?,
        onConfirmListener: Consumer<List<T>>?
    ) {
        // The element type is judged from the first element alone, so every element must share
        // that type. An empty list, or one whose first element is neither type, returns without
        // showing any dialog.
        val list: List<DocumentItem> = when (documentItemList.firstOrNull()) {
            is DocumentItem -> documentItemList as List<DocumentItem>
            is FileObject -> documentItemList.map { DocumentItem(it as FileObject) }
            else -> return
        }
        FileObjectUtils.showRecycleBinDialog(
            fileSource,
            activity,
            list,
            onDismissListener = onDismissListener,
            onConfirmListener = Consumer {
                // The confirm callback receives the caller's original list of T, not the converted
                // DocumentItem list, so callers get their own objects back.
                onConfirmListener?.accept(documentItemList)
            }
        )
    }

    override fun <T> showDeleteDialog(
        activity: Activity,
        fileObject: T,
        onDismissListener: PopupWindow.OnDismissListener?
    ) {
        // Any other type returns silently. The single item is wrapped in a list because the helper
        // works on lists.
        val item = when (fileObject) {
            is DocumentItem -> fileObject
            is FileObject -> DocumentItem(fileObject)
            else -> return
        }
        FileObjectUtils.showDeleteDialog(
            activity, listOf(item),
            onDismissListener
        )
    }

    override suspend fun <T> restoreFile(fileObject: T): Boolean {
        // Unsupported input returns false without calling the data provider.
        val item = when (fileObject) {
            is DocumentItem -> fileObject
            is FileObject -> DocumentItem(fileObject)
            else -> return false
        }

        // A PanException is shown to the user and traced; any other Throwable shows a generic
        // error toast, cancellation is rethrown, and otherwise false is returned.
        try {
            // If the restore throws, the success toast below is skipped and control goes to the
            // catch block.
            DocumentSupportDataProvider.batchRestoreFile(listOf(item))
            // The success message names the drive the item belongs to, taken from item.driveId.
            CustomToast.showToast(
                AppContext.get().getString(
                    R.string.yp_document_operate_restore_done,
                    item.driveId.getDriveDisplayName()
                )
            )
            return true
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working; swallowing it would let a cancelled
            // caller carry on as if the restore had merely failed.
            if (e is CancellationException) throw e
            if (e is PanException) {
                ExceptionUtil.handleWithDisplayMessage(e)
                TraceUtil.error(
                    "PreviewActivity",
                    "showRecycleDeleteButton",
                    e.code,
                    e.message
                )
            } else {
                CustomToast.showToast(R.string.systematic_exception_concise)
            }
        }
        return false
    }


    override fun setStarred(
        activity: FragmentActivity,
        fileSource: FileSource,
        fileObject: FileObject,
        fileId: String,
        isStarred: Boolean,
        onSuccessCallback: Consumer<Boolean>?
    ) {
        // The request repeats the file's current description, hidden flag, tags and meta alongside
        // the new starred value, so one update call carries the full set of these fields.
        val request = UpdateFileRequest().apply {
            driveId = fileObject.driveId
            this.fileId = fileId
            description = fileObject.description
            starred = isStarred
            hidden = fileObject.isHidden
            tags = fileObject.tags
            meta = fileObject.meta
            // Inside apply, starred is the request property assigned two lines above, so this line
            // must stay after that assignment. isStarred = true gives "starred_yes"; false gives
            // an empty string.
            customIndexKey = if (starred) "starred_yes" else ""
        }
        // Results are observed on the main thread because both callbacks show toasts or popups.
        // Only PanException errors get handling, and the success callback is not invoked on error.
        FileRpc.updateFile(request)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable: Throwable ->
                if (throwable is PanException) {
                    ExceptionUtil.handleByDefault(throwable)
                    // After default handling, the no-network toast is shown for every
                    // PanException.
                    CustomToast.showToast(R.string.album_no_network)
                }
            }
            .doOnSuccess { response: GetFileResponse ->
                fileObject.setStarred(response.starred)
                if (response.starred) {
                    // Starring shows a popup that leads to the favorites page; unstarring shows
                    // only a plain toast.
                    customToastPopupWindowNew(
                        fileSource,
                        activity,
                        FileSource.FAVORITE,
                        R.string.yp_document_operate_batch_favorite_success,
                        fileObject.driveId,
                    )
                } else {
                    CustomToast.showToast(R.string.yp_document_operate_batch_cancel_favorite_success)
                }
                onSuccessCallback?.accept(response.starred)
            }
            .subscribe(Subscriber.create())
    }

    override fun customToastPopupWindowNew(
        fileSource: FileSource,
        activity: FragmentActivity,
        toActivityIndex: FileSource,
        content: Int,
        fromDriveId: String?
    ) {
        // Pure delegation; the popup's behaviour lives entirely in FileObjectUtils.
        FileObjectUtils.customToastPopupWindowNew(
            fileSource,
            activity,
            toActivityIndex,
            content,
            fromDriveId
        )
    }

    override fun <T> batchFavoriteFile(
        activity: FragmentActivity,
        documentItemList: List<T>,
        callback: (Boolean) -> Unit
    ) {
        // An empty or unsupported list shows the no-selection toast and returns without invoking
        // callback.
        val list: List<DocumentItem> = when (documentItemList.firstOrNull()) {
            is DocumentItem -> documentItemList as List<DocumentItem>
            is FileObject -> documentItemList.map { DocumentItem(it as FileObject) }
            else -> {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return
            }
        }
        // Only items not yet starred are sent, so already-starred items are never requested again.
        val arrayList = ArrayList<DocumentItem>()
        for (documentItem in list) {
            if (!documentItem.isStarred) {
                arrayList.add(documentItem)
            }
        }
        // If every item is already starred (3 of 3, say), the success popup still appears with a
        // null drive id, and callback(false) tells the caller that no request was made.
        if (CollectionUtil.isEmpty(arrayList)) {
            customToastPopupWindowNew(
                FileSource.FILE_LIST,
                activity,
                FileSource.FAVORITE,
                R.string.yp_document_operate_batch_favorite_success,
                null
            )
            return callback(false)
        } else {
            // A copy of the filtered list is sent. On success, the popup text compares the
            // returned count with the count sent: 5 sent and 5 returned gives full success, while
            // 5 sent and 3 returned gives partial success. The drive id comes from the first item
            // of the whole input, which may be an already-starred one.
            DocumentSupportDataProvider.batchFavoriteFile(ArrayList(arrayList))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    if (throwable is PanException) {
                        ExceptionUtil.handleWithDisplayMessage(throwable)
                        TraceLog.trace(
                            "[VideoRoomAdapter] batchCancelFavoriteFile code=",
                            throwable.code,
                            ", reason=",
                            throwable.message
                        )
                    }
                }
                .doOnSuccess { list2 ->
                    customToastPopupWindowNew(
                        FileSource.FILE_LIST,
                        activity,
                        FileSource.FAVORITE,
                        if (list2.size == arrayList.size) R.string.yp_document_operate_batch_favorite_success else R.string.yp_document_operate_batch_favorite_part_success,
                        (list.firstOrNull())?.driveId,
                    )
                    // callback(true) runs for both full and partial success; on error the callback
                    // is never called.
                    callback(true)
                }
                .subscribe(Subscriber.create())
        }
    }

    override fun <T> batchCancelFavoriteFile(
        documentItemList: List<T>,
        callback: (Boolean) -> Unit
    ) {
        var list: List<DocumentItem>
        when (documentItemList.firstOrNull()) {
            is DocumentItem -> list = documentItemList as List<DocumentItem>
            is FileObject -> list = documentItemList.map { DocumentItem(it as FileObject) }
            else -> {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return
            }
        }
        // Only currently starred items are sent for unstarring.
        val newList = ArrayList<DocumentItem>()
        for (documentItem in list) {
            if (documentItem.isStarred) {
                newList.add(documentItem)
            }
        }
        // When nothing is starred, the success toast is still shown, and callback(false) signals
        // that no request was sent.
        if (CollectionUtil.isEmpty(newList)) {
            CustomToast.showToast(R.string.yp_document_operate_batch_cancel_favorite_success)
            return callback(false)
        }
        DocumentSupportDataProvider.batchCancelFavoriteFile(ArrayList(newList))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                if (throwable is PanException) {
                    ExceptionUtil.handleWithDisplayMessage(throwable)
                    TraceLog.trace(
                        "[VideoRoomAdapter] batchCancelFavoriteFile code=",
                        throwable.code,
                        ", reason=",
                        throwable.message
                    )
                }
            }
            .doOnSuccess { list ->
                if (list.size == newList.size) {
                    // Both branches behave the same: full or partial success shows the same toast
                    // and calls callback(true), so the returned count has no visible effect.
                    CustomToast.showToast(R.string.yp_document_operate_batch_cancel_favorite_success)
                    callback(true)
                } else {
                    CustomToast.showToast(R.string.yp_document_operate_batch_cancel_favorite_success)
                    callback(true)
                }
            }
            .subscribe(Subscriber.create())
    }

    override fun toggleVideoHide(fileObject: AbsVideoRoomObject) {
        // Delegates to VideoManager with the single video object.
        VideoManager.setHideVideo(fileObject)
    }

    override fun <T> batchHideFile(
        documentItemList: List<T>,
        isHide: Boolean,
        listener: AbstractApiEventListener<List<T>>?
    ) {
        // The first element is kept because it decides both the conversion here and the branch
        // used later when filtering results.
        val first = documentItemList.firstOrNull()
        val list: List<DocumentItem> = when (first) {
            is DocumentItem -> documentItemList as List<DocumentItem>
            is FileObject -> documentItemList.map { DocumentItem(it as FileObject) }
            else -> return
        }
        // The coroutine is not bound to any screen's lifecycle. It runs on the main dispatcher, so
        // listener callbacks and RxBus sends happen on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            // response is a Result, so exactly one of the two blocks below runs.
            val response = BatchOperationRpc.batchHideFile(list, isHide)
            response.getOrNull()?.let {
                if (first is DocumentItem) {
                    // An item counts as updated only if a sub-response has the same id and status
                    // 200. With items A, B and C and responses A:200, B:403, the listener receives
                    // [A], and C is dropped because no response matched it. The list is cast back
                    // to List<T> because T is DocumentItem in this branch.
                    val updatedList = list.filter { item ->
                        it.any { subResponse -> item.fileId == subResponse.id && subResponse.status == 200L }
                    } as List<T>
                    listener?.onDataReceived(
                        updatedList
                    )
                    // The event carries only the VideoFileObjects behind the updated items, and it
                    // is sent even when that list is empty.
                    val hideList = updatedList
                        .map { (it as DocumentItem).fileObject }
                        .filterIsInstance<VideoFileObject>()
                    RxBusUtil.send(VideoBatchHideChangeEvent(hideList, isHide))
                } else {
                    // This branch is reached only when the first element is a FileObject, so the
                    // original objects are filtered directly with the same 200-status rule.
                    val updatedList = (documentItemList as List<FileObject>).filter { item ->
                        it.any { subResponse -> item.fileId == subResponse.id && subResponse.status == 200L }
                    } as List<T>
                    listener?.onDataReceived(
                        updatedList
                    )
                    // Only updated FileObjects that are VideoFileObject instances go into the
                    // hide-change event.
                    val hideList = updatedList.filterIsInstance<VideoFileObject>()
                    RxBusUtil.send(VideoBatchHideChangeEvent(hideList, isHide))
                }
            }
            // A PanException reaches the listener with its code; other failures reach it without
            // a code.
            response.exceptionOrNull()?.let {
                if (it is PanException) {
                    // The error is shown to the user before the listener hears of it.
                    ExceptionUtil.handleWithDisplayMessage(it)
                    listener?.onException(
                        it.code,
                        it.message
                    )
                } else {
                    listener?.onException(
                        null,
                        it.message
                    )
                }
            }
        }
    }

    override fun <T> batchRecursionDownloadFile(
        activity: ComponentActivity,
        documentItemList: Collection<T>
    ) {
        // This method accepts any Collection and maps both element types into a new list; an empty
        // or unsupported collection shows the no-selection toast.
        val list: List<DocumentItem> = when (documentItemList.firstOrNull()) {
            is DocumentItem -> documentItemList.map { it as DocumentItem }
            is FileObject -> documentItemList.map { DocumentItem(it as FileObject) }
            else -> {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return
            }
        }
        // The returned Rx stream is subscribed here, so the caller only starts the download and
        // gets no completion signal.
        DocumentTransferHelper.batchDownload(
            activity,
            list
        )
            .subscribe(Subscriber.create())
    }

    /**
     * Only DocumentItem lists are handled. A FileObject list, an empty list or a null first
     * element all show the no-selection toast instead.
     */
    override fun <T> batchMoveFilesToAlbum(
        activity: Activity?,
        fileList: List<T?>,
        toParentFileId: String,
        coroutineScope: CoroutineScope?,
        successCallback: (() -> Unit)?
    ) {
        when (fileList.firstOrNull()) {
            is DocumentItem -> {
                // The source drive comes from AlbumBackupManager rather than from the items
                // themselves.
                val sourceDriveId = AlbumBackupManager.getInstance().driveId
                // When the helper invokes the trailing lambda, it shows a confirmation and then
                // calls successCallback.
                DocumentTransferHelper.batchMoveFiles(
                    fileList as List<DocumentItem>, sourceDriveId, toParentFileId, coroutineScope,
                ) {
                    // With an activity, a popup is shown whose listener opens RemoteAlbumActivity.
                    // Without one, only a plain toast appears.
                    if (activity != null) {
                        CustomToastPopupWindow.Builder(activity)
                            .titleText(
                                activity.getString(R.string.yp_document_operate_move_album_success)
                            )
                            .listener {
                                RemoteAlbumActivity.navigate(activity)
                                false
                            }
                            .build()
                            .show(activity)
                    } else {
                        CustomToast.showToast(R.string.yp_document_operate_move_album_success)
                    }
                    // successCallback runs after the confirmation in both cases.
                    successCallback?.invoke()
                }
            }
            else -> {
                CustomToast.showToast(R.string.yp_document_no_select_file)
            }
        }
    }

    override fun <T> batchCopyFilesToAlbum(
        activity: Activity?,
        fileList: List<T?>,
        toParentFileId: String,
        successCallback: (() -> Unit)?
    ) {
        when (fileList.firstOrNull()) {
            is DocumentItem -> {
                val sourceDriveId = AlbumBackupManager.getInstance().driveId
                // Mirrors batchMoveFilesToAlbum with the copy helper and copy message, but takes
                // no coroutine scope.
                DocumentTransferHelper.batchCopyToAlbum(
                    fileList as List<DocumentItem>, sourceDriveId, toParentFileId,
                ) {
                    if (activity != null) {
                        CustomToastPopupWindow.Builder(activity)
                            .titleText(
                                activity.getString(R.string.yp_document_operate_move_copy_album_success)
                            )
                            .listener {
                                RemoteAlbumActivity.navigate(activity)
                                false
                            }
                            .build()
                            .show(activity)
                    } else {
                        CustomToast.showToast(R.string.yp_document_operate_move_copy_album_success)
                    }
                    successCallback?.invoke()
                }
            }
            else -> {
                CustomToast.showToast(R.string.yp_document_no_select_file)
            }
        }
    }

    /**
     * Elements must be DocumentItem. The cast is unchecked, so it does not verify the elements
     * itself.
     */
    override suspend fun <T> batchRecyclingFile(fileList: List<T>): Result<List<FileModel>> {
        return try {
            // Any Exception is returned as a failed Result, so callers can detect and report it.
            DocumentSupportDataProvider.batchRecyclingFile(fileList as List<DocumentItem>)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun passSafeBoxDialogVerify(activity: FragmentActivity) {
        // The vault query runs in the activity's lifecycleScope, and its outcome arrives through
        // the listener below.
        VaultManager.getVaultInfo(activity.lifecycleScope, object :
            AbstractApiEventListener<SafeBoxInfo?>() {
            override fun onDataReceived(safeBoxInfo: SafeBoxInfo?) {
                // A null info object or an inactive activity ends with a generic error toast,
                // because the dialogs below need a live activity.
                if (safeBoxInfo == null || !isActivityActive(activity)) {
                    CustomToast.showToast(R.string.systematic_exception_concise)
                    return
                }
                // pinSetup is checked before locked, so the locked flag is never consulted while
                // no PIN exists.
                if (!safeBoxInfo.pinSetup) {
                    // 未设置保险箱密码,先跳转到设置密码弹窗
                    VaultManager.setupVault(
                        activity,
                        safeBoxInfo,
                        SafeBoxMode.PASS_VERIFY
                    )
                } else {
                    if (safeBoxInfo.locked) {
                        //打开密码验证弹窗
                        val dialog = VaultUnlockDialogFragment()
                        // safeBoxInfo is set before show so the dialog has the vault state when it
                        // appears.
                        dialog.safeBoxInfo = safeBoxInfo
                        dialog.show(
                            activity.supportFragmentManager,
                            "VaultUnlockDialogFragment"
                        )
                    } else {
                        //已经是解锁状态，直接过掉密码验证弹窗
                        RxBusUtil.send(SafeBoxOpenEvent())
                    }
                }
            }

            override fun onException(
                code: String?,
                reason: String?
            ) {
                // Query failures only show a toast and trace the code and reason; no dialog is
                // opened.
                CustomToast.showToast(R.string.vault_query_failed)
                TraceUtil.error(
                    "DrawerPresenter",
                    "getSafeBoxInfo",
                    code,
                    reason
                )
            }
        })
    }

    override fun passSafeBoxPageVerify(activity: FragmentActivity) {
        TODO("Not yet implemented")
    }

    override fun <T> onlineUncompress(activity: FragmentActivity, documentItem: T) {
        // Only a DocumentItem input is handled; a FileObject or any other value returns silently.
        val data: FileObject = (documentItem as? DocumentItem)?.fileObject ?: return
        // There are three paths. With no existing task and an allowed size, the uncompress screen
        // opens. With no task but a trial time for that size, the trial flow runs first. In every
        // other case, including any existing task, the file opens in the regular preview.
        val compressTaskId = getCompressTaskId(false, data.fileId)
        val size = data.size
        if (compressTaskId == null && PreviewFileConfig.canUncompressBySize(size)) {
            PreviewCompressActivity.start(activity, data)
        } else if (compressTaskId == null && PreviewFileConfig.getUncompressLastTrialTime(size) != null) {
            // Opening the screen happens inside the lambda handed to trialFeature, not directly
            // here.
            AccountModuleApi.getInstance().trialFeature("cloud.unzip") {
                PreviewCompressActivity.start(activity, data)
            }
        } else {
            val fileObjectList = ArrayList<FileObject>()
            fileObjectList.add(data)
            // The preview list contains only this file, with FILE as the source page.
            val previewObject: PreviewObject =
                PreviewObject.buildPreviewObject(data, fileObjectList, fromSourcePage = FileSourcePage.FILE)
            // If getInstance returns null, the safe call skips navigation and nothing is shown.
            MainModuleApi.getInstance()
                ?.nav2FilePreview(activity, previewObject)
        }
    }

    override fun <T> batchDownLoad(activity: ComponentActivity, documentItems: List<T>) {
        // Unlike batchRecursionDownloadFile, FileObject lists are not converted here; they get the
        // no-selection toast.
        when (documentItems.firstOrNull()) {
            is DocumentItem -> {
                DocumentTransferHelper.batchDownload(
                    activity,
                    documentItems as List<DocumentItem>
                )
                    .subscribe(Subscriber.create())
            }
            else -> {
                CustomToast.showToast(R.string.yp_document_no_select_file)
            }
        }
    }
}
