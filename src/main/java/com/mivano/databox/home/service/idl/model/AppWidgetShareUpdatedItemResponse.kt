/*
 * Holds one updated share entry as a data class; every field is nullable, so any value absent from
 * the source stays null.
 */
package com.mivano.databox.home.service.idl.model

/**
 * updatedAt is a String, while widgetUpdateAt is a Long.
 */
data class AppWidgetShareUpdatedItemResponse(
    val updatedAt: String?,
    val shareId: String?,
    val shareName: String?,
    val displayName: String?,
    val shareMsg: String?,
    val shareType: String?,
    val subscriptionSharelinkStatus: String?,
    val updateFileList: List<AppWidgetShareFileModel>?,
    val shareSubTitle: String?,
    val shareTitle: String?,
    val fullShareMsg: String?,
    val creatorName: String?,
    val creatorUid: String?,
    val action: String?,
    val widgetUpdateAt: Long?,
)
