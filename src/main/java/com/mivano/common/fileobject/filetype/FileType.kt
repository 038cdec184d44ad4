package com.mivano.common.fileobject.filetype

import com.mivano.common.fileobject.FileTypeEnum

import java.io.Serializable

/**
 * 文件类型
 */
interface FileType : Serializable {

    /**
     * 获取文件类型
     */
    fun getFileType(): FileTypeEnum

    /**
     * 获取文件类型图标
     */
    fun getFileIconResId(): Int

    /**
     * 校验文件类型
     */
    fun verify(extension: String?): Boolean

    /**
     * 校验文件类型
     */
    fun verify(mimeType: String?, extension: String?): Boolean

}
