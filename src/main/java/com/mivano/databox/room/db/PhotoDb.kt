/*
 * Storage for PhotoEntity rows with paged reads, lookup by local album ID and deletion by remote
 * album ID.
 */
package com.mivano.databox.room.db

import com.mivano.databox.room.entity.PhotoEntity

interface PhotoDb : BaseDb<PhotoEntity> {
    fun getByPages(page: Int, pageSize: Int): List<PhotoEntity>?

    fun getByLocalAlbumId(localAlbumId: String): List<PhotoEntity>?

    fun deleteById(remoteAlbumId: String)
}
