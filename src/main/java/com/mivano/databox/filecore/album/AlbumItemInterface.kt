/*
 * Describes one album entry that may exist locally, remotely or both, exposing its identity,
 * paths, size, timestamps and media kind. Implementers convert themselves to a FileObject and
 * resolve thumbnail paths per size. Selection is the only mutable state, and a registered listener
 * receives the item with its new flag.
 */
package com.mivano.databox.filecore.album

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum

interface AlbumItemInterface {
    val identifyId: String?
    val fileName: String?
    val identifyLocalPath: String?
    val contentPath: String?
    val fileObject: FileObject?
    val width: Int
    val height: Int
    val updateAt: Long
    val createAt: Long
    val isDataInvalid: Boolean
    val isImage: Boolean
    val isVideo: Boolean
    val duration: Long
    var isSelected: Boolean
    val isLocalData: Boolean
    val isRemoteOnlyData: Boolean

    val isLocalOnlyData: Boolean

    fun toFileObject(): FileObject

    /**
     * Must return a non-null path for the requested size.
     */
    fun getThumbnailPath(type: ThumbnailSizeTypeEnum): String

    interface OnItemStateChangedListener {
        fun onItemStateChanged(albumItemWrapInterface: AlbumItemInterface, selected: Boolean)
    }

    fun setOnItemStateChangedListener(onItemStateChangedListener: OnItemStateChangedListener?)
}
