/*
 * Holds the state and progress of an archive task. Fastjson fills each property from the JSON key
 * in its annotation, and any missing key leaves it null.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class CompressStatusResponse {

    @JSONField(name = "err_msg")
    var errMsg: String? = null

    @JSONField(name = "file_list")
    var fileList: HashMap<String, CompressFileItem>? = null

    @JSONField(name = "progress")
    var progress: Int? = null

    @JSONField(name = "state")
    var state: String? = null

    @JSONField(name = "task_id")
    var taskId: String? = null
}
