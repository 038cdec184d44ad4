/*
 * Serializable request bean whose constructor arguments all default to null; fastjson writes
 * driveId and orderBy under the snake_case keys drive_id and order_by.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class IntelligentRequest(
    @JSONField(name = "drive_id")
    var driveId: String? = null,
    var marker: String? = null,
    var filter: String? = null,
    @JSONField(name = "order_by")
    var orderBy: String? = null,
    var limit: Int? = null
) : Serializable
