/*
 * Holds one page of books from the list endpoints, together with the marker used to ask for the
 * next page.
 */
package com.mivano.databox.readroom.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel

data class BookListResponse(
    @JSONField(name = "items") val books: Array<FileModel>,
    @JSONField(name = "next_marker") val nextMarker: String?,
) {
    /**
     * Overridden because a data class compares Array fields by reference; contentEquals compares
     * elements instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BookListResponse

        if (!books.contentEquals(other.books)) return false
        if (nextMarker != other.nextMarker) return false

        return true
    }

    override fun hashCode(): Int {
        var result = books.contentHashCode()
        // A null marker adds 0, keeping hashCode consistent with equals.
        result = 31 * result + (nextMarker?.hashCode() ?: 0)
        return result
    }
}
