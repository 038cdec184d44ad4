/*
 * Describes one file's outcome in a resume-deleted async task, identified by drive_id and file_id,
 * with a code, a message and a numeric status.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ResumeDeletedAsyncTaskItem : Serializable {
    @JSONField(name = "code")
    var code: String? = null

    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    @JSONField(name = "message")
    var message: String? = null

    @JSONField(name = "status")
    var status: Int? = null
}
