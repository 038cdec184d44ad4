/*
 * Describes e-book files. It pairs FileTypeEnum.EBOOK with the system default icon and lets
 * MimeUtil judge a match from mime type and extension.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * EBook 文件类型
 */
class EBookFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.EBOOK

    /**
     * This type uses the generic default icon rather than an icon of its own.
     */
    override fun getFileIconResId(): Int = R.drawable.file_icon_system_default

    override fun verify(extension: String?): Boolean = verify("", extension)

    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isEBookFile(mimeType, extension)

}
