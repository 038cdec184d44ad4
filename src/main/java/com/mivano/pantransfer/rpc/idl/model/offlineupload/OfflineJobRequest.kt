/*
 * Holds one job ID for an offline job request.
 */
package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Offline job ID request
 */
class OfflineJobRequest : Serializable {
    /**
     * Left null by default, so fastjson omits the key.
     */
    @JSONField(name = "jobId")
    var jobId: String? = null
}
