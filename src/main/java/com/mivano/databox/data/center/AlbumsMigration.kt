/*
 * Requests an album migration through RemoteRpc and reports the result or a PanException to the
 * listener; a null listener means migrateAlbums is never called.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.AlbumsMigrationRequest
import com.mivano.common.exception.PanException
import unnamed.RpcCallback

/**
 * 相册迁移
 *
 * @param request AlbumsMigrationRequest
 *
 */
suspend fun albumsMigration(listener: RpcCallback?, request: AlbumsMigrationRequest) {
    try {
        listener?.onSuccess(RemoteRpc.migrateAlbums(request))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
