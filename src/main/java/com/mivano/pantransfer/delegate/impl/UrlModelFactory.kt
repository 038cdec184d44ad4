/*
 * Turns a download-url response into a UrlModel handed to a callback, with a shared expiry parsed
 * from the ISO-8601 expiration. A non-empty HEIC stream url wins, then a JPEG one, and both are
 * delivered at once on the calling thread. Otherwise flagged files throw, and the CDN url is
 * probed in a coroutine, falling back to the plain url. So the callback may run before produce
 * returns or later on the main dispatcher.
 */
package com.mivano.pantransfer.delegate.impl

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.RefererHelper
import com.mivano.common.util.DateUtil
import com.mivano.pantransfer.exception.PanParamException
import com.mivano.pantransfer.model.UrlModel
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class UrlModelFactory {
    fun produce(source: GetFileDownloadUrlResponse, onUrlReady: (UrlModel) -> Unit) {
        val expire = DateUtil.convertISO8601DateToLong(source.expiration, false)
        source.streamsUrl?.apply {
            heicDownloadUrl?.let {
                if (it.isNotEmpty()) {
                    onUrlReady.invoke(UrlModel(it, expire))
                    // Because let and apply are inline, this return leaves produce itself, which
                    // skips the JPEG url and the CDN probe.
                    return
                }
            }

            jpegDownloadUrl?.let {
                if (it.isNotEmpty()) {
                    onUrlReady.invoke(UrlModel(it, expire))
                    return
                }
            }
        }

        // Only reached when neither stream url was usable, and it throws to the caller before any
        // coroutine starts.
        if (source.punishFlag == 2 || source.punishFlag == 103) {
            throw PanParamException.FILE_FROZEN
        }

        val defaultUrl = UrlModel(source.url, expire)
        // Any throwable in the coroutine, including one raised inside onUrlReady, is logged and
        // answered with the plain url.
        val exHandler = CoroutineExceptionHandler { context, throwable ->
            TraceUtil.error("UrlModelFactory", "produce", throwable)
            onUrlReady.invoke(defaultUrl)
        }

        // The probe itself switches to the IO dispatcher, so only the callback runs on Main.
        GlobalScope.launch(Dispatchers.Main + exHandler) {
            val cdnUrl = source.cdnUrl
            if (cdnUrl.isNullOrEmpty()) {
                onUrlReady.invoke(defaultUrl)
            } else if (sniffUrl(cdnUrl)) {
                onUrlReady.invoke(UrlModel(cdnUrl, expire))
            } else {
                onUrlReady.invoke(defaultUrl)
            }
        }
    }

    // Probes the url with a two-byte range request; any 2xx/3xx status counts as reachable.
    suspend fun sniffUrl(url: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url).get()
                .addHeader("Referer", RefererHelper.get())
                .addHeader("Range", "bytes=0-1")
                .build()
            // use closes the response so the connection is released after reading the status.
            val code = OkHttpClient().newCall(request).execute().use { it.code }
            code in 200..399
        } catch (e: Throwable) {
            false
        }
    }
}
