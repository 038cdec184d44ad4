package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Offline job progress response
 */
class OfflineJobProgressResponse : Serializable {
    /**
     * Job ID, serialized as "uid"
     */
    @JSONField(name = "uid")
    var jobId: String? = null

    /**
     * Status: -1 cancelled, -2 failed, 1 completed
     */
    @JSONField(name = "status")
    var status: Int? = null

    /**
     * Total size
     */
    @JSONField(name = "size")
    var size: Long? = null

    /**
     * Downloaded length
     */
    @JSONField(name = "saved")
    var saved: Long? = null

    /**
     * Error information
     */
    @JSONField(name = "error")
    var error: OfflineUploadError? = null

    /**
     * Completed status
     * True when status is 1, or when size equals saved and size is positive
     */
    fun isCompleted(): Boolean {
        // A status of 1 wins even when saved still lags size.
        if (status == 1) return true
        // The size must be positive. Both null, or both 0, falls through to false. For example,
        // size 500 with saved 500 is completed.
        if (size == saved && (size ?: 0L) > 0L) return true
        return false
    }

    /**
     * Failed status: status == -2
     */
    fun isFailed(): Boolean {
        return status == -2
    }

    /**
     * Cancelled status: status == -1
     */
    fun isCancelled(): Boolean {
        return status == -1
    }
}
