package com.mivano.databox.aop.compliances

import android.content.ContentResolver
import androidx.annotation.Keep
import com.alibaba.wireless.security.aopsdk.replace.android.provider.Settings

@Keep
object SecureWrapper {
    // The Android ID is never handed out; every other setting is read as usual.
    @JvmStatic
    fun getString(resolver: ContentResolver?, name: String?): String? {
        // Exact, case-sensitive match; a null name falls through to the platform read.
        if (name == "android_id") {
            return ""
        }
        return Settings.Secure.getString(resolver, name)
    }
}
