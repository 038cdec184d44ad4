/*
 * Returns, as a no-argument function, the hosting activity's ViewModelStore, so ViewModels kept
 * there are scoped to the activity, not the fragment.
 */
package com.mivano.databox.photos.design.albumtab

/**
 * Supplies the ViewModelStore of the activity hosting [fragment].
 */
class HomeActionBarViewModelStoreProvider(private val fragment: androidx.fragment.app.Fragment) : kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore>(0), kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        // Read once into a local so the support check and the dispatch use the same reference.
        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "-1942103800")) {
            return surgeonTarget!!.`surgeon$dispatch`("-1942103800", arrayOf(this)) as androidx.lifecycle.ViewModelStore
        }
        // Fails via requireActivity if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }

    companion object {
        @kotlin.jvm.Transient
        private var surgeonFlag: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }
}
