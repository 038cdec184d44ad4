package com.mivano.common.config.settting

import android.content.Context

/**
 * The user's privacy switches, kept with the Flutter settings pages' preferences (per user).
 */
object UserPrivacySettings {

    const val KEY_DISABLE_CLIPBOARD = "disable_clipboard"

    /**
     * Whether the user has turned off the app's reading of the clipboard; off until set.
     */
    @JvmStatic
    fun isDisableClipboardAllowed(context: Context): Boolean {
        return FlutterSharedPreferences.getBooleanValue(context, KEY_DISABLE_CLIPBOARD, false)
    }
}
