/*
 * Starts batch downloads, moves and copies for document items, and shows the toasts and dialogs
 * that go with them. The download path is an Rx Maybe chain. It runs the batch interception
 * dialog, then expands the selected folders into files with paged walk requests. Next it drops
 * files already downloaded, asks before a large download on a non-wifi network, and finally hands
 * the file objects to TaskManager. Move and copy instead launch coroutines on BatchOperationRpc.
 * From the per-file results they update DocumentListCache or the album data, then post a
 * FileMoveEvent or FileCopyEvent through RxBusUtil.
 */
package com.mivano.databox.filepages.document.util

import android.app.AlertDialog
import android.text.TextUtils

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.rx.CyclicProducer
import com.mivano.common.util.rx.TerminateException
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.filecore.event.FileCopyEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.service.DocumentDataProvider
import com.mivano.databox.filepages.service.idl.`object`.WalkFileRequestObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.TaskManager

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds no state of its own; every method works on its arguments and on shared caches or managers.
 */
object DocumentTransferHelper {

    /**
     * Limit for a single folder walk; each walk keeps its own list, so expanding several folders
     * can return more than this in total.
     */
    const val MAX_DOWNLOAD_COUNT = 5000

    @JvmStatic
    fun batchDownload(activity: ComponentActivity, documentItems: List<DocumentItem>, showToast: Boolean = true): Maybe<List<DocumentItem>> {
        // An empty selection returns an empty Maybe before any dialog, so neither doOnError nor
        // doOnSuccess runs.
        if (documentItems.isEmpty()) {
            if (showToast) CustomToast.showToast(R.string.yp_document_no_select_file)
            return Maybe.empty()
        }
        // Hands the interception helper a new ArrayList holding the items rather than the caller's
        // list.
        return BatchInterceptionHelper.fireBatchInterceptionDialog(activity, BatchAction.DOWNLOAD, ArrayList<DocumentItem>().also { it.addAll(documentItems) })
            .flatMap { selectedItems -> // 平铺文件夹列表
                expandFolderContents(selectedItems)
            }
            .observeOn(Schedulers.io())
            .map { pureFiles -> // 过滤下载过的文件
                val result = mutableListOf<DocumentItem>()
                // Runs after observeOn(Schedulers.io()), so each downloaded-state check runs off
                // the main thread.
                pureFiles.forEach { file ->
                    if (!TaskManager.hasFileBeenDownloaded(file.fileObject)) {
                        result.add(file)
                    }
                }
                // May be empty when every file was already downloaded; the next step still emits
                // it, because a zero total size never triggers the dialog.
                return@map result
            }
            .flatMap { pureFiles -> // 大文件提示
                fireBigFileDownloadInterceptionDialog(activity, pureFiles)
            }
            .doOnError { error ->
                when (error) {
                    is ExceedLimitException -> {
                        // The hint string takes the limit as its format argument, for example 5000
                        // from MAX_DOWNLOAD_COUNT.
                        val hint = activity.getString(R.string.exceed_download_limit_hint)
                        val message = String.format(hint, error.limit)
                        CustomToast.showToast(message)
                    }
                    is FolderTimeoutException, is PanException -> {
                        // The codes "429" and "TooManyWalkFolders" get the too-many-files hint;
                        // every other code gets the generic error hint.
                        when ((error as PanException).code) {
                            "429", "TooManyWalkFolders" -> {
                                CustomToast.showToast(R.string.too_many_files_in_folder_download_hint)
                            }
                            else -> {
                                CustomToast.showToast(R.string.error_hint_unknown)
                            }
                        }
                    }
                    else -> {
                        // Covers any other error, such as a null walk response that still fails
                        // after its single retry.
                        CustomToast.showToast(R.string.error_hint_unknown)
                    }
                }
            }
            .doOnSuccess { selectedItems ->
                if (selectedItems.isNotEmpty()) {
                    // An empty list means the filter removed everything, e.g. 3 selected files all
                    // downloaded gives the already-downloaded toast. A declined big-file dialog
                    // completes empty and reaches neither branch.
                    startBatchDownload(selectedItems.map { it.fileObject }, showToast)
                } else CustomToast.showToast(R.string.files_already_downloaded)
            }
    }

    /**
     * Replaces each selected folder by the files found in its walk and keeps plain files as they
     * are, then collects everything into one list.
     */
    fun expandFolderContents(documentItems: List<DocumentItem>): Maybe<List<DocumentItem>> {
        return Observable.fromIterable(documentItems)
            .flatMap {
                // Shared folders are walked with their share token; other folders are walked with
                // their drive id.
                if (it.isFolder) {
                    if (it.fileObject.isFromShare) {
                        walkThroughFolder(it.fileId, it.fileObject.shareTokenObject).flatMapObservable { items -> Observable.fromIterable(items) }
                    }
                    else walkThroughFolder(it.fileId, it.driveId).flatMapObservable { items -> Observable.fromIterable(items) }
                }
                else {
                    // A plain file passes through unchanged.
                    Observable.just(it)
                }
            }
            .doOnNext {
                // Only entries returned by a walk can be folders here, since the selected folders
                // themselves were replaced by their contents.
                if (it.isFolder) {
                    DocumentListCache.putCacheOfCorrespond(it.fileObject) // 请求文件夹下所有文件后，把文件夹信息加入缓存
                }
            }
            .filter { !it.isFolder }
            .toList()
            .toMaybe()
            .timeout(10, TimeUnit.SECONDS, Maybe.error { FolderTimeoutException() })
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Collects every page of a folder walk on a drive into one list, failing if the list grows
     * past MAX_DOWNLOAD_COUNT.
     */
    fun walkThroughFolder(folderId: String, driveId: String?): Single<List<DocumentItem>> {
        // Without a drive id no walk request is built and the Single fails at once.
        driveId ?: return Single.error(IllegalArgumentException("driveId is null"))
        // The first request uses an empty marker; each later request carries the nextMarker of the
        // previous response.
        return CyclicProducer.from<ListFileRequestObject, ListFileResponseObject>(WalkFileRequestObject.newInstance(folderId, "", driveId))
            .produce {
                // Each produced request is sent through loadPageOfFolderWalk, so every page gets
                // its own retry.
                loadPageOfFolderWalk(it).toObservable()
            }
            .opt { response ->
                if (TextUtils.isEmpty(response.nextMarker)) throw TerminateException()
                else WalkFileRequestObject.newInstance(folderId, response.nextMarker, driveId)
            }
            .build()
            .reduce(arrayListOf<DocumentItem>()) { list: ArrayList<DocumentItem>, listFileResponseObject: ListFileResponseObject ->
                list.addAll(listFileResponseObject.files?.map { DocumentItem(it) }?.toCollection(ArrayList()) ?: return@reduce list)
                // Checked after each page is added, e.g. pages of 2000 give 2000, 4000, then 6000,
                // which throws; a total of exactly 5000 passes.
                if (list.size > MAX_DOWNLOAD_COUNT) {
                    throw ExceedLimitException(MAX_DOWNLOAD_COUNT)
                }
                // A page with null files adds nothing and returns the list unchanged.
                return@reduce list
            }
            .map<List<DocumentItem>> { it }
    }

    /**
     * Same paging as the drive variant, but requests use the share id and token, and the token
     * object is set on every returned file object.
     */
    fun walkThroughFolder(folderId: String, shareTokenObject: ShareTokenObject): Single<List<DocumentItem>> {
        return CyclicProducer.from<ListFileRequestObject, ListFileResponseObject>(WalkFileRequestObject.newShareInstance(folderId, "", shareTokenObject.shareId, shareTokenObject.shareToken))
            .produce {
                loadPageOfFolderWalk(it).toObservable()
            }
            .opt { response ->
                if (TextUtils.isEmpty(response.nextMarker)) throw TerminateException()
                else WalkFileRequestObject.newShareInstance(folderId, response.nextMarker, shareTokenObject.shareId, shareTokenObject.shareToken)
            }
            .build()
            .reduce(arrayListOf<DocumentItem>()) { list: ArrayList<DocumentItem>, listFileResponseObject: ListFileResponseObject ->
                list.addAll(CollectionUtil.map(listFileResponseObject.files) { DocumentItem(it.also { it.shareTokenObject = shareTokenObject }) }
                    ?: return@reduce list)
                // Same per-walk limit as the drive variant, checked after each page.
                if (list.size > MAX_DOWNLOAD_COUNT) {
                    throw ExceedLimitException(MAX_DOWNLOAD_COUNT)
                }
                return@reduce list
            }
            .map<List<DocumentItem>> { it }
    }

    /**
     * Runs the suspending walk call as a Single; the !! turns a null response into an error.
     */
    fun loadPageOfFolderWalk(requestObject: ListFileRequestObject): Single<ListFileResponseObject> {
        // retry(1) resubscribes once after any error, so one page is requested at most twice.
        return rxSingle {
            DocumentDataProvider.walk(requestObject)!!
        }.retry(1)
    }

    /**
     * Logs the count, queues all files in one TaskManager call and optionally shows the started
     * toast.
     */
    fun startBatchDownload(fileObjects: List<FileObject>, showToast: Boolean) {
        TraceUtil.trace("[DocumentListPresenter] handleToolbarActionDownloadEvent size=", fileObjects.size.toString())
        TaskManager.batchDownload(fileObjects)
        if (showToast) CustomToast.showToast(R.string.file_action_batch_download_hit)
    }

    /**
     * Sums the item sizes and asks for confirmation only when the device is not on wifi and
     * SizeUtil considers the total big.
     */
    fun fireBigFileDownloadInterceptionDialog(activity: ComponentActivity, documentItems: List<DocumentItem>): Maybe<List<DocumentItem>> {
        return Maybe.create { emitter ->
            var wholeSize = 0L
            documentItems.forEach {
                wholeSize += it.size
            }
            // Waits until the activity is resumed before checking the network or showing a dialog.
            activity.lifecycleScope.launchWhenResumed {
                if (!NetworkUtil.isWifi() && SizeUtil.isBigFile(wholeSize)) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.network_non_wifi_alert_title)
                        .setMessage(com.mivano.databox.filepages.R.string.network_non_wifi_alert_tips_download)
                        .setPositiveButton(com.mivano.databox.filepages.R.string.network_non_wifi_alert_positive_action_download) { _, _ ->
                            emitter.onSuccess(documentItems)
                        }
                        .setNegativeButton(com.mivano.databox.filepages.R.string.network_non_wifi_alert_negative_action_download) { _, _ ->
                            emitter.onComplete()
                        }
                        .setOnCancelListener {
                            // Cancelling the dialog ends the Maybe empty, the same as the negative
                            // button, so no download starts.
                            emitter.onComplete()
                        }
                        .create()
                        .show()
                } else {
                    // Wifi or a small total passes the list on without asking.
                    emitter.onSuccess(documentItems)
                }
            }
        }
    }

    /**
     * 批量移动
     *
     * @param fileList 移动的文件
     * @param toDriveId 目标driveId
     * @param toParentFileId 目标fileId
     */
    @JvmStatic
    @JvmOverloads
    fun batchMoveFiles(
        fileList: List<DocumentItem>,
        toDriveId: String,
        toParentFileId: String,
        coroutineScope: CoroutineScope?,
        successCallback: (() -> Unit)? = null
    ): Job {
        // Without a caller scope a new Main-dispatcher scope is created, and the returned Job is
        // its only handle.
        val scope = coroutineScope ?: CoroutineScope(Dispatchers.Main)
        return scope.launch {
            var driveId = toDriveId
            // A var, because moves into the album drive replace it with an empty id before the
            // event is sent.
            var fileId = toParentFileId
            BatchOperationRpc.batchMoveFile(fileList, driveId, fileId)
                .onSuccess { result ->
                    val fileObjectList = arrayListOf<FileObject>()
                    // Holds the source items whose move result matched by id and had a success
                    // status.
                    var successItems = mutableListOf<DocumentItem>()
                    fileList.forEach {
                        for (element in result) {
                            // Uses the first result with the same id and a 200, 201 or 202 status;
                            // the break stops scanning results for that item.
                            if (it.fileId == element.id && isSuccessStatus(element.status)) {
                                // The clone takes the new file and drive ids from the result body
                                // and the target parent id, and goes to the album update.
                                it.fileObject?.clone()?.let { clone ->
                                    clone.fileId = element.body.fileId
                                    clone.parentFileId = fileId
                                    clone.driveId = element.body.driveId
                                    fileObjectList.add(clone)
                                }
                                successItems.add(it)
                                break
                            }
                        }
                    }
                    // If no item moved, show the failure toast and send no event or callback.
                    if (successItems.isEmpty()) {
                        CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_move_album_fail)
                        return@onSuccess
                    }
                    // Removes each moved item from the cache under its old drive and parent ids.
                    successItems.forEach {
                        DocumentListCache.removeItemCache(
                            it.driveId,
                            it.parentFileId,
                            it.fileId
                        )
                    }
                    // When the target is the album drive, album data gets the clones, and the
                    // event carries an empty parent id.
                    if (MainModuleApi.instance?.albumDriveId() == driveId) {
                        PhotosModuleApi.instance?.addOrUpdateAlbumData(fileObjectList)
                        fileId = ""
                    } else {
                        // For any other drive the target folder's cached list and marker are
                        // dropped.
                        DocumentListCache.removeListAndMarkerCache(driveId, fileId)
                    }
                    val metaList = ArrayList(successItems.map { documentItem -> documentItem.toFileObjectMeta() })
                    // The event lists the moved items' metadata with the target parent and drive
                    // ids.
                    RxBusUtil.send(FileMoveEvent(metaList, fileId, driveId))
                    successCallback?.invoke()
                }
                .onFailure {
                    // PanException errors are shown through ExceptionUtil with a fallback message;
                    // any other error shows the failure toast.
                    if (it is PanException) {
                        ExceptionUtil.handleWithDisplayMessage(
                            it,
                            com.mivano.databox.filepages.R.string.yp_document_operate_move_album_fail
                        )
                    } else {
                        CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_move_album_fail)
                    }
                }
        }
    }

    /**
     * True only for 200, 201 or 202; null, 204 or 409 are all false.
     */
    fun isSuccessStatus(status: Long?) = status == 200L || status == 201L || status == 202L

    /**
     * 复制到相簿
     *
     * @param files 复制的文件
     * @param toDriveId 目标driveId
     * @param toParentFileId 目标fileId
     */
    @JvmStatic
    @JvmOverloads
    fun batchCopyToAlbum(
        files: List<DocumentItem>,
        toDriveId: String,
        toParentFileId: String,
        successCallback: (() -> Unit)? = null
    ) {
        // Always runs on a new Main-dispatcher scope, and no Job is returned to cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            val driveId = toDriveId
            val fileId = toParentFileId
            val response = BatchOperationRpc.batchCopyFile(
                files,
                driveId,
                fileId
            )
            response.onSuccess {
                val fileObjects = arrayListOf<FileObject>()
                files.forEach {
                    // Inside onSuccess, getOrThrow returns the result list without throwing.
                    for (element in response.getOrThrow()) {
                        if (element.id == it.fileId) {
                            when (element.status) {
                                // Only 201 and 202 count as copied here; any other status, 200
                                // included, skips the item.
                                201L, 202L -> {
                                    element.body.let { body ->
                                        it.fileObject.clone()?.let { clone ->
                                            clone.fileId = body.fileId
                                            clone.parentFileId = fileId
                                            clone.driveId = body.driveId
                                            fileObjects.add(clone)
                                        }
                                    }
                                    // The break only runs for a copied match; other statuses keep
                                    // scanning the remaining results.
                                    break
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
                // At least one clone built means success, even when other files failed.
                if (fileObjects.isNotEmpty()) {
                    // The album drive gets the clones directly; for other drives the target cache
                    // is dropped and a copy event is posted.
                    if (MainModuleApi.instance?.albumDriveId() == driveId) {
                        PhotosModuleApi.instance?.addOrUpdateAlbumData(fileObjects)
                    } else {
                        DocumentListCache.removeListAndMarkerCache(driveId, fileId)
                        RxBusUtil.send(FileCopyEvent(fileId))
                    }
                    successCallback?.invoke()
                } else {
                    // No copied file gives the failure toast and skips the callback.
                    CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_move_album_fail)
                }
            }
            // Same error display as for a failed move.
            response.onFailure {
                if (it is PanException) {
                    ExceptionUtil.handleWithDisplayMessage(
                        it,
                        com.mivano.databox.filepages.R.string.yp_document_operate_move_album_fail
                    )
                } else {
                    CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_move_album_fail)
                }
            }
        }
    }
}
