/*
 * Describes a special folder by its type string: it always reports SPECIAL_FOLDER and accepts
 * every input in both verify overloads. Its icon comes from the matching SpecialFolderTypeEnum
 * entry, or the empty-folder drawable when none matches.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.SpecialFolderTypeEnum

/**
 * @Description 特殊文件夹类型
 */
class SpecialFolderType(private val specificType: String) : FileType {
    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.SPECIAL_FOLDER
    }

    override fun getFileIconResId(): Int {
        return getSpecialFolderIconResId() ?: R.drawable.file_icon_folder_empty
    }

    /**
     * Scans the enum entries in declaration order and returns the drawable of the first entry
     * whose type equals specificType; null means nothing matched.
     */
    private fun getSpecialFolderIconResId(): Int? {
        for (sfte in SpecialFolderTypeEnum.values()) {
            if (specificType == sfte.type) {
                return sfte.drawable
            }
        }
        return null
    }

    override fun verify(extension: String?): Boolean {
        return true
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return true
    }
}
