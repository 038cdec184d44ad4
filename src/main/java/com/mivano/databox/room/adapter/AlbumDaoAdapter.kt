/*
 * Forwards the AlbumDb operations to the AlbumDao held in albumDao, a var that callers may swap
 * for another DAO.
 */
package com.mivano.databox.room.adapter

import com.mivano.databox.room.dao.AlbumDao
import com.mivano.databox.room.db.AlbumDb
import com.mivano.databox.room.entity.AlbumEntity

class AlbumDaoAdapter(var albumDao: AlbumDao) : AlbumDb {
    override fun insertOrUpdate(any: AlbumEntity) {
        albumDao.insert(any)
    }

    override fun batchDelete(anyList: List<AlbumEntity>?) {
        // A null list is skipped; otherwise the list is copied to an array and spread, so the DAO
        // gets every entity in one call.
        anyList?.let { albumDao.delete(*it.toTypedArray()) }
    }

    override fun batchInsertOrUpdate(anyList: List<AlbumEntity>?) {
        anyList?.let { albumDao.insert(*it.toTypedArray()) }
    }

    override fun deleteSingle(any: AlbumEntity) {
        albumDao.delete(any)
    }

    override fun getAllAlbums(): List<AlbumEntity>? {
        return albumDao.getAllAlbums()
    }

    override fun clearDb() {
    }
}
