/*
 * Adds URL hooks to Controller that receive the hosting activity; loadingHandle must be
 * implemented, while downloadHandle returns false unless it is overridden.
 */
package com.mivano.databox.webview.jsbridge

import androidx.fragment.app.FragmentActivity

interface Loader: Controller {
    fun loadingHandle(activity: FragmentActivity, url: String): Boolean

    fun downloadHandle(
        activity: FragmentActivity,
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long?
    ): Boolean {
        return false
    }
}
