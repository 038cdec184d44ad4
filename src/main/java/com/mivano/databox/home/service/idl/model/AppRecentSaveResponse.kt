/*
 * Wraps an optional list of recent-save file items, which is null when none is passed.
 */
package com.mivano.databox.home.service.idl.model

data class AppRecentSaveResponse(
        val items: List<AppRecentSaveFileModelResponse>? = null
)
