/*
 * Serves WebView GET requests for whitelisted hosts by resolving the host through an HTTPDNS
 * service and fetching the resource itself over HttpURLConnection. The companion builds an
 * instance only when the stored enable flag is on and both the account id and the host list are
 * non-empty. onInterceptRequest filters by method, scheme and host prefix. recursiveRequest then
 * swaps the host for the first resolved IPv4 address, keeps the real name in the Host header, and
 * follows redirects by calling itself. The connection is wrapped as a WebResourceResponse only
 * when a charset is present or the type is image, audio or video; otherwise null lets the WebView
 * load normally.
 */
package com.mivano.databox.webview.interceptor.httpdns

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse

import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.mivano.common.AppSharedPreferences
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.dns.HttpDnsManager
import com.mivano.databox.webview.interceptor.BaseBridgeInterceptor

import java.io.IOException

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

/**
 * webview使用 httpdns解析
 */
class HttpWebDns(@JvmField val httpDnsService: HttpDnsService, @JvmField val whiteHostList: Set<String>) :
    BaseBridgeInterceptor {
    companion object {
        const val TAG = "HttpWebDns"

        /**
         * Returns null when there is no context or the stored enable flag is off. Otherwise it
         * reads the account id and the white list stored under the given key and hands them to
         * init, which can still return null.
         */
        fun tryGetHttpWebDns(context: Context?): HttpWebDns? {
            if (context == null) {
                return null
            }

            val sharedPreferences = AppSharedPreferences.getPrefs()
            if (!HttpDnsManager.getEnable(sharedPreferences)) {
                TraceUtil.trace("HttpWebDns disable")
                return null
            }

            val accountId = HttpDnsManager.getDnsAccountId(sharedPreferences)
            val dnsWhiteList = HttpDnsManager.getDnsList(sharedPreferences, "sp_http_dns_white_list")
            return init(context, accountId, dnsWhiteList)
        }

        /**
         * A null or empty account id or white list means no interception; duplicate hosts collapse
         * when the list becomes a Set.
         */
        fun init(context: Context?, accountId: String?, dnsWhiteList: List<String>?): HttpWebDns? {
            if (accountId.isNullOrEmpty() || dnsWhiteList.isNullOrEmpty()) {
                TraceUtil.trace("HttpWebDns disable accountId or dnsWhiteList is empty")
                return null
            }

            val httpDnsService: HttpDnsService = HttpDns.getService(context, accountId)
            return HttpWebDns(httpDnsService, dnsWhiteList.toSet())
        }

    }

    init {
        TraceUtil.trace("HttpWebDns init whiteHostList=$whiteHostList")
    }


    override fun onInterceptRequest(requestUri: Uri?, method: String?, requestHeaders: MutableMap<String, String>?): WebResourceResponse? {
        val url = requestUri?.toString()
        val schema = requestUri?.scheme?.trim()
        // Returning null anywhere in this method leaves the request to the WebView's own loading.
        if (url == null || url.isEmpty()) {
            return null
        }

        if (!isSupportInterceptRequest(method, schema)) {
            return null
        }

        if (!checkInWhiteList(requestUri?.host)) {
            return null
        }

        //循环请求
        val con = recursiveRequest(url, requestHeaders) ?: run {
            TraceUtil.trace(TAG, "recursiveRequest null url=$url")
            return null
        }
        var contentType = con.contentType
        // Keeps only the media type, e.g. "text/html; charset=utf-8" becomes "text/html".
        contentType = contentType?.split(";")?.get(0)
        if (contentType == null || contentType.isEmpty()) {
            (con as HttpURLConnection).disconnect()
            return null
        }

        // The charset is parsed from the full header, so a header with no parameter gives null
        // here.
        val encoding = getCharset(con.contentType)

        val httpConnection = con as HttpURLConnection
        val responseCode = httpConnection.responseCode
        var responseMessage = httpConnection.responseMessage
        val headers = httpConnection.headerFields

        var flag = false
        if (contentType.startsWith("image") || contentType.startsWith("audio") || contentType.startsWith("video")) {
            flag = true
        }
        // Text without a declared charset is not served here, while image, audio and video pass
        // even with a null encoding.
        if (encoding != null && encoding.isNotEmpty() || flag) {
            val inputStream = try {
                httpConnection.inputStream
            } catch (e: IOException) {
                httpConnection.disconnect()
                return null
            }
            val response = WebResourceResponse(contentType, encoding, inputStream)
            if (responseMessage == null || responseMessage.isEmpty()) {
                responseMessage = "OK"
            }
            response.setStatusCodeAndReasonPhrase(responseCode, responseMessage)
            // getHeaderField(key) returns one value per name, so a repeated header ends up with a
            // single value in the response map.
            val headerField: MutableMap<String?, String?> = HashMap()
            for (mutableEntry in headers.entries) {
                val key = mutableEntry.key
                val value = httpConnection.getHeaderField(key)
                headerField[key] = value
            }
            response.responseHeaders = headerField
            return response
        }

        httpConnection.disconnect()
        return null

    }


    /**
     * 循环请求
     */
    fun recursiveRequest(path: String, headers: Map<String, String>?): URLConnection? {
        try {
            val url = URL(path)

            // Blocks until the HTTPDNS service answers for the host, asking for IPv4 only; no
            // address means null and the WebView resolves the host normally.
            val result = httpDnsService.getHttpDnsResultForHostSync(url.host, RequestIpType.v4)
            val ips = result.ips
            if (ips.isEmpty()) {
                return null
            }

            val newUrl = path.replaceFirst(url.host, ips[0])

            val conn = (URL(newUrl).openConnection() as HttpURLConnection).apply {
                headers?.forEach {
                    this.setRequestProperty(it.key, it.value)
                }
                // The original name is kept in Host so the server routes by name, and so
                // SNISocketFactory and the verifier below can read it back.
                setRequestProperty("Host", url.host)
                connectTimeout = 30000
                readTimeout = 30000
                // Redirects are followed by hand below so that each hop is also resolved through
                // HTTPDNS.
                instanceFollowRedirects = false
                if (this is HttpsURLConnection) {
                    sslSocketFactory = SNISocketFactory(this)
                    // The certificate is checked against the Host header value rather than against
                    // the IP in the URL.
                    hostnameVerifier =
                        HostnameVerifier { _, session ->
                            val host = getRequestProperty("Host") ?: this.url.host
                            HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)
                        }
                }
            }

            val code: Int = conn.responseCode
            if (code in 300..399) {
                val redirectLocation = conn.getHeaderField("Location") ?: conn.getHeaderField("location")
                conn.disconnect()
                // 含有cookie就不进行重定向
                if (containCookie(headers)) {
                    return null
                }
                var finRedirectLocation: String? = null
                redirectLocation?.let {
                    finRedirectLocation = redirectLocation
                    if (!redirectLocation.startsWith("http://") && !redirectLocation.startsWith("https://")) {
                        val matchURL = URL(path)
                        finRedirectLocation = URL(matchURL, redirectLocation).toString()
                    }
                    return recursiveRequest(finRedirectLocation!!, headers)
                }
            } else {
                return conn
            }

        } catch (e: Exception) {
            // Any failure, from a malformed URL to a network or TLS error, is logged and turns
            // into null.
            TraceUtil.error(TAG, "recursiveRequest", e)
        }

        return null
    }


    /**
     * Only GET in upper or lower case over http or https is intercepted; the caller passes the
     * scheme already trimmed.
     */
    fun isSupportInterceptRequest(method: String?, schema: String?): Boolean {
        if ("GET" != method && "get" != method) {
            return false
        }

        return "http" == schema || "https" == schema
    }


    private fun checkInWhiteList(host: String?): Boolean {
        if (host.isNullOrEmpty()) {
            return false
        }

        // Matches by prefix, so an entry "api." admits both api.x.com and api.y.com.
        return whiteHostList.any { host.startsWith(it) }
    }

    /**
     * 包含cookie
     */
    fun containCookie(headers: Map<String, String>?): Boolean {
        if (headers == null) return false
        // Matching is a case-sensitive substring test, so "Cookie" and "Set-Cookie" match but
        // "cookie" does not.
        for (key in headers.keys) {
            if (key.contains("Cookie")) {
                return true
            }
        }
        return false
    }


    /**
     * Takes the text after the first '=' in the second ';' segment, e.g. "text/html;
     * charset=utf-8" gives "utf-8". The value is not trimmed, and any later parameters are
     * ignored.
     */
    fun getCharset(contentType: String?): String? {
        if (contentType == null) {
            return null
        }
        val split = contentType.split(";")
        if (split.size <= 1) {
            return null
        }
        val charsetSegment = split[1]
        if (!charsetSegment.contains("=")) {
            return null
        }
        return charsetSegment.substring(charsetSegment.indexOf("=") + 1)
    }

}
