/*
 * Adapts the OfflineFileDb interface onto the Room DAO OfflineFileDao, converting between the
 * app's model types and OfflineFileEntity rows through OfflineFileMapping. Writes turn each
 * OfflineFileItemModel or FileObject into an entity and hand it to the DAO. Reads go the other
 * way: each DAO result keeps only its OfflineFileEntity elements and converts them back to
 * FileObject. The paged listing picks one of eight sorted DAO queries from the name/direction pair
 * of a DocumentSortType. The normal paged variant fills a page with a "folder" query first and a
 * "file" query second, while the ForceMix variant makes a single query. Apart from the DAO
 * reference, the adapter keeps no state between calls.
 */
package com.mivano.databox.room.adapter

import com.mivano.databox.filecore.idl.model.file.OfflineFileItemModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.room.dao.OfflineFileDao
import com.mivano.databox.room.db.OfflineFileDb
import com.mivano.databox.room.entity.OfflineFileEntity
import com.mivano.databox.room.mapping.OfflineFileMapping

/**
 * offlineFileDao is a var, so assigning a new DAO sends every later call to it; no other fields
 * exist, so the adapter caches nothing.
 */
class OfflineFileDaoAdapter(var offlineFileDao: OfflineFileDao) : OfflineFileDb {

    /**
     * One model becomes one entity through toEntity, and that entity goes to the DAO's single
     * insert.
     */
    override fun insertOrUpdate(any: OfflineFileItemModel) {
        offlineFileDao.insert(OfflineFileMapping.toEntity(any))
    }

    /**
     * A null list skips the DAO entirely, because the safe-call chain stops before let. An empty
     * list still reaches insertLargeData, with zero arguments, since map returns an empty list and
     * let runs on it.
     */
    override fun batchInsertOrUpdate(anyList: List<OfflineFileItemModel>?) {
        anyList?.map {
            OfflineFileMapping.toEntity(it)
        }?.let {
            // toTypedArray plus the spread operator turns the mapped list into the DAO method's
            // vararg parameter.
            offlineFileDao.insertLargeData(*(it.toTypedArray()))
        }
    }

    /**
     * The entity handed to delete is built fresh from the model by toEntity, not read back from
     * the database.
     */
    override fun deleteSingle(any: OfflineFileItemModel) {
        offlineFileDao.delete(OfflineFileMapping.toEntity(any))
    }

    /**
     * Follows the same null and empty rules as batchInsertOrUpdate: null skips the DAO, while
     * empty calls deleteLargeData with no arguments.
     */
    override fun batchDelete(anyList: List<OfflineFileItemModel>?) {
        anyList?.map {
            OfflineFileMapping.toEntity(it)
        }?.let {
            offlineFileDao.deleteLargeData(*(it.toTypedArray()))
        }
    }

    /**
     * FileObject input goes through toEntityFromFileList, a separate mapping from toEntity. The
     * result is written with the vararg insert rather than insertLargeData.
     */
    override fun batchInsertOrUpdateByFileList(anyList: List<FileObject>?) {
        anyList?.map {
            OfflineFileMapping.toEntityFromFileList(it)
        }?.let {
            offlineFileDao.insert(*(it.toTypedArray()))
        }
    }

    /**
     * Returns null in two ways: a null fileId returns before any query runs, and a null from
     * fromEntity hits the elvis, whose return null leaves the function directly.
     */
    override fun getFileById(driveId: String, fileId: String?): FileObject? {
        return if (fileId != null) {
            OfflineFileMapping.fromEntity(offlineFileDao.getById(driveId, fileId))
                    ?: return null
        } else return null
    }

    /**
     * A null parent id returns null with no query. A null DAO result also yields null through the
     * safe calls. Otherwise, elements that are not OfflineFileEntity, nulls included, are dropped
     * before mapping.
     */
    override fun getFileByParentId(driveId: String, fileParentId: String?): List<FileObject>? {
        return if (fileParentId != null) {
            offlineFileDao.getByParentId(driveId, fileParentId)
                    ?.filterIsInstance<OfflineFileEntity>()?.map {
                        // The !! requires fromEntity to return non-null for every kept entity; a
                        // null result throws NullPointerException and fails the whole call.
                        OfflineFileMapping.fromEntity(it)!!
                    }
        } else null
    }

    /**
     * Builds one page of at most limitLength rows under a parent. Rows fetched with the "folder"
     * argument come first, and rows fetched with "file" only fill the remaining slots.
     */
    override fun getFileByParentIdWithLimit(
            driveId: String,
            fileParentId: String?,
            limitLength: Int,
            documentSortType: DocumentSortType,
    ): List<FileObject>? {
        if (fileParentId == null) {
            return null;
        }
        // The sort type is split into a column-like name and a direction string, and both are
        // matched against string literals below.
        val (sortName, sortType) = DocumentSortType.getDocumentSortTypePair(documentSortType)
        val list: MutableList<OfflineFileEntity> = mutableListOf<OfflineFileEntity>()
        // Only the exact string "ASC" selects the ascending queries. Any other direction, a
        // lowercase "asc" included, falls through to the DESC branch.
        when (sortType) {
            "ASC" -> {
                // Any sort name other than "updated_at", "size" or "created_at" falls to the
                // name-ordered query.
                when (sortName) {
                    "updated_at" -> {
                        // First step: ask for up to limitLength rows with the "folder" argument. A
                        // null DAO result becomes an empty list, so the size check below always
                        // has a list to measure.
                        val entityList = offlineFileDao.getByParentIdWithLimitUpdateASC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        // The "file" query runs only if the folder rows did not fill the page. For
                        // example, limitLength 20 with 7 folder rows asks for 13 file rows; 20
                        // folder rows skips this call.
                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitUpdateASC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }

                    "size" -> {
                        // Same two-step fill as the updated_at branch, using the ascending size
                        // query for both the "folder" and the "file" call.
                        val entityList = offlineFileDao.getByParentIdWithLimitSizeASC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitSizeASC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }

                    "created_at" -> {
                        // Same two-step fill, using the ascending created-at query.
                        val entityList = offlineFileDao.getByParentIdWithLimitCreateASC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitCreateASC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }

                    else -> {
                        // Default ascending case: the same two-step fill with the name-ordered
                        // query.
                        val entityList = offlineFileDao.getByParentIdWithLimitNameASC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitNameASC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }
                }
            }
            else -> {
                // Descending branches mirror the ascending ones one for one, differing only in the
                // DAO method called.
                when (sortName) {
                    "updated_at" -> {
                        // The folder rows come first here too, so direction changes the order only
                        // within each group, never between folders and files.
                        val entityList = offlineFileDao.getByParentIdWithLimitUpdateDESC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        // The remaining-slot arithmetic is the same as in the ascending branches:
                        // limitLength minus the number of folder rows fetched.
                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitUpdateDESC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }
                    "size" -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitSizeDESC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitSizeDESC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }
                    "created_at" -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitCreateDESC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitCreateDESC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }
                    else -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitNameDESC(
                                driveId,
                                fileParentId,
                                limitLength,
                                "folder"
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)

                        if (entityList.size < limitLength) {
                            val resultList = offlineFileDao.getByParentIdWithLimitNameDESC(
                                    driveId,
                                    fileParentId,
                                    limitLength - entityList.size,
                                    "file"
                            )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                            list.addAll(resultList)
                        }
                    }
                }
            }
        }
        // Mapping keeps list order, so every row from the "folder" call precedes every row from
        // the "file" call. A null from fromEntity throws here, as in the other readers.
        return list.toList().map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    /**
     * Same sort selection and null-parent rule as getFileByParentIdWithLimit, but each branch
     * makes one DAO call with no "folder"/"file" argument. The order of mixed rows therefore comes
     * entirely from that query.
     */
    override fun getFileByParentIdWithLimitForceMix(
            driveId: String,
            fileParentId: String?,
            limitLength: Int,
            documentSortType: DocumentSortType,
    ): List<FileObject>? {
        if (fileParentId == null) {
            return null;
        }
        val (sortName, sortType) = DocumentSortType.getDocumentSortTypePair(documentSortType)
        val list: MutableList<OfflineFileEntity> = mutableListOf<OfflineFileEntity>()
        // As in the non-mix version, only "ASC" selects ascending queries, and unknown sort names
        // use the name-ordered query.
        when (sortType) {
            "ASC" -> {
                when (sortName) {
                    "updated_at" -> {
                        // A single query supplies the whole page, so there is no second call and
                        // no remaining-slot computation.
                        val entityList = offlineFileDao.getByParentIdWithLimitUpdateASCForceMix(
                                driveId,
                                fileParentId,
                                limitLength
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }

                    "size" -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitSizeASCForceMix(
                                driveId,
                                fileParentId,
                                limitLength,
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }

                    "created_at" -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitCreateASCForceMix(
                                driveId,
                                fileParentId,
                                limitLength
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }

                    else -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitNameASCForceMix(
                                driveId,
                                fileParentId,
                                limitLength
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }
                }
            }
            else -> {
                when (sortName) {
                    "updated_at" -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitUpdateDESCForceMix(
                                driveId,
                                fileParentId,
                                limitLength
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }
                    "size" -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitSizeDESCForceMix(
                                driveId,
                                fileParentId,
                                limitLength,
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }
                    "created_at" -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitCreateDESCForceMix(
                                driveId,
                                fileParentId,
                                limitLength
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }
                    else -> {
                        val entityList = offlineFileDao.getByParentIdWithLimitNameDESCForceMix(
                                driveId,
                                fileParentId,
                                limitLength
                        )?.filterIsInstance<OfflineFileEntity>() ?: emptyList<OfflineFileEntity>()
                        list.addAll(entityList)
                    }
                }
            }
        }
        // Each collected entity is converted with !!, so the page fails as a whole if any row
        // cannot be mapped.
        return list.toList().map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    /**
     * A null fileId makes this a no-op; the DAO is never called.
     */
    override fun deleteFileById(driveId: String, fileId: String?) {
        if (fileId != null) {
            offlineFileDao.deleteById(driveId, fileId)
        }
    }

    /**
     * Unlike deleteFileById, the nullable fileParentId is passed to the DAO without a null check.
     */
    override fun deleteFileByParentId(driveId: String, fileParentId: String?) {
        offlineFileDao.deleteByParentFileId(driveId, fileParentId)
    }

    /**
     * isNullOrEmpty skips both null and empty lists. Its contract smart-casts fileIdList to
     * non-null for the DAO call.
     */
    override fun batchDeleteFileByFileId(driveId: String, fileIdList: List<String>?) {
        if (!(fileIdList.isNullOrEmpty()))
            offlineFileDao.batchDeleteById(driveId, fileIdList)
    }

    /**
     * Name and starred flag are passed straight to the DAO for the row matching driveId and
     * fileId; nothing is mapped or checked here.
     */
    override fun updateSingleFile(driveId: String, fileId: String, name: String, isStarred: Boolean){
        offlineFileDao.updateSingleFile(driveId, fileId,name, isStarred)
    }

    /**
     * This and the query methods below share one conversion: a null DAO result yields null,
     * non-entity elements are dropped, and each kept entity is mapped with !!. Unlike the other
     * readers, they take no driveId.
     */
    override fun queryOnlyName(name: String): List<FileObject>? {
        return offlineFileDao.queryOnlyName(name)?.filterIsInstance<OfflineFileEntity>()?.map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    override fun queryOnlyType(type: String): List<FileObject>? {
        return offlineFileDao.queryOnlyType(type)?.filterIsInstance<OfflineFileEntity>()?.map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    override fun queryOnlyMimeType(mimeType: String): List<FileObject>? {
        return offlineFileDao.queryOnlyMimeType(mimeType)?.filterIsInstance<OfflineFileEntity>()?.map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    /**
     * Passes type and name to the DAO in that order and returns the converted matches.
     */
    override fun queryWithType(type: String, name: String): List<FileObject>? {
        return offlineFileDao.queryWithType(type, name)?.filterIsInstance<OfflineFileEntity>()?.map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    override fun queryWithMimeType(mimeType: String, name: String): List<FileObject>? {
        return offlineFileDao.queryWithMimeType(mimeType, name)?.filterIsInstance<OfflineFileEntity>()?.map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    /**
     * The parameters arrive as name then parentFileId and go to the DAO in that same order.
     */
    override fun queryWithParentFileId(name: String, parentFileId: String): List<FileObject>? {
        return offlineFileDao.queryWithParentFileId(name, parentFileId)?.filterIsInstance<OfflineFileEntity>()?.map {
            OfflineFileMapping.fromEntity(it)!!
        }
    }

    override fun clearDb() {

    }
}
