/*
 * Matches APPLE_NUMBERS files through FileTypeUtils.isAppleNumbers, then gives the picker
 * FileTypeEnum.APPLE_NUMBERS and its drawable icon.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import unnamed.FileTypeUtils

class AppleNumbersFileType : FileType {
    /**
     * Forwards to the two-argument verify with an empty mime type, so both overloads run the same
     * check.
     */
    override fun verify(extension: String?): Boolean {
        return verify("", extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return FileTypeUtils.isAppleNumbers(mimeType, extension)
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.APPLE_NUMBERS
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_apple_numbers
    }
}
