/*
 * Carries one sub-result as a fastjson bean: an optional FileModel, a success flag and a message
 * string. As in the other models here, each accessor checks InstrumentAPI.support for its own key.
 * It then either forwards to the companion's surgeon through surgeon$dispatch or falls back to the
 * backing field.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class HttpSubResult : Serializable {
    companion object {
        @kotlin.jvm.Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JSONField(name = "result")
    var result: FileModel? = null
        get(): FileModel? {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1522766091")) {
                // A null from the dispatch passes this nullable cast, so callers still have to
                // handle a missing FileModel.
                return surgeon!!.`surgeon$dispatch`("-1522766091", arrayOf(this)) as FileModel?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1856007759")) {
                surgeon!!.`surgeon$dispatch`("1856007759", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "success")
    var success: Boolean = false
        get(): Boolean {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "475319485")) {
                // Unlike the nullable cast above, the cast to Boolean throws if the dispatch
                // returns null.
                return surgeon!!.`surgeon$dispatch`("475319485", arrayOf(this)) as Boolean
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "78311599")) {
                surgeon!!.`surgeon$dispatch`("78311599", arrayOf(this, value))
            } else {
                // With no success key in the JSON this stays false, so a missing flag reads the
                // same as an explicit false.
                field = value
            }
        }
    @JSONField(name = "message")
    var message: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1824741621")) {
                return surgeon!!.`surgeon$dispatch`("-1824741621", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1946298315")) {
                surgeon!!.`surgeon$dispatch`("1946298315", arrayOf(this, value))
            } else {
                field = value
            }
        }
}
