/*
 * Marks a group title entry. It shares the empty-folder icon with folders and accepts every input
 * in verify, and it does not appear in the detector's list.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum

/**
 * 分组标题
 */
class GroupTitleFileType(specificType: String) : FileType {

    private val mSpecificType: String = specificType

    override fun getFileType(): FileTypeEnum = FileTypeEnum.GROUP_TITLE

    override fun getFileIconResId(): Int = R.drawable.file_icon_folder_empty

    /**
     * Neither overload reads its arguments, so any lookup that tried this type would stop here.
     */
    override fun verify(extension: String?): Boolean {
        return true
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return true
    }

}
