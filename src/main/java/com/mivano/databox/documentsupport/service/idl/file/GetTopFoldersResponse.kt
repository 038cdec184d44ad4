/*
 * Response wrapper holding the list of GetTopFolderItem entries under the JSON key items. Its
 * accessors route through the shared runtime hook when it claims them, and otherwise use the
 * backing field.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class GetTopFoldersResponse : Serializable {

    @JSONField(name = "items")
    var items: List<GetTopFolderItem>? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "-1647029911")) {
                    // The cast cannot check the element type at runtime, hence the suppression. A
                    // wrongly typed element fails only when it is later read as a
                    // GetTopFolderItem.
                    @Suppress("UNCHECKED_CAST")
                    (surgeon!!.`surgeon$dispatch`("-1647029911", arrayOf(this)) as List<GetTopFolderItem>?)
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-1489192165")) {
                surgeon!!.`surgeon$dispatch`("-1489192165", arrayOf(this, value))
            } else {
                field = value
            }}

    companion object {
        // Hot-patch hook, set by the instrumentation at runtime
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
