/*
 * Wraps one shared album activity in a mutable, nullable property set at construction.
 */
package com.mivano.databox.photos.event.album.sharedalbum

import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO

class FileUploadSuccess(moment: SharedAlbumActivityVO) {
    var mMoment: SharedAlbumActivityVO? = moment
}
