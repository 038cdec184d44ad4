/*
 * One bottle record as fastjson reads it. All seven fields are nullable and stay null when the
 * JSON lacks their keys, so callers must check each one before use.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LuckyBottleModel : Serializable {
    @field:JSONField(name = "bottleId")
    var bottleId: String? = null

    @field:JSONField(name = "gmtcreate")
    var gmtcreate: Long? = null

    @field:JSONField(name = "id")
    var id: Long? = null

    @field:JSONField(name = "name")
    var name: String? = null

    @field:JSONField(name = "saved")
    var saved: Boolean? = null

    @field:JSONField(name = "shareId")
    var shareId: String? = null

    @field:JSONField(name = "thumbnail")
    var thumbnail: String? = null
}
