/*
 * Sets the dialog message's line spacing to 1.2 through MaterialDialogs' message settings
 * callback. It holds no state, so one object serves every call.
 */
package com.mivano.databox.photos.ai_features.faces

import com.afollestad.materialdialogs.message.DialogMessageSettings
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object `FacesCoverListActivity$onHideBtnClick$1$1` : Lambda<Unit>(1),
    Function1<DialogMessageSettings, Unit> {
    override fun invoke(p0: DialogMessageSettings) {
        p0.lineSpacing(1.2f)
    }
}
