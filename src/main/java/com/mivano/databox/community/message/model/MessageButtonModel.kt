/*
 * Holds a message button's label and link as read-only values built from the JSON keys "text" and
 * "schemaUrl". Each getter first asks InstrumentAPI whether the class-wide hook should answer in
 * its place, and otherwise returns the stored value.
 */
package com.mivano.databox.community.message.model

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class MessageButtonModel(
    @JSONField(name = "text") text: String?,
    @JSONField(name = "schemaUrl") schemaUrl: String?
) {

    val text: String? = text
        get() {
            val surgeon = `$surgeonFlag`
            // Each getter passes its own key, so the hook can answer one property while the other
            // still returns its field; the array holds this as its only argument.
            if (InstrumentAPI.support(surgeon, "1708613221")) {
                return surgeon!!.`surgeon$dispatch`("1708613221", arrayOf<Any?>(this)) as String?
            }
            return field
        }

    val schemaUrl: String? = schemaUrl
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "567685900")) {
                return surgeon!!.`surgeon$dispatch`("567685900", arrayOf<Any?>(this)) as String?
            }
            return field
        }

    companion object {
        // Hotpatch hook; getters dispatch through it when supported.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
