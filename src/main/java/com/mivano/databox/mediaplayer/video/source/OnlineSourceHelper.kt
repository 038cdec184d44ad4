/*
 * Resolves online playback sources for a cloud video. requestOnlinePlaySource runs
 * getVideoPreviewPlayInfo on the IO dispatcher and retries while the server reports transcoding.
 * It then passes the response to transferModel, which returns quality-sorted play sources plus
 * embedded subtitles. getVideoPreviewPlayInfo chooses one of four RPC paths: download, share page,
 * shared album or plain preview. Download responses go through a lazily built cache manager that
 * every call shares. isValidPlayUrl checks the expiry carried in a play URL, and
 * checkOnlineSourcesCache attaches local file paths to sources that are already saved.
 */
package com.mivano.databox.mediaplayer.video.source

import android.net.Uri
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.exception.PanException
import com.mivano.databox.downloadcache.getFileExistPath
import com.mivano.databox.downloadcache.getVideoSavePath
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleHelper
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleItem
import com.mivano.databox.mediaplayer.video.util.PlayerMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object OnlineSourceHelper {

    // 视频云端转码中，需等待重试
    const val ERROR_CODE_TRANSCODING = "VideoPreviewWaitAndRetry"

    const val ERROR_CODE_NoPreviewInfo = "NotFound.VideoPreviewInfo"

    const val ERROR_CODE_NotFoundFile = "NotFound.File"

    // 超容禁止操作
    const val ERROR_CODE_ExceedCapacity = "ExceedCapacityForbidden"


    /**
     * Seconds, because the expiry query value is compared against Unix time in seconds.
     */
    private const val playUrlExpiration7min = 7 * 60L // 7min

    private const val retryDelayMillis = 500L

    /**
     * A single instance is built when the object initializes, so its message string is resolved
     * once. It is returned both for exhausted transcoding retries and when a response yields no
     * usable quality.
     */
    private val exceptionWaitTranscoding = PanException("VideoPreviewWaitAndRetry", ContextUtils.getString(R.string.video_player_tip_transcoding))
    /**
     * The manager is only constructed on the first getDownloadUrlCacheManager call.
     */
    private val downloadUrlCacheManagerDelegate = lazy { VideoDownloadUrlCacheManager() }

    fun getDownloadUrlCacheManager() = downloadUrlCacheManagerDelegate.value

    /**
     * 根据Uri判断是否可以播放
     */
    fun isValidPlayUrl(url: String): Boolean {
        if (url.isBlank()) return false
        val uri = Uri.parse(url)
        // When both parameters are present, "Expires" wins over "x-oss-expires".
        val queryParameter: String? = uri.getQueryParameter("Expires")
            ?: uri.getQueryParameter("x-oss-expires")

        val expiresTimestamp: Long? = queryParameter?.toLong()

        if (expiresTimestamp != null) {
            // Example: now is 1000 and expires is 1500, so 1000 + 420 = 1420 < 1500 and the URL is
            // valid; with expires 1400 it is rejected.
            val nowTimestamp = System.currentTimeMillis() / 1000
            // 小于7分钟预期播放时间，认为失效
            return nowTimestamp + playUrlExpiration7min < expiresTimestamp
        }
        // A URL without an expiry parameter is treated as playable.
        return true
    }

    // 请求网络，获取视频播放地址
    suspend fun requestOnlinePlaySource(
        fileObject: FileObject,
        forDownload: Boolean = false
    ): Result<Pair<List<VideoPlaySource>, List<SubtitleItem>>> {
        val maxRetryTimes = 5
        var result: Result<Pair<List<VideoPlaySource>, List<SubtitleItem>>> =
            Result.failure(PanException("unknown error"))
        // The counter runs 5 down to 0, so there are six requests at most. No delay happens on the
        // final pass (index 0).
        for (index in maxRetryTimes downTo 0) {
            val response = withContext(Dispatchers.IO) {
                getVideoPreviewPlayInfo(fileObject, forDownload)
            }
            if (response.isSuccess) {
                val data = response.getOrNull()
                // A transcoding code inside a successful response also triggers a retry. On the
                // last pass it falls through to transferModel instead.
                if (data?.code == ERROR_CODE_TRANSCODING && index > 0) {
                    delay(retryDelayMillis)
                } else {
                    // A null pair means no playable quality was found, and this is reported as
                    // still transcoding.
                    val pair = transferModel(data, fileObject.isFromShare())
                    return if (pair != null) {
                        Result.success(pair)
                    } else {
                        Result.failure(exceptionWaitTranscoding)
                    }
                }
            } else {
                val e = response.exceptionOrNull()
                // Failures that are not PanException become a generic error and are not reported
                // to PlayerMonitor.
                if (e !is PanException) {
                    return Result.failure(PanException("unknown error"))
                }
                // 如果云端正在视频转码，延时500ms，再次请求
                if (e.code == ERROR_CODE_TRANSCODING) {
                    // Remembered so that if every attempt hits transcoding, the loop ends by
                    // returning this failure.
                    result = Result.failure(exceptionWaitTranscoding)
                    if (index > 0) {
                        delay(retryDelayMillis)
                    }
                } else {
                    // Any other server error is reported and returned immediately, with no retry.
                    PlayerMonitor.reportGetUrlError(fileObject, e)
                    return Result.failure(e)
                }
            }
        }
        return result
    }

    private suspend fun getVideoPreviewPlayInfo(
        fileObject: FileObject,
        forDownload: Boolean,
    ): Result<GetVideoPreviewPlayInfoResponse> {
        // Mutates the response in place. Empty primary quality or subtitle lists are filled from
        // their live-transcoding counterparts, and non-empty primary lists are left alone.
        fun transformPreviewResponse(response: GetVideoPreviewPlayInfoResponse): GetVideoPreviewPlayInfoResponse {
            response.playInfo?.run {
                // 转码清晰度数据
                if (this.playInfoModels.isNullOrEmpty() && !this.playInfoModelsLiveTranscoding.isNullOrEmpty()) {
                    response.playInfo?.playInfoModels = this.playInfoModelsLiveTranscoding
                }
                // 字幕数据
                if (this.subtitleInfoModels.isNullOrEmpty() && !this.subtitleInfoModelsLiveTranscoding.isNullOrEmpty()) {
                    response.playInfo?.subtitleInfoModels = this.subtitleInfoModelsLiveTranscoding
                }
            }
            return response
        }

        // Read on every call, so a change to the flag applies to the next request.
        val category = if (GrayCenter.getBoolean("client", "quick-video-enable")) {
            "quick_video"
        } else {
            "live_transcoding"
        }
        if (forDownload) {
            // 先根据文件信息获取缓存
            val cache = getDownloadUrlCacheManager().getCachedResponse(fileObject)
            if (cache != null) {
                return Result.success(cache)
            }
            // 缓存没有，再请求网络
            val request = GetVideoPreviewPlayInfoRequest().also {
                it.driveId = fileObject.driveId
                it.fileId = fileObject.fileId
                it.category = category
            }

            // 获取视频下载地址
            val responseResult = MediaPlayerRpc.getVideoDownloadInfo(request).map {
                // 拿到结果，处理字幕、清晰度数据
                transformPreviewResponse(it)
            }
            // 有网络数据，存入缓存
            responseResult.getOrNull()?.let {
                getDownloadUrlCacheManager().setCachedResponse(fileObject, it)
            }
            return responseResult
        } else {
            return when {
                fileObject.isFromShare() -> {
                    // 来自于分享页面
                    val shareToken = fileObject.shareTokenObject.shareToken
                    val request = GetVideoPreviewPlayInfoRequest().also {
                        it.driveId = fileObject.driveId
                        it.fileId = fileObject.fileId
                        it.shareId = fileObject.shareTokenObject.shareId

                        // 获取的url过期时间，秒级别，10分钟
                        it.urlExpireSec = 10 * 60L
                        it.getPreviewUrl = true
                        it.category = category
                    }
                    MediaPlayerRpc.getVideoPreviewPlayInfoByShare(
                        shareToken,
                        request
                    ).map {
                        transformPreviewResponse(it)
                    }
                }
                // Shared album files are recognized by a userTags marker, and their album id comes
                // from another tag.
                fileObject.userTags?.get("extra_key_biz") == "shared_album" -> {
                    val request = GetVideoPreviewPlayInfoRequest().also {
                        it.driveId = fileObject.driveId
                        it.fileId = fileObject.fileId
                        it.category = category
                        // 共享相册需带上相册id
                        it.sharedAlbumId = fileObject.userTags?.get("extra_key_bound_id")
                    }
                    MediaPlayerRpc.getSharedAlbumVideoPreviewPlayInfo(request)
                        .map {
                            transformPreviewResponse(it)
                        }
                }
                else -> {
                    val request = GetVideoPreviewPlayInfoRequest().also {
                        it.driveId = fileObject.driveId
                        it.fileId = fileObject.fileId
                        it.category = category
                    }
                    MediaPlayerRpc.getVideoPreviewPlayInfo(request)
                        .map {
                            transformPreviewResponse(it)
                        }
                }
            }
        }
    }

    fun transferModel(
        response: GetVideoPreviewPlayInfoResponse?,
        isFromShare: Boolean
    ): Pair<List<VideoPlaySource>, List<SubtitleItem>>? {
        // Returns null when the response or its playInfo is null.
        val videoPlaySources = response?.playInfo?.let { playInfo ->
            val subtitleSources = SubtitleHelper.generateOnlineEmbeddedSubtitles(playInfo.subtitleInfoModels)
            // Only entries with status "finished" or "running" are kept.
            val quality = playInfo.playInfoModels?.filter {
                (it.status == "finished" || it.status == "running")
            }?.mapNotNull {
                if (isFromShare) {
                    // 来自于分享页面，优先使用previewUrl
                    it.url = it.previewUrl ?: it.url
                }
                // Unknown templateIds map to null and are dropped by mapNotNull. FHD_SUPER is
                // never produced here.
                when (it.templateId) {
                    // 标清
                    "SD" -> {
                        VideoPlaySource(VideoQualityLevel.SD, it.url)
                    }
                    // 流畅
                    "LD" -> {
                        VideoPlaySource(VideoQualityLevel.LD, it.url)
                    }
                    "HD" -> {
                        VideoPlaySource(VideoQualityLevel.HD, it.url)
                    }
                    "FHD" -> {
                        VideoPlaySource(VideoQualityLevel.FHD, it.url)
                    }
                    "QHD" -> {
                        VideoPlaySource(VideoQualityLevel.QHD, it.url)
                    }
                    else -> {
                        null
                    }
                }
            }?.sortedBy {
                // url顺序排列(QHD,FHD_SUPER,FHD,HD,SD,LD)，由大到小排布
                sortList.indexOf(it.quality)
            }
            if (quality.isNullOrEmpty()) {
                // This is a non-local return from transferModel, since let is inline. An empty or
                // absent quality list yields null even when subtitles exist.
                return null
            }
            Pair(quality, subtitleSources)
        }
        return videoPlaySources
    }

    // 按照(QHD,FHD_SUPER,FHD,HD,SD,LD,)的顺序，在找可以使用的
    val sortList = listOf(
        VideoQualityLevel.QHD,
        VideoQualityLevel.FHD_SUPER,
        VideoQualityLevel.FHD,
        VideoQualityLevel.HD,
        VideoQualityLevel.SD,
        VideoQualityLevel.LD
    )

    /**
     * Preference order: SD first, then LD, then HD, FHD and QHD in ascending quality, with
     * FHD_SUPER last.
     */
    val preferSortListWifi = listOf(
        VideoQualityLevel.SD,
        VideoQualityLevel.LD,
        VideoQualityLevel.HD,
        VideoQualityLevel.FHD,
        VideoQualityLevel.QHD,
        VideoQualityLevel.FHD_SUPER,
    )

    /**
     * Holds the same order as the Wi-Fi list.
     */
    val preferSortListNotWifi = listOf(
        VideoQualityLevel.SD,
        VideoQualityLevel.LD,
        VideoQualityLevel.HD,
        VideoQualityLevel.FHD,
        VideoQualityLevel.QHD,
        VideoQualityLevel.FHD_SUPER,
    )

    suspend fun checkOnlineSourcesCache(fileObject: VideoFileObject, onlineSources: List<VideoPlaySource>) {
        withContext(Dispatchers.IO) {
            onlineSources.forEach {
                // return@withContext ends the whole loop at the first source without a save path.
                // Later sources keep whatever downloadedPath they already had.
                val videoSavePath = fileObject.getVideoSavePath(it.quality) ?: return@withContext
                // 看下 视频 缓存的地址
                it.downloadedPath = videoSavePath.getFileExistPath(it.quality)
            }
        }
    }
}
