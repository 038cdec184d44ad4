/*
 * A single stateless function object that can be passed wherever a DialogMessageSettings block is
 * expected. It passes 1.2f to lineSpacing on the settings it receives. When InstrumentAPI supports
 * its id, the call goes to surgeon$dispatch and the settings are left untouched.
 */
package com.mivano.databox.filepages.document

import com.afollestad.materialdialogs.message.DialogMessageSettings
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

internal object ConfirmAppealLineSpacing : Function1<DialogMessageSettings, Unit> {
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    override fun invoke(builder: DialogMessageSettings) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(
                surgeon,
                "-1347526654"
            )
        ) {
            surgeon!!.`surgeon$dispatch`(
                "-1347526654",
                arrayOf(
                    this,
                    builder
                )
            )
            return
        }
        builder.apply {
            lineSpacing(1.2f)
        }
    }
}
