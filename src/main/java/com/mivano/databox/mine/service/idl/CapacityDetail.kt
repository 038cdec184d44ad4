/*
 * Serializable model of one capacity entry, with every field nullable and defaulting to null.
 */
package com.mivano.databox.mine.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class CapacityDetail(
    val description: String? = null,
    var expired: String? = null,
    @JSONField(name = "latest_receive_time")
    var latestReceiveTime: String? = null,
    var size: Long? = null,
    var type: String? = null
) : Serializable
