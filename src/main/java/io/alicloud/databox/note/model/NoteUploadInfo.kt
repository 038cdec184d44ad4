/*
 * Serializable data class holding one upload's state: an id, the required action, file details,
 * progress percent, the resulting file and drive ids, and any error.
 */
package io.alicloud.databox.note.model

import java.io.Serializable

data class NoteUploadInfo(
    var uploadId: String? = null,
    var action: String,
    var metadata: Metadata? = null,
    var fileName: String? = null,
    var fileSize: Long? = null,
    var fileType: String? = null,
    var uploadPercent: Int? = null,
    var fileId: String? = null, //上传后的fileId
    var driveId: String? = null,
    var errorType: String? = null,
    var errorMessage: String? = null
) : Serializable
