/*
 * Serializable description of a cloud drive file or directory. driveId and fileId must be passed
 * to the constructor, and every other field defaults to null.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Only fileExtension has a JSON name different from its property name: fastjson reads and writes
 * it as file_extension.
 */
class CloudFileModel(
    /**
     * 云盘目录
     */
    val path: String? = null,

    /**
     * 对象大小，以字节为单位
     */
    val size: Long? = null,

    /**
     * 对象名
     */
    val name: String? = null,


    /**
     * 云盘ID
     */
    val driveId: String,

    /**
     * 文件ID或目录ID
     */
    val fileId: String,

    /**
     * 缩略图地址
     */
    val thumbnail: String? = null,

    /**
     * 文件扩展名
     */
    @JSONField(name = "file_extension")
    val fileExtension: String? = null,

    /**
     * 类型
     */
    val type: String? = null
) : Serializable {
}
