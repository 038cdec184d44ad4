/*
 * Request for a page of images inside one folder of a drive, carrying a thumbnail processing
 * string for the returned images.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every field here is non-null with a default, so all five keys always reach the JSON, and limit
 * starts at 100.
 */
class ListFolderImageRequest: Serializable{
    // 用户空间ID
    @JSONField(name = "drive_id")
    var driveId: String = ""

    // 文件夹ID
    @JSONField(name = "folder_id")
    var folderId: String = ""

    // 分页查询游标
    @JSONField(name = "marker")
    var marker: String = ""

    // 分页查询数量
    @JSONField(name = "limit")
    var limit: Int = 100

    // 图片缩略图处理参数
    @JSONField(name = "image_thumbnail_process")
    var imageThumbnailProcess: String = ""
}
