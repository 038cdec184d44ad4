/*
 * Defines the Room table "photo", which maps a photo's identify id and path to its remote and
 * local album ids, file id and device id, keyed by the id–path pair.
 */
package com.mivano.databox.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "photo", primaryKeys = ["identify_id", "identify_path"])
data class PhotoEntity(
    @ColumnInfo(name = "remote_album_id") val remoteAlbumId: String,
    @ColumnInfo(name = "local_album_id") val localAlbumId: String,
    @ColumnInfo(name = "identify_id") val identifyId: String,
    @ColumnInfo(name = "identify_path") val identifyPath: String,
    @ColumnInfo(name = "file_id") val fileId: String,
    @ColumnInfo(name = "device_id") val deviceId: String
) {
}
