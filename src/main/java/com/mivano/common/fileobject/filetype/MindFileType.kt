/*
 * Describes mind-map files. It pairs FileTypeEnum.MIND with the system mind icon and lets MimeUtil
 * judge a match from mime type and extension.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * Mind 文件类型
 */
class MindFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.MIND

    override fun getFileIconResId(): Int = R.drawable.file_icon_system_mind

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * The extension-only overload forwards here with an empty mime type, so both paths use this
     * one check.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isMindFile(mimeType, extension)

}
