/*
 * Parcelable like state with a sequence id, liked flag, count and display text, written and read
 * in one fixed order.
 */
package com.mivano.databox.receive.subscription.objects

import android.os.Parcel
import android.os.Parcelable

class ShareLikeMessageObject(
    val sequenceId: Long,
    val isLiked: Boolean,
    val likeCount: Long,
    val displayLikeCount: String
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString().orEmpty()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sequenceId)
        // The boolean is stored as a byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isLiked) 1 else 0)
        parcel.writeLong(likeCount)
        parcel.writeString(displayLikeCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareLikeMessageObject> {
        override fun createFromParcel(parcel: Parcel): ShareLikeMessageObject {
            return ShareLikeMessageObject(parcel)
        }

        override fun newArray(size: Int): Array<ShareLikeMessageObject?> {
            return arrayOfNulls(size)
        }
    }

}
