/*
 * Creates a shared album through a remote call, using the same order as the personal-album
 * coroutine: send the album-created event first, then convert and deliver the item.
 */
package com.mivano.databox.photos.viewmodel

import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import com.mivano.databox.photos.`object`.AlbumListItem

internal class CreateSharedAlbumCoroutine(
    private val albumName: String,
    private val successAction: ((AlbumListItem) -> Unit)?
) {
    suspend fun invokeSuspend(): Any {

        val result = AlbumRemoteRpc.createSharedAlbum(
            AlbumCreateRequest().apply {
                name = albumName
            }
        )

        // A failed result is ignored, so no event or callback occurs and Unit is still returned.
        result.onSuccess { resp: SharedAlbum ->
            RxBusUtil.send(AlbumCreateEvent())
            val newAlbum = AlbumListItem.fromSharedAlbum(resp)
            // Here the converted item goes to the callback without a null check.
            successAction?.invoke(newAlbum)
        }
            return Unit
    }
}
