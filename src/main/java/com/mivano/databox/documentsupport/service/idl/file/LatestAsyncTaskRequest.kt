/*
 * Request body with one limit value, sent under the JSON key limit. Its accessors defer to the
 * shared runtime hook when it claims their ids, and otherwise use the backing field.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class LatestAsyncTaskRequest : Serializable {

    /**
     * A non-null Int starting at 100, so a request built without setting it still carries limit
     * 100. A null hook result makes the cast below throw.
     */
    @JSONField(name = "limit")
    var limit: Int = 100
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "591628722")) {
                    surgeon!!.`surgeon$dispatch`("591628722", arrayOf(this)) as Int
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-1585323624")) {
                surgeon!!.`surgeon$dispatch`("-1585323624", arrayOf(this, value))
            } else {
                field = value
            }}

    companion object {
        // Hot-patch hook, set by the instrumentation at runtime
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
