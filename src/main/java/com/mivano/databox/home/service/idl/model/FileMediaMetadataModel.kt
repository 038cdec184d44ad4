/*
 * Carries nullable media width, height, time and a duration kept as text.
 */
package com.mivano.databox.home.service.idl.model

data class FileMediaMetadataModel(
    val width: Int?,
    val height: Int?,
    val time: Long?,
    val duration: String?
)
