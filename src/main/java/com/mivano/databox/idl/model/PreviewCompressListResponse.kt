package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * A JSON model with a code, task id and error message. file_list maps string keys to archive
 * entries.
 */
class PreviewCompressListResponse{
    @JSONField(name = "code")
    var code : String ?=null
    @JSONField(name = "task_id")
    var taskId : String ?=null
    @JSONField(name = "file_list")
    var fileList : HashMap<String, CompressFileItem> ?= null
    @JSONField(name = "err_msg")
    var errMsg : String ?=null
}
