/*
 * Invoking the object from a coroutine passes its stored EmptyRequest to
 * ALBUM_SERVICE.getBackupDevice.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyRequest

class GetBackupDeviceCall(private val request: EmptyRequest) {
    suspend operator fun invoke() = AlbumRemoteRpc.ALBUM_SERVICE.getBackupDevice(request)
}
