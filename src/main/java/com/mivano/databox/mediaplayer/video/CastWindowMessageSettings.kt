/*
 * Singleton function object that sets a dialog message's line spacing multiplier to 1.2.
 */
package com.mivano.databox.mediaplayer.video

import com.afollestad.materialdialogs.message.DialogMessageSettings

object CastWindowMessageSettings : (DialogMessageSettings) -> Unit {
    override fun invoke(settings: DialogMessageSettings) {
        settings.lineSpacing(1.2f)
    }
}
