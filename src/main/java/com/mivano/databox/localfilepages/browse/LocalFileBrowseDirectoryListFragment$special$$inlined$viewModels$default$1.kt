/*
 * Supplies the fragment it was built with, for use as the owner when view models are looked up; a
 * patched handler may return a different value.
 */
package com.mivano.databox.localfilepages.browse

import androidx.fragment.app.Fragment
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * Returns the owner.
 */
class `LocalFileBrowseDirectoryListFragment$special$$inlined$viewModels$default$1`(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-551150051")) {
            // The handler's result is cast, so anything other than a non-null Fragment throws
            // here.
            return surgeon!!.`surgeon$dispatch`("-551150051", arrayOf<Any>(this)) as Fragment
        }
        return thisViewModels
    }

    private companion object {
        // Surgeon hot-patch hook
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
