/*
 * Holds one file entry for ResumeDeletedRequest's resume_file_list, with each property mapped by
 * fastjson's JSONField to a snake_case JSON key. Every property is nullable and starts as null, so
 * keys missing from the JSON stay null rather than getting a default. Each getter and setter first
 * asks InstrumentAPI.support whether the companion's ISurgeon accepts that accessor's id. If it
 * does, the call goes to surgeon$dispatch with this and, for setters, the new value; otherwise the
 * backing field is used.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.model.LivePhotoInfo
import java.io.Serializable

class ResumeDeletedItem : Serializable {

    companion object {
        /**
         * Lives in the companion, so one reference serves every ResumeDeletedItem, and it is read
         * fresh on each accessor call, so a change reaches existing instances too.
         */
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JSONField(name = "content_hash")
    var contentHash: String? = null
        get() {
            val obj = `$surgeonFlag`
            // Each accessor passes its own id, distinct from the other eleven in this class, so
            // support and dispatch can treat a getter and its setter differently.
            if (InstrumentAPI.support(obj, "1410816915")) {
                // The dispatch result is cast to String?, so a non-String return throws
                // ClassCastException here rather than reaching callers.
                return obj!!.`surgeon$dispatch`("1410816915", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "-1514299837")) {
                // When dispatched, the backing field is left unchanged, so a later getter that is
                // not dispatched still returns the previous value.
                obj!!.`surgeon$dispatch`("-1514299837", arrayOf(this, value))
            } else {
                field = value
            }
        }

    @JSONField(name = "drive_id")
    var driveId: String? = null
        get() {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "-863978447")) {
                return obj!!.`surgeon$dispatch`("-863978447", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "1665185637")) {
                obj!!.`surgeon$dispatch`("1665185637", arrayOf(this, value))
            } else {
                field = value
            }
        }

    @JSONField(name = "file_id")
    var fileId: String? = null
        get() {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "-38883007")) {
                return obj!!.`surgeon$dispatch`("-38883007", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "1694502077")) {
                obj!!.`surgeon$dispatch`("1694502077", arrayOf(this, value))
            } else {
                field = value
            }
        }

    @JSONField(name = "name")
    var name: String? = null
        get() {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "-1104335403")) {
                return obj!!.`surgeon$dispatch`("-1104335403", arrayOf(this)) as String?
            }
            return field
        }
        set(value) {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "-167415895")) {
                obj!!.`surgeon$dispatch`("-167415895", arrayOf(this, value))
            } else {
                field = value
            }
        }

    /**
     * Boxed Long? so a missing size stays null instead of reading as 0.
     */
    @JSONField(name = "size")
    var size: Long? = null
        get() {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "399257472")) {
                return obj!!.`surgeon$dispatch`("399257472", arrayOf(this)) as Long?
            }
            return field
        }
        set(value) {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "-374295384")) {
                obj!!.`surgeon$dispatch`("-374295384", arrayOf(this, value))
            } else {
                field = value
            }
        }

    @JSONField(name = "streams_info")
    var streamsInfo: LivePhotoInfo? = null
        get() {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "429836688")) {
                return obj!!.`surgeon$dispatch`("429836688", arrayOf(this)) as LivePhotoInfo?
            }
            return field
        }
        set(value) {
            val obj = `$surgeonFlag`
            if (InstrumentAPI.support(obj, "-1232353138")) {
                obj!!.`surgeon$dispatch`("-1232353138", arrayOf(this, value))
            } else {
                field = value
            }
        }
}
