/*
 * Holds one folder entry whose eleven properties are bound to JSON keys through JSONField. Every
 * getter and setter follows one pattern. It reads the shared companion hook, asks
 * InstrumentAPI.support whether the hook claims that accessor's id, and if so hands the call to
 * surgeon$dispatch instead of touching the backing field. All instances share that single hook.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class GetTopFolderItem : Serializable {

    /**
     * createdAt and updatedAt are nullable Long, so an unset value reads as null rather than zero.
     */
    @JSONField(name = "createdAt")
    var createdAt: Long? = null
        get(){
            // The hook is copied into a local once, so the support check and the dispatch below
            // use the same reference even if the companion field changes in between.
            val surgeon = `$surgeonFlag`

            // Each accessor has its own id string, and the getter and setter of one property use
            // different ids, so a hook can take over one direction only.
            return if (InstrumentAPI.support(surgeon, "-1009315071")) {
                    // When dispatched, the backing field is never read. The hook's result is cast
                    // to Long?, so a result of another type throws ClassCastException.
                    surgeon!!.`surgeon$dispatch`("-1009315071", arrayOf(this)) as Long?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            // If the hook claims the setter, the value goes only to the hook and the backing field
            // keeps its old value, so a later unhooked get will not see it.
            if (InstrumentAPI.support(surgeon, "-1547976993")) {
                surgeon!!.`surgeon$dispatch`("-1547976993", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * Mapped to the key driveId here, while GetShareDefaultSaveLocationRequest maps its driveId
     * property to drive_id.
     */
    @JSONField(name = "driveId")
    var driveId: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "205430550")) {
                    surgeon!!.`surgeon$dispatch`("205430550", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "457126176")) {
                surgeon!!.`surgeon$dispatch`("457126176", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "id")
    var id: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "1126510112")) {
                    surgeon!!.`surgeon$dispatch`("1126510112", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-596572738")) {
                surgeon!!.`surgeon$dispatch`("-596572738", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "name")
    var name: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "315342096")) {
                    // A null returned by the hook is passed through unchanged, as it is for every
                    // String? property here.
                    surgeon!!.`surgeon$dispatch`("315342096", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "892913614")) {
                surgeon!!.`surgeon$dispatch`("892913614", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * needPassword is a non-null Boolean defaulting to false, so an entry whose value is never set
     * reads as false.
     */
    @JSONField(name = "needPassword")
    var needPassword: Boolean = false
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "1084993294")) {
                    // The cast to non-null Boolean throws if the hook returns null, unlike the
                    // nullable casts on the other properties.
                    surgeon!!.`surgeon$dispatch`("1084993294", arrayOf(this)) as Boolean
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "2026338838")) {
                surgeon!!.`surgeon$dispatch`("2026338838", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * redirectUrl, thumbnail and url are plain strings stored as given, and this class does no
     * parsing or checking of them.
     */
    @JSONField(name = "redirectUrl")
    var redirectUrl: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "-1165076284")) {
                    surgeon!!.`surgeon$dispatch`("-1165076284", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "237389618")) {
                surgeon!!.`surgeon$dispatch`("237389618", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "tag")
    var tag: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "1029156075")) {
                    surgeon!!.`surgeon$dispatch`("1029156075", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-1037351957")) {
                surgeon!!.`surgeon$dispatch`("-1037351957", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "thumbnail")
    var thumbnail: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "-117283651")) {
                    surgeon!!.`surgeon$dispatch`("-117283651", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-1306030759")) {
                surgeon!!.`surgeon$dispatch`("-1306030759", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "type")
    var type: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "-2096323521")) {
                    surgeon!!.`surgeon$dispatch`("-2096323521", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "-854276481")) {
                surgeon!!.`surgeon$dispatch`("-854276481", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "updatedAt")
    var updatedAt: Long? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "1135037780")) {
                    surgeon!!.`surgeon$dispatch`("1135037780", arrayOf(this)) as Long?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "502451948")) {
                surgeon!!.`surgeon$dispatch`("502451948", arrayOf(this, value))
            } else {
                field = value
            }}

    @JSONField(name = "url")
    var url: String? = null
        get(){
            val surgeon = `$surgeonFlag`

            return if (InstrumentAPI.support(surgeon, "-1251510720")) {
                    surgeon!!.`surgeon$dispatch`("-1251510720", arrayOf(this)) as String?
                } else field
        }
        set(value){val surgeon = `$surgeonFlag`

            if (InstrumentAPI.support(surgeon, "1276421430")) {
                surgeon!!.`surgeon$dispatch`("1276421430", arrayOf(this, value))
            } else {
                field = value
            }}

    /**
     * One hook serves all instances. When it is null, every accessor uses its backing field, which
     * the !! calls depend on support reporting for a null hook.
     */
    companion object {
        // Hot-patch hook, set by the instrumentation at runtime
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
