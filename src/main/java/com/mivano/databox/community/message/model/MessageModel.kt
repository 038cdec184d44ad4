/*
 * Holds a message's own link and an optional nested MessageButtonModel, both read-only and built
 * from the JSON keys "schemaUrl" and "button"; the getters defer to the hook in the same way as
 * the button model.
 */
package com.mivano.databox.community.message.model

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class MessageModel(
    @JSONField(name = "schemaUrl") schemaUrl: String?,
    @JSONField(name = "button") button: MessageButtonModel?
) {

    val schemaUrl: String? = schemaUrl
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1215196322")) {
                return surgeon!!.`surgeon$dispatch`("-1215196322", arrayOf<Any?>(this)) as String?
            }
            return field
        }

    val button: MessageButtonModel? = button
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "355100893")) {
                // With the nullable cast, a hook that returns null gives no button, and any other
                // non-matching type throws at runtime.
                return surgeon!!.`surgeon$dispatch`("355100893", arrayOf<Any?>(this)) as MessageButtonModel?
            }
            return field
        }

    /**
     * Because it sits in the companion, one flag serves every MessageModel and stays apart from
     * MessageButtonModel's own flag.
     */
    companion object {
        // Hotpatch hook; getters dispatch through it when supported.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
