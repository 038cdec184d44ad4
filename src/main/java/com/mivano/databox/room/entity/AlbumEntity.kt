/*
 * Room entity for the localAlbum table, one row per local and remote album ID pair, also holding
 * the device ID and album name.
 */
package com.mivano.databox.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key: the same local album ID can appear once for each remote album ID.
 */
@Entity(primaryKeys = ["local_album_id", "remote_album_id"], tableName = "localAlbum")
data class AlbumEntity(

        @ColumnInfo(name = "local_album_id")
        val localAlbumId: String,

        @ColumnInfo(name = "remote_album_id")
        val remoteAlbumId: String,

        @ColumnInfo(name = "device_id")
        val deviceId: String,

        @ColumnInfo(name = "album_name")
        val albumName: String
)
