/*
 * Wraps the result of a batch call as a list of AdriveBatchResponseItem under the JSON key
 * "items", with the same hook-then-field pattern on its getter and setter.
 */
package com.mivano.databox.documentsupport.service.idl.batch

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AdriveBatchResponse : Serializable {
    
    companion object {
        @Transient
        
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null
    }
    
    /**
     * Stays null until it is set or filled from JSON, so a null value is distinct from an empty
     * list.
     */
    @JSONField(name = "items")
    var items: List<AdriveBatchResponseItem>? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponse`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-2123234080")) {
                surgeon!!.`surgeon$dispatch`("-2123234080", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponse`.`$surgeonFlag` 
            // The cast cannot check element types, so a list holding other objects passes here and
            // fails only where an element is used.
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1667482876")) {
                 return surgeon!!.`surgeon$dispatch`("-1667482876", arrayOf<Any?>(this)) as List<AdriveBatchResponseItem>?
            }
            return field
        }
}
