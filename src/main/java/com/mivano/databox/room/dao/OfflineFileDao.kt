/*
 * Caches drive file listings in the offlineFileLists table so folders can be browsed and searched
 * offline. Rows are addressed by drive id and file id and grouped by parent_file_id. Folder
 * listings return one parent's children that are neither trashed nor deleted. Search queries
 * ignore drive_id and return at most the 100 most recently updated matches. Name and mime_type are
 * matched as substrings via LIKE '%' || value || '%', while type is used as a LIKE pattern exactly
 * as the caller passes it. Writes replace whole rows on conflict, update only name and starred in
 * place, or delete by entity, id, id list or parent.
 */
package com.mivano.databox.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.mivano.databox.room.entity.OfflineFileEntity

/**
 * getByParentId returns a folder's full visible list, newest updated first. The sorted listing
 * methods pair up for each key (name, created_at, size, updated_at) and direction: the plain
 * variant also requires type to equal the argument, while ForceMix drops that filter so all types
 * come back together. trashed != 1 and deleted != 1 also exclude rows where either column is NULL.
 * limitLength caps the rows, and SQLite treats a negative limit as no cap. Name sorts use the
 * LOCALIZED collation, so order follows the device locale. Size sorts add 0 to force numeric
 * comparison, so text sizes '9' and '10' come out 9 then 10.
 */
@Dao
interface OfflineFileDao {
    /**
     * Looks up a single entry by its drive and file id pair, with no trashed or deleted filter,
     * unlike the listings. Null comes back when no row matches.
     */
    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and file_id = :fileId)")
    fun getById(driveId: String, fileId: String): OfflineFileEntity?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY updated_at DESC")
    fun getByParentId(driveId: String, parentFileId: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY name COLLATE localized ASC LIMIT :limitLength")
    fun getByParentIdWithLimitNameASC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY name COLLATE localized ASC LIMIT :limitLength")
    fun getByParentIdWithLimitNameASCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY name COLLATE localized DESC LIMIT :limitLength")
    fun getByParentIdWithLimitNameDESC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY name COLLATE localized DESC LIMIT :limitLength")
    fun getByParentIdWithLimitNameDESCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY created_at ASC LIMIT :limitLength")
    fun getByParentIdWithLimitCreateASC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY created_at ASC LIMIT :limitLength")
    fun getByParentIdWithLimitCreateASCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY created_at DESC LIMIT :limitLength")
    fun getByParentIdWithLimitCreateDESC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY created_at DESC LIMIT :limitLength")
    fun getByParentIdWithLimitCreateDESCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY size + 0 ASC LIMIT :limitLength")
    fun getByParentIdWithLimitSizeASC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY size + 0 ASC LIMIT :limitLength")
    fun getByParentIdWithLimitSizeASCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY size + 0 DESC LIMIT :limitLength")
    fun getByParentIdWithLimitSizeDESC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY size + 0 DESC LIMIT :limitLength")
    fun getByParentIdWithLimitSizeDESCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY updated_at ASC LIMIT :limitLength")
    fun getByParentIdWithLimitUpdateASC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY updated_at ASC LIMIT :limitLength")
    fun getByParentIdWithLimitUpdateASCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1 and type = :type) ORDER BY updated_at DESC LIMIT :limitLength")
    fun getByParentIdWithLimitUpdateDESC(driveId: String, parentFileId: String, limitLength: Int, type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT :limitLength")
    fun getByParentIdWithLimitUpdateDESCForceMix(driveId: String, parentFileId: String, limitLength: Int): List<OfflineFileEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg fileListEntities: OfflineFileEntity)

    /**
     * Room matches each entity by primary key and removes those rows; entities not in the table
     * are skipped.
     */
    @Delete
    fun delete(vararg fileListEntities: OfflineFileEntity)

    @Delete
    @Transaction
    fun deleteLargeData(vararg fileListEntities: OfflineFileEntity)

    /**
     * Clears a folder's cached children whatever their trashed or deleted flags. Passing null
     * removes nothing, because parent_file_id = NULL is never true in SQL.
     */
    @Query("DELETE FROM offlineFileLists WHERE (drive_id = :driveId and parent_file_id = :parentFileId)")
    fun deleteByParentFileId(driveId: String, parentFileId: String?)

    /**
     * Removes the row for a drive and file id pair without loading it first, the counterpart of
     * getById.
     */
    @Query("DELETE FROM offlineFileLists WHERE (drive_id = :driveId and file_id = :fileId)")
    fun deleteById(driveId: String, fileId: String)

    /**
     * Room binds one parameter per element of fileIdList. Ids absent from the table match nothing,
     * and driveId still limits which rows go.
     */
    @Query("DELETE FROM offlineFileLists WHERE (drive_id = :driveId and file_id IN (:fileIdList))")
    fun batchDeleteById(driveId: String, fileIdList: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insertLargeData(vararg fileListEntities: OfflineFileEntity)

    /**
     * Changes only name and starred, leaving other cached fields as they are. Room binds isStarred
     * as 1 or 0. If the pair is absent, no row changes.
     */
    @Query("UPDATE offlineFileLists SET name = :name, starred = :isStarred WHERE (drive_id = :driveId and file_id = :fileId)")
    fun updateSingleFile(driveId: String, fileId: String, name: String, isStarred: Boolean)

    // Search APIs
    @Query("SELECT * FROM offlineFileLists WHERE (name LIKE '%' || :name || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100")
    fun queryOnlyName(name: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (name LIKE '%' || :name || '%' and parent_file_id = :parentFileId and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100")
    fun queryWithParentFileId(name: String, parentFileId: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (type LIKE :type and name LIKE '%' || :name || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100")
    fun queryWithType(type: String, name: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (type LIKE :type and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100")
    fun queryOnlyType(type: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (mime_type LIKE '%' || :mimeType || '%' and name LIKE '%' || :name || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100")
    fun queryWithMimeType(mimeType: String, name: String): List<OfflineFileEntity>?

    @Query("SELECT * FROM offlineFileLists WHERE (mime_type LIKE '%' || :mimeType || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100")
    fun queryOnlyMimeType(mimeType: String): List<OfflineFileEntity>?
}
