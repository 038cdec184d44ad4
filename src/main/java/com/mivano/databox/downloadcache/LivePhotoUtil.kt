/*
 * Picks the name, content hash and size to use for a file. The HEIC part of its live photo info is
 * preferred, then the JPEG part, and otherwise the file's own values are used.
 */
package com.mivano.databox.downloadcache

import com.mivano.databox.filecore.idl.`object`.file.FileObject

object LivePhotoUtil {

    fun handleLivePhotoName(fileObject: FileObject): String {
        return fileObject.run {
            // A null name becomes empty. For example "IMG_1" with HEIC info becomes "IMG_1.heic",
            // and with only JPEG info "IMG_1.jpeg".
            var fixedName = name ?: ""
            livePhotoInfo?.apply {
                if (heicInfo != null) {
                    fixedName += ".heic"
                } else if (jpegInfo != null) {
                    fixedName += ".jpeg"
                }
            }
            fixedName
        }
    }

    fun handleLivePhotoContentHash(fileObject: FileObject): String {
        return fileObject.run {
            // Whichever source wins, a null hash ends as an empty string through the trailing
            // elvis.
            var contentHashMut = contentHash
            livePhotoInfo?.apply {
                val imageInfo = heicInfo
                if (imageInfo != null) {
                    contentHashMut = imageInfo.contentHash
                } else {
                    val jpegInfo = jpegInfo
                    if (jpegInfo != null) {
                        contentHashMut = jpegInfo.contentHash
                    }
                }
            }
            contentHashMut
        } ?: ""
    }

    fun handleLivePhotoSize(fileObject: FileObject): Long {
        return fileObject.run {
            // A component's size replaces the file's size outright; with no live photo info the
            // file's own size is returned.
            var sizeMut = size
            livePhotoInfo?.apply {
                val imageInfo = heicInfo
                if (imageInfo != null) {
                    sizeMut = imageInfo.size
                } else {
                    val jpegInfo = jpegInfo
                    if (jpegInfo != null) {
                        sizeMut = jpegInfo.size
                    }
                }
            }
            sizeMut
        }
    }
}
