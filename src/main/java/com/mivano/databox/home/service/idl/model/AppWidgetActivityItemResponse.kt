/*
 * Holds four nullable string fields for one widget activity entry, none with defaults.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetActivityItemResponse(
        val code: String?,
        val smallBackgroundImage: String?,
        val middleBackgroundImage: String?,
        val action: String?,
)
