/*
 * Describes folders. It pairs FileTypeEnum.FOLDER with the empty-folder icon, and both verify
 * overloads accept any input.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum

/**
 * 文件夹类型
 */
class FolderFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.FOLDER

    override fun getFileIconResId(): Int = R.drawable.file_icon_folder_empty

    override fun verify(extension: String?): Boolean = true

    /**
     * Because this always returns true, the type is not in the detector's list. It is reached only
     * through fillFileType's empty-input check.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = true

}
