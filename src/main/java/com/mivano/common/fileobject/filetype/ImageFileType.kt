/*
 * Describes image files. It pairs FileTypeEnum.IMAGE with the system image icon and lets MimeUtil
 * judge a match from mime type and extension.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * Image 文件类型
 */
class ImageFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.IMAGE

    override fun getFileIconResId(): Int = R.drawable.file_icon_system_image

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * This type is first in the detector's list, so any input MimeUtil.isImageFile accepts is
     * reported as an image before any other type is tried.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isImageFile(mimeType, extension)

}
