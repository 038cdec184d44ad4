/*
 * Serves WebView resources from ZCache for pages whose referer matches a whitelist prefix.
 * Requests whose URL ends with a banned suffix get an empty body instead. onInterceptRequest picks
 * the branch, and both response paths depend on getMimeType, so only extensions listed in
 * SUPPORT_EXTENSION_TO_MIME are ever intercepted; anything else returns null and loads normally.
 */
package com.mivano.databox.webview.interceptor.cache

import android.net.Uri
import android.webkit.WebResourceResponse
import com.mivano.common.log.TraceUtil
import com.mivano.databox.webview.interceptor.BaseBridgeInterceptor
import com.taobao.zcache.ResourceRequest
import com.taobao.zcache.ZCache
import java.io.ByteArrayInputStream

class ZCacheResourceControl(
    private val whiteUrlList: List<String>,
    private val bannedResourceUrlList: List<String>?
) : BaseBridgeInterceptor {

    companion object {
        const val TAG = "ZCacheResourceControl"

        /**
         * Keys include the leading dot and are matched exactly, so lookups are case-sensitive:
         * ".JPG" is not found.
         */
        @JvmField
        val SUPPORT_EXTENSION_TO_MIME = hashMapOf(
            ".apng" to "image/apng",
            ".css" to "text/css",
            ".gif" to "image/gif",
            ".htm" to "text/html",
            ".html" to "text/html",
            ".heic" to "image/heif",
            ".heif" to "image/heif",
            ".ico" to "image/x-icon",
            ".icon" to "image/x-icon",
            ".jpeg" to "image/jpeg",
            ".jpg" to "image/jpeg",
            ".js" to "application/javascript",
            ".json" to "application/json",
            ".m4a" to "audio/m4a",
            ".mp3" to "audio/mpeg",
            ".mp4" to "video/mp4",
            ".mov" to "video/quicktime",
            ".mpeg" to "video/mpeg",
            ".pdf" to "application/pdf",
            ".png" to "image/png",
            ".svg" to "image/svg+xml",
            ".tif" to "image/tiff",
            ".tiff" to "image/tiff",
            ".txt" to "text/plain",
            ".wav" to "audio/wav",
            ".webp" to "image/webp",
        )
    }

    init {
        TraceUtil.trace("$TAG init whiteUrlList=$whiteUrlList bannedResourceUrlList=$bannedResourceUrlList")
    }

    override fun onInterceptRequest(
        requestUri: Uri?,
        method: String?,
        requestHeaders: MutableMap<String, String>?
    ): WebResourceResponse? {
        val url = requestUri?.toString()

        if (!url.isNullOrEmpty()) {
            // Without a Referer header the URL itself is checked, so a top-level page load is
            // whitelisted by its own address.
            val referer = requestHeaders?.get("Referer") ?: url
            if (checkInWhiteList(referer)) {
                return if (checkIsBannedResource(url)) {
                    getBannedResourceResponse(url)
                } else {
                    getCacheResourceInternal(url, referer)
                }
            }
        }

        return null
    }

    fun getCacheResourceInternal(url: String, referer: String): WebResourceResponse? {
        val mime = getMimeType(url) ?: return null
        val resource = ZCache.getResource(ResourceRequest(url, referer))
        // A response is built only when data exists and the resource carries a non-empty md5;
        // otherwise the request falls through.
        val bytes = resource.data ?: return null

        return if (resource.md5.isNullOrEmpty().not()) {
            WebResourceResponse(
                mime, "utf-8", 200, "cache",
                resource.header, ByteArrayInputStream(bytes)
            )
        } else {
            null
        }
    }

    fun getBannedResourceResponse(url: String): WebResourceResponse? {
        val mime = getMimeType(url) ?: return null
        // Blocks the resource with an empty 200 body marked "banned", plus a header allowing any
        // origin.
        return WebResourceResponse(
            mime, "utf-8", 200, "banned",
            mapOf("Access-Control-Allow-Origin" to "*"), ByteArrayInputStream(ByteArray(0))
        )
    }

    fun getMimeType(url: String): String? {
        val end = url.lastIndexOf(".")
        if (end < 0) {
            return null
        }
        var endEx = url.lastIndexOf("?")
        if (endEx < 0) {
            endEx = url.length
        }
        val extension = if (endEx - end < 0) {
            url.substring(end)
        } else {
            url.substring(end, endEx)
        }

        return SUPPORT_EXTENSION_TO_MIME[extension]
    }

    fun checkIsBannedResource(url: String): Boolean {
        if (bannedResourceUrlList.isNullOrEmpty()) {
            return false
        }
        // Banned entries are matched as URL suffixes, while checkInWhiteList matches whitelist
        // entries as prefixes of the referer.
        return bannedResourceUrlList.any { url.endsWith(it) }
    }

    fun checkInWhiteList(url: String): Boolean {
        return whiteUrlList.any { url.startsWith(it) }
    }

}
