/*
 * Declares ways to open web content: bridge pages that route to business, CPX or member pages,
 * arbitrary URLs, two WebViewActivity variants, and a check on the hosting activity. Every method
 * has a default body that is either empty or returns false. An implementation may therefore
 * override only what it supports, and calls to the rest do nothing. The implementation comes from
 * ModuleApiFactory and may be null.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.app.Activity
import android.content.Context
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory

interface WebViewModuleApi : IModuleApi {

    companion object {

        /**

         * Kotlin callers read the instance as a property; Java keeps getInstance().

         */

        @get:JvmName("instance")

        val instance: WebViewModuleApi?

            get() = getInstance()

        @JvmStatic
        fun getInstance(): WebViewModuleApi? {
            return ModuleApiFactory.get(WebViewModuleApi::class.java)
        }
    }

    /**
     * 通过桥页面打开业务页面
     */
    fun bridgeWebLaunchBusinessPage(
        context: Context?,
        fromPage: String? = null,
        fromAction: String? = null,
        showPageMode: String? = null,
        cCode: String? = null
    ) {}

    /**
     * 通过CPX桥页面打开业务页面
     */
    fun bridgeWebLaunchCPXToBusinessPage(
        context: Context?,
        userCode: String,
        fromPage: String? = null,
        fromAction: String? = null
    ) {}

    /**
     * 通过会员分发器桥页面打开页面
     */
    fun bridgeWebLaunchMemberDispatcherPage(
        context: Context?,
        featureCode: String,
        fromPage: String?,
        fromAction: String?,
        showPageMode: String?
    ) {}

    /**
     * requestCode defaults to null and disableWebGoBack to false, so a plain call needs only
     * context and url.
     */
    fun bridgeWebLaunchUrl(
        context: Context?, url: String?, requestCode: Int? = null, disableWebGoBack: Boolean = false
    ) {}

    /**
     * 跳转通过WV实现打开的WebViewActivity
     */
    fun nav2WVWebViewActivity(context: Context?, url: String?) {}

    /**
     * 跳转通过Bridge实现打开的WebViewActivity
     *
     * @param disableWebGoBack 是否禁用WebView返回上一页
     */
    fun nav2BridgeWebViewActivity(context: Context?, url: String?, disableWebGoBack: Boolean = false) {}

    /**
     * 检查是否是基础页面用了BaseBridgeWebViewActivity
     */
    fun checkActivityIsBaseBridgeWebView(activity: Activity?): Boolean {
        // Unless an implementation overrides this, every activity, including null, is reported as
        // not using the base bridge web view.
        return false
    }
}
