/*
 * Describes the VIDEO file type: both verify overloads end in FileTypeUtils.isVideo, the
 * one-argument form passing an empty mime type with the extension, and a match shows the
 * file_icon_system_video drawable.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import unnamed.FileTypeUtils

class VideoFileType : FileType {
    override fun verify(extension: String?): Boolean {
        return verify("", extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return FileTypeUtils.isVideo(mimeType, extension)
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.VIDEO
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_system_video
    }
}
