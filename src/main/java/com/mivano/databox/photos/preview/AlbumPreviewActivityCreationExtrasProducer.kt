/*
 * Function object that supplies view model creation extras for an activity, each time it is
 * invoked.
 */
package com.mivano.databox.photos.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

internal class AlbumPreviewActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    companion object {
        /**
         * Hot-patch hook, assigned by the Surgeon runtime.
         */
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }


    override fun invoke(): CreationExtras {
        `$surgeonFlag`?.takeIf { InstrumentAPI.support(it, "-1059818475") }
            ?.let { return it.`surgeon$dispatch`("-1059818475", arrayOf<Any>(this)) as CreationExtras }
        // A caller-given producer takes precedence. Only when it is null are the activity's
        // default extras read, and they are read at call time, not when this object is built.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
