/*
 * Wraps a single nullable Boolean outcome, which fastjson maps to the JSON key "result". The
 * getter and setter each defer to the shared companion hook when InstrumentAPI.support accepts it
 * for their own key.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

/**
 * Only the default no-argument constructor exists, so result can be changed only through
 * setResult.
 */
class DeviceResponse : Serializable {
    companion object {
        // Hot-patch hook; when set, calls are redirected through it
        @Transient
        private var `$surgeonFlag` : ISurgeon? = null
    }

    /**
     * The field starts as false rather than null, so a new instance reports false until it is set;
     * null can still be assigned.
     */
    @JSONField(name = "result")
    private var result : Boolean? = false

    fun getResult() : Boolean? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "765835580")) {
            return surgeon!!.`surgeon$dispatch`("765835580", arrayOf<Any?>(this)) as Boolean?
        }
        return result
    }

    fun setResult(result : Boolean?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "680624762")) {
            surgeon!!.`surgeon$dispatch`("680624762", arrayOf<Any?>(this, result))
            return
        }
        this.result = result
    }
}
