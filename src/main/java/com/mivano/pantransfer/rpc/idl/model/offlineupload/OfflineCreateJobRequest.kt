package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Request for creating offline download job
 */
class OfflineCreateJobRequest : Serializable {
    /**
     * Target drive ID
     */
    @JSONField(name = "driveId")
    var driveId: String? = null

    /**
     * Target parent folder ID
     */
    @JSONField(name = "parentId")
    var parentId: String? = null

    /**
     * Download URL
     */
    @JSONField(name = "downloadUrl")
    var downloadUrl: String? = null
}
