/*
 * Room maps this class to the offlineFileLists table, one row per drive_id and file_id pair. Room
 * builds it with the no-argument constructor and fills each var by its column name. Only the two
 * key fields are non-null and start as "". Every other column is nullable and stays null unless
 * set, so a row can be stored with only its key.
 */
package com.mivano.databox.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A file of the list kept for use offline, by drive and file.
 */
@Entity(primaryKeys = ["drive_id", "file_id"], tableName = "offlineFileLists")
class OfflineFileEntity {

    /**
     * Together with driveId this is the table's primary key, so two entities with the same drive
     * and file IDs name the same row. The default "" fills the non-null key column until a real ID
     * is set.
     */
    @ColumnInfo(name = "file_id")
    var fileId: String = ""

    /**
     * An empty driveId is still a valid key value, so an entity with both IDs left at "" is a real
     * row key, not a missing one.
     */
    @ColumnInfo(name = "drive_id")
    var driveId: String = ""

    @ColumnInfo(name = "created_at")
    var createdAt: String? = null

    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null

    @ColumnInfo(name = "size")
    var size: Long? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "type")
    var type: String? = null

    @ColumnInfo(name = "thumbnail")
    var thumbnail: String? = null

    @ColumnInfo(name = "category")
    var category: String? = null

    @ColumnInfo(name = "parent_file_id")
    var parentFileId: String? = null

    @ColumnInfo(name = "file_extension")
    var fileExtension: String? = null

    @ColumnInfo(name = "mime_type")
    var mimeType: String? = null

    /**
     * Nullable, so null here is a third value, distinct from false, for code that reads these
     * three flags.
     */
    @ColumnInfo(name = "deleted")
    var deleted: Boolean? = null

    @ColumnInfo(name = "starred")
    var starred: Boolean? = null

    @ColumnInfo(name = "trashed")
    var trashed: Boolean? = null

    @ColumnInfo(name = "sync_meta")
    var syncMeta: String? = null

    @ColumnInfo(name = "content_type")
    var contentType: String? = null

    @ColumnInfo(name = "crc64_hash")
    var crc64Hash: String? = null

    @ColumnInfo(name = "content_hash")
    var contentHash: String? = null

    @ColumnInfo(name = "content_hash_name")
    var contentHashName: String? = null

    @ColumnInfo(name = "download_url")
    var downloadUrl: String? = null

    @ColumnInfo(name = "url")
    var url: String? = null

    @ColumnInfo(name = "punish_flag")
    var punishFlag: Int? = null

    @ColumnInfo(name = "cover_file_category")
    var coverFileCategory: String? = null

    @ColumnInfo(name = "cover_file_thumbnail")
    var coverFileThumbnail: String? = null

    /**
     * The five ext columns are free strings with no meaning given in this class.
     */
    @ColumnInfo(name = "ext1")
    var ext1: String? = null

    @ColumnInfo(name = "ext2")
    var ext2: String? = null

    @ColumnInfo(name = "ext3")
    var ext3: String? = null

    @ColumnInfo(name = "ext4")
    var ext4: String? = null

    @ColumnInfo(name = "ext5")
    var ext5: String? = null
}
