/*
 * Carries three nullable strings and a string map across Android Parcels; CREATOR rebuilds
 * instances through the parcel constructor.
 */
package com.mivano.databox.spm

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class SpmEntity() : Parcelable {

    var pageSpmCnt: String? = null
    var pageName: String? = null
    var ctrlName: String? = null

    var extras: MutableMap<String, String>? = LinkedHashMap()

    /**
     * JvmOverloads adds a three-argument overload for Java callers that gets a new empty extras
     * map.
     */
    @JvmOverloads
    constructor(
        pageSpmCnt: String,
        pageName: String,
        ctrlName: String,
        extras: MutableMap<String, String>? = LinkedHashMap()
    ) : this() {
        this.pageSpmCnt = pageSpmCnt
        this.pageName = pageName
        this.ctrlName = ctrlName
        this.extras = extras
    }

    constructor(parcel: Parcel) : this() {
        pageSpmCnt = parcel.readString()
        pageName = parcel.readString()
        ctrlName = parcel.readString()

        // readMap adds entries to the empty LinkedHashMap set by the primary constructor, keeping
        // their written order.
        parcel.readMap(extras!! as MutableMap<Any?, Any?>, SpmEntity::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These writes must stay in the same order as the reads in the parcel constructor, or
        // fields shift.
        parcel.writeString(pageSpmCnt)
        parcel.writeString(pageName)
        parcel.writeString(ctrlName)

        parcel.writeMap(extras as MutableMap<Any?, Any?>?)
    }

    companion object CREATOR : Parcelable.Creator<SpmEntity> {
        override fun createFromParcel(parcel: Parcel): SpmEntity {
            return SpmEntity(parcel)
        }

        override fun newArray(size: Int): Array<SpmEntity?> {
            return arrayOfNulls(size)
        }
    }

}
