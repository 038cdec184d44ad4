/*
 * Recognizes video files, reporting VIDEO with the system video icon, and leaves the match itself
 * to MimeUtil.isVideoFile.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * @Description video 文件类型
 */
class VideoFileType : FileType {

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.VIDEO
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_system_video
    }

    /**
     * Forwards with an empty MIME type, so both overloads end in the same MimeUtil decision.
     */
    override fun verify(extension: String?): Boolean {
        return verify("", extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return MimeUtil.isVideoFile(mimeType, extension)
    }
}
