/*
 * Creates a personal album through a remote call; on success it sends an album-created event on
 * the bus, then converts the response to a list item and hands it to the optional callback.
 */
package com.mivano.databox.photos.viewmodel

import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import com.mivano.databox.photos.`object`.AlbumListItem

internal class CreatePersonalAlbumCoroutine(
    private val albumName: String,
    private val successAction: ((AlbumListItem) -> Unit)?
) {
    suspend fun invokeSuspend(): Any {

        val result = AlbumRemoteRpc.createAlbum(
            AlbumCreateRequest().apply {
                name = albumName
            }
        )

        result.onSuccess { resp: AlbumInfoResponse ->
            RxBusUtil.send(AlbumCreateEvent())
            val newAlbum = AlbumListItem.fromAlbumInfoModel(resp)
            // The conversion may yield null, in which case the event has already gone out but the
            // callback is skipped.
            newAlbum?.let { albumListItem ->
                successAction?.invoke(albumListItem)
            }
        }
        return Unit
    }
}
