/*
 * Event holding the content path of a locally deleted album.
 */
package com.mivano.databox.photos.event.album

class AlbumDeleteLocalEvent(
    val contentPath: String
) {
    /**
     * Returns a fixed label instead of any field values.
     */
    override fun toString(): String = "FileLocalDeleteEvent"
}
