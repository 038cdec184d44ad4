/*
 * Request body for recent videos, carrying only a drive id without VideoRequest's paging or filter
 * fields.
 */
package com.mivano.databox.videoroom.service.idl

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class RecentVideoRequest(
    @JSONField(name = "drive_id") var driveId: String? = null,
): Serializable {
}
