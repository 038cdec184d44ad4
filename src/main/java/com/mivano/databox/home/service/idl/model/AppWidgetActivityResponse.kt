/*
 * Wraps a nullable list of activity items that has no default, so it must be passed.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetActivityResponse(
        val items: List<AppWidgetActivityItemResponse>?
)
