/*
 * Routes URLs the web view is about to load through a list of regex-keyed handlers, where the
 * first config whose regex matches the whole URL decides and its Boolean tells the caller whether
 * loading was taken over. Share links are the one case: they log a click event and open the
 * share-receive dialog.
 */
package com.mivano.databox.jsbridge.loader

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.navigation.NavigationFragmentContainerActivity
import com.mivano.databox.webview.jsbridge.Loader

class LoaderMapper : Loader {

    @JvmField
    val supportConfigs: List<HttpConfig> = listOf(
        HttpConfig(ShareReceiveManager.shareLinkRegex) { activity: FragmentActivity, uri: Uri ->
            val shareId = uri.pathSegments[1]
            SpmUtil.click(
                "smartdrive.b15010532",
                "Page_internal_webview",
                "Button-click_open_share_in_internal_webview",
                mapOf(
                    "url" to uri.toString(),
                    "shareId" to shareId
                )
            )
            NavigationFragmentContainerActivity.openShareReceiveDialogFragment(
                context = activity,
                shareId = shareId,
                sharePwd = null
            )
            true
        }
    )


    data class HttpConfig(
        val regex: Regex,
        val handler: (FragmentActivity, Uri) -> Boolean
    )

    override fun loadingHandle(activity: FragmentActivity, url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        // matches needs the regex to cover the entire URL, not just part of it; list order sets
        // priority when several configs could match.
        val config = supportConfigs.firstOrNull { h -> h.regex.matches(url) }
        return if (config != null) {
            config.handler(activity, Uri.parse(url))
        } else {
            false
        }
    }
}
