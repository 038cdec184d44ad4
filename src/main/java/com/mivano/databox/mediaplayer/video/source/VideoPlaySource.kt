/*
 * Describes one playable video choice, made of a quality level, a remote url and an optional
 * downloaded file path, and turns it into the IVideoUrl the player loads. Setting downloadedPath
 * makes getVideoUrl and isLocal treat the source as local, and for five quality levels it switches
 * getSpmValue to the download value.
 */
package com.mivano.databox.mediaplayer.video.source

import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.mediaplayer.video.playerview.IVideoUrl
import java.io.Serializable

data class VideoPlaySource(
  val quality: VideoQualityLevel,
  val url: String = "",
  var downloadedPath: String? = null,
  var enableSuperHD: Boolean = false,
) : Serializable {

  fun getVideoUrl(): IVideoUrl {
    // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for the
    // branch below.
    val local = downloadedPath
    return if (local != null) {
      IVideoUrl(
        path = local,
        isLocal = true
      )
    } else if (quality == VideoQualityLevel.Local) {
      // Here downloadedPath is null, so isLocal() reduces to the Local quality check and yields
      // true.
      IVideoUrl(
        path = url,
        isLocal = isLocal()
      )
    } else {
      IVideoUrl(
        path = url,
        isLocal = false
      )
    }
  }

  fun isLocal() = quality == VideoQualityLevel.Local || downloadedPath != null

  fun isNotLocal() = isLocal().not()

  /**
   * Because this when is used as an expression, it must cover every level, so a new level needs a
   * branch here.
   */
  fun getSpmValue() = when (quality) {
    VideoQualityLevel.Local -> quality.spmValue
    VideoQualityLevel.DownloadUrl -> quality.spmValue
    VideoQualityLevel.QHD -> quality.spmValue
    // FHD_SUPER through LD report downloadSpmValue once downloaded; for example, a downloaded HD
    // source returns HD's downloadSpmValue.
    VideoQualityLevel.FHD_SUPER -> if (downloadedPath != null) quality.downloadSpmValue else quality.spmValue
    VideoQualityLevel.FHD -> if (downloadedPath != null) quality.downloadSpmValue else quality.spmValue
    VideoQualityLevel.HD -> if (downloadedPath != null) quality.downloadSpmValue else quality.spmValue
    VideoQualityLevel.SD -> if (downloadedPath != null) quality.downloadSpmValue else quality.spmValue
    VideoQualityLevel.LD -> if (downloadedPath != null) quality.downloadSpmValue else quality.spmValue
  }

  // Spells out the quality level's fields instead of its enum name
  override fun toString(): String =
    "VideoPlaySource(quality=VideoQualityLevel(downloadIdentifier=${quality.downloadIdentifier}" +
      ", spmValue=${quality.spmValue}, downloadSpmValue=${quality.downloadSpmValue}" +
      ", kbpsForVideo=${quality.kbpsForVideo}, kbpsForAudio=${quality.kbpsForAudio}" +
      "), url=$url, downloadedPath=$downloadedPath, enableSuperHD=$enableSuperHD)"
}
