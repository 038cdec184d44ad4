/*
 * Holds the reply to an archive listing request. On failure, code and errMsg describe the problem;
 * otherwise fileList holds the entries keyed by string.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class PreviewCompressListResponse {

    @JSONField(name = "code")
    var code: String? = null

    @JSONField(name = "err_msg")
    var errMsg: String? = null
    @JSONField(name = "file_list")
    var fileList: HashMap<String, CompressFileItem>? = null

    @JSONField(name = "task_id")
    var taskId: String? = null
}
