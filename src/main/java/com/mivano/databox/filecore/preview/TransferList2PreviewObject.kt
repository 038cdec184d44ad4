/*
 * Holds the clicked transfer-list entry for preview: the file object plus its folder flag, id,
 * name and drive id, all empty or false by default.
 */
package com.mivano.databox.filecore.preview

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class TransferList2PreviewObject {
    /**
     * 传输列表中点击的文件对象
     */
    var fileObject: FileObject? = null

    /**
     * 是否为文件夹
     */
    var isFolder: Boolean = false

    /**
     * 文件id
     */
    var fileId: String = ""

    /**
     * 文件名
     */
    var fileName: String = ""

    /**
     * 云盘id
     */
    var driveId: String = ""
}
