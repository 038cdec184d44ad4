/*
 * Gates clipboard reads behind the user privacy setting: when
 * UserPrivacySettings.isDisableClipboardAllowed returns true, the clipboard is not read and empty
 * values come back instead.
 */
package com.mivano.common.privacy

import android.content.Context
import com.mivano.common.config.settting.UserPrivacySettings
import com.mivano.databox.library.util.getClipboardPlainText
import com.mivano.databox.library.util.getClipboardPlainTextAndTime

object ClipboardUserPrivacyManger {

    @JvmStatic
    fun Context.getUserPrivacyClipboardPlainText(): String {
        return if (UserPrivacySettings.isDisableClipboardAllowed(this))
            ""
        else
            this.getClipboardPlainText()
    }

    @JvmStatic
    fun Context.getUserPrivacyClipboardPlainTextAndTime(): Pair<String, Long> {
        return if (UserPrivacySettings.isDisableClipboardAllowed(this))
            // Empty text with time 0L marks the blocked read.
            Pair("", 0L)
        else
            this.getClipboardPlainTextAndTime()
    }

}
