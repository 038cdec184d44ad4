/*
 * Response holding only a title string, which fastjson maps to the JSON key "title". Its getter
 * and setter use the shared `$surgeonFlag` dispatch when InstrumentAPI supports their key.
 * Otherwise they use the backing field, which defaults to an empty string.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class GetCouponTopRightResponse : Serializable {
    @JSONField(name = "title")
    var title: String = ""
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "279843939")) {
                return surgeon!!.`surgeon$dispatch`("279843939", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1718372237")) {
                surgeon!!.`surgeon$dispatch`("-1718372237", arrayOf(this, value))
                return
            }
            field = value
        }

    companion object {
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
