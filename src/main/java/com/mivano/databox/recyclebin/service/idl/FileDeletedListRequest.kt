/*
 * Holds the snake_case JSON fields of a paged request for deleted files in an album or drive;
 * every field is nullable and stays null until set.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileDeletedListRequest : Serializable {
    /** 相册ID */
    @JSONField(name = "album_drive_id")
    var albumDriveId: String? = null
    /** 空间ID */
    @JSONField(name = "drive_id")
    var driveId: String? = null
    /** 页面size */
    @JSONField(name = "limit")
    var limit: Int? = null
    /** 分页标志 */
    @JSONField(name = "marker")
    var marker: String? = null
}
