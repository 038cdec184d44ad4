/*
 * Carries the body of the applet file list call. Each JSONField name matches its Kotlin property,
 * and the nullable fields stay null unless the caller sets them.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class BackupAppletFileListRequest : Serializable {

    @JSONField(name = "driveId")
    var driveId: String? = null
    @JSONField(name = "channel")
    var channel: String? = null
    @JSONField(name = "nextMarker")
    var nextMarker: String? = null

    @JSONField(name = "backupView")
    var backupView: String? = null
    @JSONField(name = "category")
    var category: String? = null
    @JSONField(name = "parentFileId")
    var parentFileId: String? = null
    /**
     * Limit is the only non-null field, so a value of 20 is sent even when the caller sets
     * nothing.
     */
    @JSONField(name = "limit")
    var limit: Long = 20
    @JSONField(name = "orderBy")
    var orderBy: String? = null

}
