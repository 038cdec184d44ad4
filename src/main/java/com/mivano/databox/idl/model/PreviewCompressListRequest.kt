package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * A request body that names an archive by drive, file and domain id. archive_type maps to type,
 * and password is optional.
 */
class PreviewCompressListRequest{
    @JSONField(name = "drive_id")
    var driveId: String ?= null
    @JSONField(name = "file_id")
    var fileId: String ?= null
    @JSONField(name = "domain_id")
    var domainId: String ?= null
    @JSONField(name = "archive_type")
    var type: String ?= null
    @JSONField(name = "password")
    var password: String ?= null
}
