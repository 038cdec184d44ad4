/*
 * Summary of duplicated files: file count, group count and total space the groups take, all Long
 * and zero by default.
 */
package com.mivano.databox.photos.idl.model.duplicatedphoto

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DuplicatedPhotoInfoResponse : Serializable {

    /**
     * 重复文件数
     */
    @JSONField(name = "total_count")
    var totalCount: Long = 0

    /**
     * 重复文件组数
     */
    @JSONField(name = "total_group_count")
    var totalGroupCount: Long = 0

    /**
     * 重复文件组占用总空间
     */
    @JSONField(name = "total_size")
    var totalSize: Long = 0

}
