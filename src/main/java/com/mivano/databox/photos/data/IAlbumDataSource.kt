/*
 * Contract shared by the local and remote album sources: images are initialised per folder id with
 * an optional completion Runnable, and listeners register a LoadAlbumCallback.
 */
package com.mivano.databox.photos.data

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType

interface IAlbumDataSource {

    interface LoadAlbumCallback {
        fun onFoldersInit()
        fun onDataUpdate(folderId: String)
    }

    fun initImages(folderId: String, onComplete: Runnable?)

    fun isCallImagesInit(folderId: String): Boolean

    fun addLoadCallback(callback: LoadAlbumCallback)

    /**
     * The default body returns null, so implementations that do not override it give no filtered
     * result.
     */
    fun getFilterImages(folderId: String, type: AlbumSourceType, photoCreateTime: Long): List<AlbumItemInterface>? = null

    fun clearFolders()

    fun clearSelected()

    fun onDestroy()
}
