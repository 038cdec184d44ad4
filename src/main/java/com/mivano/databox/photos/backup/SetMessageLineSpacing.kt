/*
 * Stateless single-argument callback that sets the line spacing of a dialog message to 1.2 on the
 * settings it receives.
 */
package com.mivano.databox.photos.backup

import com.afollestad.materialdialogs.message.DialogMessageSettings
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object SetMessageLineSpacing : Lambda<Unit>(1), Function1<DialogMessageSettings, Unit> {
    override fun invoke(settings: DialogMessageSettings) {
        settings.lineSpacing(1.2F)
    }
}
