package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Offline job batch ID request
 */
class OfflineJobBatchRequest : Serializable {
    /**
     * Array of job IDs
     */
    @JSONField(name = "ids")
    var ids: Array<String>? = null
}
