/*
 * JSON request body that groups a drive id, a parent id and the list of offline upload tasks to
 * submit together.
 */
package com.mivano.databox.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class OfflineTaskRequest : Serializable {

    @JSONField(name = "driveId")
    var driveId: String? = null

    @JSONField(name = "files")
    var files: List<OfflineUploadTask>? = null

    @JSONField(name = "parentId")
    var parentId: String? = null

}
