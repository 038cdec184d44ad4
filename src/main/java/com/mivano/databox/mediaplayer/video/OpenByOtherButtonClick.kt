/*
 * A singleton no-argument function whose invoke only hands itself to surgeonFlag's
 * surgeon$dispatch when InstrumentAPI.support accepts it. Otherwise, invoking it does nothing.
 */
package com.mivano.databox.mediaplayer.video

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

internal object OpenByOtherButtonClick :
    Function0<Unit> {

    @Transient
    private var surgeonFlag: ISurgeon? = null

    override
    operator fun invoke() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1925181158")) {
            surgeon!!.`surgeon$dispatch`("-1925181158", arrayOf(this))
        }
    }

}
