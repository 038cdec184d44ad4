/*
 * Wraps the callback-based HttpUtil.download in a suspend function that runs on the IO dispatcher
 * and returns a Result<File> instead of throwing. The listener's completion and failure callbacks
 * resume the coroutine with success or failure. An exception thrown while starting the download
 * also becomes a failure. Each outcome is logged through TraceUtil with the url.
 */
package com.mivano.common.network.http

import com.mivano.common.log.TraceUtil
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object HttpUtilExt {
    /**
     * Callers check the Result for download errors rather than catching them, while cancelling the
     * calling coroutine still cancels the wait.
     */
    suspend fun download(url: String, path: String, needToken: Boolean = true): Result<File> =
        withContext(Dispatchers.IO) {
            // The coroutine stays suspended until a listener callback or the catch block resumes
            // it.
            suspendCancellableCoroutine { continuation ->

                try {
                    HttpUtil.download(
                        url,
                        path,
                        needToken,
                        object : HttpUtil.TransferDownloadListener {
                            override fun onDownloadCompleted(localFile: File) {
                                TraceUtil.info(
                                    "HttpUtilExt",
                                    "download onDownloadCompleted url=$url",
                                    "path=$path"
                                )
                                continuation.resume(Result.success(localFile))
                            }

                            override fun onFail(exception: Exception) {
                                TraceUtil.error(
                                    "HttpUtilExt",
                                    "download onFail url=$url",
                                    exception
                                )
                                continuation.resume(Result.failure(exception))
                            }

                        }
                    )
                } catch (e: Exception) {
                    TraceUtil.error(
                        "HttpUtilExt",
                        "download catch url=$url",
                        e
                    )
                    continuation.resume(Result.failure(e))
                }

            }

        }
}
