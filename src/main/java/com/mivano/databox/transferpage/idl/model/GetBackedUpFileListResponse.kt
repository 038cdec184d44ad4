/*
 * Holds one page of a backed-up file listing: a nullable path, the item list, a count, and a page
 * offset that Java serialization skips. Every accessor first asks InstrumentAPI whether its own
 * key string is supported for the shared `$surgeonFlag`. If it is, the call goes to that object's
 * dispatch. If not, the backing field is read or written.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class GetBackedUpFileListResponse : Serializable {
    var path: String? = null
        get() {
            // Copying the shared companion value into a local means the support check and the
            // dispatch both use the same object.
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1963993246")) {
                return surgeon!!.`surgeon$dispatch`("-1963993246", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1047005252")) {
                // A dispatched write returns right after the call, so the backing field keeps its
                // old path.
                surgeon!!.`surgeon$dispatch`("-1047005252", arrayOf(this, value))
                return
            }
            field = value
        }
    /**
     * Starts as an empty list rather than null. Count is a separate field and is not computed from
     * items.size here.
     */
    var items: List<GetBackedUpFileItemResponse> = emptyList()
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1572255296")) {
                return surgeon!!.`surgeon$dispatch`("-1572255296", arrayOf(this)) as List<GetBackedUpFileItemResponse>
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "828820900")) {
                surgeon!!.`surgeon$dispatch`("828820900", arrayOf(this, value))
                return
            }
            field = value
        }
    var count: Int = 0
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1990490645")) {
                return surgeon!!.`surgeon$dispatch`("-1990490645", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-26645377")) {
                surgeon!!.`surgeon$dispatch`("-26645377", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * Marks the backing field transient. A copy restored by Java serialization therefore holds 0,
     * not -1, because field initializers do not run on that path.
     */
    @Transient
    var pageOffset: Int = -1
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "903681396")) {
                return surgeon!!.`surgeon$dispatch`("903681396", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1304196526")) {
                surgeon!!.`surgeon$dispatch`("1304196526", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * Kept in the companion, so every instance and every accessor of this class reads the same
     * flag.
     */
    companion object {
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
