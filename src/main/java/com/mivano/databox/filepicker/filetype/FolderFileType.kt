/*
 * Describes a folder entry for the picker, reporting FileTypeEnum.FOLDER with the empty-folder
 * drawable as its icon.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum

class FolderFileType : FileType {
    /**
     * Both verify overloads return true for any input, null included, so this type matches every
     * file it is asked about.
     */
    override fun verify(extension: String?): Boolean {
        return true
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return true
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.FOLDER
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_folder_empty
    }
}
