/*
 * Empty marker event; receivers react to its type alone.
 */
package com.mivano.databox.photos.event.album

class AlbumDriveIdUpdateEvent {
}
