/*
 * Downloads a playlist and its segments into a temporary directory, merges the segments into one
 * file at savePath, and reports each stage to OnDownloadListener. start runs the whole pipeline on
 * the calling thread: fetch the playlist unless it is cached, parse it, fetch missing segments in
 * playlist order, merge them, then delete the temporary directory. cancel only sets flags, and
 * checkCancel reads them between stages and before each segment. Files already on disk are reused,
 * so calling start again resumes the download.
 */
package com.mivano.databox.mediaplayer.m3u8

import com.mivano.common.constants.CommonConst
import com.mivano.common.exception.FilePathInvalidException
import com.mivano.common.exception.FilePathTooLongException
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.http.exception.PanHttpException
import com.mivano.common.util.FileUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.mediaplayer.video.source.OnlineSourceHelper
import com.lanvaza.utils.calcFileOrFolderSize
import java.io.File

class M3U8Downloader(
    private val m3u8Url: String,
    private val savePath: String,
    val listener: OnDownloadListener
) {

    /**
     * Called on the thread running start, except that cancel may call onCancel directly on its
     * caller's thread.
     */
    interface OnDownloadListener {
        fun onStart()

        fun onDownloading(downloader: M3U8Downloader, curTs: Int, totalTs: Int, extra: String)

        fun onError(error: PanException)

        fun onSuccess()

        fun onCancel()
    }

    private val baseUrl: String by lazy {
        m3u8Url.substring(0, m3u8Url.lastIndexOf(File.separator) + 1)
    }

    /**
     * Holds the playlist copy and the segment files until a merge succeeds.
     */
    private val tmpCacheDir: String by lazy {
        "$savePath.download"
    }

    /**
     * Only ever set to true, so once cancelled this instance stays cancelled.
     */
    private var isCancelled = false

    private var shouldCleanTempFile = false

    /**
     * Reports the size of the merged file if it exists, otherwise the size of the temporary
     * directory, otherwise zero.
     */
    val completedSize: Long
        get() {
            val cached = File(savePath)
            if (cached.exists()) {
                return cached.calcFileOrFolderSize()
            }
            val tempCache = File(tmpCacheDir)
            return if (tempCache.exists()) {
                tempCache.calcFileOrFolderSize()
            } else {
                0L
            }
        }

    /**
     * Normally only records the request for start to notice at its next check. A cancel(true)
     * after an earlier cancel(false) instead fires onCancel at once and deletes the temporary
     * directory and savePath immediately.
     */
    fun cancel(cleanTempFile: Boolean) {
        TraceUtil.trace("M3U8Downloader should cancel $m3u8Url")
        if (!cleanTempFile || !isCancelled || shouldCleanTempFile) {
            isCancelled = true
            shouldCleanTempFile = cleanTempFile
        } else {
            TraceUtil.trace("M3U8Downloader cancel $m3u8Url")
            listener.onCancel()
            try {
                TraceUtil.trace("M3U8Downloader clean $tmpCacheDir")
                FileUtil.deleteDirectory(tmpCacheDir)
                File(savePath).delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every call made while cancelled fires onCancel again and repeats any requested deletion, so
     * callers must return as soon as this is true.
     */
    private fun checkCancel(): Boolean {
        if (isCancelled) {
            TraceUtil.trace("M3U8Downloader cancel $m3u8Url")
            listener.onCancel()
            if (shouldCleanTempFile) {
                try {
                    TraceUtil.trace("M3U8Downloader clean $tmpCacheDir")
                    FileUtil.deleteDirectory(tmpCacheDir)
                    File(savePath).delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return isCancelled
    }

    fun start() {
        // A merged file that already exists ends the run before onStart, so a finished download is
        // not fetched again.
        if (File(savePath).exists()) {
            listener.onSuccess()
            return
        }

        listener.onStart()

        if (!File(tmpCacheDir).exists()) {
            FileUtil.makeDirs(tmpCacheDir)
        }

        val m3U8File = File(tmpCacheDir, "media.m3u8")
        // Each directory name in the path, minus the download prefix, is checked before any fetch,
        // so a bad savePath fails with a path exception.
        val segments =
            m3U8File.path.replace(CommonConst.DOWNLOAD_PREFIX, "").split(File.separator)
        for (segment in segments) {
            if (!StringUtil.isLegal(segment)) {
                listener.onError(FilePathInvalidException("${m3U8File.path}, segment = $segment"))
                return
            }
            if (FileUtil.isFileNameTooLong(segment)) {
                listener.onError(FilePathTooLongException("${m3U8File.path}, segment = $segment"))
                return
            }
        }
        if (!m3U8File.exists()) {
            TraceUtil.trace("M3U8Downloader 开始下载 $m3u8Url")

            if (checkCancel()) {
                return
            }

// download m3u8
            var error: PanException? = null
            val resp = try {
                M3U8Util.downloadFile(m3u8Url, m3U8File.path)
            } catch (e: Exception) {
                // Only PanHttpException carries a code, so any other failure reports its code as
                // the text null.
                error = e as? PanHttpException
                null
            }

            if (resp == null) {
                listener.onError(PanException("M3U8DownloadFailed_${error?.code}", ""))
                return
            } else {
                TraceUtil.trace("M3U8Downloader 下载成功 ${m3U8File.path}")
            }
        }

        TraceUtil.trace("M3U8Downloader 开始解析 ${m3U8File.path}")
        if (checkCancel()) return
// index parse
        val m3U8 = parseIndex(m3U8File)
        if (m3U8 == null) {
            // Deleting the unparsable playlist makes the next start fetch it again instead of
            // reusing the bad copy.
            m3U8File.delete()
            listener.onError(PanException("M3U8ParseFailed", ""))
            return
        } else {
            TraceUtil.trace("M3U8Downloader 解析成功 ${m3U8File.path}${m3U8.duration}")
        }

// download ts
        TraceUtil.trace("M3U8Downloader 开始下载 ts")
        if (checkCancel()) return
        val tsList = downloadTs(m3U8)

// ts list is null, maybe an error occurred or cancellation.
        if (checkCancel()) return
        // A null list means downloadTs already reported an error.
        tsList ?: return

// merge files to a single ts file
        TraceUtil.trace("M3U8Downloader 开始合并 ts")
        if (checkCancel()) return
        val file = M3U8Util.merge(tsList, savePath)
        if (file == null) {
            listener.onError(PanException("M3U8TsMergeFailed", ""))
        } else {
            TraceUtil.trace("M3U8Downloader 合并成功 $file")

            // Once this directory is gone, only savePath remains, and the first check in start
            // then treats the download as done.
            FileUtil.deleteDirectory(tmpCacheDir)
            TraceUtil.trace("M3U8Downloader 删除临时目录 $tmpCacheDir")

            listener.onSuccess()
        }
    }

    /**
     * Pairs each URI line with the preceding #EXTINF duration, then resets the duration to zero,
     * so a URI with no tag gets 0. For #EXTINF:9.97,title the text after the eight-character tag
     * is cut at the comma, giving 9.97. A non-numeric duration or a read failure returns null. An
     * empty list, or a first URI that isValidPlayUrl rejects, also returns null.
     */
    private fun parseIndex(m3U8File: File): M3U8? {
        var duration = 0f
        val m3U8 = M3U8()
        try {
            m3U8File.inputStream().bufferedReader().use {
                it.forEachLine { line ->
                    if (!line.startsWith("#")) {
                        m3U8.tsList.add(M3U8Ts(line, duration))
                        duration = 0f
                    } else if (line.startsWith("#EXTINF:")) {
                        duration = line.substring(8).split(",").first().toFloat()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return if (!m3U8.tsList.isNullOrEmpty() && OnlineSourceHelper.isValidPlayUrl(m3U8.tsList.first().fullFileName)) {
            m3U8
        } else {
            null
        }
    }

    /**
     * Returns local segment paths in playlist order, or null after a cancellation or a reported
     * failure. Reused segments send no progress callback. Fetched segments report a zero-based
     * index, so the last one reports size minus one.
     */
    private fun downloadTs(m3U8: M3U8): MutableList<String>? =
        mutableListOf<String>().also { list ->
            for ((index, ts) in m3U8.tsList.withIndex()) {
                if (checkCancel()) {
                    return null
                }
                val tsFile = File(tmpCacheDir, ts.tempCacheName)

                if (tsFile.exists()) {
                    list.add(tsFile.path)
                } else {
                    val url = if (ts.fullFileName.substring(0, 4) == "http") {
                        ts.fullFileName
                    } else {
                        baseUrl + ts.fullFileName
                    }
                    TraceUtil.trace("M3U8Downloader 开始下载 $url")
                    var error: PanException? = null
                    val resp = try {
                        M3U8Util.downloadFile(url, tsFile.path)
                    } catch (e: Exception) {
                        if (e is PanHttpException) {
                            error = e
// 最后一个分片不超过 1 秒且返回 401 或 202 时，忽略该错误
                            if ((e.code == "401" || e.code == "202") && index == m3U8.tsList.size - 1 && ts.seconds <= 1f) {
                                TraceUtil.trace("M3U8Downloader 分片$index")
                                listener.onDownloading(
                                    this,
                                    index,
                                    m3U8.tsList.size,
                                    "${tsFile.name} download success"
                                )
                                // The skipped segment is left out of the returned list, so the
                                // merge goes ahead without it.
                                return list
                            }
                        }
                        null
                    }
                    if (resp == null) {
                        listener.onError(
                            PanException(
                                "M3U8TsFailed_${error?.code}",
                                "分片下载失败 ${tsFile.name}"
                            )
                        )
                        return null
                    } else {
                        // The path returned by downloadFile is what gets merged.
                        list.add(resp)
                        listener.onDownloading(
                            this,
                            index,
                            m3U8.tsList.size,
                            "${tsFile.name} download success"
                        )
                    }
                }
            }
        }
}
