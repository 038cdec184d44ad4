/*
 * Reads, upserts and deletes rows of the localAlbum table through a Room DAO, with lookups by
 * either the local or the remote album id.
 */
package com.mivano.databox.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.mivano.databox.room.entity.AlbumEntity

@Dao
interface AlbumDao {
    @Query("SELECT * FROM localAlbum")
    fun getAllAlbums(): List<AlbumEntity>?

    @Query("SELECT * FROM localAlbum WHERE local_album_id = :localAlbumId")
    fun getByLocalAlbumId(localAlbumId: String): List<AlbumEntity>?

    @Query("SELECT * FROM localAlbum WHERE remote_album_id = :remoteAlbumId")
    fun getByRemoteAlbumId(remoteAlbumId: String): List<AlbumEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: AlbumEntity)

    /**
     * Room matches each given entity to a row by primary key; entities with no stored row are
     * skipped.
     */
    @Delete
    fun delete(vararg entities: AlbumEntity)
}
