/*
 * Matches ADOBE_XD files through FileTypeUtils.isAdobeXd, then gives the picker
 * FileTypeEnum.ADOBE_XD and its drawable icon.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import unnamed.FileTypeUtils

class AdobeXdFileType : FileType {
    /**
     * Forwards to the two-argument verify with an empty mime type, so both overloads run the same
     * check.
     */
    override fun verify(extension: String?): Boolean {
        return verify("", extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return FileTypeUtils.isAdobeXd(mimeType, extension)
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.ADOBE_XD
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_adobe_xd
    }
}
