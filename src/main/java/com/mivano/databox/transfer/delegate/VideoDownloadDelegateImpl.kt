/*
 * Starts M3U8 video caching jobs and lets callers cancel or pause them through a handle built from
 * the drive id, file id and quality. download returns that handle at once. On an IO coroutine it
 * then loads the file info, requests online play sources and fetches embedded subtitles. It then
 * picks the source with the requested quality, resolves a save path, and only after that registers
 * and starts an M3U8Downloader. downloaderMap holds registered downloaders, while
 * pendingCancelHandles records cancel or pause requests that arrive before registration. Both are
 * checked and changed under the pendingCancelHandles lock, so a request cannot fall between the
 * check and the registration.
 */
package com.mivano.databox.transfer.delegate

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.downloadcache.getVideoSavePath
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.mediaplayer.m3u8.M3U8Downloader
import com.mivano.databox.mediaplayer.video.source.OnlineSourceHelper
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleHelper
import com.mivano.databox.mediaplayer.video.util.VideoPlayUtil
import com.mivano.pantransfer.delegate.VideoDownloadTaskDelegate
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 视频缓存委托
 */
class VideoDownloadDelegateImpl : VideoDownloadTaskDelegate {

    /**
     * Maps each handle to its downloader. Entries are added only in download after the pending
     * check, and removed on success, on error or by cancelDownload.
     */
    @JvmField
    val downloaderMap = ConcurrentHashMap<String, M3U8Downloader>()

    // 下载器注册前收到取消或暂停的句柄
    private val pendingCancelHandles = HashSet<String>()

    override fun download(
        driveId: String?,
        fileId: String?,
        expectedTotalSize: Long,
        qualityIdentifier: String,
        listener: VideoDownloadTaskDelegate.OnDownloadListener
    ): String {
        // The same ids and quality always give the same handle, for example "d1_f1_hd"; a null id
        // appears as "null" in the string.
        val handleId = "${driveId}_${fileId}_${qualityIdentifier}"
        // Clears a cancel or pause left over from an earlier request for this handle, so it does
        // not stop the new job.
        synchronized(pendingCancelHandles) { pendingCancelHandles.remove(handleId) }
        GlobalScope.launch (Dispatchers.IO) {
            val videoFileObject = VideoPlayUtil.getVideoFileObject(driveId, fileId)
            if (videoFileObject == null) {
                listener.onError(PanException("读取视频信息失败"))
                return@launch
            }
            // A failed request is treated like having no sources: both lists become null, so the
            // quality lookup below reports an error.
            val (onlineSourceInfoList, subtitleSourceInfoList) = OnlineSourceHelper.requestOnlinePlaySource(videoFileObject, true).getOrNull() ?: Pair(null, null)
            // 下载字幕文件，仅下载M3U8播放地址中内封的字幕文件
            if (null != subtitleSourceInfoList) {
                SubtitleHelper.downloadAllEmbeddedSubtitles(driveId, fileId, subtitleSourceInfoList)
            }
            // Only the first source whose download identifier equals the requested quality is
            // used.
            val onlineSourceInfoTarget = onlineSourceInfoList?.firstOrNull { it.quality.downloadIdentifier == qualityIdentifier }
            if (onlineSourceInfoTarget == null) {
                listener.onError(PanException("获取视频下载地址失败"))
                return@launch
            }
            val quality = onlineSourceInfoTarget.quality
            val destFilePath = videoFileObject.getVideoSavePath(quality)
            if (destFilePath == null) {
                listener.onError(PanException("获取视频下载地址失败"))
                return@launch
            }
            val downloader = M3U8Downloader(onlineSourceInfoTarget.url, destFilePath, object : M3U8Downloader.OnDownloadListener {
                override fun onStart() {
                    TraceUtil.trace("M3U8Downloader onStart")
                    listener.onStart()
                }

                override fun onDownloading(downloader: M3U8Downloader, curTs: Int, totalTs: Int, extra: String) {
                    val downloadedSize = downloader.completedSize
                    // When the segment count is unknown, progress is reported as 0 percent and 0
                    // bytes.
                    if (totalTs <= 0) {
                        listener.onDownloading(0, 0)
                    } else {
                        // 当已下载的文件大小不小于预期总大小时，使用ts分片数量计算下载进度
                        val progress = if (downloadedSize >= expectedTotalSize) {
                            (curTs + 1).toFloat() / totalTs.toFloat()
                        } else {
                            // Byte-based progress: for example, 30 MB of an expected 120 MB gives
                            // 0.25, which is reported as 25.
                            downloadedSize.toFloat() / expectedTotalSize.toFloat()
                        }
                        // Segment-based progress: for example, curTs 4 of 10 gives 5/10, which is
                        // reported as 50. An expectedTotalSize of 0 always takes this branch,
                        // because any size is at least 0.
                        listener.onDownloading((progress * 100).toInt(), downloadedSize)
                    }
                    TraceUtil.trace("M3U8Downloader onDownloading, curTs: $curTs, totalTs: $totalTs, size: $downloadedSize, $extra")
                }

                override fun onError(error: PanException) {
                    TraceUtil.trace("M3U8Downloader errorMsg ${error.message}")
                    downloaderMap.remove(handleId)
                    listener.onError(error)
                }

                override fun onSuccess() {
                    TraceUtil.trace("M3U8Downloader onSuccess")
                    downloaderMap.remove(handleId)
                    listener.onSuccess()
                }

                // Cancellation is only traced here. Removal from downloaderMap happens in
                // cancelDownload, and a pause leaves the entry in place.
                override fun onCancel() {
                    TraceUtil.trace("M3U8Downloader onCancel")
                }

            })
            // The downloader is registered only after the file info and sources are fetched; a
            // cancel or pause with this handle before then keeps it from starting.
            val cancelledBeforeStart = synchronized(pendingCancelHandles) {
                // remove returns true only when a cancel or pause was recorded for this handle. It
                // also consumes that record, so the job ends without registering or starting.
                if (pendingCancelHandles.remove(handleId)) {
                    true
                } else {
                    downloaderMap[handleId] = downloader
                    false
                }
            }
            if (cancelledBeforeStart) {
                return@launch
            }
            // Called outside the lock. A cancel arriving from now on finds the downloader in the
            // map.
            downloader.start()
        }
        return handleId
    }

    override fun cancelDownload(handleID: String) {
        val downlader = synchronized(pendingCancelHandles) {
            // Runs under the same lock as registration. If no downloader is registered yet, the
            // handle is recorded so the pending job stops before it starts.
            downloaderMap[handleID] ?: run { pendingCancelHandles.add(handleID); null }
        }
        if (downlader != null) {
            // Unlike pauseDownload, this passes true and also removes the entry from the map.
            downlader.cancel(true)
            downloaderMap.remove(handleID)
        }
    }

    override fun pauseDownload(handleID: String) {
        val downloader = synchronized(pendingCancelHandles) {
            downloaderMap[handleID] ?: run { pendingCancelHandles.add(handleID); null }
        }
        // A pause keeps the downloader in the map, so a later cancelDownload still reaches it.
        // Before registration, a pause stops the job just as a cancel does.
        downloader?.cancel(false)
    }

    companion object {
        // 仅下载内封的字幕文件
        fun downloadSubtitle(driveId: String, fileId: String) {
            // Runs on the default dispatcher with a FileObject that holds only the two ids. Video
            // sources are ignored, and a failed request downloads nothing.
            GlobalScope.launch {
                val fileObject = FileObject()
                fileObject.fileId = fileId
                fileObject.driveId = driveId
                val subtitleSourceInfoList = OnlineSourceHelper.requestOnlinePlaySource(fileObject, true).getOrNull()?.second
                if (null != subtitleSourceInfoList) {
                    SubtitleHelper.downloadAllEmbeddedSubtitles(driveId, fileId, subtitleSourceInfoList)
                }
            }
        }
    }
}
