/*
 * Names one deleted file by its drive_id and file_id pair, as an entry in ClearDeletedRequest's
 * files list sent to deleteResumeRecord. Both fields start null and change only through their
 * setters. Like the getters, the setters defer to a hook when one is active for their ID.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class ClearDeletedItem : Serializable {

    @JSONField(name = "drive_id")
    var driveId: String? = null
        get() {
            // The hook's reply is cast to String?, so any other type throws ClassCastException.
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "1206442531")) {
                surgeon!!.`surgeon$dispatch`("1206442531", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1423726515")) {
                surgeon!!.`surgeon$dispatch`("1423726515", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }

    @JSONField(name = "file_id")
    var fileId: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "582094095")) {
                surgeon!!.`surgeon$dispatch`("582094095", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            // A hooked set leaves fileId as it was.
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-530044241")) {
                surgeon!!.`surgeon$dispatch`("-530044241", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }

    /**
     * One flag per class, read afresh on every access, so setting it changes behavior for all
     * instances.
     */
    companion object {
        // Hotpatch hook, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
