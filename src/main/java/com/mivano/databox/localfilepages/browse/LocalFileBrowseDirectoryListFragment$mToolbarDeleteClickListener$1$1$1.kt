/*
 * Single shared styling callback for a dialog message: unless a hot-patch handler claims the call,
 * it sets the message line spacing and changes nothing else.
 */
package com.mivano.databox.localfilepages.browse

import com.afollestad.materialdialogs.message.DialogMessageSettings
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

object `LocalFileBrowseDirectoryListFragment$mToolbarDeleteClickListener$1$1$1` : (DialogMessageSettings) -> Unit {
    // Surgeon hot-patch hook
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(messageSettings: DialogMessageSettings) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1738273228")) {
            surgeon!!.`surgeon$dispatch`("-1738273228", arrayOf<Any>(this, messageSettings))
        } else {
            messageSettings.apply {
                // The value is a multiplier on the normal line height, so a 10-unit line becomes
                // 12 units tall.
                lineSpacing(1.2f)
            }
        }
    }
}
