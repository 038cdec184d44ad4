/*
 * Describes Kingsoft document files. It pairs FileTypeEnum.KDOC with its icon and decides a match
 * through MimeUtil from the extension only.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * Kingsoft Doc 文件类型
 */
class KingsoftDocFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.KDOC

    override fun getFileIconResId(): Int = R.drawable.file_icon_kingsoft_doc

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * The detector tries OfficeDocFileType earlier, so an extension that both types accept
     * resolves to the Office type.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isKingsoftDocFile(extension)

}
