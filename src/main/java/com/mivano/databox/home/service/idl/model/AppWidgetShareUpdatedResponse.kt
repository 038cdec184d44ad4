/*
 * Wraps a nullable list of updated share entries with a nullable string code.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetShareUpdatedResponse(
    val items: List<AppWidgetShareUpdatedItemResponse>?,
    val code: String?,
)
