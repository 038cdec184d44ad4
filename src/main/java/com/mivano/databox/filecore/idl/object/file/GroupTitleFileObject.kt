/*
 * Title row for an album smart group that uses the group type as both its file id and its file
 * type. Clicks on it are handled specially, and file operations on it are hidden.
 */
package com.mivano.databox.filecore.idl.`object`.file

import com.mivano.common.fileobject.filetype.GroupTitleFileType

/**
 * 相簿智能分组标题
 */
class GroupTitleFileObject(groupType: String, driveId: String, parentFileId: String, name: String) :
    FileObject() {

    init {
        this.fileId = groupType
        this.parentFileId = parentFileId
        this.driveId = driveId
        this.name = name
        setFileType(GroupTitleFileType(groupType))
    }

    override fun hasSpecialClickEvent(): Boolean {
        return true
    }

    override fun isFileOperationHidden(): Boolean {
        return true
    }
}
