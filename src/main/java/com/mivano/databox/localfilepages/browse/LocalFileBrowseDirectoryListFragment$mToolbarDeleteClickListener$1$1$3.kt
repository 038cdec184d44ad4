/*
 * Dialog callback that takes the fragment out of selection mode by calling quitSelect, ignoring
 * the dialog it receives.
 */
package com.mivano.databox.localfilepages.browse

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class `LocalFileBrowseDirectoryListFragment$mToolbarDeleteClickListener$1$1$3`(
    private val fragment: LocalFileBrowseDirectoryListFragment
) : (MaterialDialog) -> Unit {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(dialog: MaterialDialog) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1048206123")) {
            surgeon!!.`surgeon$dispatch`("-1048206123", arrayOf<Any>(this, dialog))
            // Returning here makes the patched handler a replacement, so quitSelect does not run
            // as well.
            return
        }
        fragment.quitSelect()
    }

    private companion object {
        // Surgeon hot-patch hook
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
