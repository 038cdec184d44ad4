/*
 * Models the device list payload: a list of DeviceListItem entries, a device count limit and an
 * upgrade flag. Each get/set pair follows the same rule. If InstrumentAPI.support accepts the
 * method's id for the shared companion $surgeonFlag, the call goes to surgeon$dispatch; otherwise
 * the private field is read or written.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class DeviceListResponse : Serializable {

    @JSONField(name = "devices")
    private var devices: List<DeviceListItem>? = null

    /**
     * Starts at 0 rather than null, so a payload that omits the key leaves 0 in place. Because the
     * type is Int?, setMaxDeviceCount(null) can still store null.
     */
    @JSONField(name = "maxDeviceCount")
    private var maxDeviceCount: Int? = 0

    /**
     * Likewise starts at false, so a missing key reads back as false instead of null, though null
     * can still be set explicitly.
     */
    @JSONField(name = "showUpgradeVip")
    private var showUpgradeVip: Boolean? = false

    companion object {
        // Looked up by name by the hot-patch instrumentation
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    fun getDevices(): List<DeviceListItem>? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2056626220")) {
            // The cast checks only the List type. A dispatched list holding other element types
            // fails later, when an element is used as a DeviceListItem.
            @Suppress("UNCHECKED_CAST")
            return surgeon!!.`surgeon$dispatch`("-2056626220", arrayOf<Any?>(this)) as List<DeviceListItem>?
        }
        return this.devices
    }

    fun setDevices(devices: List<DeviceListItem>?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-228956400")) {
            surgeon!!.`surgeon$dispatch`("-228956400", arrayOf<Any?>(this, devices))
        } else {
            this.devices = devices
        }
    }

    fun getMaxDeviceCount(): Int? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-621123092")) {
            return surgeon!!.`surgeon$dispatch`("-621123092", arrayOf<Any?>(this)) as Int?
        }
        return this.maxDeviceCount
    }

    fun setMaxDeviceCount(maxDeviceCount: Int?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1496858786")) {
            surgeon!!.`surgeon$dispatch`("-1496858786", arrayOf<Any?>(this, maxDeviceCount))
        } else {
            this.maxDeviceCount = maxDeviceCount
        }
    }

    fun getShowUpgradeVip(): Boolean? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1909445383")) {
            return surgeon!!.`surgeon$dispatch`("-1909445383", arrayOf<Any?>(this)) as Boolean?
        }
        return this.showUpgradeVip
    }

    fun setShowUpgradeVip(showUpgradeVip: Boolean?): Unit {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1249360477")) {
            surgeon!!.`surgeon$dispatch`("1249360477", arrayOf<Any?>(this, showUpgradeVip))
        } else {
            this.showUpgradeVip = showUpgradeVip
        }
    }
}
