/*
 * Wraps an optional list of core-feature widget items, where a null list differs from an empty
 * one.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetsCoreFeaturesResponse(
    val items: List<AppWidgetsCoreFeaturesItemResponse>?,
)
