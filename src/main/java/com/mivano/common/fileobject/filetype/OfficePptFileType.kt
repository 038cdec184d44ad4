/*
 * Describes Office presentation files. It pairs FileTypeEnum.PPT with its icon and lets MimeUtil
 * judge a match from mime type and extension.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * Office Ppt 文件类型
 */
class OfficePptFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.PPT

    override fun getFileIconResId(): Int = R.drawable.file_icon_office_ppt

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * A mime type alone can match here, unlike the Kingsoft types, which read only the extension.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isPptFile(mimeType, extension)

}
