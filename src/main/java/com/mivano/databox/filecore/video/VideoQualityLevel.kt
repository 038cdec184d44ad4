/*
 * Enumerates video quality levels, each pairing identifier strings with video and audio bitrates
 * in kbps, zero for Local and DownloadUrl.
 */
package com.mivano.databox.filecore.video

/**
 * Only FHD, HD, SD and LD have a non-empty downloadSpmValue; the other entries pass an empty
 * string.
 */
enum class VideoQualityLevel(val downloadIdentifier: String,
                             val spmValue: String,
                             val downloadSpmValue: String,
                             val kbpsForVideo: Int,
                             val kbpsForAudio: Int) {

    // 本地
    Local("local", "local", "", 0, 0),
    // 原画
    QHD("direct", "direct", "", 3500, 192),

    // 超清
    FHD_SUPER("FHD_SUPER", "FHD_SUPER", "", 3000, 160),

    // 1080p
    FHD("1080p", "1080", "1080_download", 3000, 160),

    // 720p
    HD("720p", "720", "720_download", 1500, 128),

    // 480p
    SD("480p", "480", "480_download", 600, 72),

    // 360p
    LD("360p", "360", "360_download", 400, 64),

    // 原画(原文件)
    DownloadUrl("original", "original", "", 0, 0)

}
