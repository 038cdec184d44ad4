/*
 * Describes the UNKNOWN file type with the default system icon; unlike the other types, neither
 * check consults FileTypeUtils, and the two-argument check also returns true for any mime type and
 * extension, null included.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum

class UnknownFileType : FileType {
    /**
     * The fallback type: it accepts anything.
     */
    override fun verify(extension: String?): Boolean {
        return true
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return true
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.UNKNOWN
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_system_default
    }
}
