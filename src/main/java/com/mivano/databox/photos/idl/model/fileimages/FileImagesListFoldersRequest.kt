/*
 * Request body for listing image folders, mapped to snake_case JSON keys through fastjson
 * annotations, filtered by drive or drive list and hidden state, and paged by limit and marker.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Sorting defaults to created_at in DESC order, while every other field starts null until the
 * caller sets it.
 */
class FileImagesListFoldersRequest: Serializable{
    // 用户空间ID
    @JSONField(name = "drive_id")
    var driveId: String? = null

    // 用户空间ID列表
    @JSONField(name = "drive_id_list")
    var driveIdList: List<String>? = null

    // 是屏蔽目录
    @JSONField(name = "hidden")
    var hidden: Boolean? = null

    // 分页查询数量
    @JSONField(name = "limit")
    var limit: Int? = null

    // 分页查询游标
    @JSONField(name = "marker")
    var marker: String? = null

    // 排序方式，默认DESC
    @JSONField(name = "order_direction")
    var orderDirection: String? = "DESC"

    //排序字段，默认created_at
    @JSONField(name = "order_by")
    var orderBy: String? = "created_at"
}
