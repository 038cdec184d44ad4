/*
 * Decides whether a remote FileObject already has a valid local copy, offered as suspend functions
 * and as RxJava Single/Maybe streams. The Factory's FileLocator finds the candidate file and its
 * DownloadTrace, and its FileInspector compares that file with the remote object. With permission
 * held, the remote checks end in handleFileInspect, which also deletes the trace when the check
 * fails.
 */
package com.mivano.databox.downloadcache.core

import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.downloadcache.PatchDownloadPath
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.room.DbFactory
import com.mivano.databox.room.entity.DownloadTrace
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.Pair

abstract class BaseDownloadInspector(factory: Factory) {

    @JvmField
    var hasStoragePermission: Boolean = false

    @JvmField
    val fileLocator: FileLocator = factory.fileLocator
    @JvmField
    val fileInspector: FileInspector = factory.fileInspector

    /**
     * Only a true result is cached, so while permission is missing every call asks
     * PermissionRequestHelper again and a later grant is picked up.
     */
    fun checkHasStoragePermission(): Boolean {
        if (hasStoragePermission) return true
        hasStoragePermission = PermissionRequestHelper.hasStoragePermission()
        return hasStoragePermission
    }

    suspend fun checkLocalFile(
        remoteFile: FileObject,
        fetchFilePathIfNeed: Boolean = false
    ): File? {

        // Without permission the locator is never called.
        if (!checkHasStoragePermission()) return null

        return withContext(Dispatchers.IO) {
            // A null pair reaches handleFileInspect, which then returns false, so a missing
            // location also yields null.
            fileLocator.locateSync(remoteFile, fetchFilePathIfNeed).let {
                if (handleFileInspect(it, remoteFile)) {
                    it?.first
                } else null
            }
        }
    }

    suspend fun getFileFromLocal(localFile: FileObject): File? {
        return withContext(Dispatchers.IO) {
            val filePath = localFile.filePath
            if (!checkHasStoragePermission() || filePath.isNullOrEmpty())
                null
            else {
                var file: File? = File(filePath)
                // file was just assigned a non-null File, so the !! cannot throw.
                if (!file!!.exists()) {
                    // 新路径下不存在时，回退检查旧下载路径
                    file = PatchDownloadPath.checkOldPathFileExist(filePath)
                }
                file
            }
        }
    }

    fun checkIfDownloaded(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean = false
    ): Single<Boolean> {
        // An empty Maybe, from no location or a failed check, becomes false, and any error from
        // locate or the check also becomes false.
        return fileLocator.locate(remoteFile, fetchFilePathFromRemoteIfNeed)
            .flatMap { buildFileInspect(it, remoteFile) }
            .switchIfEmpty(Single.just(false)) // 文件不存在或校验未通过
            .onErrorReturnItem(false)
    }

    fun checkIfDownloadedFile(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean = false
    ): Maybe<File> {
        return fileLocator.locate(remoteFile, fetchFilePathFromRemoteIfNeed)
            .flatMap { fileResult ->
                buildFileInspect(fileResult, remoteFile).flatMap { inspectionPassed ->
                    val file = fileResult.first
                    // A passing check with a null file still completes empty, and errors complete
                    // empty too.
                    if (inspectionPassed && file != null) Maybe.just(file) else Maybe.empty()
                }
            }.onErrorComplete()
    }

    fun buildFileInspect(
        fileResult: Pair<File?, DownloadTrace?>,
        remoteFile: FileObject
    ): Maybe<Boolean> {

        // Lacking permission emits false instead of completing; checkIfDownloaded passes it on,
        // while checkIfDownloadedFile turns it into empty.
        if (!checkHasStoragePermission()) return Maybe.just(false)

        // Runs on the io scheduler since it touches the file system and may delete a trace row; a
        // failed check completes without a value.
        return Maybe.create<Boolean> { emitter ->
            if (handleFileInspect(fileResult, remoteFile)) {
                emitter.onSuccess(true)
            } else emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    fun handleFileInspect(
        fileResult: Pair<File?, DownloadTrace?>?,
        remoteFile: FileObject
    ): Boolean {
        val locatedFile = fileResult?.first
        val traceMap = fileResult?.second
        val isFileExist = baseFileInspect(locatedFile, remoteFile, traceMap)
        // A failed check, including a missing file, deletes the located DownloadTrace, but only
        // when one exists and the database handle is not null.
        if (!isFileExist) {
            traceMap?.let { DbFactory.downloadTraceDb?.deleteSingle(it) }
        }
        return isFileExist
    }

    fun baseFileInspect(
        locatedFile: File?,
        remoteFile: FileObject,
        downloadTrace: DownloadTrace? = null
    ): Boolean {
        return locatedFile?.let { file ->
            if (!file.exists()) return false
            fileInspector.inspectType(file, remoteFile) &&
                    fileInspector.inspectSize(file, remoteFile) &&
                    fileInspector.inspectModifyTime(file, remoteFile) &&
                    fileInspector.inspectVersion(downloadTrace, file, remoteFile)
        } ?: false
    }
}
