/*
 * Turns a page URL's query string into display settings for a web page: whether navigation is
 * hidden, how the page is shown, and when a native overlay becomes visible. buildArgs reads each
 * known query key and falls back to defaults when a key is missing or cannot be parsed.
 * appendPageVisibleFinish adds the flag that buildArgs later maps to PageFinish. The show and
 * background modes are sealed Serializable types, so a whole BridgeArgs stays Serializable.
 */
package com.mivano.databox.webview.jsbridge

import android.net.Uri

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class BridgeArgs(var title: String = "", var disableNav: Boolean = false
                      , var showPageMode: ShowMode = PushShowMode
                      , var backgroundMode: BackgroundMode? = null
): Serializable {
    // todo: 此处 showMode 可以考虑使用枚举类
    companion object {
        /**
         * Parses the receiver as a Uri and appends pageVisibleFinish=YES. A key that is already
         * present is not replaced, and getQueryParameter in buildArgs returns the first value.
         */
        fun String.appendPageVisibleFinish(): String {
            return this.run {
                val uri = Uri.parse(this)
                uri.buildUpon()
                        .appendQueryParameter(QUERY_KEY_PAGE_VISIBLE_FINISH, QUERY_VALUE_YES)
                        .toString()
            }
        }

        private const val QUERY_KEY_DISABLE_NAV = "disableNav"
        private const val QUERY_KEY_SHOW_PAGE_MODE = "showPageMode"
        private const val QUERY_KEY_WINDOW_HEIGHT = "windowHeight"
        private const val QUERY_KEY_HIDDEN_CLOSE_BUTTON = "hiddenCloseButton"

        private const val QUERY_KEY_POP_INVISIBLE = "pop_invisible"
        private const val QUERY_KEY_POP_VISIBLE_TIMEOUT = "pop_visible_timeout"
        private const val QUERY_KEY_PAGE_VISIBLE_FINISH = "pageVisibleFinish"

        private const val QUERY_VALUE_SHOW_PAGE_MODE_PUSH = "push"
        private const val QUERY_VALUE_SHOW_PAGE_MODE_PRESENT = "present"
        private const val QUERY_VALUE_SHOW_PAGE_MODE_FULLSCREEN = "fullscreen"
        private const val QUERY_VALUE_SHOW_PAGE_MODE_FLOAT = "float"

        private const val QUERY_VALUE_TRUE = "true"
        private const val QUERY_VALUE_YES = "YES"


        @JvmStatic
        fun buildArgs(url: String?): BridgeArgs {
            // A null or empty URL gives all defaults: empty title, navigation shown, push mode and
            // no background mode.
            if (url.isNullOrEmpty()) {
                return BridgeArgs()
            }
            val args = BridgeArgs()
            val uri = Uri.parse(url)
            // The comparison is case-sensitive, so only the exact value "YES" disables navigation,
            // while "yes" or "true" leave it false.
            args.disableNav = QUERY_VALUE_YES == uri.getQueryParameter(QUERY_KEY_DISABLE_NAV)
            // A missing or unknown showPageMode value falls through to the else branch and gives
            // push mode.
            args.showPageMode = // 处理 Native Show Page 方式
                    when (uri.getQueryParameter(QUERY_KEY_SHOW_PAGE_MODE)) {
                        // 默认模式
                        QUERY_VALUE_SHOW_PAGE_MODE_PUSH -> PushShowMode
                        QUERY_VALUE_SHOW_PAGE_MODE_PRESENT -> PresentShowMode
                        QUERY_VALUE_SHOW_PAGE_MODE_FULLSCREEN -> FullScreenShowMode
                        QUERY_VALUE_SHOW_PAGE_MODE_FLOAT -> {
                            // For example,
                            // showPageMode=float&windowHeight=300&hiddenCloseButton=YES gives
                            // FloatShowMode(300, true). A windowHeight of "abc" throws, and the
                            // catch gives 500. A missing key gives null, and the elvis operator
                            // gives 500.
                            val windowHeight = try {
                                uri.getQueryParameter(QUERY_KEY_WINDOW_HEIGHT)?.toInt()
                            } catch (e: Exception) {
                                FloatShowMode.WINDOW_HEIGHT_DEFAULT
                            } ?: FloatShowMode.WINDOW_HEIGHT_DEFAULT
                            // A missing key gives the default false, and any present value other
                            // than "YES" also gives false.
                            val hiddenCloseButton =
                                    uri.getQueryParameter(QUERY_KEY_HIDDEN_CLOSE_BUTTON)?.run { QUERY_VALUE_YES == this } ?: FloatShowMode.DEFAULT_HIDDEN_CLOSE_BUTTON
                            FloatShowMode(windowHeight, hiddenCloseButton)
                        }
                        else -> PushShowMode
                    }
            // 处理 Native 浮层的显示时机
            args.backgroundMode =
                    if (QUERY_VALUE_TRUE == uri
                                    .getQueryParameter(QUERY_KEY_POP_INVISIBLE) ?: "") {
                        // 等待客户端接口调用
                        PageJsApiCall(
                                try {
                                    // pop_invisible is checked before pageVisibleFinish and must
                                    // be the lowercase string "true". The timeout is read as a
                                    // Long of milliseconds, and 10000 is used when the value is
                                    // missing or cannot be parsed.
                                    uri.getQueryParameter(QUERY_KEY_POP_VISIBLE_TIMEOUT)?.toLong()
                                } catch (e: Exception) {
                                    PageJsApiCall.DEFAULT_TIME_OUT_MILLISECOND
                                } ?: PageJsApiCall.DEFAULT_TIME_OUT_MILLISECOND)
                    } else if (QUERY_VALUE_YES == uri.getQueryParameter(QUERY_KEY_PAGE_VISIBLE_FINISH)
                                    ?: "") {
                        // Reached only when pop_invisible is not "true" and pageVisibleFinish
                        // equals "YES".
                        PageFinish
                    } else {
                        // 无需额外处理，pop_invisible 默认不设置
                        null
                    }
            return args
        }

    }


    sealed class ShowMode: Serializable

    object PushShowMode: ShowMode()

    object PresentShowMode: ShowMode()

    object FullScreenShowMode: ShowMode()

    /**
     * windowHeight is taken from the URL as-is, with no range check.
     */
    data class FloatShowMode(
            val windowHeight: Int,
            val hiddenCloseButton: Boolean = DEFAULT_HIDDEN_CLOSE_BUTTON
    ): ShowMode() {
        companion object {
            const val WINDOW_HEIGHT_DEFAULT = 500
            const val DEFAULT_HIDDEN_CLOSE_BUTTON = false
        }
    }

    sealed class BackgroundMode: Serializable

    object PageFinish: BackgroundMode()

    data class PageJsApiCall(val timeOutMillisecond: Long): BackgroundMode() {
        companion object {
            const val DEFAULT_TIME_OUT_MILLISECOND = 10 * 1000L
        }
    }

}
