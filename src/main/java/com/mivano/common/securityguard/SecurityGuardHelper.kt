package com.mivano.common.securityguard

import android.content.Context

/**
 * Reads the app's keys, signs requests and opens protected strings through the device security
 * SDK. That SDK isn't in this build, so there is no key store: every key, signature and protected
 * string is missing (null), and callers take their paths for a missing value.
 */
object SecurityGuardHelper {

    @JvmStatic
    fun initSecurityGuardManager(context: Context) {
        // Nothing to set up without the SDK.
    }

    @JvmStatic
    fun getExtraData(key: String): String? {
        return null
    }

    @JvmStatic
    fun getStaticSafeDecrypt(encrypted: String): String? {
        return null
    }

    @JvmStatic
    fun signString(key: String, content: String): String? {
        return null
    }
}
