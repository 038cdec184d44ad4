/*
 * Carries coupon data: an expiry value, a title, highlight lines and a URI string, each bound by
 * fastjson to the JSON key of the same name. All eight accessors follow one pattern. InstrumentAPI
 * is asked whether the accessor's own key is supported for the shared `$surgeonFlag`. A supported
 * key sends the call to dispatch with this, plus the new value for setters, instead of touching
 * the field.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class GetCouponResponse : Serializable {
    /**
     * Defaults to 0 when not set. A dispatched getter result is cast to Long, so it must be a
     * boxed Long.
     */
    @JSONField(name = "couponExpireAt")
    var couponExpireAt: Long = 0
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "158244362")) {
                return surgeon!!.`surgeon$dispatch`("158244362", arrayOf(this)) as Long
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            // When dispatched, the assignment below is skipped and the stored expiry stays as it
            // was.
            if (InstrumentAPI.support(surgeon, "-1148117638")) {
                surgeon!!.`surgeon$dispatch`("-1148117638", arrayOf(this, value))
                return
            }
            field = value
        }
    @JSONField(name = "title")
    var title: String = ""
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-568884036")) {
                return surgeon!!.`surgeon$dispatch`("-568884036", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "2035831610")) {
                surgeon!!.`surgeon$dispatch`("2035831610", arrayOf(this, value))
                return
            }
            field = value
        }
    /**
     * Starts as an empty list, so a response without highlights still yields something iterable.
     */
    @JSONField(name = "highlights")
    var highlights: List<String> = emptyList()
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1696266104")) {
                return surgeon!!.`surgeon$dispatch`("1696266104", arrayOf(this)) as List<String>
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "2067860564")) {
                surgeon!!.`surgeon$dispatch`("2067860564", arrayOf(this, value))
                return
            }
            field = value
        }
    /**
     * Non-null with an empty-string default. A dispatched getter result must be a non-null String,
     * or the cast throws.
     */
    @JSONField(name = "couponUri")
    var couponUri: String = ""
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "477173322")) {
                return surgeon!!.`surgeon$dispatch`("477173322", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-57733780")) {
                surgeon!!.`surgeon$dispatch`("-57733780", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * Shared by every instance, so one flag value governs all eight accessors at once.
     */
    companion object {
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
