/*
 * Describes one source file in a batch request, as an element of AdriveBatchRequest.fromFiles,
 * with fastjson mapping its id, name and type to snake_case keys. Each accessor checks the class's
 * own `$surgeonFlag` hook through InstrumentAPI.support with an id string unique to that accessor;
 * a handled call goes to surgeon$dispatch and bypasses the field, and any other call reads or
 * writes the field directly.
 */
package com.mivano.databox.documentsupport.service.idl.batch

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AdriveBatchRequestFromFileItem : Serializable {
    
    /**
     * This hook is a separate static from the one in AdriveBatchRequest, so setting one class's
     * hook does not affect the accessors here.
     */
    companion object {
        @Transient
        
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null
    }
    
    @JSONField(name = "file_id")
    var fileId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequestFromFileItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"832998057")) {
                surgeon!!.`surgeon$dispatch`("832998057", arrayOf<Any?>(this, value))
                // When the hook takes the write, the value is not stored, and the field stays at
                // its previous value, which is null for a fresh instance.
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequestFromFileItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"210421205")) {
                 return surgeon!!.`surgeon$dispatch`("210421205", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    @JSONField(name = "file_name")
    var fileName: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequestFromFileItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"320912889")) {
                surgeon!!.`surgeon$dispatch`("320912889", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequestFromFileItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"422198149")) {
                 return surgeon!!.`surgeon$dispatch`("422198149", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Stored as free text under the JSON key "type"; this class places no limit on which values
     * are allowed.
     */
    @JSONField(name = "type")
    var type: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequestFromFileItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1213827258")) {
                surgeon!!.`surgeon$dispatch`("-1213827258", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequestFromFileItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-860995944")) {
                 return surgeon!!.`surgeon$dispatch`("-860995944", arrayOf<Any?>(this)) as String?
            }
            return field
        }
}
