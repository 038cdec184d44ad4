/*
 * Serializable request body with one mutable field, which fastjson reads and writes under the JSON
 * key drive_id.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import org.jetbrains.annotations.Nullable
import java.io.Serializable

class IntelligentAllRequest(
    @JSONField(name = "drive_id")
    @Nullable
    var driveId: String? = null
) : Serializable
