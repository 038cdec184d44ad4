/*
 * Describes Axure design files. It pairs FileTypeEnum.DESIGN_AXURE with its icon and lets MimeUtil
 * judge a match from both the mime type and the extension.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * DesignAxure 文件类型
 */
class DesignAxureFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.DESIGN_AXURE

    override fun getFileIconResId(): Int = R.drawable.file_icon_design_axure

    /**
     * The extension-only check calls the two-argument form with an empty mime type, so both
     * overloads share one rule.
     */
    override fun verify(extension: String?): Boolean = verify("", extension)

    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isDesignAxureFile(mimeType, extension)

}
