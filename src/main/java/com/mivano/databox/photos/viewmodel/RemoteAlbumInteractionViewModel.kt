/*
 * Interaction view model that reports itself as remote by returning false from isLocal.
 */
package com.mivano.databox.photos.viewmodel

class RemoteAlbumInteractionViewModel : AlbumInteractionViewModel() {
    override fun isLocal(): Boolean {
        return false
    }
}
