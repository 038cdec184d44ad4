/*
 * Marks the album interaction view model as working on local data.
 */
package com.mivano.databox.photos.viewmodel

class LocalAlbumInteractionViewModel : AlbumInteractionViewModel() {
    override fun isLocal(): Boolean = true
}
