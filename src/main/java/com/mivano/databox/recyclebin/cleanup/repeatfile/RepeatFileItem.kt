package com.mivano.databox.recyclebin.cleanup.repeatfile

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class RepeatFileItem(
    val groupId: String,
    val fileObject: FileObject
) : AbsRepeatFile() {

    var selected = false
    var gravity = 0

    companion object {

        /**
         * Returns null when groupId is null or fromModel yields null; a new item starts unselected
         * with gravity 0.
         */
        fun fromModel(groupId: String?, fileModel: FileModel?): RepeatFileItem? {
            groupId ?: return null
            val file = FileObject.fromModel(fileModel) ?: return null
            return RepeatFileItem(groupId, file)
        }
    }
}
