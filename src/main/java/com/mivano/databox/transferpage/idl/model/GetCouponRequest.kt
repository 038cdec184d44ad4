/*
 * Request body carrying a single type string, which fastjson maps to the JSON key "type". Its
 * getter and setter pass the call to the shared `$surgeonFlag` dispatch when InstrumentAPI reports
 * their key as supported. Otherwise they use the backing field.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class GetCouponRequest : Serializable {
    @JSONField(name = "type")
    var type: String = ""
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-272116520")) {
                return surgeon!!.`surgeon$dispatch`("-272116520", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-138434298")) {
                // The setter passes this and the new value, and it leaves the field unchanged when
                // dispatched.
                surgeon!!.`surgeon$dispatch`("-138434298", arrayOf(this, value))
                return
            }
            field = value
        }

    companion object {
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
