/*
 * Describes one file with four nullable strings: path, name, file_id and drive_id, all starting as
 * null. Each getter and setter checks its own key with InstrumentAPI against the shared
 * `$surgeonFlag`. When the key is supported, the call goes to dispatch instead of using the
 * backing field.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class GetSystemFileInfoResponse : Serializable {
    var path: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1796546268")) {
                // Casting to String? lets a dispatched null come back as null rather than
                // throwing.
                return surgeon!!.`surgeon$dispatch`("-1796546268", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-151116230")) {
                // A dispatched write skips the field assignment, so the stored path stays as it
                // was.
                surgeon!!.`surgeon$dispatch`("-151116230", arrayOf(this, value))
                return
            }
            field = value
        }
    var name: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-915093366")) {
                return surgeon!!.`surgeon$dispatch`("-915093366", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1404119956")) {
                surgeon!!.`surgeon$dispatch`("1404119956", arrayOf(this, value))
                return
            }
            field = value
        }
    /**
     * Like the other properties, it keeps null until a setter or a deserializer assigns it.
     */
    var file_id: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1271954091")) {
                return surgeon!!.`surgeon$dispatch`("-1271954091", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1902842561")) {
                surgeon!!.`surgeon$dispatch`("1902842561", arrayOf(this, value))
                return
            }
            field = value
        }
    var drive_id: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1311530129")) {
                return surgeon!!.`surgeon$dispatch`("-1311530129", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1885056177")) {
                surgeon!!.`surgeon$dispatch`("-1885056177", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * Companion-held, so a single flag value applies to every instance and all eight accessors.
     */
    companion object {
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
