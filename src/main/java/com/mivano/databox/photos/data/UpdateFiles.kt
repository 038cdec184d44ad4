/*
 * Applies one batch of delta records to a RemoteAlbumDataSource. Valid deltas are first merged
 * into a save map and a remove map, both keyed by uniqueId. The resulting lists are applied to
 * memory on the caller's coroutine. A new thread then writes them to the database and reports the
 * outcome through the callback. A null or empty batch succeeds at once with nothing changed.
 */
package com.mivano.databox.photos.data

import android.text.TextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.model.ListDeltaModel
import com.mivano.databox.photos.`object`.RemoteAlbumDataDeleteObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is read at both dispatch points, and when support accepts it, the remaining work there is
 * skipped.
 */
private var surgeonFlag: ISurgeon? = null

/**
 * 同步更新相册内文件
 */
internal suspend fun RemoteAlbumDataSource.updateFiles(deltaModes: List<ListDeltaModel>?, callback: Callback<Void>) {
    var iSurgeon = surgeonFlag
    if (InstrumentAPI.support(iSurgeon, "-701472451")) {
        iSurgeon!!.`surgeon$dispatch`("-701472451", arrayOf(this, deltaModes, callback))
        return
    }
    if (deltaModes == null || deltaModes.isEmpty()) {
        CallbackUtils.onSuccess(callback, null as Void?)
    } else {
        // Keying by uniqueId collapses repeated deltas, so a create followed by an update of the
        // same file leaves one entry with the merged fields.
        val saveMap: HashMap<String, FileObject> =
            HashMap<String, FileObject>()
        val removeMap: HashMap<String, RemoteAlbumDataDeleteObject> =
            HashMap<String, RemoteAlbumDataDeleteObject>()
        for (delta in deltaModes) {
            val operation: String = delta.operation
            val fileInfo: FileObject? = FileObject.fromModel(delta.file)
            // Deltas with an empty operation, an unparsable file or an invalid object are skipped,
            // and unrecognised operations match no branch.
            if (!TextUtils.isEmpty(operation) && fileInfo != null && !fileInfo.isObjectInvalid) {
                if (operation.equals("create", ignoreCase = true) || operation.equals("restore", ignoreCase = true)) {
                    saveMap[fileInfo.uniqueId] = fileInfo
                } else if (operation.equals("update", ignoreCase = true) || operation.equals(
                        "move",
                        ignoreCase = true
                    )
                ) {
                    // The staged copy is preferred so that a later update merges onto an earlier
                    // create in the same batch.
                    var oldInfo: FileObject? = saveMap[fileInfo.uniqueId]
                    if (oldInfo == null) {
                        oldInfo = withContext(Dispatchers.IO) {
                            mFileDAODelegate.query(
                                AlbumBackupManager.getInstance().getDriveId(), fileInfo.fileId
                            )
                        }
                        // An update or move for a file that is neither staged nor stored is
                        // dropped.
                        if (oldInfo == null) {
                            continue
                        }
                    }
                    oldInfo.updateNonNullFields(delta.file)
                    saveMap[oldInfo.uniqueId] = oldInfo
                } else if (operation.equals("delete", ignoreCase = true) || operation.equals(
                        "trash",
                        ignoreCase = true
                    )
                ) {
                    // A removal is queued only when the file exists in storage, but any staged
                    // save is discarded regardless, so create then delete of an unstored file
                    // leaves nothing.
                    var oldInfo: FileObject? = withContext(Dispatchers.IO) {
                        mFileDAODelegate.query(
                            AlbumBackupManager.getInstance().getDriveId(), fileInfo.fileId
                        )
                    }
                    if (oldInfo != null) {
                        removeMap[fileInfo.uniqueId] =
                            RemoteAlbumDataDeleteObject(fileInfo.driveId, fileInfo.fileId)
                    }
                    saveMap.remove(fileInfo.uniqueId)
                }
            }
        }
        val waitSaveArray: ArrayList<FileObject> = ArrayList<FileObject>(saveMap.values)
        val waitRemoveArray: ArrayList<RemoteAlbumDataDeleteObject> =
            ArrayList<RemoteAlbumDataDeleteObject>(removeMap.values)
        // Memory changes before the database write starts, so it reflects the batch even if that
        // write later fails.
        saveToMemory(waitSaveArray)
        removeFromMemory(waitRemoveArray)
        createThread().start(Runnable {
            val flag = surgeonFlag
            if (InstrumentAPI.support(flag, "707954804")) {
                flag!!.`surgeon$dispatch`("707954804", arrayOf(this, waitSaveArray, waitRemoveArray, callback))
                return@Runnable
            }
            // Both writes run before the check, so removal is attempted even when saving failed,
            // and the callback fires on this background thread.
            val saveFlag: Boolean = saveToDB(waitSaveArray)
            val removeFlag: Boolean = removeFromDB(waitRemoveArray)
            if (saveFlag && removeFlag) {
                CallbackUtils.onSuccess(callback, null as Void?)
            } else {
                CallbackUtils.onException(callback, "10003", null)
            }
        })
    }
}
