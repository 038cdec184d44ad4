/*
 * Exposes PhotoDao through the PhotoDb interface: single and batch writes, deletes, removal by
 * remote album id, lookup by local album id and paged reads are each handed to the DAO unchanged.
 */
package com.mivano.databox.room.adapter

import com.mivano.databox.room.dao.PhotoDao
import com.mivano.databox.room.db.PhotoDb
import com.mivano.databox.room.entity.PhotoEntity

class PhotoDaoAdapter(var photoDao: PhotoDao) : PhotoDb {
    override fun insertOrUpdate(any: PhotoEntity) {
        photoDao.insert(any)
    }

    override fun batchDelete(anyList: List<PhotoEntity>?) {
        anyList?.let { photoDao.delete(*it.toTypedArray()) }
    }

    override fun batchInsertOrUpdate(anyList: List<PhotoEntity>?) {
        anyList?.let { photoDao.insert(*it.toTypedArray()) }
    }

    override fun deleteSingle(any: PhotoEntity) {
        photoDao.delete(any)
    }

    override fun deleteById(remoteAlbumId: String) {
        photoDao.deleteByRemoteId(remoteAlbumId)
    }

    override fun getByPages(page: Int, pageSize: Int): List<PhotoEntity>? {
        // page and pageSize reach the DAO unchecked, so how a page number maps to rows, and what
        // zero or negative values give, depends on the DAO query.
        return photoDao.getByPages(page, pageSize)
    }

    override fun getByLocalAlbumId(localAlbumId: String): List<PhotoEntity>? {
        return photoDao.getByLocalAlbumId(localAlbumId)
    }

    override fun clearDb() {
    }
}
