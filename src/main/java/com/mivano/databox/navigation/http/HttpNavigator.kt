/*
 * Turns supported http links into app-scheme URIs and hands them to Navigator, returning a
 * Completable. The configs are tried in order and the first regex match wins. When the context is
 * null or no regex matches, the Completable fails instead of throwing.
 */
package com.mivano.databox.navigation.http

import android.content.Context
import android.net.Uri
import com.mivano.common.log.TraceUtil
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.navigation.Navigator
import com.mivano.databox.navigation.handler.ShareNavigationHandler
import io.reactivex.Completable

/**
 * http链接路由
 */
object HttpNavigator {

    @JvmStatic
    fun handler(context: Context?, uriString: String): Completable {
        TraceUtil.trace("[HttpNavigator] handler uriString=$uriString")
        context ?: return Completable.error(IllegalArgumentException("context null"))
        // Regex.matches needs the whole string to match, not just a substring.
        val targetUri = supportConfigs.find { uriString.matches(it.regex) }?.let {
            val httpUri: Uri = Uri.parse(uriString)
            it.handler(httpUri)
        }
        return targetUri?.let { Navigator.handle(context, it) }
            ?: Completable.error(IllegalArgumentException("not support url"))
    }

    data class HttpPathConfig(val regex: Regex, val handler: (httpUri: Uri) -> Uri)

    @JvmField
    val supportConfigs: List<HttpPathConfig> = listOf(
            HttpPathConfig(ShareReceiveManager.shareLinkRegex) {
                Uri.Builder().scheme("smartdrive").authority(ShareNavigationHandler.domain)
                        .appendPath("browse")
                        .appendQueryParameter("shareId", it.pathSegments[1])
                        .build()
            }
    )
}
