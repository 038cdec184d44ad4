/*
 * Exposes the album-backup enable RPC as a suspending call that returns the service's response, or
 * null, once EnableAlbumBackupCallback resumes the coroutine.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.EnableAlbumBackupRequest
import com.mivano.databox.idl.model.EnableAlbumBackupResponse
import com.mivano.databox.idl.service.DataboxIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceLocator

/**
 * The request is sent unchanged, and a failure reaches the caller as a thrown PanException rather
 * than as a null result.
 */
suspend fun EnableAlbumBackupRequest.enableAlbumBackup() =
    suspendCoroutine<EnableAlbumBackupResponse?> { cont ->
        ServiceLocator.get(DataboxIService::class.java)
            .enable_album_backup(
                this,
                EnableAlbumBackupCallback(cont)
            )
    }
