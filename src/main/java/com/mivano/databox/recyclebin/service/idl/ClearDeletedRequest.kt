/*
 * Request body for deleteResumeRecord: a list of ClearDeletedItem entries sent under JSON key
 * files, with hook-checked access like the other idl classes.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class ClearDeletedRequest : Serializable {

    @JSONField(name = "files")
    var clearFileList: List<ClearDeletedItem>? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-740517378")) {
                // Unchecked cast: only the list itself is type-checked, not its elements.
                @Suppress("UNCHECKED_CAST")
                (surgeon!!.`surgeon$dispatch`("-740517378", arrayOf<Any?>(this)) as List<ClearDeletedItem>?)
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            // When hooked, the new list goes to the hook and the field keeps the previous one.
            if (InstrumentAPI.support(surgeon, "1419360550")) {
                surgeon!!.`surgeon$dispatch`("1419360550", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }

    companion object {
        // Hotpatch hook, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
