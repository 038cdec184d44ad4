/*
 * Lazily fetches the referer from the delegate and caches it once it is non-empty, returning an
 * empty string when it is unavailable.
 */
package com.mivano.common.network

object RefererHelper {
    private var mReferer: String? = null

    @JvmStatic
    fun get(): String {
        if (mReferer.isNullOrEmpty()) {
            mReferer = networkModuleDelegateImpl?.getOrangeConfigReferer()
        }
        return mReferer ?: ""
    }
}
