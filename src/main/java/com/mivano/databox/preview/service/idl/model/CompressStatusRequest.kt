/*
 * Body for the status query. All four ids default to null, and fastjson maps them to snake_case
 * keys.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 文件解压缩状态查询请求参数
 */
class CompressStatusRequest {

    @JSONField(name = "domain_id")
    var domainId:String? = null
    @JSONField(name = "drive_id")
    var driveId:String? = null
    @JSONField(name = "file_id")
    var fileId:String? = null
    @JSONField(name = "task_id")
    var taskId:String? = null

}
