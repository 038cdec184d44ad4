/*
 * Holds the drive id sent under the JSON key drive_id. Reads and writes go through a runtime hook
 * check, and fall back to the plain backing field when the hook does not claim the access.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class GetShareDefaultSaveLocationRequest: Serializable {

    @JSONField(name = "drive_id")
    var driveId: String? = null
        get() {
            val surgeon = `$surgeonFlag`

            // The !! below relies on support answering false for a null hook.
            return if (InstrumentAPI.support(surgeon, "-673230565")) {
                    surgeon!!.`surgeon$dispatch`("-673230565", arrayOf(this)) as String?
                } else field
        }
        set(value) {val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1011564613")) {
                surgeon!!.`surgeon$dispatch`("-1011564613", arrayOf(this, value))
            } else {
                field = value
            }}

    companion object {
        // Hot-patch hook, set by the instrumentation at runtime
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
