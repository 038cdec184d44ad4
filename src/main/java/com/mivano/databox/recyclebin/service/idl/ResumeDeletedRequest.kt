/*
 * Wraps a list of ResumeDeletedItem entries under the fastjson key resume_file_list. Its one
 * accessor pair follows the ResumeDeletedItem pattern: when InstrumentAPI.support accepts the id
 * for the companion's ISurgeon, the get or set goes through surgeon$dispatch; otherwise the
 * backing field is used.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class ResumeDeletedRequest : Serializable {

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JSONField(name = "resume_file_list")
    var resumeFileList: List<ResumeDeletedItem>? = null
        get() {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "440338626")) {
                // Because of type erasure, the cast checks only that the result is a List, and
                // element types are checked only when items are read.
                @Suppress("UNCHECKED_CAST")
                return obj!!.`surgeon$dispatch`("440338626", arrayOf(this)) as List<ResumeDeletedItem>?
            }
            return field
        }
        set(value) {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "2069023306")) {
                obj!!.`surgeon$dispatch`("2069023306", arrayOf(this, value))
            } else {
                field = value
            }
        }
}
