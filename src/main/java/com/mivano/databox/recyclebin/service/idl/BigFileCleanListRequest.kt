/*
 * Request body for getBigFileList, holding five nullable fields that fastjson reads and writes
 * under the snake_case names given in @JSONField. Every getter and setter first checks whether a
 * hook is active for its own ID and, if so, delegates to it. Reads and writes have separate IDs,
 * so one can be hooked while the other still uses the backing field. All hooks share the single
 * class-wide flag in the companion, so installing it affects every existing instance.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class BigFileCleanListRequest : Serializable {

    /**
     * A list of drive IDs, where FileCleanListRequest sends a single drive_id.
     */
    @JSONField(name = "drive_id_list")
    var driveIdList: List<String>? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-849507781")) {
                // The cast is unchecked: element types are not verified, so a hook list holding
                // non-String items fails only when an element is later used as a String.
                @Suppress("UNCHECKED_CAST")
                (surgeon!!.`surgeon$dispatch`("-849507781", arrayOf<Any?>(this)) as List<String>?)
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1624595575")) {
                surgeon!!.`surgeon$dispatch`("-1624595575", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    @JSONField(name = "album_drive_id")
    var albumDriveId: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-1760563301")) {
                surgeon!!.`surgeon$dispatch`("-1760563301", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1654993571")) {
                surgeon!!.`surgeon$dispatch`("1654993571", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    @JSONField(name = "category")
    var category: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "1673912003")) {
                surgeon!!.`surgeon$dispatch`("1673912003", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "469336699")) {
                surgeon!!.`surgeon$dispatch`("469336699", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    /**
     * Passed through unchanged; nothing here builds or parses it.
     */
    @JSONField(name = "marker")
    var marker: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-816957825")) {
                surgeon!!.`surgeon$dispatch`("-816957825", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-950980801")) {
                surgeon!!.`surgeon$dispatch`("-950980801", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    /**
     * Nullable Int, so unset (null) stays distinct from a set zero.
     */
    @JSONField(name = "limit")
    var limit: Int? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-41549829")) {
                // A hook result that is neither an Int nor null throws ClassCastException here.
                surgeon!!.`surgeon$dispatch`("-41549829", arrayOf<Any?>(this)) as Int?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1908105111")) {
                // While this hook is active, assignments never reach the field, so the value read
                // back depends on the getter's hook state.
                surgeon!!.`surgeon$dispatch`("1908105111", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }

    companion object {
        // Hotpatch hook, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
