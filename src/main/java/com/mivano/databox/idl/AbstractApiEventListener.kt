/*
 * Base API listener that logs every exception and shows a toast only for code "429". Progress
 * callbacks do nothing, and subclasses supply the remaining callbacks.
 */
package com.mivano.databox.idl

import com.mivano.databox.R
import com.mivano.common.network.ApiEventListener
import unnamed.Logger
import unnamed.ToastUtil

abstract class AbstractApiEventListener<T> : ApiEventListener<T> {

    override fun onException(code: String?, reason: String?) {
        Logger.log("AbstractApiEventListener", "onException", code, reason)

        // Any other code, null included, is only logged.
        val messageRes: Int? = when (code) {
            "429" -> R.string.error_hint_too_many_requests
            else -> null
        }

        if (messageRes != null) {
            ToastUtil.showToast(messageRes)
        }
    }

    override fun onProgress(id:Any?, process: Int) {}

}
