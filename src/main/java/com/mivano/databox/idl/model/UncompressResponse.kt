/*
 * Reply to an extraction request, with the asynchronous task id and an error message, either of
 * which may be absent.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

class UncompressResponse {
    /**
     * 错误信息
     */
    @JSONField(name = "err_msg")
    var errMsg: String? = null

    /**
     * 异步任务ID
     */
    @JSONField(name = "task_id")
    var taskId: String? = null
}
