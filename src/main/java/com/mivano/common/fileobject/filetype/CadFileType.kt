/*
 * Describes CAD files for the detector. It pairs FileTypeEnum.CAD with the CAD icon and decides a
 * match through MimeUtil using the extension alone.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * Cad 文件类型
 */
class CadFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.CAD

    override fun getFileIconResId(): Int = R.drawable.file_icon_cad

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * The mime type argument is never read, so a CAD file is recognised only by its extension.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isCadFile(extension)

}
