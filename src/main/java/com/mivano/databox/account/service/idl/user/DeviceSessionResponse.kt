/*
 * Carries the outcome of a device session call: a nullable success flag, device id, device
 * nickname, code and message. Each field is bound to a same-named JSON key through fastjson
 * annotations. Every accessor first checks the companion hook `$surgeonFlag` with its own key and
 * hands off to the hook's dispatch when InstrumentAPI.support accepts it. Otherwise the accessor
 * reads or writes the private var directly. Unlike DeviceModel, these fields are mutable, so one
 * instance can be filled in field by field after it is built.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

/**
 * Every field defaults to null, so DeviceSessionResponse() gives an empty instance that can then
 * be populated through the setters.
 */
class DeviceSessionResponse(@JSONField(name = "result") private var result : Boolean? = null,
                            @JSONField(name = "deviceId") private var deviceId : String? = null,
                            @JSONField(name = "deviceNickName") private var deviceNickName : String? = null,
                            @JSONField(name = "code") private var code : String? = null,
                            @JSONField(name = "message") private var message : String? = null)
    : Serializable {

    companion object {
        // Hot-patch hook; when set, calls are redirected through it
        @Transient
        private var `$surgeonFlag` : ISurgeon? = null
    }

    /**
     * The getter casts the hook's answer to Boolean?, so an answer of another type fails with
     * ClassCastException.
     */
    fun getResult() : Boolean? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1581802108")) {
            return surgeon!!.`surgeon$dispatch`("1581802108", arrayOf<Any?>(this)) as Boolean?
        }
        return result
    }

    /**
     * Setters pass the receiver and the new value to the hook. When the hook dispatches, the early
     * return skips the assignment, so this method leaves the field unchanged.
     */
    fun setResult(result : Boolean?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "205783354")) {
            surgeon!!.`surgeon$dispatch`("205783354", arrayOf<Any?>(this, result))
            return
        }
        this.result = result
    }

    fun getDeviceId() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1460499829")) {
            return surgeon!!.`surgeon$dispatch`("1460499829", arrayOf<Any?>(this)) as String?
        }
        return deviceId
    }

    fun setDeviceId(deviceId : String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1851473399")) {
            surgeon!!.`surgeon$dispatch`("-1851473399", arrayOf<Any?>(this, deviceId))
            return
        }
        this.deviceId = deviceId
    }

    fun getDeviceNickName() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1999747544")) {
            return surgeon!!.`surgeon$dispatch`("-1999747544", arrayOf<Any?>(this)) as String?
        }
        return deviceNickName
    }

    fun setDeviceNickName(deviceNickName : String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-979738442")) {
            surgeon!!.`surgeon$dispatch`("-979738442", arrayOf<Any?>(this, deviceNickName))
            return
        }
        this.deviceNickName = deviceNickName
    }

    fun getCode() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-122247215")) {
            return surgeon!!.`surgeon$dispatch`("-122247215", arrayOf<Any?>(this)) as String?
        }
        return code
    }

    fun setCode(code : String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "212546861")) {
            surgeon!!.`surgeon$dispatch`("212546861", arrayOf<Any?>(this, code))
            return
        }
        this.code = code
    }

    fun getMessage() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1673251559")) {
            return surgeon!!.`surgeon$dispatch`("-1673251559", arrayOf<Any?>(this)) as String?
        }
        return message
    }

    fun setMessage(message : String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1947444355")) {
            surgeon!!.`surgeon$dispatch`("-1947444355", arrayOf<Any?>(this, message))
            return
        }
        this.message = message
    }

    /**
     * Joins the fields listed below in that order, and a null field prints as the text null.
     */
    override fun toString() : String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1192774516")) {
            return surgeon!!.`surgeon$dispatch`("1192774516", arrayOf<Any?>(this)) as String
        }
        return "DeviceSessionResponse(result=" + result + ", deviceId=" + deviceId + ", code=" + code + ", message=" + message + ")"
    }
}
