/*
 * Carries a request to extract an archive. The source is given by domain, drive and file ids plus
 * an optional password, and the destination by a target drive, file id or path.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class UncompressRequest {

    @JSONField(name = "domain_id")
    var domainId: String? = null

    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    /**
     * Names the entries to extract. When null, fastjson omits the key by default.
     */
    @JSONField(name = "file_list")
    var fileList: List<String>? = null

    @JSONField(name = "password")
    var password: String? = null

    @JSONField(name = "target_drive_id")
    var targetDriveId: String? = null

    @JSONField(name = "target_file_id")
    var targetFileId: String? = null

    @JSONField(name = "target_path")
    var targetPath: String? = null

    @JSONField(name = "archive_type")
    var type: String? = null
}
