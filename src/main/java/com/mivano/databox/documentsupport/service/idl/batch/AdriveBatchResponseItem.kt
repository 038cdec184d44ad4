/*
 * Describes the outcome of one entry in a batch call: drive and file ids, source drive and file
 * ids, a numeric status, an async task id, and a code with a message. fastjson binds each property
 * to a snake_case key through @JSONField. Every getter and setter first checks the shared
 * `$surgeonFlag` hook with InstrumentAPI.support and its own id string. When that id is handled,
 * surgeon$dispatch takes the call and the backing field is skipped; otherwise the field is read or
 * written directly. All properties are nullable, so any key missing from the JSON leaves its
 * property null.
 */
package com.mivano.databox.documentsupport.service.idl.batch

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Instances are elements of AdriveBatchResponse.items, and this class holds no link back to that
 * list or to the request.
 */
class AdriveBatchResponseItem : Serializable {
    
    companion object {
        @Transient
        
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null
    }
    
    @JSONField(name = "drive_id")
    var driveId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1114826433")) {
                surgeon!!.`surgeon$dispatch`("1114826433", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"2027762005")) {
                 return surgeon!!.`surgeon$dispatch`("2027762005", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * This uses the same JSON key as AdriveBatchRequestFromFileItem.fileId, but the two classes
     * share no code, so changing one mapping leaves the other unchanged.
     */
    @JSONField(name = "file_id")
    var fileId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"291275233")) {
                surgeon!!.`surgeon$dispatch`("291275233", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"2132608925")) {
                 return surgeon!!.`surgeon$dispatch`("2132608925", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Read independently of drive_id, and nothing here requires the two to differ or to both be
     * set.
     */
    @JSONField(name = "source_drive_id")
    var sourceDriveId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1804881092")) {
                surgeon!!.`surgeon$dispatch`("-1804881092", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1244868486")) {
                 return surgeon!!.`surgeon$dispatch`("-1244868486", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    @JSONField(name = "source_file_id")
    var sourceFileId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1188382202")) {
                surgeon!!.`surgeon$dispatch`("-1188382202", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1713737768")) {
                 return surgeon!!.`surgeon$dispatch`("-1713737768", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Held as a nullable Long, so an absent key gives null rather than 0, and reading it as a
     * non-null Long needs a null check first.
     */
    @JSONField(name = "status")
    var status: Long? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"330027515")) {
                surgeon!!.`surgeon$dispatch`("330027515", arrayOf<Any?>(this, value))
                return
            }
            // Reached only when the hook does not take the write; otherwise the status field keeps
            // whatever it held.
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"2056613581")) {
                 // The hook's result must be a Long or null. An Int from the hook, for instance,
                 // fails this cast with ClassCastException, because Kotlin does not widen boxed
                 // numbers.
                 return surgeon!!.`surgeon$dispatch`("2056613581", arrayOf<Any?>(this)) as Long?
            }
            return field
        }
    
    /**
     * May be null for an item, and nothing in this class ties it to status or code.
     */
    @JSONField(name = "async_task_id")
    var asyncTaskId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"2031283402")) {
                surgeon!!.`surgeon$dispatch`("2031283402", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1663737900")) {
                 return surgeon!!.`surgeon$dispatch`("1663737900", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Kept as a String, unlike the numeric status, so the two are not converted into each other
     * here.
     */
    @JSONField(name = "code")
    var code: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1027015765")) {
                surgeon!!.`surgeon$dispatch`("-1027015765", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1084692883")) {
                 return surgeon!!.`surgeon$dispatch`("1084692883", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Free text alongside code; both are plain nullable strings with no default text.
     */
    @JSONField(name = "message")
    var message: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1628824513")) {
                surgeon!!.`surgeon$dispatch`("-1628824513", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchResponseItem`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1107973143")) {
                 return surgeon!!.`surgeon$dispatch`("1107973143", arrayOf<Any?>(this)) as String?
            }
            return field
        }
}
