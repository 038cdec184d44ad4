/*
 * Supplies the month-album screen's view binding as a plain function of a LayoutInflater, so it
 * can be passed wherever an inflater lambda is expected.
 */
package com.mivano.databox.photos.design.albumtab

import android.view.LayoutInflater
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.databinding.ActivityMonthAlbumBinding

object MonthAlbumBindingInflater :
    (LayoutInflater) -> ActivityMonthAlbumBinding {
    override fun invoke(
        p0: LayoutInflater,
    ): ActivityMonthAlbumBinding {
        // When the surgeon check accepts this method's id, the dispatched result is cast to the
        // binding and returned, and the default inflate is skipped.
        if (InstrumentAPI.support(`$surgeonFlag`, "1889905701")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "1889905701", arrayOf(
                    this,
                    p0
                )
            ) as ActivityMonthAlbumBinding
        }
        return ActivityMonthAlbumBinding.inflate(p0)
    }

    // Set by the hot-patch framework, which looks the field up by name.
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null
}
