/*
 * Holds one bookmark or highlight and makes it Parcelable by hand, so it can be written to and
 * rebuilt from a Parcel. A Parcel has no field names, so writeToParcel and createFromParcel must
 * handle the fields in the same order with matching types. Adding or reordering a property means
 * changing both methods. AppDatabase also stores this class as Gson JSON, which depends on the
 * property names instead.
 */
package io.legado.app.data.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A marked passage of a book: the chapter and position it starts at, the marked text with the text
 * just before and after it, and the reader's note (content). id, version and path are the drive's
 * highlight record.
 */
data class Bookmark(
    var id: String = "",
    var bookUrl: String = "",
    var bookName: String = "",
    var bookAuthor: String = "",
    var chapterIndex: Int = 0,
    var chapterPos: Int = 0,
    var chapterName: String = "",
    var bookText: String = "",
    var content: String? = null,
    var version: Int = 0,
    var path: String = "",
    var localTextBefore: String = "",
    var localTextHighlight: String = "",
    var localTextAfter: String = "",
    var time: Long = System.currentTimeMillis()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(bookUrl)
        dest.writeString(bookName)
        dest.writeString(bookAuthor)
        dest.writeInt(chapterIndex)
        dest.writeInt(chapterPos)
        dest.writeString(chapterName)
        dest.writeString(bookText)
        // content is the only nullable string; it is written as is, and readString returns null
        // for it.
        dest.writeString(content)
        dest.writeInt(version)
        dest.writeString(path)
        dest.writeString(localTextBefore)
        dest.writeString(localTextHighlight)
        dest.writeString(localTextAfter)
        dest.writeLong(time)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Bookmark> {
        /**
         * The other strings go through orEmpty, so a null read becomes an empty string rather than
         * breaking the non-null property.
         */
        override fun createFromParcel(source: Parcel): Bookmark = Bookmark(
            id = source.readString().orEmpty(),
            bookUrl = source.readString().orEmpty(),
            bookName = source.readString().orEmpty(),
            bookAuthor = source.readString().orEmpty(),
            chapterIndex = source.readInt(),
            chapterPos = source.readInt(),
            chapterName = source.readString().orEmpty(),
            bookText = source.readString().orEmpty(),
            content = source.readString(),
            version = source.readInt(),
            path = source.readString().orEmpty(),
            localTextBefore = source.readString().orEmpty(),
            localTextHighlight = source.readString().orEmpty(),
            localTextAfter = source.readString().orEmpty(),
            time = source.readLong()
        )

        override fun newArray(size: Int): Array<Bookmark?> = arrayOfNulls(size)
    }
}
