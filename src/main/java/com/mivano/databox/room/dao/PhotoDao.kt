/*
 * Stores photo rows linked to albums by local or remote album id, read per album or page by page,
 * and removed per entity or per remote album. Pages are zero-based: page 2 with pageSize 50 skips
 * 100 rows and returns rows 101 to 150. There is no ORDER BY, so the pages follow no defined
 * order.
 */
package com.mivano.databox.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.mivano.databox.room.entity.PhotoEntity

@Dao
interface PhotoDao {
    @Query("SELECT * FROM photo WHERE local_album_id = :localAlbumId")
    fun getByLocalAlbumId(localAlbumId: String): List<PhotoEntity>?

    @Query("SELECT * FROM photo WHERE remote_album_id = :remoteAlbumId")
    fun getByRemoteAlbumId(remoteAlbumId: String): List<PhotoEntity>?

    @Query("SELECT * FROM photo LIMIT :pageSize OFFSET (:page * :pageSize)")
    fun getByPages(page: Int, pageSize: Int): List<PhotoEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: PhotoEntity)

    @Delete
    fun delete(vararg entities: PhotoEntity)

    /**
     * Removes every photo of the remote album in one statement. Photos matched only by
     * local_album_id stay.
     */
    @Query("DELETE FROM photo WHERE remote_album_id = :remoteAlbumId")
    fun deleteByRemoteId(remoteAlbumId: String)
}
