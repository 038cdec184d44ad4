/*
 * Holds a server task ID under JSON key task_id; resumeFileDeleted returns one and checkResumeTask
 * takes one back.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class AsyncTask : Serializable {

    @JSONField(name = "task_id")
    var taskId: String? = null
        get() {
            // When the getter hook is active, its answer is returned and the stored field is not
            // consulted.
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-1412394104")) {
                surgeon!!.`surgeon$dispatch`("-1412394104", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            // When the setter hook is active, the value goes only to the hook, so the field keeps
            // its old value for later plain reads.
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "2065331030")) {
                surgeon!!.`surgeon$dispatch`("2065331030", arrayOf<Any?>(this, value))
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
