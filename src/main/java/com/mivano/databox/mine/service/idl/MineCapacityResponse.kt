/*
 * Serializable response listing capacity details plus a due-soon display flag.
 */
package com.mivano.databox.mine.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * The fastjson annotations map the snake_case JSON keys onto these camelCase properties.
 */
data class MineCapacityResponse (
    @JSONField(name = "capacity_details")
    val capacityDetails: List<CapacityDetail>? = null,
    @JSONField(name = "display_due_soon")
    val displayDueSoon: Boolean? = null
): Serializable
