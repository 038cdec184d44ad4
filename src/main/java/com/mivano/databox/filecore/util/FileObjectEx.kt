/*
 * Helpers on FileObject that classify ids and error codes, build thumbnail download URLs on the
 * API host, find a file's local copy and decide whether cloud display data or face thumbnail links
 * have gone stale. getThumbnailUrlByType picks a branch by category plus a MIME check, and the
 * image and video branches take their query value from the ThumbnailSizeTypeEnum extensions below.
 * The local-path helpers branch on dataFromCloud(): cloud objects read "android_local_file_path"
 * from userMeta, others use the passed path or url. Nothing is mutable; fixed sets drive the
 * checks.
 */
package com.mivano.databox.filecore.util

import android.net.Uri
import android.text.TextUtils

import com.mivano.common.config.AvifOrangeHelper
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.util.FileUtil
import com.mivano.common.util.JsonUtil
import com.mivano.common.util.MimeUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

import java.io.File
import java.util.Locale

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * Error codes that isFileDelete treats as a deleted file; matching is exact and case-sensitive.
 */
val DELETE_CODE_SET: Set<String> = setOf<String >(
    "NotFound.File","NotFound.FileId","ForbiddenFileInTheRecycleBin")

@JvmField
val SUPPORT_UNCOMPRESS_TYPES: List<String> = listOf("zip", "rar", "rar4", "rar5")

/**
 * supportOnlinePrint compares these with fileExtension without lower-casing, so "PDF" does not
 * match "pdf".
 */
private val ONLINE_PRINT_TYPE_MAP: Set<String> = setOf("doc", "docx", "ppt", "pdf", "xls", "xlsx", "pptx","jpg","png","jpeg")

/**
 * Used by checkVideoSuperHDQuality, where both sides must be strictly larger: 1280x720 gives
 * false, 1281x721 gives true.
 */
public const val SUPER_HD_QUALITY_VIDEO_WIDTH = 1280
public const val SUPER_HD_QUALITY_VIDEO_HEIGHT = 720
/**
 * 判断是否是根目录
 * @receiver 目录id
 * @return 是否根目录，是-返回true；不是-返回false
 */
fun String?.isRootFolderId(): Boolean {
    // Constant-first comparison, so a null receiver gives false.
    return "root" == this
}

/**
 * 校验错误码是否是已删除文件
 * @receiver rpc错误码
 * @return 是否已删除文件，是-返回true；不是-返回false
 */
fun String?.isFileDelete(): Boolean {
    return DELETE_CODE_SET.contains(this)
}

/**
 * 判断是否是根目录
 * @receiver 文件对象
 * @return 是否根目录，是-返回true；不是-返回false
 */
fun FileObject?.isRootFolder(): Boolean {
    // A null object or null fileId gives false.
    return this?.fileId?.let { it.isRootFolderId() } ?: false
}

/**
 * 校验文件是否可以解压
 * @receiver 文件对象
 * @return 是否可以解压，是-返回true；不是-返回false
 */
fun FileObject.canUncompress(): Boolean {
    return fileExtension?.lowercase(Locale.getDefault())?.let {
        SUPPORT_UNCOMPRESS_TYPES.contains(it)
    } ?: false
}

/**
 * 获取缩略图url
 * @receiver 文件对象
 * @param size 缩略图尺寸，见ThumbnailSizeTypeEnum
 * @return 缩略图链接，禁止使用的文件返回空字符串String""
 */
@JvmOverloads
fun FileObject.getThumbnailUrlByType(
    size: ThumbnailSizeTypeEnum = ThumbnailSizeTypeEnum.SMALL
): String? {
    // 禁止使用的文件，返回空字符串""
    if(isForbiddenUseFile) return ""
    // Without both ids no download URL can be built, so the server's thumbnail field is returned
    // as is, possibly null.
    if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty()) {
        return thumbnail
    }
    // Category and MIME type must both agree; on a mismatch the call falls through and usually
    // ends at thumbnail.
    if ("image" == category && MimeUtil.isImageFile(contentType, fileExtension)) {
        return getImageThumbnailUrlByType(driveId, fileId, size)
    }
    // 音频返回封面
    if ("audio" == category && MimeUtil.isAudioFile(contentType, fileExtension)) {
        // Audio never falls back to thumbnail; a missing cover yields "".
        return audioCoverUrl ?: ""
    }
    // 视频
    val tmp = if ("video" == category && MimeUtil.isVideoFile(contentType, fileExtension)) {
        "&video_thumbnail_process=${size.toThumbnailUrlParameterForVideo()}"
    } else {
        null
    }
    // Only the video branch sets tmp, so every other category returns thumbnail. Example: a video
    // with driveId "d" and fileId "f" gives host +
    // "v2/file/download?drive_id=d&file_id=f&video_thumbnail_process=" plus the encoded value.
    val url = tmp?.let { tt ->
        DevEnvManager.getInstance().rpcBaseApiHost + "v2/file/download?drive_id=${driveId}&file_id=${fileId}$tt"
    }
    return url ?: thumbnail
}

/**
 * 获取消息图片缩略图。
 *
 * @receiver 文件对象
 * @param messageId  消息ID
 * @return 缩略图链接，失败返回null
 */
fun FileObject.getThumbnailUrlWithMessageId(messageId: String?): String? {
    // A null or empty messageId returns null before any URL is built.
    return if (messageId.isNullOrEmpty()) {
        null
    } else {
        DevEnvManager.getInstance().rpcBaseApiHost + "adrive/v1/aim/message/$messageId/${driveId}/${fileId}/thumbnail"
    }
}

/**
 * 通过缩略图类型获取图片缩略图url
 * @param driveId     driveId
 * @param fileId      fileId
 * @param size 缩略图尺寸，见ThumbnailSizeTypeEnum
 * @return 缩略图链接
 */
fun getImageThumbnailUrlByType(
    driveId: String, fileId: String, size: ThumbnailSizeTypeEnum = ThumbnailSizeTypeEnum.SMALL
): String {
    // Unlike getThumbnailUrlByType, this skips the forbidden and category checks, so callers must
    // pass real ids.
    val tmp = "&image_thumbnail_process=${size.toThumbnailUrlParameterForImage()}"
    return DevEnvManager.getInstance().rpcBaseApiHost + "v2/file/download?drive_id=${driveId}&file_id=${fileId}$tmp"
}

fun getVideoThumbnailUrlByType(
    driveId: String, fileId: String, size: ThumbnailSizeTypeEnum = ThumbnailSizeTypeEnum.SMALL
): String {
    val tmp = "&video_thumbnail_process=${size.toThumbnailUrlParameterForVideo()}"
    return DevEnvManager.getInstance().rpcBaseApiHost + "v2/file/download?drive_id=${driveId}&file_id=${fileId}$tmp"
}

fun ThumbnailSizeTypeEnum.toThumbnailUrlParameterForImage(): String {
    return try {
        // Uses AVIF when AvifOrangeHelper allows it and WebP otherwise; the width comes from the
        // enum's value.
        var param = if (AvifOrangeHelper.isImageFormatAvifEnable()) {
            "image/resize,m_lfit,w_${value},limit_0/format,avif"
        } else {
            "image/resize,m_lfit,w_${value},limit_0/format,webp"
        }
        // Only BIG adds a quality step; other sizes keep the default.
        param += when (this) {
            ThumbnailSizeTypeEnum.BIG -> "/quality,Q_90"
            else -> ""
        }
        // The whole processing string is encoded so its slashes and commas stay inside one query
        // value; any exception yields "", leaving the parameter empty.
        Uri.encode(param)
    } catch (e: Exception) {
        ""
    }
}

fun ThumbnailSizeTypeEnum.toThumbnailUrlParameterForVideo(): String {
    return try {
        // The snapshot settings are fixed; only the width changes with the size.
        Uri.encode("video/snapshot,t_120000,f_jpg,m_lfit,w_${value},ar_auto,m_fast")
    } catch (e: Exception) {
        ""
    }
}

fun FileObject.getIdentifyLocalPathFile(defaultPath:String? = null):File? {
    /**
     * 本地文件存在时返回该文件，否则返回null
     * @param path
     */
    fun ensureFileExist(path: String?): File? {
        if (path.isNullOrEmpty()) return null
        val localFile = File(path)//采用本地的信息
        if (!localFile.exists()) {//如果本地文件丢失了
            return null
        }
        return localFile
    }

    // Returns null when the chosen path is null, empty or not present on disk.
    return if (dataFromCloud()) {
        ensureFileExist(userMeta?.getString("android_local_file_path"))
    } else {
        ensureFileExist(defaultPath)
    }
}
/**
 * 获取文件在本地的路径标识
 */
fun FileObject.getIdentifyLocalPath(): String? {
    // Unlike getIdentifyLocalPathFile, this does not check that the path exists.
    return if (dataFromCloud()) {//如果来自于云端
        userMeta?.getString("android_local_file_path")
    } else {
        url
    }
}

/**
 * 获取存储在本地的唯一标识Id
 * android_identify_id
 */
fun FileObject.getIdentifyId(): String? {
    return userMeta?.getString("android_identify_id")
}

val FileObject?.fileNameWithoutExtension: String?
    get() {
        if (this == null) {
            return null
        }
        // With no extension the whole name is returned; otherwise FileUtil strips the extension.
        return if (TextUtils.isEmpty(fileExtension)) {
            name
        } else FileUtil.getFileNameWithoutExtension(name)
    }

/**
 * 相册中云端数据展示所需数据缺失或人脸缩略图失效时返回true
 */
fun FileObject.isAlbumCloudFileObjectShowDataInvalid(): Boolean {
    return isCloudFileObjectShowDataInvalid() || isCloudFacesThumbnailInvalid()
}

/**
 * 判断云端数据FileObject展示所需的数据是否有效
 * @return 缺失数据: true
 * 校验fileName、updatedAt、createdAt、size
 * 如果是分享的文件，校验expiredTime和thumbnail
 * */
fun FileObject.isCloudFileObjectShowDataInvalid(): Boolean {
    // Local data is never reported invalid.
    if (!dataFromCloud()) return false
    if (TextUtils.isEmpty(name) || updatedAt <= 0 || createdAt <= 0 || size <= 0) {
        return true
    }
    // 判断是否是分享
    if (isFromShare) {
        // A positive expiredTime in the past marks a share as expired; zero or less means no
        // expiry. Shares skip the category and contentType checks and need only a thumbnail.
        if (expiredTime > 0 && expiredTime < System.currentTimeMillis()) return true
        return TextUtils.isEmpty(thumbnail)
    }
    if (TextUtils.isEmpty(category) || TextUtils.isEmpty(contentType)) {
        return true
    }
    // 图片需要有exif信息，视频需要有媒体元数据
    if (this is ImageFileObject) {
        // An image needs EXIF and a video needs media metadata; other subclasses pass.
        return imageMediaMetaData?.exif == null
    } else if (this is VideoFileObject) {
        return videoMediaMetaData == null
    }
    return false
}
/**
 * 判断facesThumbnail 是否过期，只判断第一张
 * 失效返回true，否则返回false
 */
fun FileObject.isCloudFacesThumbnailInvalid(): Boolean {
    // Non-images and images with no faces list count as valid; an empty list counts as invalid.
    if(this !is ImageFileObject) return false
    val metaData = imageMediaMetaData
    if (metaData == null || metaData.facesThumbnail == null) return false
    val facesThumbnail = metaData.facesThumbnail
    if (facesThumbnail.isNullOrEmpty()) return true
    // 从路径中获取过期时间
    val p = JsonUtil.getUrlParams(facesThumbnail[0].faceThumbnail)
    // Only the first face thumbnail's "x-oss-expires" query value is read, taken as seconds.
    val expiredTime = p["x-oss-expires"]
    if (expiredTime.isNullOrEmpty()) {
        return true
    }
    // 出现异常时默认过期
    return try {
        // Converted to milliseconds with one second of margin: 1700000000 is stale from
        // 1699999999000 ms. A non-numeric value throws and counts as expired.
        System.currentTimeMillis() >= (expiredTime.toLong() * 1000 - 1000)
    } catch (t: Exception) {
        true
    }
}

/**
 * 判断是否支持超清画质
 * @return 是否支持超清画质，是-返回true；不是-返回false
 */
fun checkVideoSuperHDQuality(videoWidth: Int?, videoHeight: Int?): Boolean {
    // An unknown dimension never qualifies.
    if (videoWidth==null || videoHeight== null) {
        return false
    }
    return !(videoWidth <= SUPER_HD_QUALITY_VIDEO_WIDTH || videoHeight <= SUPER_HD_QUALITY_VIDEO_HEIGHT)
}

/**
 * 是否在线打印
 * @return 是否在线打印文件，是-返回true；不是-返回false
 */
fun FileObject.supportOnlinePrint(): Boolean {
    // Local files and missing extensions are rejected before the exact-match scan.
    if(dataFromLocal() || fileExtension.isNullOrEmpty())return false
    ONLINE_PRINT_TYPE_MAP.forEach {
        if (fileExtension == it) {
            return true
        }
    }
    return false
}
