/*
 * Holds a batch request naming a source drive and its files plus a target drive and parent, with
 * each property bound by fastjson @JSONField to a snake_case JSON key. Every getter and setter
 * follows one pattern: read the class-wide `$surgeonFlag` hook, ask InstrumentAPI.support whether
 * this accessor's own id string is handled, and if so pass the call to surgeon$dispatch instead of
 * touching the backing field. Sources can be given as plain ids in fromFileIds or as item objects
 * in fromFiles, and the class does not check that the two agree.
 */
package com.mivano.databox.documentsupport.service.idl.batch

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AdriveBatchRequest : Serializable {
    
    /**
     * Kept in the companion object, so a single hook value serves every instance of the class; it
     * starts as null.
     */
    companion object {
        @Transient
        
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null
    }
    
    @JSONField(name = "from_drive_id")
    var fromDriveId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            // Each accessor has its own id string, distinct from the one its paired getter or
            // setter uses, so the hook can take over reads and writes separately.
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"401247164")) {
                 surgeon!!.`surgeon$dispatch`("401247164", arrayOf<Any?>(this, value))
                // Returning here skips the assignment, so when the hook handles writes, the stored
                // field keeps its old value.
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1749703418")) {
                 // The dispatch result is cast to String?, so any other non-null type returned by
                 // the hook throws ClassCastException here.
                 return surgeon!!.`surgeon$dispatch`("1749703418", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    @JSONField(name = "from_file_ids")
    var fromFileIds: List<String>? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"373178028")) {
                surgeon!!.`surgeon$dispatch`("373178028", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1616347464")) {
                 return surgeon!!.`surgeon$dispatch`("-1616347464", arrayOf<Any?>(this)) as List<String>?
            }
            return field
        }
    
    @JSONField(name = "from_files")
    var fromFiles: List<AdriveBatchRequestFromFileItem>? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-1051983759")) {
                surgeon!!.`surgeon$dispatch`("-1051983759", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-288103597")) {
                 return surgeon!!.`surgeon$dispatch`("-288103597", arrayOf<Any?>(this)) as List<AdriveBatchRequestFromFileItem>?
            }
            return field
        }
    
    @JSONField(name = "to_drive_id")
    var toDriveId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-999607027")) {
                surgeon!!.`surgeon$dispatch`("-999607027", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-661588343")) {
                 return surgeon!!.`surgeon$dispatch`("-661588343", arrayOf<Any?>(this)) as String?
            }
            return field
        }
    
    /**
     * Unlike the other keys, this one ends in the camel-case "fileId"; serialization writes the
     * key exactly as given here.
     */
    @JSONField(name = "to_parent_fileId")
    var toParentFileId: String? = null
        set(`value`) {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"-51906229")) {
                surgeon!!.`surgeon$dispatch`("-51906229", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
        get() {
            val surgeon = `AdriveBatchRequest`.`$surgeonFlag` 
            if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon,"1909507827")) {
                 return surgeon!!.`surgeon$dispatch`("1909507827", arrayOf<Any?>(this)) as String?
            }
            return field
        }
}
