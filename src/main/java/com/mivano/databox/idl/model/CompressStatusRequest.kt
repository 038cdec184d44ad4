package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * A request body that names an archive file by domain, drive and file id, along with a task id.
 */
class CompressStatusRequest {
    @JSONField(name = "domain_id")
    var domainId: String? = null
    @JSONField(name = "drive_id")
    var driveId: String? = null
    @JSONField(name = "file_id")
    var fileId: String? = null
    @JSONField(name = "task_id")
    var taskId: String? = null
}
