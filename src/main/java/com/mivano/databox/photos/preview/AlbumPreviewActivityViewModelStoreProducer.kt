/*
 * Function object that returns the activity's view model store, read from the activity on each
 * call rather than held.
 */
package com.mivano.databox.photos.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

internal class AlbumPreviewActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    companion object {
        /**
         * Hot-patch hook, assigned by the Surgeon runtime.
         */
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }


    override fun invoke(): ViewModelStore {
        // When the installed hook reports support for this key, its result is returned in place of
        // the activity's store.
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "1589239142") }
            ?.let { return it.`surgeon$dispatch`("1589239142", arrayOf<Any>(this)) as ViewModelStore }
        return activity.viewModelStore
    }

}
