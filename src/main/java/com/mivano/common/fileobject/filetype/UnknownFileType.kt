/*
 * Catch-all file type that reports UNKNOWN with the default system icon. Both verify overloads
 * return true for any MIME type or extension, null included.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum

/**
 * @Description 未知类型
 */
class UnknownFileType : FileType {

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.UNKNOWN
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_system_default
    }

    override fun verify(extension: String?): Boolean {
        return true
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return true
    }
}
