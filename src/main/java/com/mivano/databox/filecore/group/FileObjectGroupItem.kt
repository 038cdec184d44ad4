/*
 * Holds one group's id, title and files, plus a hasNew flag. The grouping strategy orders groups
 * by id and re-sorts a group's files only while hasNew is set.
 */
package com.mivano.databox.filecore.group

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class FileObjectGroupItem constructor(groupId: Int, hasNew: Boolean, groupTitle: String, itemList: List<FileObject>) {

    val groupId = groupId
        /**
         * 值越大越靠前
         */
        get

    val groupTitle = groupTitle //组标题

    var hasNew = hasNew
        /**
         * 是否有新的文件加入组内
         */
        get
        set

    var itemList: List<FileObject> = itemList //组内fileObject
        get
        set
}
