/*
 * Provides a ViewModelStore on demand by asking the given producer for an owner and reading that
 * owner's store, unless a patched handler returns one instead.
 */
package com.mivano.databox.localfilepages.browse

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * Returns the viewModelStore of the owner supplied by [ownerProducer].
 */
class `LocalFileBrowseDirectoryListFragment$special$$inlined$viewModels$default$2`(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1591733671")) {
            return surgeon!!.`surgeon$dispatch`("-1591733671", arrayOf<Any>(this)) as ViewModelStore
        }
        // The producer runs on every call, not once at construction, so the owner is resolved only
        // when a store is actually requested.
        return ownerProducer().viewModelStore
    }

    private companion object {
        // Surgeon hot-patch hook
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
