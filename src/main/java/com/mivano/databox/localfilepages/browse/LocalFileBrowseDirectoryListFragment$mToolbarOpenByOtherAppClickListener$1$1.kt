/*
 * No-argument callback that takes the fragment out of selection mode; a hot-patch handler
 * registered under its own key can run in place of the local quitSelect call.
 */
package com.mivano.databox.localfilepages.browse

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class `LocalFileBrowseDirectoryListFragment$mToolbarOpenByOtherAppClickListener$1$1`(
    private val fragment: LocalFileBrowseDirectoryListFragment
) : () -> Unit {

    override fun invoke() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1373900730")) {
            surgeon!!.`surgeon$dispatch`("-1373900730", arrayOf<Any>(this))
            // Without this return, both the patched action and quitSelect would run.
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
