/*
 * Request body for the shelf list endpoint, carrying sort order, page size, paging marker and
 * hidden-items flag.
 */
package com.mivano.databox.readroom.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.readroom.BookProgressType

/**
 * Kotlin evaluates the defaults on each construction that omits them, so driveIdList is read from
 * the account module at that moment.
 */
data class ShelfRequest (
    @JSONField(name = "order_by")
    val orderBy: String,

    @JSONField(name = "limit")
    val limit: Int,

    @JSONField(name = "marker")
    val nextMarker: String,

    @JSONField(name = "show_hidden")
    val showHidden: Boolean,

    @JSONField(name = "book_progress_type")
    val progressType: String = BookProgressType.All.filterType,

    @JSONField(name = "drive_id_list")
    val driveIdList: List<String> = AccountModuleApi.instance.migratedDriveIdList(),
)
