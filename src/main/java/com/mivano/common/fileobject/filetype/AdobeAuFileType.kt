package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

class AdobeAuFileType : FileType {

    override val fileType: FileTypeEnum
        get() = FileTypeEnum.ADOBE_AU

    override val fileIconResId: Int
        get() = R.drawable.file_icon_adobe_au

    /**
     * Delegates with an empty mime type rather than null; matching stays in one place.
     */
    override fun verify(extension: String?): Boolean = verify("", extension)

    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobeAuFile(mimeType, extension)

}
