/*
 * Extends IAlbumDataSource for remote album data held as FileObjects. These are added, updated or
 * removed with optional callbacks, fetched from remote, and read back by page. The suspend lookups
 * by id, path or identifier pair have to be called from a coroutine. Methods for loading and
 * deleting tags and for resetting the source sit alongside.
 */
package com.mivano.databox.photos.data

import com.mivano.common.util.Callback
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.albumsync.AlbumSyncPhotoModel
import com.mivano.databox.photos.`object`.RemoteAlbumDataDeleteObject
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel

interface IRemoteAlbumDataSource : IAlbumDataSource {
    fun loadDataByTag(tag: RemoteAlbumTag?)
    fun addOrUpdate(fileObjects: List<FileObject>, callback: Callback<Void?>?)
    fun remove(modifyObjects: List<RemoteAlbumDataDeleteObject>, callback: Callback<Void?>?)
    fun tryFetchRemoteAlbumDataWhenOnResume(callback: Callback<Void?>?)
    fun fetchFromRemote(callback: Callback<Void?>?)
    fun deleteTags()

    /**
     * Of the two page readers, this one returns the page sorted and getPageImages returns it
     * unsorted.
     */
    fun getSortedPageImages(pageNum: Int): List<FileObject>?
    fun getPageImages(pageNum: Int): List<FileObject>?
    fun getRemoteDataCount(): Int

    fun getRemoteLoadCompleted(): Boolean

    /**
     * Unlike the local source, selection is exposed as String ids, not album items.
     */
    fun getSelectedItems(): List<String>?

    suspend fun getRemoteImage(filePath: String?, identifyId: String?): AlbumItemInterface?

    suspend fun getItemsByIds(fileIds: List<String>): List<AlbumItemInterface>

    /**
     * Unlike getItemsByIds, this returns the raw FileObject and may return null.
     */
    suspend fun getItemById(fileId: String): FileObject?

    suspend fun getItems(identifierIdPair: List<Pair<String, String>>): List<AlbumSyncPhotoModel>?
    fun getImages(sourceType: AlbumSourceType): Map<Long, List<SimpleRemoteAlbumModel>>

    fun refreshData()
    fun resetRemoteDataSource(callback: Callback<Void?>?)
    fun resetCurrentDataSource()
}
