/*
 * Serializable per-file item for the lucky-bottle dialog; fastjson's JSONField maps each field to
 * a snake_case JSON key.
 */
package com.mivano.databox.community.luckybottle.dialog

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every field is nullable and starts as null; the view model fills them directly from a
 * ShareReceiveFile.
 */
class LuckyBottleItemInfo : Serializable {
    /**
     * 文件类别
     */
    @JSONField(name = "category")
    var category: String? = null

    /**
     * 文件后缀
     */
    @JSONField(name = "file_extension")
    var fileExtension: String? = null

    /**
     * 文件id
     */
    @JSONField(name = "file_id")
    var fileId: String? = null

    /**
     * 文件名
     */
    @JSONField(name = "file_name")
    var fileName: String? = null

    /**
     * 大小
     */
    @JSONField(name = "size")
    var size: Long? = null

    /**
     * 缩略图
     */
    @JSONField(name = "thumbnail")
    var thumbnail: String? = null

    /**
     * 文件类型
     */
    @JSONField(name = "type")
    var type: String? = null
}
