/*
 * JSON model of one offline upload task, with status checks that read the status code and the byte
 * counts.
 */
package com.mivano.databox.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class OfflineUploadTask : Serializable {

    @JSONField(name = "createAt")
    var createAt: String? = null

    @JSONField(name = "downloadKey")
    var downloadKey: String? = null

    @JSONField(name = "downloadUrl")
    var downloadUrl: String? = null

    @JSONField(name = "name")
    var name: String? = null

    @JSONField(name = "saved")
    var saved: Long? = null

    @JSONField(name = "size")
    var size: Long? = null

    @JSONField(name = "status")
    var status: Int? = null

    /**
     * A task counts as completed when status is 1 or when size equals saved, compared by value;
     * for example, size 500 and saved 500 gives true even when status is 0.
     */
    fun isCompleted(): Boolean {
        return status == 1 || size == saved
    }

    fun isCancelled(): Boolean {
        return status == -1
    }

    fun isFailed(): Boolean {
        return status == -2
    }

}
