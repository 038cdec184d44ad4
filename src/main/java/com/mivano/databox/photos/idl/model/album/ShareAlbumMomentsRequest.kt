/*
 * Holds three string parameters, sharedAlbumId, creatorId and marker, which fastjson binds under
 * those same keys and which each default to empty. The accessors route through the companion's
 * surgeon when InstrumentAPI.support accepts their key. Otherwise they use the backing field.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class ShareAlbumMomentsRequest : Serializable {

    companion object {
        @kotlin.jvm.Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JSONField(name = "sharedAlbumId")
    var sharedAlbumId: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1459329806")) {
                return surgeon!!.`surgeon$dispatch`("1459329806", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "420887336")) {
                surgeon!!.`surgeon$dispatch`("420887336", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "creatorId")
    var creatorId: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-407303248")) {
                return surgeon!!.`surgeon$dispatch`("-407303248", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1706703674")) {
                surgeon!!.`surgeon$dispatch`("-1706703674", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * marker starts as the empty string rather than null, so a fresh request still carries a
     * marker value of "" when it is serialized.
     */
    @JSONField(name = "marker")
    var marker: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1959882553")) {
                return surgeon!!.`surgeon$dispatch`("-1959882553", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-2021909001")) {
                // Like the other setters, a dispatched assignment does not touch the field, so a
                // later fallback read returns the old marker.
                surgeon!!.`surgeon$dispatch`("-2021909001", arrayOf(this, value))
            } else {
                field = value
            }
        }
}
