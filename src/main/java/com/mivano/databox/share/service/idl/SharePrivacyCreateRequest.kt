/*
 * Carries the privacy share-create body as read-only properties copied from the constructor
 * parameters; each argument defaults to null, so callers may pass any subset.
 */
package com.mivano.databox.share.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile

class SharePrivacyCreateRequest(
    @JSONField(name = "channel") channel: String? = null,
    @JSONField(name = "drive_file_list") driveFileList: List<SimpleDriveFile>? = null,
    @JSONField(name = "addition_data") additionData: Map<String, String>? = null
) {
    val channel: String? = channel

    val driveFileList: List<SimpleDriveFile>? = driveFileList

    val additionData: Map<String, String>? = additionData
}
