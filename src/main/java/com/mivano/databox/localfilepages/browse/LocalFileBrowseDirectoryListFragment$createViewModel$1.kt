/*
 * Builds view models on request: a hot-patch handler registered for this factory can take over
 * creation, otherwise a LocalFilePathBarViewModel is made for any compatible request and every
 * other class comes from its no-argument constructor.
 */
package com.mivano.databox.localfilepages.browse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.localfilepages.localfilepath.LocalFilePathBarViewModel

class `LocalFileBrowseDirectoryListFragment$createViewModel$1` : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-878039246")) {
            return surgeon!!.`surgeon$dispatch`("-878039246", arrayOf<Any>(this, modelClass)) as T
        }
        // isAssignableFrom also matches supertypes, so asking for ViewModel::class.java returns a
        // LocalFilePathBarViewModel too.
        return if (modelClass.isAssignableFrom(LocalFilePathBarViewModel::class.java)) {
            LocalFilePathBarViewModel()
        } else {
            modelClass.newInstance()
        } as T
    }

    private companion object {
        // Surgeon hot-patch hook
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
