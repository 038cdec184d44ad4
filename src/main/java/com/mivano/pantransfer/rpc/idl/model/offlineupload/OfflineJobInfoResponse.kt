package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Offline job information response
 * Multi-file jobs carry a files array with per-file progress
 */
class OfflineJobInfoResponse : Serializable {
    /**
     * Job ID, serialized as "uid"
     */
    @JSONField(name = "uid")
    var jobId: String? = null

    /**
     * Target drive ID
     */
    @JSONField(name = "driveId")
    var driveId: String? = null

    /**
     * Target directory ID
     */
    @JSONField(name = "parentId")
    var parentId: String? = null

    /**
     * File ID
     */
    @JSONField(name = "fileId")
    var fileId: String? = null

    /**
     * File/task name
     */
    @JSONField(name = "name")
    var name: String? = null

    /**
     * Task status: -1 cancelled, -2 failed, 1 completed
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
     * Download URL
     */
    @JSONField(name = "downloadUrl")
    var downloadUrl: String? = null

    /**
     * Error information
     */
    @JSONField(name = "error")
    var error: OfflineUploadError? = null

    /**
     * Creation time
     */
    @JSONField(name = "createAt")
    var createAt: String? = null

    /**
     * Update time
     */
    @JSONField(name = "updatedAt")
    var updatedAt: String? = null

    /**
     * Multi-file list
     * Each file has individual progress information
     */
    @JSONField(name = "files")
    var files: List<OfflineUploadTask>? = null

    /**
     * Completed status
     * True when status is 1, or when size equals saved and size is positive
     */
    fun isCompleted(): Boolean {
        // A status of 1 counts as completed even when saved still differs from size.
        if (status == 1) return true
        // Nullable Longs compare by value. For example, size 1024 and saved 1024 counts as
        // completed. Size 0 with saved 0, or both null, does not, so an empty or unsized job needs
        // status 1.
        if (size == saved && (size ?: 0L) > 0L) return true
        return false
    }

    /**
     * Failed status: status == -2
     */
    fun isFailed(): Boolean {
        // A null status is neither failed nor cancelled. Any value other than -2, -1 and 1 falls
        // to the size check in isCompleted.
        return status == -2
    }

    /**
     * Cancelled status: status == -1
     */
    fun isCancelled(): Boolean {
        return status == -1
    }
}
