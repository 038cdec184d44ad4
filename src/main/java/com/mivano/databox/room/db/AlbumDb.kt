/*
 * Storage contract for AlbumEntity rows, adding a fetch-all query.
 */
package com.mivano.databox.room.db

import com.mivano.databox.room.entity.AlbumEntity

interface AlbumDb : BaseDb<AlbumEntity> {
    fun getAllAlbums(): List<AlbumEntity>?
}
