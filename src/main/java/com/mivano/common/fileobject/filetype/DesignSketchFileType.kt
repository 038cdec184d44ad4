/*
 * Describes Sketch design files. It pairs FileTypeEnum.DESIGN_SKETCH with its icon and lets
 * MimeUtil judge a match from both the mime type and the extension.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * DesignSketch 文件类型
 */
class DesignSketchFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.DESIGN_SKETCH

    override fun getFileIconResId(): Int = R.drawable.file_icon_design_sketch

    /**
     * The extension-only check routes through the two-argument form with an empty mime type, so
     * there is a single matching rule.
     */
    override fun verify(extension: String?): Boolean = verify("", extension)

    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isDesignSketchFile(mimeType, extension)

}
