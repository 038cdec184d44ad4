/*
 * Wraps a single DeviceListResponse under the JSON key result, forming the outer layer of the
 * device list payload. Its getter and setter consult InstrumentAPI.support with the shared
 * companion $surgeonFlag, then either delegate to surgeon$dispatch or use the private field.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

/**
 * 获取设备信息响应
 */
class DeviceListRootResponse : Serializable {

    @JSONField(name = "result")
    private var result: DeviceListResponse? = null

    companion object {
        // Looked up by name by the hot-patch instrumentation
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    fun getResult(): DeviceListResponse? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1842027041")) {
            return surgeon!!.`surgeon$dispatch`("-1842027041", arrayOf<Any?>(this)) as DeviceListResponse?
        }
        return this.result
    }

    /**
     * A supported dispatch replaces the assignment, so result keeps its previous value unless the
     * unsupported branch runs.
     */
    fun setResult(result: DeviceListResponse?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-792242213")) {
            surgeon!!.`surgeon$dispatch`("-792242213", arrayOf<Any?>(this, result))
        } else {
            this.result = result
        }
    }
}
