/*
 * Identifies a photo by drive id, file id, name and byte size, mapped from snake_case JSON keys;
 * only name may be null.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FlutterPhotoModel(
    @JSONField(name = "drive_id")
    var driveId: String,

    @JSONField(name = "file_id")
    var fileId: String,

    @JSONField(name = "name")
    var name: String?,

    @JSONField(name = "size")
    var size: Long
) : Serializable
