/*
 * Looks for a local cached copy of a remote file, first through the stored download record for the
 * current user, drive and file id, then through the path from DownloadPathHelper. If that path is
 * missing, it uses the result of PatchDownloadPath.checkOldPathFileExist. locate wraps the search
 * in an RxJava Maybe run on a coroutine, and locateSync exposes it as a suspend call. Both go
 * through baseFileLocate. A record whose file is gone from disk is deleted during the lookup.
 */
package com.mivano.databox.downloadcache.impl1

import com.mivano.common.CommonModuleDelegate
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.downloadcache.PatchDownloadPath
import com.mivano.databox.downloadcache.core.FileLocator
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.room.DbFactory
import com.mivano.databox.room.entity.DownloadTrace

import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 在磁盘中搜索当前远端文件path是否在本地存在
 *
 */
//return: Pair[文件的本地cache路径, 此文件对应的下载记录]
class FileLocatorImpl1 : FileLocator {
    /**
     * Scope on Dispatchers.IO in which locate launches each search.
     */
    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Read again on every access; "0" is used when no handle is set or the handle returns null.
     */
    val userId: String
        get() = CommonModuleDelegate.userIdHandle?.invoke() ?: "0"

    override fun locate(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean
    ): Maybe<Pair<File?, DownloadTrace?>> {
        // Any exception from the search, cancellation included, is passed to the emitter's
        // onError.
        return Maybe.create<Pair<File?, DownloadTrace?>> { emitter ->
            coroutineScope.launch {
                try {
                    val result = baseFileLocate(remoteFile, fetchFilePathFromRemoteIfNeed)
                    result?.let {
                        emitter.onSuccess(it)
                    } ?: emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    override suspend fun locateSync(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean
    ): Pair<File?, DownloadTrace?>? {
        // Cancellation is rethrown; any other Exception is swallowed and reported as null, the same as a miss.
        return try {
            val result = baseFileLocate(remoteFile, fetchFilePathFromRemoteIfNeed)
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun baseFileLocate(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean = false
    ): Pair<File?, DownloadTrace?>? {
        // The record lookup wins, and the path-based search runs only when it returns null.
        tryGetResultFromDownloadTrace(remoteFile)?.let {
            return it
        }
        return tryGetResultFromCacheAndRemote(remoteFile, fetchFilePathFromRemoteIfNeed)
    }

    fun tryGetResultFromDownloadTrace(
        remoteFile: FileObject
    ): Pair<File, DownloadTrace>? {
        val userId = userId
        // Without a drive id or file id the database is not queried, and the path search follows.
        val driveId = remoteFile.driveId ?: return null
        val fileId = remoteFile.fileId ?: return null
        DbFactory.downloadTraceDb?.getById(userId, driveId, fileId).takeIf { it != null }
            ?.let {
                // The path joins localPath and fileName with a slash, e.g. localPath /a and
                // fileName b.txt give /a/b.txt.
                val targetPath = File("${it.localPath}/${it.fileName}")
                if (targetPath.exists()) {
                    return Pair(targetPath, it)
                } else {
                    // A record pointing at a missing file is removed, and the null return then
                    // lets the path search run.
                    DbFactory.downloadTraceDb?.deleteSingle(it)
                }
            }
        return null
    }

    suspend fun tryGetResultFromCacheAndRemote(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean
    ): Pair<File?, DownloadTrace?> {
        var target: File? = null
        // A null download path leaves target null, so the result is a pair of two nulls rather
        // than null.
        DownloadPathHelper.createDownloadPath(remoteFile, fetchFilePathFromRemoteIfNeed)?.let {
            val cacheFile = File(it)
            target = if (cacheFile.exists()) {
                cacheFile
            } else {
                PatchDownloadPath.checkOldPathFileExist(it)
            }
        }
        // The record slot is always null here, because this stage never reads the download
        // database.
        return Pair(target, null)
    }
}
