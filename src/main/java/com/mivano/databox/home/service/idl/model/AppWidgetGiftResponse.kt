/*
 * Carries nullable gift fields, an end time and an optional list of bottom quick actions.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetGiftResponse(
    val darkBackground: String?,
    val background: String?,
    val action: String?,
    val endTime: Long?,
    val code: String?,
    val bottomQuickActions: List<BottomActionModel>?,
)
