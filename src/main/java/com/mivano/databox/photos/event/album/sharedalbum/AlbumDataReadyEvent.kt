/*
 * Holds an album details show mode in a mutable, nullable property.
 */
package com.mivano.databox.photos.event.album.sharedalbum

import com.mivano.databox.photos.albumdetails.AlbumDetailsShowMode

class AlbumDataReadyEvent(showMode: AlbumDetailsShowMode) {
    var showMode: AlbumDetailsShowMode? = showMode
}
