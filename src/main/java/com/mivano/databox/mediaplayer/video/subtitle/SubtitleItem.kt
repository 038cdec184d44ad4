package com.mivano.databox.mediaplayer.video.subtitle

/**
 * A subtitle the player can show: a subtitle file of the drive ([extraData]) or one embedded in the
 * video's play info ([embeddedData]). Kept as JSON in the preferences, compared by value.
 */
data class SubtitleItem(
    val key: String,
    val name: String,
    val extraData: ExtraData? = null,
    val embeddedData: EmbeddedData? = null
) {

    data class ExtraData(
        val driveId: String?,
        val fileId: String?,
        val fileExtension: String?,
        val localFilePath: String?
    )

    data class EmbeddedData(val url: String)
}
