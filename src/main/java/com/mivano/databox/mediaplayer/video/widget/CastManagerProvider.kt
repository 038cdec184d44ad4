/*
 * Each invoke builds a new CastManager from the held Context, unless InstrumentAPI reports support
 * for this call's id, in which case the dispatcher supplies the result.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.mediaplayer.video.dlna.CastManager

internal class CastManagerProvider(private val context: Context) : () -> CastManager {
    override fun invoke(): CastManager {
        val surgeonTmp0 = surgeonFlag
        // The dispatcher's return value is cast to CastManager, so it must return one.
        if (InstrumentAPI.support(surgeonTmp0, "818498027")) {
            return surgeonTmp0?.`surgeon$dispatch`(
                "818498027",
                arrayOf<Any>(
                    this@CastManagerProvider
                )
            ) as CastManager
        }

        return CastManager(context)
    }

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
