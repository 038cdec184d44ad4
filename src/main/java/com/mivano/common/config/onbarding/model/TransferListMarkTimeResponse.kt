/*
 * Serializable response carrying one timestamp under JSON key "timestamp", zero when unset.
 */
package com.mivano.common.config.onbarding.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class TransferListMarkTimeResponse : Serializable {
    @JSONField(name = "timestamp")
    var timestamp: Long = 0
}
