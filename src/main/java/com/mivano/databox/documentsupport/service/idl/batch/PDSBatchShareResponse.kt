/*
 * Wraps the reply of a batch share call: a list of BatchSubResponse elements under "responses" and
 * an optional coupon under "distributorCouponInfo". Both accessor pairs check the class's own
 * `$surgeonFlag` hook via InstrumentAPI.support before falling back to the backing field.
 */
package com.mivano.databox.documentsupport.service.idl.batch

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class PDSBatchShareResponse : Serializable {
    
    companion object {
        @Transient
        
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null
    }
    
    /**
     * Null when the key is absent; as a List, it keeps the element order of the JSON array.
     */
    @JSONField(name = "responses")
    var responses: List<BatchSubResponse>? = null
        set(`value`) {
            val surgeon = `PDSBatchShareResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1536162693")) {
                surgeon!!.`surgeon$dispatch`("-1536162693", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `PDSBatchShareResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1081751049")) {
                 return surgeon!!.`surgeon$dispatch`("1081751049", arrayOf<Any?>(this)) as List<BatchSubResponse>?
            }
            return field
        }
    
    /**
     * The Kotlin name couponResponse differs from the JSON key, so code and JSON use different
     * names for the same value.
     */
    @JSONField(name = "distributorCouponInfo")
    var couponResponse: CouponResponse? = null
        set(`value`) {
            val surgeon = `PDSBatchShareResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"580372787")) {
                surgeon!!.`surgeon$dispatch`("580372787", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `PDSBatchShareResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1625988643")) {
                 // A non-null result from the hook that is not a CouponResponse throws
                 // ClassCastException at this cast.
                 return surgeon!!.`surgeon$dispatch`("-1625988643", arrayOf<Any?>(this)) as CouponResponse?
            }
            return field
        }
}
