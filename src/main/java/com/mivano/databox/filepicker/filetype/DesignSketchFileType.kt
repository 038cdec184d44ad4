/*
 * Matches DESIGN_SKETCH files through FileTypeUtils.isSketch, then gives the picker
 * FileTypeEnum.DESIGN_SKETCH and its drawable icon.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import unnamed.FileTypeUtils

class DesignSketchFileType : FileType {
    /**
     * Forwards to the two-argument verify with an empty mime type, so both overloads run the same
     * check.
     */
    override fun verify(extension: String?): Boolean {
        return verify("", extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return FileTypeUtils.isSketch(mimeType, extension)
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.DESIGN_SKETCH
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_design_sketch
    }
}
