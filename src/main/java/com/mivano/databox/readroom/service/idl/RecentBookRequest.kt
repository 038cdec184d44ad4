/*
 * Request body for the recent files endpoint.
 */
package com.mivano.databox.readroom.service.idl

import com.alibaba.fastjson.annotation.JSONField

/**
 * driveId defaults to null.
 */
data class RecentBookRequest(
    @JSONField(name = "drive_id")
    val driveId: String? = null,
)
