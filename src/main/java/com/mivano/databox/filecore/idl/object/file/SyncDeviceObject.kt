/*
 * Serializable value that holds a synced device's name and type. Fastjson maps the JSON keys
 * device_name and device_type onto the constructor parameters. Both values are read-only after
 * construction. Each getter hands its call to the surgeon hook when the hook supports that
 * getter's key, and otherwise returns the stored value.
 */
package com.mivano.databox.filecore.idl.`object`.file

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class SyncDeviceObject (
    @JSONField(name = "device_name") deviceName: String,
    @JSONField(name = "device_type") deviceType: String
):Serializable {

    val deviceName: String = deviceName
        get() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-652317083")) {
                return surgeon!!.`surgeon$dispatch`("-652317083", arrayOf<Any?>(this)) as String
            }
            return field
        }

    val deviceType: String = deviceType
        get() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "1230984596")) {
                return surgeon!!.`surgeon$dispatch`("1230984596", arrayOf<Any?>(this)) as String
            }
            return field
        }

    companion object {
        // Hotfix hook; when set, calls may be dispatched to a patch
        private var surgeonFlag: ISurgeon? = null
    }
}
