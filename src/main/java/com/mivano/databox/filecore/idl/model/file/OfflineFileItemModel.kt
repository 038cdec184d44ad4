/*
 * Maps one item of a JSON offline-download result onto Kotlin properties, with fastjson's
 * JSONField annotations binding each snake_case key to its camelCase property. Every field except
 * fileId and driveId is nullable and starts as null, so a key absent from the JSON leaves it null.
 * fileId and driveId are non-null Strings that default to empty. The timestamps createdAt and
 * updatedAt stay as raw strings and are not parsed.
 */
package com.mivano.databox.filecore.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 离线下载结果项数据结构
 */
class OfflineFileItemModel : Serializable {
    /**
     * 类型
     */
    @JSONField(name = "category")
    var category: String? = null

    /**
     * 创建时间
     */
    @JSONField(name = "created_at")
    var createdAt: String? = null

    /**
     * 是否删除
     */
    @JSONField(name = "deleted")
    var deleted: Boolean? = null

    /**
     * 文件扩展名
     */
    @JSONField(name = "file_extension")
    var fileExtension: String? = null

    /**
     * MIME信息
     */
    @JSONField(name = "mime_type")
    var mimeType: String? = null

    /**
     * 文件名
     */
    @JSONField(name = "name")
    var name: String? = null

    /**
     * Identifier of the folder containing this item; null when the JSON omits it.
     */
    @JSONField(name = "parent_file_id")
    var parentFileId: String? = null

    /**
     * Size as given in the JSON, held as Long so values beyond Int range fit.
     */
    @JSONField(name = "size")
    var size: Long? = null

    /**
     * 是否标星
     */
    @JSONField(name = "starred")
    var starred: Boolean? = null

    /**
     * 同步meta信息
     */
    @JSONField(name = "sync_meta")
    var syncMeta: String? = null

    /**
     * 缩略图
     */
    @JSONField(name = "thumbnail")
    var thumbnail: String? = null

    /**
     * 是否在回收站
     */
    @JSONField(name = "trashed")
    var trashed: Boolean? = null

    /**
     * 类型
     */
    @JSONField(name = "type")
    var type: String? = null

    /**
     * 更新时间
     */
    @JSONField(name = "updated_at")
    var updatedAt: String? = null

    /**
     * 文件ID
     */
    @JSONField(name = "file_id")
    var fileId = ""

    /**
     * 驱动器ID
     */
    @JSONField(name = "drive_id")
    var driveId = ""
}
