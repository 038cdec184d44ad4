/*
 * Implements FileDAODelegate by passing every call, with its arguments unchanged, to a single
 * DataSourceFile and returning its result. That data source is whatever
 * DbProxyHelper.createDbProxy returns for a new DataSourceFileImpl and the DataSourceFile
 * interface. No method here adds checks, defaults or conversions, so null ids, null lists and null
 * or zero results go both ways untouched.
 */
package com.mivano.databox.photos.data.db

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.albumsync.AlbumSyncPhotoModel
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.room.dbimplproxy.DbProxyHelper

class FileDAODelegateImpl : FileDAODelegate {
    /**
     * Built once for each delegate instance when it is constructed, and public, so callers can
     * also reach the data source without going through this delegate.
     */
    val mDataSourceFile: DataSourceFile = DbProxyHelper.createDbProxy(DataSourceFileImpl(), DataSourceFile::class.java)

    override fun save(fileObjects: List<FileObject>?): Int {
        return mDataSourceFile.save(fileObjects)
    }

    override fun delete(driveId: String?, fileId: String?): Int {
        return mDataSourceFile.delete(driveId, fileId)
    }

    /**
     * Because both delete overloads take nullable second parameters, a call such as delete(id,
     * null) is ambiguous in Kotlin and needs a typed null.
     */
    override fun delete(driveId: String?, fileId: List<String>?): Int {
        return mDataSourceFile.delete(driveId, fileId)

    }

    override fun deleteAll(): Int {
        return mDataSourceFile.deleteAll()

    }

    override fun query(driveId: String?, fileId: String?): FileObject? {
        return mDataSourceFile.query(driveId, fileId)
    }

    override fun queryDataByTag(
        tag: RemoteAlbumTag?, orderBy: String,
        orderDirection: String
    ): Map<Long, List<SimpleRemoteAlbumModel>>? {
        return mDataSourceFile.queryDataByTag(tag, orderBy, orderDirection)
    }

    /**
     * Page numbers and sizes are forwarded without bounds checks, so any range rules come from the
     * data source.
     */
    override fun queryDataByPage(pageNum: Int, pageSize: Int): List<FileObject>? {
        return mDataSourceFile.queryDataByPage(pageNum, pageSize)
    }

    override fun querySortedDataByPage(pageNum: Int, pageSize: Int): List<FileObject>? {
        return mDataSourceFile.querySortedDataByPage(pageNum, pageSize)
    }

    override fun queryRemoteCount(): IntArray? {
        return mDataSourceFile.queryRemoteCount()
    }

    override fun queryFiles(fileIds: List<String>): List<FileObject>? {
        return mDataSourceFile.queryFiles(fileIds)
    }

    override fun queryImage(
        filePath: String,
        identifyId: String
    ): FileObject? {
        return mDataSourceFile.queryImage(filePath, identifyId)
    }

    /**
     * The limit, sort column and sort direction are forwarded as raw strings; nothing here
     * validates them.
     */
    override fun queryRemoteAlbumData(
        limit: String?,
        orderBy: String,
        orderDirection: String
    ): Map<Long, List<SimpleRemoteAlbumModel>>? {
        return mDataSourceFile.queryRemoteAlbumData(limit, orderBy, orderDirection)
    }

    override fun queryRemoteItems(pair: List<Pair<String, String>>): List<AlbumSyncPhotoModel>? {
        return mDataSourceFile.queryRemoteItems(pair)
    }
}
