/*
 * Serves as OkHttp's cookie jar: response cookies are kept in memory per host, and requests get
 * those plus WindVane's cookies for the host.
 */
package com.mivano.common.network

import android.taobao.windvane.WVCookieManager
import com.mivano.common.log.TraceUtil
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object HttpClientCookieManager : CookieJar {

    @JvmField
    val cookieStore = ConcurrentHashMap<String, List<Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces rather than merges the host's list; the key ignores path and port.
        cookieStore[url.host] = cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookiesFromStore = cookieStore[url.host] ?.also {
            Timber.d("loadCookie cookieStore ${url.host} $it")
        } ?: emptyList()
        val cookiesFromCookieManager = try {
            // Splits the WindVane cookie string on ';' and drops pieces Cookie.parse rejects;
            // failures are traced and yield no cookies.
            WVCookieManager.getCookie(url.host)?.split(";")?.mapNotNull { Cookie.parse(url, it) }?.also {
                Timber.d("loadCookie CookieManager ${url.host} $it")
            }
        } catch (e: Exception) {
            TraceUtil.trace(e.toString())
            null
        } ?: emptyList()
        return cookiesFromStore + cookiesFromCookieManager
    }

    fun removeAllCookies() {
        cookieStore.clear()
    }
}
