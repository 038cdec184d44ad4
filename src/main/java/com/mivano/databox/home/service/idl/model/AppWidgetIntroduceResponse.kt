/*
 * Carries four nullable strings; callers must handle any of them being null.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetIntroduceResponse(
    val title: String?,
    val action: String?,
    val description: String?,
    val backgroundImage: String?
)
