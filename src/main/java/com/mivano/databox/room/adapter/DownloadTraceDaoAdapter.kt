/*
 * Adapts a DownloadTraceDao to the DownloadTraceDb interface by passing each call straight
 * through. A trace is found or removed either by the user, drive and file ids together or by local
 * path and file name. Lookups return the DAO's nullable result as is, and the batch methods turn a
 * list into a single vararg DAO call.
 */
package com.mivano.databox.room.adapter

import com.mivano.databox.room.dao.DownloadTraceDao
import com.mivano.databox.room.db.DownloadTraceDb
import com.mivano.databox.room.entity.DownloadTrace

class DownloadTraceDaoAdapter(var downloadTraceDao : DownloadTraceDao) : DownloadTraceDb {
    override fun insertOrUpdate(any: DownloadTrace) {
        downloadTraceDao.insert(any)
    }

    override fun batchInsertOrUpdate(anyList: List<DownloadTrace>?) {
        // Returning here on null lets the next line treat anyList as non-null.
        anyList?:return
        downloadTraceDao.insert(*anyList.toTypedArray())
    }

    override fun deleteSingle(any: DownloadTrace) {
        downloadTraceDao.delete(any)
    }

    override fun batchDelete(anyList: List<DownloadTrace>?) {
        anyList?.let { downloadTraceDao.delete(*it.toTypedArray()) }
    }

    override fun getById(userId: String, driveId: String, fileId: String): DownloadTrace? {
        return downloadTraceDao.getById(userId, driveId, fileId)
    }

    override fun getByLocalPathAndFileName(localPath: String, fileName: String): DownloadTrace? {
        return downloadTraceDao.getByLocalPathAndFileName(localPath, fileName)
    }

    override fun deleteById(userId: String, driveId: String, fileId: String) {
        downloadTraceDao.deleteById(userId, driveId, fileId)
    }

    override fun clearDb() {
    }
}
