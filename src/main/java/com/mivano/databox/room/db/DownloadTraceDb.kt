/*
 * Storage for DownloadTrace rows, fetched or deleted by user, drive and file IDs, or found by
 * local path and file name.
 */
package com.mivano.databox.room.db

import com.mivano.databox.room.entity.DownloadTrace

interface DownloadTraceDb : BaseDb<DownloadTrace> {
    fun getById(userId: String, driveId: String, fileId: String): DownloadTrace?

    fun deleteById(userId: String, driveId: String, fileId: String)

    fun getByLocalPathAndFileName(localPath: String, fileName: String): DownloadTrace?
}
