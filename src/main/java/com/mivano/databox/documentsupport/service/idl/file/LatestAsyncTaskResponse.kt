/*
 * Response holding a description, a list of type strings and four nullable Int totals, each mapped
 * to a snake_case or single-word JSON key. Every accessor reads the shared companion hook into a
 * local, asks InstrumentAPI.support about its own id, and either dispatches to the hook or uses
 * its backing field. When the hook claims a setter, the backing field is left unchanged.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class LatestAsyncTaskResponse : Serializable {

    /**
     * Only description has its accessors written with block bodies, and their behaviour matches
     * the other properties.
     */
    @JSONField(name = "description")
    var description: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "-2090763086")) {
                    surgeon!!.`surgeon$dispatch`("-2090763086", arrayOf(this)) as String?
                } else {
                    field
                }
        }
        set(value){
            val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "1605869828")) {
                surgeon!!.`surgeon$dispatch`("1605869828", arrayOf(this, value))
            } else {
                field = value
            }
        }

    /**
     * Entries of types are plain strings, and nothing here ties them to LatestAsyncTaskType
     * values.
     */
    @JSONField(name = "types")
    var types: List<String>? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "404988502")) {
                    // Unchecked cast: the list's element type is not verified, so a non-String
                    // element fails only when it is read.
                    @Suppress("UNCHECKED_CAST")
                    (surgeon!!.`surgeon$dispatch`("404988502", arrayOf(this)) as List<String>?)
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "1993836494")) {
                surgeon!!.`surgeon$dispatch`("1993836494", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * The four totals start at 0 but are nullable, so assigning null or a hook returning null
     * yields null, not 0. Readers need to handle both.
     */
    @JSONField(name = "total_process")
    var totalProcess: Int? = 0
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "1368720348")) {
                    surgeon!!.`surgeon$dispatch`("1368720348", arrayOf(this)) as Int?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-2091731346")) {
                surgeon!!.`surgeon$dispatch`("-2091731346", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * No relation between the totals is checked here. For example, totalProcess 10 with
     * totalFailedProcess 12 is stored as is.
     */
    @JSONField(name = "total_failed_process")
    var totalFailedProcess: Int? = 0
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "1104279417")) {
                    surgeon!!.`surgeon$dispatch`("1104279417", arrayOf(this)) as Int?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "1843887473")) {
                surgeon!!.`surgeon$dispatch`("1843887473", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "total_skipped_process")
    var totalSkippedProcess: Int? = 0
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "309356846")) {
                    surgeon!!.`surgeon$dispatch`("309356846", arrayOf(this)) as Int?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "354091460")) {
                surgeon!!.`surgeon$dispatch`("354091460", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * As with the other totals, the setter writes nothing to the field when the hook claims its
     * id.
     */
    @JSONField(name = "total_consumed_process")
    var totalConsumedProcess: Int? = 0
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "90976484")) {
                    surgeon!!.`surgeon$dispatch`("90976484", arrayOf(this)) as Int?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-1643356570")) {
                surgeon!!.`surgeon$dispatch`("-1643356570", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * This hook is shared by all instances of this class only, and each class above has its own
     * separate hook.
     */
    companion object {
        // Hot-patch hook, set by the instrumentation at runtime
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
