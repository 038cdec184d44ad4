/*
 * Describes one shared album for fastjson: its cover, a member list, several counters and flags,
 * and text fields including creation and update strings. Every property has the same accessor
 * pair. The getter or setter asks InstrumentAPI.support whether the companion's single surgeon,
 * shared across all instances, handles that accessor's own key, and if so returns or applies the
 * result of surgeon$dispatch; otherwise it uses the backing field. No property reads another, so
 * accessors may be called in any order.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbumCover
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbumMember
import java.io.Serializable

class ShareAlbumInfoResponse : Serializable {

    companion object {
        /**
         * When support declines a key, the accessors behave exactly like plain fields with the
         * defaults declared below.
         */
        @kotlin.jvm.Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    @JSONField(name = "cover")
    var cover: SharedAlbumCover? = null
        get(): SharedAlbumCover? {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-626008084")) {
                // This is a nullable cast, so a dispatch that returns null leaves the cover
                // absent, just as an unset field would.
                return surgeon!!.`surgeon$dispatch`("-626008084", arrayOf(this)) as SharedAlbumCover?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1695482916")) {
                // Only the fallback branch assigns the field, so a dispatched write of null leaves
                // any earlier cover in place.
                surgeon!!.`surgeon$dispatch`("-1695482916", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * Each count is stored on its own with no cross-check against the others, and it reads 0 when
     * its key is absent from the JSON.
     */
    @JSONField(name = "fileCount")
    var fileCount: Int = 0
        get(): Int {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-365882108")) {
                // Casting the dispatch result to Int unboxes it, so a null return throws rather
                // than falling back to 0.
                return surgeon!!.`surgeon$dispatch`("-365882108", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-288856442")) {
                surgeon!!.`surgeon$dispatch`("-288856442", arrayOf(this, value))
            } else {
                // When the surgeon handles the key, the value is not stored here, so a fallback
                // read still sees the previous count.
                field = value
            }
        }
    @JSONField(name = "imageCount")
    var imageCount: Int = 0
        get(): Int {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1841164517")) {
                return surgeon!!.`surgeon$dispatch`("1841164517", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "301402205")) {
                surgeon!!.`surgeon$dispatch`("301402205", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * The annotation names the JSON key isPunished explicitly, matching the property name
     * including its is prefix.
     */
    @JSONField(name = "isPunished")
    var isPunished: Boolean = false
        get(): Boolean {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "48326260")) {
                return surgeon!!.`surgeon$dispatch`("48326260", arrayOf(this)) as Boolean
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1917318482")) {
                surgeon!!.`surgeon$dispatch`("-1917318482", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * This stays null when the JSON has no members key, which is different from an empty members
     * array that yields an empty list, so callers need to handle both.
     */
    @JSONField(name = "members")
    var members: List<SharedAlbumMember>? = null
        get(): List<SharedAlbumMember>? {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1827611644")) {
                // The unchecked cast to List<SharedAlbumMember>? cannot check element types at
                // runtime, so a wrong element type only fails later when an element is used.
                return surgeon!!.`surgeon$dispatch`("1827611644", arrayOf(this)) as List<SharedAlbumMember>?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-76666904")) {
                surgeon!!.`surgeon$dispatch`("-76666904", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "showRedDot")
    var showRedDot: Boolean = false
        get(): Boolean {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "853319029")) {
                return surgeon!!.`surgeon$dispatch`("853319029", arrayOf(this)) as Boolean
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-257021041")) {
                surgeon!!.`surgeon$dispatch`("-257021041", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * The property is named totalMember while the JSON key is totalMemberCount; for example,
     * {"totalMemberCount": 12} fills totalMember with 12L. It is a Long while the other counts are
     * Int.
     */
    @JSONField(name = "totalMemberCount")
    var totalMember: Long = 0L
        get(): Long {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1645879462")) {
                // The cast to Long throws if the dispatch hands back a boxed Integer, since an
                // Integer box is not a Long.
                return surgeon!!.`surgeon$dispatch`("-1645879462", arrayOf(this)) as Long
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1437408658")) {
                surgeon!!.`surgeon$dispatch`("1437408658", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "videoCount")
    var videoCount: Int = 0
        get(): Int {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "208026629")) {
                return surgeon!!.`surgeon$dispatch`("208026629", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1213735229")) {
                surgeon!!.`surgeon$dispatch`("1213735229", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * roleType, sharedAlbumId, name, description and owner default to the empty string, so after
     * parsing an absent key and an explicit empty value cannot be told apart.
     */
    @JSONField(name = "roleType")
    var roleType: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1411670006")) {
                return surgeon!!.`surgeon$dispatch`("-1411670006", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-694425068")) {
                surgeon!!.`surgeon$dispatch`("-694425068", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "sharedAlbumId")
    var sharedAlbumId: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "815961345")) {
                return surgeon!!.`surgeon$dispatch`("815961345", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1951301525")) {
                surgeon!!.`surgeon$dispatch`("1951301525", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "name")
    var name: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1861330373")) {
                return surgeon!!.`surgeon$dispatch`("1861330373", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1573909945")) {
                surgeon!!.`surgeon$dispatch`("1573909945", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "description")
    var description: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1894819848")) {
                return surgeon!!.`surgeon$dispatch`("-1894819848", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-909824386")) {
                surgeon!!.`surgeon$dispatch`("-909824386", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "owner")
    var owner: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-274694673")) {
                return surgeon!!.`surgeon$dispatch`("-274694673", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1729200025")) {
                surgeon!!.`surgeon$dispatch`("-1729200025", arrayOf(this, value))
            } else {
                field = value
            }
        }
    /**
     * createdAt and updatedAt are kept as strings here, whereas SharedAlbumActivityVO in the same
     * package stores fields of these names as Long.
     */
    @JSONField(name = "createdAt")
    var createdAt: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "831816695")) {
                return surgeon!!.`surgeon$dispatch`("831816695", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1948691105")) {
                surgeon!!.`surgeon$dispatch`("-1948691105", arrayOf(this, value))
            } else {
                field = value
            }
        }
    @JSONField(name = "updatedAt")
    var updatedAt: String = ""
        get(): String {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-29395574")) {
                return surgeon!!.`surgeon$dispatch`("-29395574", arrayOf(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1418499628")) {
                // As with every setter here, the dispatched branch skips the field write, so the
                // stored updatedAt only changes on the fallback branch.
                surgeon!!.`surgeon$dispatch`("1418499628", arrayOf(this, value))
            } else {
                field = value
            }
        }
}
