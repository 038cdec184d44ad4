package com.mivano.databox.photos.data.db

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.albumsync.AlbumSyncPhotoModel
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel

/**
 * Storage operations for remote album files. Every query result is nullable, so callers must
 * handle null as well as an empty list or map. The two delete overloads take one file id or a list
 * of ids, and their signatures accept null for both arguments. Both album queries take orderBy and
 * orderDirection as plain strings.
 */
interface FileDAODelegate {

    /**
     * query remote file counts
     */
    fun queryRemoteCount() : IntArray?

    /**
     * save data to database
     */
    fun save(fileObjects: List<FileObject>?): Int

    /**
     * delete data by driveId and fileId
     */
    fun delete(driveId: String?, fileId: String?): Int


    /**
     * delete data by driveId and fileId
     */
    fun delete(driveId: String?, fileId: List<String>?): Int

    /**
     * delete all data
     */
    fun deleteAll(): Int

    /**
     * query data by driveId and fileId
     */
    fun query(driveId: String?, fileId: String?): FileObject?

    /**
     * query data by pageSize and pageNo
     */
    fun queryDataByPage(pageNum: Int, pageSize: Int): List<FileObject>?

    /**
     * query data by pageSize and pageNo
     */
    fun querySortedDataByPage(pageNum: Int, pageSize: Int): List<FileObject>?

    fun queryFiles(fileIds: List<String>): List<FileObject>?

    fun queryImage(
        filePath: String,
        identifyId: String
    ): FileObject?

    /**
     * query data by tag
     */
    fun queryDataByTag(
        tag: RemoteAlbumTag?,
        orderBy: String,
        orderDirection: String
    ): Map<Long, List<SimpleRemoteAlbumModel>>?

    /**
     * query remote album photo items
     */
    fun queryRemoteAlbumData(
        limit: String?,
        orderBy: String,
        orderDirection: String
    ): Map<Long, List<SimpleRemoteAlbumModel>>?

    /**
     * query remote album photo item
     */
    fun queryRemoteItems(pair: List<Pair<String, String>>): List<AlbumSyncPhotoModel>?
}
