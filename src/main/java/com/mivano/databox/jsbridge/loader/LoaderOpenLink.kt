/*
 * Routes web view navigations and downloads by URL. `loadDataComplete` can replace the scheme and
 * host allow-sets from an `AppDomain`. `loadingHandle` first sends URLs starting with "smartdrive"
 * to in-app navigation. It then hands URLs with an allowed scheme to an external app, and returns
 * false for everything else. `downloadHandle` launches hosts on the download allow-set externally
 * and opens the download activity for all others.
 */
package com.mivano.databox.jsbridge.loader

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.util.IntentUtil
import com.mivano.databox.R
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.Navigator
import com.mivano.databox.webview.jsbridge.BridgeWebViewDownloadActivity
import com.mivano.databox.webview.jsbridge.Loader
import com.mivano.databox.webview.rpc.idl.AppDomain

/**
 * JS桥:
 *
 * 加载规则:
 *   1. 指定白名单scheme(如taobao/tmall)或特定scheme(如smartdrive)等打开app
 *   2. 指定白名单host直接下载
 */
class LoaderOpenLink : Loader {

    /**
     * Used until `loadDataComplete` supplies a list.
     */
    val defaultSchemaWhiteList = setOf(
        "mailto", "tel", "dingtalk", "taobao", "tmall", "alipay",
        "taobaotravel", "youku", "eleme"
    )

    var schemaWhiteList = defaultSchemaWhiteList
    var downloadWhiteList = setOf<String>()

    override fun loadDataComplete(appDomain: AppDomain) {
        // A null list keeps the current set and null entries are dropped. A non-null empty list
        // empties the set, so `canOpenScheme` then rejects every URL.
        schemaWhiteList = appDomain.wakeUpSchemas?.filterNotNull()?.toSet() ?: schemaWhiteList
        downloadWhiteList = appDomain.androidDownloadHosts?.filterNotNull()?.toSet()
            ?: downloadWhiteList
    }

    override fun loadingHandle(activity: FragmentActivity, url: String): Boolean {
        // Checked before the scheme set, so a "smartdrive" URL goes in-app whatever the set holds.
        if (canInnerOpenScheme(url)) {
            Navigator.navigate(activity, Uri.parse(url))
            return true
        } else if (canOpenScheme(url)) {
            // Returns whatever the launch reports, so a failed launch yields false.
            return IntentUtil.run { activity.launchAppWithUrl(url) }
        }
        return false
    }

    override fun downloadHandle(
        activity: FragmentActivity,
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long?,
    ): Boolean {
        if (canDirectDownload(url)) {
            if (!IntentUtil.run { activity.launchAppWithUrl(url) }) {
                CustomToast.showToast(ContextUtils.getString(R.string.open_url_by_other_app_failed))
            }
        } else {
            BridgeWebViewDownloadActivity.launch(activity, url)
        }
        // Both branches count as handled.
        return true
    }

    fun canDirectDownload(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        if (downloadWhiteList.isNotEmpty()) {
            val host = Uri.parse(url).host
            return downloadWhiteList.contains(host)
        }
        return false
    }

    fun canOpenScheme(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        if (schemaWhiteList.isNotEmpty()) {
            val scheme = Uri.parse(url).scheme
            // For "tel:10086" the scheme is "tel". The comparison is case-sensitive.
            return schemaWhiteList.contains(scheme)
        }
        return false
    }

    /**
     * url的scheme是否由我们应用内导航
     */
    fun canInnerOpenScheme(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        return url.startsWith("smartdrive")
    }
}
