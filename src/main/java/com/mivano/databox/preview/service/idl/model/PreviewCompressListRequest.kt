/*
 * Carries a request to list an archive's entries, sent by fastjson under snake_case keys.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class PreviewCompressListRequest {

    @JSONField(name = "domain_id")
    var domainId: String? = null

    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    @JSONField(name = "password")
    var password: String? = null

    /**
     * Serialized under the key archive_type, not type.
     */
    @JSONField(name = "archive_type")
    var type: String? = null
}
