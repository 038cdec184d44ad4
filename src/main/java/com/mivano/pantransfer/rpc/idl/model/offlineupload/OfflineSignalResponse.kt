package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Generic result response for offline job operations
 */
class OfflineSignalResponse : Serializable {
    /**
     * A missing "result" leaves null, which is distinct from false.
     */
    @JSONField(name = "result")
    var result: Boolean? = null
}
