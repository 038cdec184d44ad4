/*
 * Request body carrying one optional type string under the JSON key type. Its getter and setter
 * defer to the shared runtime hook when it claims their ids, and otherwise use the backing field.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class GetTopFoldersRequest : Serializable {

    /**
     * Left null unless set, and no default is filled in.
     */
    @JSONField(name = "type")
    var type: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "-1551814282")) {
                    surgeon!!.`surgeon$dispatch`("-1551814282", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-1154359256")) {
                surgeon!!.`surgeon$dispatch`("-1154359256", arrayOf(this, value))
            } else {
                field = value
            }}

    companion object {
        // Hot-patch hook, set by the instrumentation at runtime
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
