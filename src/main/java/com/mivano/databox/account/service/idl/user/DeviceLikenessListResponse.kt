/*
 * Holds a read-only response with code, message, success and a list of DeviceModel entries. All
 * four are nullable and default to null when a constructor argument is left out. Each getter first
 * asks InstrumentAPI.support whether its own string id is handled for the shared companion
 * $surgeonFlag. If it is, the value comes from surgeon$dispatch, which receives this, and is cast
 * to the property type. Otherwise the stored backing field is returned.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class DeviceLikenessListResponse(code: String? = null, message: String? = null, @JSONField(name = "result") result: List<DeviceModel>? = null, success: Boolean? = null) : Serializable {
    val code: String? = code
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1869375291")) {
                return surgeon!!.`surgeon$dispatch`("-1869375291", arrayOf<Any?>(this)) as String?
            }
            return field
        }

    val message: String? = message
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "342896549")) {
                return surgeon!!.`surgeon$dispatch`("342896549", arrayOf<Any?>(this)) as String?
            }
            return field
        }

    val result: List<DeviceModel>? = result
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "961686172")) {
                // The cast checks only that the dispatched value is a List or null. Its elements
                // are not checked against DeviceModel until they are read, so a wrong element type
                // fails later, at the point of use.
                @Suppress("UNCHECKED_CAST")
                return surgeon!!.`surgeon$dispatch`("961686172", arrayOf<Any?>(this)) as List<DeviceModel>?
            }
            return field
        }

    val success: Boolean? = success
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "623971484")) {
                return surgeon!!.`surgeon$dispatch`("623971484", arrayOf<Any?>(this)) as Boolean?
            }
            return field
        }

    companion object {
        // Looked up by name by the hot-patch instrumentation
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
