/*
 * Holds a serializable capacity level whose capacityType maps to the capacity_type JSON key; the
 * companion constants list named string values for that field.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CapacityLevelInfo : Serializable {
    companion object {
        const val capacityNormal = "normal"
        const val capacityExceed = "exceed"
        const val capacityExceed50 = "exceed50"
        const val capacityExceed20 = "exceed20"
    }

    @field:JSONField(name = "capacity_type")
    var capacityType: String? = null
}
