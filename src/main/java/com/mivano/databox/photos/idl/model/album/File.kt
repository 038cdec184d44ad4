/*
 * Holds a file's two string identifiers as a serializable bean that fastjson maps from the keys
 * driveId and fileId. Each getter and setter first asks InstrumentAPI.support whether the
 * companion's surgeon, shared by all instances, handles that accessor's own key. If it does, the
 * call goes to surgeon$dispatch with this and any new value; otherwise the accessor uses the
 * backing field.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class File : Serializable {

    companion object {
        @kotlin.jvm.Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JSONField(name = "driveId")
    var driveId: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "742826622")) {
                return surgeon!!.`surgeon$dispatch`("742826622", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-63464776")) {
                // A dispatched write skips the field, so a later fallback read still returns the
                // earlier value, which is "" on a new object.
                surgeon!!.`surgeon$dispatch`("-63464776", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "fileId")
    var fileId: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1536970068")) {
                return surgeon!!.`surgeon$dispatch`("1536970068", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-993660150")) {
                surgeon!!.`surgeon$dispatch`("-993660150", arrayOf(this, value))
            } else {
                field = value
            }
        }
}
