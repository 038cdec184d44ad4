package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Offline download file task information
 * Includes individual file current progress information
 */
class OfflineUploadTask : Serializable {
    /**
     * File name
     */
    @JSONField(name = "name")
    var name: String? = null

    /**
     * Task status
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
     * Download Key
     */
    @JSONField(name = "downloadKey")
    var downloadKey: String? = null

    /**
     * File ID
     */
    @JSONField(name = "fileId")
    var fileId: String? = null

    /**
     * Creation time
     */
    @JSONField(name = "createAt")
    var createAt: String? = null

    /**
     * Completed status
     */
    fun isCompleted(): Boolean {
        // Unlike the job-level checks, there is no positive-size guard. Size and saved both null,
        // or both 0, count as completed regardless of status.
        return status == 1 || size == saved
    }

    /**
     * A null status gives false here and in isCancelled.
     */
    fun isFailed(): Boolean {
        return status == -2
    }

    fun isCancelled(): Boolean {
        return status == -1
    }
}
