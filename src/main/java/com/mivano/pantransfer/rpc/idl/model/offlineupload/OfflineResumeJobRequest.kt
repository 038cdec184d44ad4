/*
 * Names the offline job to resume together with a target directory ID.
 */
package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Resume offline job request
 */
class OfflineResumeJobRequest : Serializable {
    /**
     * Unset fields stay null and fastjson omits them.
     */
    @JSONField(name = "jobId")
    var jobId: String? = null

    /**
     * Target directory ID
     */
    @JSONField(name = "parentId")
    var parentId: String? = null
}
