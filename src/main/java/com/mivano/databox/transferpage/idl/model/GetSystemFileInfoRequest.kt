/*
 * Immutable request built from three constructor strings, each defaulting to empty, and exposed
 * through read-only properties. Each getter can be redirected to the shared `$surgeonFlag`
 * dispatch when InstrumentAPI supports its key. There are no setters, so the stored values are
 * fixed once the object is built.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class GetSystemFileInfoRequest(
    source: String = "",
    utdid: String = "",
    device_type: String = ""
) : Serializable {
    /**
     * The constructor parameter initializes the backing field directly, so no dispatch happens
     * during construction.
     */
    val source: String = source
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-220814164")) {
                return surgeon!!.`surgeon$dispatch`("-220814164", arrayOf(this)) as String
            }
            return field
        }
    val utdid: String = utdid
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-231593915")) {
                return surgeon!!.`surgeon$dispatch`("-231593915", arrayOf(this)) as String
            }
            return field
        }
    val device_type: String = device_type
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "2032572232")) {
                return surgeon!!.`surgeon$dispatch`("2032572232", arrayOf(this)) as String
            }
            return field
        }

    companion object {
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
