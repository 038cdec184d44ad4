package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * A JSON model holding a task id, state, progress and error message. file_list maps string keys to
 * archive entries.
 */
class CompressStatusResponse {

    @JSONField(name = "task_id")
    var taskId: String? = null
    @JSONField(name = "state")
    var state: String? = null
    @JSONField(name = "progress")
    var progress: Int? = null
    @JSONField(name = "file_list")
    var fileList: HashMap<String, CompressFileItem>? = null
    @JSONField(name = "err_msg")
    var errMsg: String? = null

}
