/*
 * Resolves which playback source a video file should play from: a local original file, online
 * quality variants returned by OnlineSourceHelper, downloaded copies of those variants, or, for
 * the album entry point only, a plain download URL. fetchCurrentQuality is the main entry. It
 * fills the local and online source lists, calling requestOnlinePlaySource, which caches the
 * online list and subtitles and reuses them while the play URL is still valid. It then stores the
 * chosen source in currentPlaySource, and switchPlaySource later replaces it, re-requesting when a
 * cached URL has expired. searchRelatedSubtitle separately picks the subtitle file in the same
 * folder whose name is closest to the video's name. The sort getters forward to the wrapped file
 * object.
 */
package com.mivano.databox.mediaplayer.video.source

import com.mivano.common.exception.PanException
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.stringsimilarity.Cosine
import com.mivano.databox.downloadcache.getFileExistPath
import com.mivano.databox.downloadcache.getVideoSavePath
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.sort.SortableFileObject
import com.mivano.databox.filecore.util.getIdentifyLocalPathFile
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.AppContext
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.helper.VideoOptionHelper
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleHelper
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleItem
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds per-video playback state: the cached source lists, the current source and the subtitle
 * search state all live on one instance, so repeated calls reuse earlier network results.
 */
class VideoPlayItem(val fileObject: VideoFileObject) : SortableFileObject {

    companion object {

        /**
         * 专门给相册调用
         */
        suspend fun getPlaySourceForAlbum(fileObject: FileObject): Result<VideoPlaySource> {
            // Passing fromAlbum = true makes the local lookup check media permission instead of
            // storage permission; the reason for any local failure is dropped here.
            val localPlaySource = getLocalOriginalPlaySource(fileObject, true).getOrNull()
            if (localPlaySource != null) return Result.success(localPlaySource)

            val onlineRes = OnlineSourceHelper.requestOnlinePlaySource(fileObject)
            if (onlineRes.isSuccess) {
                // Online results with an empty URL are discarded, and the first remaining one in
                // API order is used.
                val source = onlineRes.getOrNull()?.first?.filter { it.url.isNotEmpty() }
                if (!source.isNullOrEmpty()) return Result.success(source.first())
            }

            // Last fallback; a failed or empty online request is not reported, only the outcome of
            // the download URL lookup.
            return getDownloadUrlPlaySource(fileObject)
        }

        private suspend fun getDownloadUrlPlaySource(fileObject: FileObject): Result<VideoPlaySource> {
            try {
                // A missing FileOperationApi instance and a null URL both end in the generic
                // failure below; only a thrown exception is returned as-is.
                val downloadUrl =
                    FileOperationApi.getInstance()?.getFileDownloadUrl(fileObject.driveId, fileObject.fileId)
                if (downloadUrl != null) {
                    return Result.success(VideoPlaySource(VideoQualityLevel.DownloadUrl, downloadUrl))
                }
            } catch (e: Exception) {
                return Result.failure(e)
            }
            return Result.failure(PanException("get download url failed"))
        }

        private suspend fun getLocalOriginalPlaySource(fileObject: FileObject, fromAlbum: Boolean = false): Result<VideoPlaySource> {
            // Checks run in this order: extension support, then permission, then the identified
            // local path, then the download inspector; the first miss ends the lookup.
            if (!MimeUtil.isLocalSupportedVideoFile(fileObject.fileExtension)) {
                return Result.failure(PanException("unsupported local video type"))
            }
            if (fromAlbum) {
                if (!PermissionRequestHelper.hasLocalMediaPermission()) {
                    return Result.failure(PanException("no storage permission"))
                }
            } else if (!PermissionRequestHelper.hasStoragePermission()) {
                return Result.failure(PanException("no storage permission"))
            }

            val file = fileObject.getIdentifyLocalPathFile(fileObject.filePath)
            if (file != null) {
                // Both url and downloadedPath are set to the file path, so switchPlaySource later
                // treats this source as local.
                return Result.success(VideoPlaySource(VideoQualityLevel.Local, file.absolutePath, file.absolutePath))
            }
            val localFile = ADriveDownloadInspector.checkLocalFile(fileObject)
            if (localFile != null && localFile.exists()) {
                return Result.success(VideoPlaySource(VideoQualityLevel.Local, localFile.path, localFile.path))
            } else {
                return Result.failure(PanException("local file not exist"))
            }
        }
    }

    /**
     * 当前选中的清晰度
     */
    var currentPlaySource: VideoPlaySource? = null

    /**
     * 本地播放源（原文件）
     */
    private var localPlaySource: List<VideoPlaySource> = emptyList()

    /**
     * 在线播放源列表
     */
    private var onlineSources: List<VideoPlaySource> = emptyList()

    /**
     * 在线字幕列表
     */
    var onlineSubtitles: List<SubtitleItem> = emptyList()
        private set

    var isSubtitleSearching: Boolean = false
        private set

    /**
     * 自动搜索/匹配到的字幕
     */
    var searchedSubtitle: SubtitleItem? = null
        private set

    /**
     * 选中的字幕
     */
    var selectedSubtitleItem: SubtitleItem? = null

    /**
     * 是否为首次加载
     */
    var isFirstTimeLoad: Boolean = true

    /**
     * 获取可供展示给用户的播放源列表
     * @param forceRemote 是否只展示云端播放源
     */
    fun getDisplaySources(forceRemote: Boolean): List<VideoPlaySource> {
        // Local sources come first, so a local original, when present, heads the list shown to the
        // user.
        return if (forceRemote) onlineSources else localPlaySource + onlineSources
    }

    /**
     * 切换清晰度
     * @param playSource 需要切换到的清晰度具体信息
     * @param forceRemote 是否强制使用云端播放源
     *
     * 注：如果已缓存播放地址失效，会重新请求
     */
    suspend fun switchPlaySource(playSource: VideoPlaySource, forceRemote: Boolean): VideoPlaySource? {
        //本地播放逻辑
        if (!forceRemote && playSource.downloadedPath != null) {
            // Any source with a downloadedPath plays directly, with no URL validity check.
            currentPlaySource = playSource
            VideoOptionHelper.savePreferQuality(playSource)
            return playSource
        }

        //在线播放地址仍有效时直接使用
        if (OnlineSourceHelper.isValidPlayUrl(playSource.url)) {
            currentPlaySource = playSource
            VideoOptionHelper.savePreferQuality(playSource)
            return playSource
        }
        // Asks for the specific quality, so the cached list is reused only if that quality's URL
        // is still valid; otherwise a fresh request runs.
        val apiRes = requestOnlinePlaySource(playSource.quality)
        val newSource = apiRes.getOrNull()?.first?.find { it.quality == playSource.quality }
        if (newSource != null && newSource.url.isNotEmpty()) {
            currentPlaySource = newSource
            VideoOptionHelper.savePreferQuality(playSource)
            return newSource
        }
        // Null means no usable URL for that quality; currentPlaySource keeps its previous value.
        return null
    }

    /**
     * 获取需要使用播放源并设置当前播放质量
     * OnlineSourceHelper.sortList
     */
    suspend fun fetchCurrentQuality(forceRemote: Boolean = false): Result<VideoPlaySource> {
        // Records the online request's error so the later branches can choose between fresh and
        // downloaded sources.
        var apiRequestFail: Throwable? = null
        if (!forceRemote) {
            /**
             * 本地播放源
             */
            val localPlayResult = getLocalOriginalPlaySource(fileObject)
            // Writes the field; the local val on the next line shadows it inside this block.
            localPlayResult.onSuccess { localPlaySource = listOf(it) }
            val localPlaySource = localPlayResult.getOrNull()

            /**
             * 字幕
             */
            SubtitleHelper.getAllDownloadEmbeddedSubtitles(fileObject)?.let { onlineSubtitles = it }

            // The online request runs even when a local file exists, so getDisplaySources can
            // still list the online qualities.
            val apiResult = requestOnlinePlaySource()
            if (apiResult.isFailure) {
                // On API failure, the online list is rebuilt from downloaded copies in sortList
                // order; each quality with an existing saved file becomes a source whose url and
                // downloadedPath are both that path.
                val downLoadCache = OnlineSourceHelper.sortList.mapNotNull { quality ->
                    val file = fileObject.getVideoSavePath(quality)
                    val pair = if (file == null) {
                        null
                    } else {
                        val path = file.getFileExistPath(quality)
                        if (path == null) {
                            null
                        } else {
                            VideoPlaySource(quality, path, path)
                        }
                    }
                    pair
                }
                onlineSources = downLoadCache
            }
            apiRequestFail = apiResult.exceptionOrNull()

            // A local original wins over every online or cached source.
            if (localPlaySource != null) {
                currentPlaySource = localPlaySource
                return Result.success(localPlaySource)
            }

            //看起来api调用没失败，是否存在缓存源
            if (apiRequestFail == null) {
                // API succeeded: a source that already has a downloaded copy is preferred over
                // streaming.
                val cache = onlineSources.find { it.downloadedPath != null }
                if (cache != null) {
                    currentPlaySource = cache
                    return Result.success(cache)
                }
            } else {
                //API调用失败了，使用缓存源
                if (onlineSources.isNotEmpty()) {
                    // API failed: the first downloaded copy in sortList order is used, so offline
                    // playback still works.
                    currentPlaySource = onlineSources.first()
                    return Result.success(currentPlaySource!!)
                }
            }
        } else {
            apiRequestFail = requestOnlinePlaySource().exceptionOrNull()
        }

        // Reached on any request failure when no local or cached source was returned above.
        if (apiRequestFail != null) {
            return Result.failure(apiRequestFail)
        }

        //在线播放（优先显示用户偏好quality，其次WIFI/流量进行不同的清晰度优先级排序）
        val sources = onlineSources.filter { it.url.isNotEmpty() }
        val preferQuality = VideoOptionHelper.getPreferQuality()
        // User preference is matched against the quality's downloadIdentifier, not the enum
        // itself.
        val preferSource = sources.find { preferQuality != null && it.quality.downloadIdentifier == preferQuality }
        if (preferSource != null) {
            currentPlaySource = preferSource
            return Result.success(preferSource)
        }

        // Picks the source whose quality sits earliest in the Wi-Fi or mobile preference list; for
        // example, if that list places FHD before HD and both are available, FHD is chosen.
        val onlineSource = sources.minByOrNull {
            (if (NetworkUtil.isWifi()) OnlineSourceHelper.preferSortListWifi else OnlineSourceHelper.preferSortListNotWifi).indexOf(it.quality)
        }
        if (onlineSource != null) {
            currentPlaySource = onlineSource
            return Result.success(onlineSource)
        }
        // No playable online source remained after filtering out empty URLs.
        return Result.failure(PanException(AppContext.get().getString(R.string.preview_video_not_found)))
    }

    /**
     * 非分享文件时，检查在线播放源的本地缓存
     */
    private suspend fun checkOnlineSourcesCache() {
        // Files from a share link skip the local cache check.
        if (fileObject.isFromShare) return
        OnlineSourceHelper.checkOnlineSourcesCache(fileObject, onlineSources)
    }

    suspend fun requestOnlinePlaySource(askQualityLevel: VideoQualityLevel? = null): Result<Pair<List<VideoPlaySource>, List<SubtitleItem>>> {
        //已有在线播放源且播放地址有效时直接返回
        if (onlineSources.isNotEmpty()) {
            // If the asked quality is not in the cached list, the lookup yields null and a new
            // request is made.
            val askQualityOnlineSource = if (askQualityLevel != null) {
                onlineSources.find { it.quality == askQualityLevel }
            } else {
                onlineSources.first()
            }

            val askPlayUrl = askQualityOnlineSource?.url
            if (askPlayUrl != null && OnlineSourceHelper.isValidPlayUrl(askPlayUrl)) {
                return Result.success(onlineSources to onlineSubtitles)
            }
        }
        // Files with this drive id cannot be requested online.
        if (fileObject.driveId == "localFileDriveId") return Result.failure(PanException("drive_id is localFileDriveId"))

        // apply updates the fields first, and map then returns them, so callers get the adjusted
        // list rather than the raw API list.
        return OnlineSourceHelper.requestOnlinePlaySource(fileObject).apply {
            getOrNull()?.let {
                onlineSources = it.first
                checkOnlineSourcesCache()
                // 按sortList排序后的第一个播放源
                val playSource = onlineSources.sortedBy { o -> OnlineSourceHelper.sortList.indexOf(o.quality) }.first()
                if (playSource.quality == VideoQualityLevel.QHD) {
                    playSource.enableSuperHD = true
                } else if (playSource.quality == VideoQualityLevel.FHD) {
                    onlineSources = listOf(playSource.copy(quality = VideoQualityLevel.FHD_SUPER, enableSuperHD = true)).plus(onlineSources)
                }

                // Subtitles are replaced only on success; a failure keeps the earlier ones.
                onlineSubtitles = it.second
            }
        }.map { onlineSources to onlineSubtitles }
    }

    /**
     * 根据当前[fileObject]查找同目录下与当前fileObject相似程度最高的字幕文件
     */
    suspend fun searchRelatedSubtitle(callback: (VideoPlayItem, SubtitleItem?) -> Unit) {
        // After one successful match, later calls return without invoking the callback.
        if (searchedSubtitle != null) {
            //已搜索到字幕文件
            return
        }
        if (isSubtitleSearching) {
            //搜索中
            return
        }
        val mainApi = ModuleApiFactory.get(MainModuleApi::class.java) ?: return
        // Without a parent folder there is nothing to search, and the callback is not invoked.
        if (fileObject.parentFileId == null) return
        // The query limits results to srt, ass and vtt files in the video's own parent folder.
        val filter = "parent_file_id = '${fileObject.parentFileId}' and (file_extension = 'srt' or file_extension = 'ass' or file_extension = 'vtt')"

        // Set before the suspending search so overlapping calls exit at the check above.
        isSubtitleSearching = true
        val res = mainApi.searchParentFolderFile(fileObject.driveId, filter)

        if (res.isFailure) {
            PlayerLog.warn("搜索关联字幕失败")
            callback(this, null)
        } else {
            val list = res.getOrNull()
            if (list.isNullOrEmpty()) {
                PlayerLog.info("未搜索到字幕文件")
                callback(this, null)
            } else {
                // Names are compared with their extensions removed, and the highest cosine
                // similarity wins. The sort runs on the IO dispatcher.
                val historyFile = withContext(Dispatchers.IO) {
                    list.sortedByDescending { fileModel ->
                        Cosine.similarity(
                            fileObject.name.removeSuffix(fileObject.fileExtension ?: ""),
                            fileModel.name.removeSuffix(fileModel.fileExtension)
                        )
                    }.first()
                }
                // Built as an external subtitle that refers to the matched file by drive id, file
                // id and extension.
                val subtitleItem = SubtitleItem(
                    "extra_subtitle",
                    historyFile.name,
                    SubtitleItem.ExtraData(historyFile.driveId, historyFile.fileId, historyFile.fileExtension, null)
                )
                searchedSubtitle = subtitleItem
                PlayerLog.info("最相似文件，${subtitleItem.name}")
                callback(this, subtitleItem)
            }
        }
        // Cleared after both the failure and the success paths, so a search can run again when
        // none was found.
        isSubtitleSearching = false
    }

    /**
     * Sort hooks: the special index and the pin-to-top flag are fixed values, and the other
     * getters forward to the wrapped file.
     */
    override fun getSpecialIndex(): Int = -1

    override fun isSpecialToTop(): Boolean = false

    override fun getSortName(): String? = fileObject.name

    override fun getCreatedAt(): Long = fileObject.createdAt

    override fun getUpdatedAt(): Long = fileObject.updatedAt

    override fun getSize(): Long = fileObject.size

    override fun isFolder(): Boolean = fileObject.isFolder

    override fun isCompilation(): Boolean = fileObject.isCompilation
}
