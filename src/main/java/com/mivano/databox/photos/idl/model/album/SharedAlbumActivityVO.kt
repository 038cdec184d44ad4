/*
 * Models one activity entry for fastjson: a string id, a CreatorVO, a list of FileModel objects,
 * and creation and update values held as Long. As in the other beans, every accessor first checks
 * InstrumentAPI.support with its own key against the single surgeon in the companion. It then
 * either returns or applies surgeon$dispatch, or falls back to the backing field.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class SharedAlbumActivityVO : Serializable {

    companion object {
        @kotlin.jvm.Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JSONField(name = "activityId")
    var activityId: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "302385151")) {
                return surgeon!!.`surgeon$dispatch`("302385151", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1325878337")) {
                surgeon!!.`surgeon$dispatch`("-1325878337", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * CreatorVO is used without an import, so it resolves from this same package.
     */
    @JSONField(name = "creator")
    var creator: CreatorVO? = null
        get(): CreatorVO? {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "693556953")) {
                return surgeon!!.`surgeon$dispatch`("693556953", arrayOf(this)) as CreatorVO?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-686297769")) {
                surgeon!!.`surgeon$dispatch`("-686297769", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * This is null when the files key is absent, while an empty JSON array gives an empty list
     * instead.
     */
    @JSONField(name = "files")
    var files: List<FileModel>? = null
        get(): List<FileModel>? {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1722742401")) {
                // The cast cannot check element types at runtime, so a list holding non-FileModel
                // elements passes here and fails only when an element is used as a FileModel.
                return surgeon!!.`surgeon$dispatch`("-1722742401", arrayOf(this)) as List<FileModel>?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "458687941")) {
                surgeon!!.`surgeon$dispatch`("458687941", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * Unlike the String field of the same name in ShareAlbumInfoResponse, createdAt here is a Long
     * that defaults to 0L when the key is missing, so 0 also marks an absent value.
     */
    @JSONField(name = "createdAt")
    var createdAt: Long = 0L
        get(): Long {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1130971512")) {
                // A dispatch that returns an Integer box instead of a Long makes this cast throw
                // ClassCastException.
                return surgeon!!.`surgeon$dispatch`("1130971512", arrayOf(this)) as Long
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1131033548")) {
                surgeon!!.`surgeon$dispatch`("-1131033548", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "updatedAt")
    var updatedAt: Long = 0L
        get(): Long {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1345057915")) {
                return surgeon!!.`surgeon$dispatch`("-1345057915", arrayOf(this)) as Long
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-578534457")) {
                surgeon!!.`surgeon$dispatch`("-578534457", arrayOf(this, value))
            } else {
                // Only this fallback branch stores the value, so after a dispatched set a fallback
                // read still returns the previous updatedAt, which is 0L on a new object.
                field = value
            }
        }
}
