/*
 * Models a folder with drive and file ids, an image count, a few recent FileModel entries and a
 * path of ParentFolderPath steps, all bound by fastjson to snake_case keys.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

/**
 * Every property except imageCount is nullable and starts null, so a missing key stays null, while
 * imageCount falls back to 0.
 */
class ParentFolder : Serializable {
    /**
     * 描述信息
     */
    @JSONField(name = "description")
    var description: String? = null

    /**
     * 所属 drive id
     */
    @JSONField(name = "drive_id")
    var driveId: String? = null

    /**
     * 文件 id
     */
    @JSONField(name = "file_id")
    var fileId: String? = null

    /**
     *  是否隐藏
     */
    @JSONField(name = "hidden")
    var hidden: Boolean? = null

    /**
     *  相簿内照片数量
     */
    @JSONField(name = "image_count")
    var imageCount: Int = 0

    /**
     * 相簿内最新的几个文件
     */
    @JSONField(name = "latest_images")
    var latestImages: List<FileModel>? = null

    /**
     * 文件或者 目录名称
     */
    @JSONField(name = "name")
    var name: String? = null

    /**
     * 相簿路径
     */
    @JSONField(name = "path")
    var path: List<ParentFolderPath>? = null

}
