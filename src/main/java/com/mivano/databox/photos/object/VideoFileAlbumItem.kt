/*
 * Adapts a VideoFileObject into an album item that always counts as a valid video, not an image,
 * and returns the wrapped object from toFileObject.
 */
package com.mivano.databox.photos.`object`

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

class VideoFileAlbumItem(
    private val videoFileObject: VideoFileObject
) : FileBaseAlbumItem() {
    override val isVideo: Boolean
        get() = true

    override val isImage: Boolean
        get() = false

    override val fileObject: FileObject
        get() = videoFileObject

    /**
     * These values are copied once when the item is built, while fileObject reads the wrapped
     * object each time.
     */
    override val contentPath: String? = videoFileObject.contentPath

    override val duration: Long = videoFileObject.duration

    override val isDataInvalid: Boolean
        get() = false

    override val width: Int = videoFileObject.width

    override val height: Int = videoFileObject.height

    override fun toFileObject(): FileObject {
        return fileObject
    }
}
