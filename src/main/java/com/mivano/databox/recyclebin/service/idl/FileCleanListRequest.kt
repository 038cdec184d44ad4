/*
 * Request body shared by the duplicate-file queries and getIllegalFileList. It has the same shape
 * as BigFileCleanListRequest, except that it targets one drive through drive_id. Each of the five
 * fields is read and written through accessors that first ask whether a hook is active for that
 * accessor's ID. When one is, the hook's return value or side effect replaces the field access
 * entirely. The flag lives in the companion, so all instances share it.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

class FileCleanListRequest : Serializable {

    /**
     * One drive ID; for several drives at once, BigFileCleanListRequest has drive_id_list.
     */
    @JSONField(name = "drive_id")
    var driveId: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-1423974648")) {
                surgeon!!.`surgeon$dispatch`("-1423974648", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1485172590")) {
                surgeon!!.`surgeon$dispatch`("1485172590", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    /**
     * Sent alongside drive_id under album_drive_id; the class sets no rule linking the two.
     */
    @JSONField(name = "album_drive_id")
    var albumDriveId: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-1278184663")) {
                surgeon!!.`surgeon$dispatch`("-1278184663", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-571137835")) {
                surgeon!!.`surgeon$dispatch`("-571137835", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    /**
     * Free-form string here; no set of allowed values is checked before sending.
     */
    @JSONField(name = "category")
    var category: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-8234671")) {
                surgeon!!.`surgeon$dispatch`("-8234671", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-137602643")) {
                surgeon!!.`surgeon$dispatch`("-137602643", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    /**
     * Passed through unchanged, as in BigFileCleanListRequest.
     */
    @JSONField(name = "marker")
    var marker: String? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-1721500531")) {
                surgeon!!.`surgeon$dispatch`("-1721500531", arrayOf<Any?>(this)) as String?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1072966385")) {
                surgeon!!.`surgeon$dispatch`("1072966385", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }


    /**
     * Boxed Int?, so an unset limit stays null rather than defaulting to zero.
     */
    @JSONField(name = "limit")
    var limit: Int? = null
        get() {
            val surgeon = `$surgeonFlag`
            return if (InstrumentAPI.support(surgeon, "-946092535")) {
                // A hook answer of any type other than Int or null throws ClassCastException.
                surgeon!!.`surgeon$dispatch`("-946092535", arrayOf<Any?>(this)) as Int?
            } else {
                field
            }
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-362914999")) {
                // While hooked, the assigned limit is handed to the hook and never stored in the
                // field.
                surgeon!!.`surgeon$dispatch`("-362914999", arrayOf<Any?>(this, value))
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
