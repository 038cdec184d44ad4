/*
 * Event holding a name and type string, both fixed at construction.
 */
package com.mivano.databox.photos.event.album

class CreateAlbumEvent (name: String, type: String) {
    val name = name
        get() {return field}
    val type = type
        get() {return field}
}
