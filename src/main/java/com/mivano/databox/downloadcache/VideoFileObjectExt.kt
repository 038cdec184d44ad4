/*
 * Estimates video download sizes per quality and builds or finds the quality-specific .ts file.
 * getVideoSavePath gives the current path, and getFileExistPath falls back to PatchDownloadPath's
 * pre-5.9 location.
 */
package com.mivano.databox.downloadcache

import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.video.VideoQualityLevel
import java.io.File

/**
 *  估算下载的大小（单位byte）
 *
 *  假设Online_Quality码率为2500kbps,duration为 10分钟 ，那么size = 10 * 60 * 2500 * 1024 / 8
 *  文件本身大小有效且更小（或估算为0）时，返回文件本身大小
 **/
fun VideoFileObject.expectSize(quality: VideoQualityLevel): Double {
    // Bitrate sum times seconds, divided by 8, times 1024; e.g. 2500 over 600000 ms gives 600
    // seconds, 1,500,000 / 8 * 1024 = 192,000,000.
    val size1 = ((quality.kbpsForAudio + quality.kbpsForVideo) * (duration / 1000)).toDouble() / 8 * 1024
    // A positive actual size wins when the estimate is zero or larger.
    return if (size > 0 && (size1.toDouble() == 0.0 || size.toDouble() < size1)) {
        size.toDouble()
    } else {
        size1
    }
}

// 获取视频存储的绝对路径:
// 下载路径所在目录 + (file_name + "(" + 清晰度枚举名 + ").ts")
// example : 下载路径 = "/cache/AliYunPan/资源库/demo/video.mp4"
// 最终地址为：/cache/AliYunPan/资源库/demo/video.mp4(HD).ts
suspend fun VideoFileObject.getVideoSavePath(qualityLevel: VideoQualityLevel): String? {
    // Null when no download path can be created.
    val path = DownloadPathHelper.createDownloadPath(this) ?: return null
    // Keeps the trailing separator; with none, lastIndexOf is -1 and the prefix is empty.
    val dirPath = path.substring(0, path.lastIndexOf(File.separator) + 1)
    val videoFilePath = dirPath + name + "(" + qualityLevel.name + ").ts"
    return videoFilePath
}

/**
 * 返回存在的文件路径，当前路径不存在时查找旧版本路径
 */
fun String.getFileExistPath(qualityLevel: VideoQualityLevel): String? {
    if (File(this).exists()) {
        return this
    }

    // Current path missing, so try the same file under the old root.
    val oldFile = PatchDownloadPath.checkOldPathFileExist(this)
    return oldFile?.path
}
