/*
 * Describes one device entry with six nullable string fields, each mapped by fastjson to a JSON
 * key of the same name and reached only through explicit get/set methods. Every method copies the
 * class-wide $surgeonFlag into a local and asks InstrumentAPI.support about its own string id. It
 * then either hands the call to surgeon$dispatch or reads or writes the private field directly.
 * Field state belongs to each instance, but $surgeonFlag lives in the companion object and so is
 * shared by all DeviceListItem instances.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

/**
 * 获取设备信息响应item
 */
class DeviceListItem : Serializable {

    /**
     * The fields are private, so outside code, and any JSON binding that works through bean
     * accessors, relies on the get/set pairs below.
     */
    @JSONField(name = "deviceId")
    private var deviceId: String? = null

    @JSONField(name = "deviceName")
    private var deviceName: String? = null

    @JSONField(name = "deviceNickName")
    private var deviceNickName: String? = null

    @JSONField(name = "modelName")
    private var modelName: String? = null

    @JSONField(name = "city")
    private var city: String? = null

    @JSONField(name = "loginTime")
    private var loginTime: String? = null

    companion object {
        // Looked up by name by the hot-patch instrumentation
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * The companion field is read once into a local, so support and dispatch see the same
     * reference even if $surgeonFlag is reassigned between them. The dispatched value is cast to
     * String?, so any other non-null type throws ClassCastException.
     */
    fun getDeviceId(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "554810405")) {
            return surgeon!!.`surgeon$dispatch`("554810405", arrayOf<Any?>(this)) as String?
        }
        return this.deviceId
    }

    /**
     * When the id is supported, the argument goes to surgeon$dispatch together with this, the
     * dispatch result is discarded and the field is left unchanged. deviceId is assigned only in
     * the unsupported case.
     */
    fun setDeviceId(deviceId: String?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "136925529")) {
            surgeon!!.`surgeon$dispatch`("136925529", arrayOf<Any?>(this, deviceId))
        } else {
            this.deviceId = deviceId
        }
    }

    fun getDeviceName(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "667737557")) {
            return surgeon!!.`surgeon$dispatch`("667737557", arrayOf<Any?>(this)) as String?
        }
        return this.deviceName
    }

    fun setDeviceName(deviceName: String?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1410111657")) {
            surgeon!!.`surgeon$dispatch`("1410111657", arrayOf<Any?>(this, deviceName))
        } else {
            this.deviceName = deviceName
        }
    }

    fun getDeviceNickName(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "307153112")) {
            return surgeon!!.`surgeon$dispatch`("307153112", arrayOf<Any?>(this)) as String?
        }
        return this.deviceNickName
    }

    fun setDeviceNickName(deviceNickName: String?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1814705158")) {
            surgeon!!.`surgeon$dispatch`("1814705158", arrayOf<Any?>(this, deviceNickName))
        } else {
            this.deviceNickName = deviceNickName
        }
    }

    fun getModelName(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-452709514")) {
            return surgeon!!.`surgeon$dispatch`("-452709514", arrayOf<Any?>(this)) as String?
        }
        return this.modelName
    }

    fun setModelName(modelName: String?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1180669376")) {
            surgeon!!.`surgeon$dispatch`("1180669376", arrayOf<Any?>(this, modelName))
        } else {
            this.modelName = modelName
        }
    }

    fun getCity(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2062485247")) {
            return surgeon!!.`surgeon$dispatch`("2062485247", arrayOf<Any?>(this)) as String?
        }
        return this.city
    }

    fun setCity(city: String?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-780223553")) {
            surgeon!!.`surgeon$dispatch`("-780223553", arrayOf<Any?>(this, city))
        } else {
            this.city = city
        }
    }

    /**
     * loginTime is kept as a raw string with no parsing or format check here. When no dispatch
     * applies, whatever the payload or setter supplied comes back unchanged.
     */
    fun getLoginTime(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1325167880")) {
            return surgeon!!.`surgeon$dispatch`("-1325167880", arrayOf<Any?>(this)) as String?
        }
        return this.loginTime
    }

    fun setLoginTime(loginTime: String?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-95736194")) {
            surgeon!!.`surgeon$dispatch`("-95736194", arrayOf<Any?>(this, loginTime))
        } else {
            this.loginTime = loginTime
        }
    }
}
