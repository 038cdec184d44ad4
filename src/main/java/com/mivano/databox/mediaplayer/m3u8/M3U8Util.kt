/*
 * Downloads a single file with a bounded retry loop and concatenates a list of downloaded segment
 * files into one output file. downloadFile does nothing when the target path already exists, and
 * it signals failure either by throwing or by returning null. merge rebuilds its target from
 * scratch and appends each usable segment in list order.
 */
package com.mivano.databox.mediaplayer.m3u8

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.http.HttpUtil
import com.mivano.common.network.http.exception.PanHttpException
import java.io.File
import java.io.FileOutputStream
import kotlin.io.forEachBlock

object M3U8Util {

    /**
     * 下载到目标 path
     * @return path 下载成功
     * 返回null 下载失败
     */
    @Throws(Exception::class)
    fun downloadFile(url: String, toFilePath: String): String? {
        val file = File(toFilePath);
        // An existing file is treated as already downloaded, and its contents are not checked.
        if (file.exists()) {
            return toFilePath;
        }
        var i = 0;
        while (i < 3) {
            i++;
            try {
                TraceUtil.trace("M3U8Downloader 下载第${i}次 $url");
                HttpUtil.download(
                    url, toFilePath, true,
                    object : HttpUtil.TransferDownloadListener {
                        override fun onDownloadCompleted(localFile: File) {

                        }

                        override fun onFail(exception: Exception) {
                            // Rethrowing lets a failure reported through the listener reach the
                            // retry catch below when the callback runs inside the download call.
                            throw exception;
                        }
                    })
                TraceUtil.trace("M3U8Downloader 下载第${i}次 成功");
                break;
            } catch (e: Exception) {
                TraceUtil.trace("M3U8Downloader 下载第${i}次 失败，原因：${e.message}，${(e as? PanHttpException)?.code}")
                // Only codes "401" and "202" are retried, after a 5-second wait. If attempt 1
                // fails with "401", i is 1, so the loop sleeps and tries again. A failure on
                // attempt 3, or any other error, is rethrown, so there are at most three attempts.
                if (i < 3 && ((e as? PanHttpException)?.code == "401" || (e as? PanHttpException)?.code == "202")) {
                    Thread.sleep(5 * 1000);
                } else {
                    throw e;
                }
            }
        }
        // Success is judged by whether the file exists: a download that throws nothing but leaves
        // no file returns null.
        if (file.exists()) {
            TraceUtil.trace("M3U8Downloader 下载成功 $toFilePath")
        } else {
            TraceUtil.trace("M3U8Downloader 下载失败 $toFilePath")
            return null;
        }
        return toFilePath;
    }

    /**
     * 合并
     */
    fun merge(tsFilePathList: List<String>, toFilePath: String): String? {
        val file = File(toFilePath);
        if (file.exists()) {
            // Deleting first means the append-mode stream below starts from an empty file.
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream(file, true).use {
                for (tsFilePath in tsFilePathList) {
                    val srFile = File(tsFilePath);
                    // Missing paths and directories are skipped without error, so the output can
                    // lack segments.
                    if (srFile.isDirectory || !srFile.exists()) {
                        continue;
                    }
                    TraceUtil.trace("M3U8Downloader 拼接 $tsFilePath")
                    srFile.forEachBlock { buffer, bytesRead -> // 将 buffer 里面的数据写入到输出流
                        it.write(buffer, 0, bytesRead);
                        it.flush();
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure removes the partial output and returns null instead of throwing.
            file.delete();
            e.printStackTrace();
            return null;
        }
        return file.path;
    }

}
