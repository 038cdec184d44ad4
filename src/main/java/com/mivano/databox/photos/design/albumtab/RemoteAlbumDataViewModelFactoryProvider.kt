/*
 * Yields the hosting activity's default ViewModel factory through a no-argument invoke, fitting
 * where a () -> ViewModelProvider.Factory is expected.
 */
package com.mivano.databox.photos.design.albumtab

/**
 * Supplies the default ViewModel factory of the activity hosting [fragment].
 */
class RemoteAlbumDataViewModelFactoryProvider(private val fragment: androidx.fragment.app.Fragment) : kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    /**
     * Each call looks the factory up again from the current activity instead of caching it.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        // A supported id hands the call to dispatch, whose result is cast to a factory.
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "140170387")) {
            return surgeonTarget!!.`surgeon$dispatch`("140170387", arrayOf(this)) as androidx.lifecycle.ViewModelProvider.Factory
        }
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    companion object {
        @kotlin.jvm.Transient
        private var surgeonFlag: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }
}
