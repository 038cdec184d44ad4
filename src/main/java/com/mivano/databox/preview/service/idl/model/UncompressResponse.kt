/*
 * Holds the error message and task id that fastjson fills in from the snake_case keys err_msg and
 * task_id.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class UncompressResponse {
    @JSONField(name = "err_msg")
    var errMsg: String? = null

    @JSONField(name = "task_id")
    var taskId: String? = null
}
