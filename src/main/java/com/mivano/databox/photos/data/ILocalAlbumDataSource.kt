/*
 * Extends IAlbumDataSource with local media operations: listing and initialising folders, and
 * looking up items by an id list or by path and identifier. It also returns the selection as album
 * items and sets a localOnly flag for the given ids.
 */
package com.mivano.databox.photos.data

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.data.local.MediaFolder

interface ILocalAlbumDataSource : IAlbumDataSource {

    fun updateLocalOnly(ids: List<String>, localOnly: Boolean)

    fun initFolders()

    fun isFoldersInit(folderId: String): Boolean

    fun getSelectedItems(): List<AlbumItemInterface>?

    fun getLocalImages(ids: List<String>?): List<AlbumItemInterface>?

    fun getLocalImage(filePath: String?, identifyId: String?): AlbumItemInterface?

    fun getImages(folder: String, type: AlbumSourceType): List<AlbumItemInterface>

    fun getFolders(): List<MediaFolder>

    fun initLocalOnly()
}
