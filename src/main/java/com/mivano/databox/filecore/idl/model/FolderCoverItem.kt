/*
 * Links a folder to the file used as its cover. fastjson maps five nullable strings to snake_case
 * JSON keys, and the class is Serializable.
 */
package com.mivano.databox.filecore.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every field starts as null, so a key missing from the parsed JSON leaves its field null.
 */
class FolderCoverItem: Serializable {

    /**
     * 封面所在file的分类
     */
    @JSONField(name = "cover_file_category")
    var coverFileCategory: String? = null

    /**
     * 封面文件id
     */
    @JSONField(name = "cover_file_id")
    var coverFileId: String? = null

    /**
     * 封面文件名称
     */
    @JSONField(name = "cover_file_name")
    var coverFileName: String? = null

    /**
     * 封面缩略图
     */
    @JSONField(name = "cover_file_thumbnail")
    var coverFileThumbnail: String? = null

    /**
     * 文件夹id
     */
    @JSONField(name = "folder_file_id")
    var folderFileId: String? = null

}
