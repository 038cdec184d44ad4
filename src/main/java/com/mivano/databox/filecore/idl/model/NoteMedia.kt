/*
 * Read-only data class holding a drive id and a file id, both null by default.
 */
package com.mivano.databox.filecore.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class NoteMedia(
    @JSONField(name = "driveId")
    val driveId: String? = null,

    @JSONField(name = "fileId")
    val fileId: String? = null
): Serializable
