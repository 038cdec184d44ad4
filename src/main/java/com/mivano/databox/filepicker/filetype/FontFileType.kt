/*
 * Matches font files through FileTypeUtils.isFont, then gives the picker FileTypeEnum.FONT and the
 * system font drawable.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import unnamed.FileTypeUtils

class FontFileType : FileType {
    /**
     * Forwards to the two-argument verify with an empty mime type, so both overloads run the same
     * check.
     */
    override fun verify(extension: String?): Boolean {
        return verify("", extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return FileTypeUtils.isFont(mimeType, extension)
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.FONT
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_system_font
    }
}
