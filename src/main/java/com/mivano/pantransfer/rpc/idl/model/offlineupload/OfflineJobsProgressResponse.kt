package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Batch offline job progress response
 */
class OfflineJobsProgressResponse : Serializable {
    /**
     * Job progress list
     */
    @JSONField(name = "result")
    var result: List<OfflineJobProgressResponse>? = null

    /**
     * Pagination marker
     */
    @JSONField(name = "nextToken")
    var nextToken: String? = null
}
