/*
 * Defines the contract for picker file types. A verify overload decides whether a file matches,
 * then getFileType and getFileIconResId describe it, and every implementation must be
 * Serializable.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.idl.`object`.file.FileTypeEnum
import java.io.Serializable

interface FileType : Serializable {
    //通过文件后缀判断文件类型
    fun verify(extension: String?): Boolean
    //通过mimeType判断文件类型
    fun verify(mimeType: String?, extension: String?): Boolean
    //文件类型
    fun getFileType(): FileTypeEnum
    //文件类型图标
    fun getFileIconResId(): Int
}
