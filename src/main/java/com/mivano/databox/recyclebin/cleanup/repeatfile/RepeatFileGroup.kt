/*
 * Groups files under one groupId. Responses that repeat the previous group's id are merged into
 * that group instead of creating a new one.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.recyclebin.service.idl.RepeatFileGroupResponse

class RepeatFileGroup(val groupId: String) : AbsRepeatFile() {

    val fileList = mutableListOf<FileObject>()

    companion object {

        fun fromModel(lastItem: RepeatFileGroup?, group: RepeatFileGroupResponse): RepeatFileGroup? {
            val files = FileObject.fromModels(group.files) ?: return null
            val groupId = group.groupId ?: return null
            // A null result means either that data was missing or that the files were appended to
            // lastItem; in both cases there is no new group to add.
            if (lastItem?.groupId == groupId) {
                // 相同组
                lastItem.fileList.addAll(files)
                return null
            }

            val fileGroup = RepeatFileGroup(groupId)

            fileGroup.fileList.addAll(files)
            return fileGroup
        }
    }
}
