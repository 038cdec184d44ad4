/*
 * Groups nullable strings and an optional list of preview files for one album widget.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetAlbumResponse(
        val code:String?,
        val action:String?,
        val previewFiles: List<AppWidgetFileModel>?,
        val placeholder:String?,
        val title:String?
)
