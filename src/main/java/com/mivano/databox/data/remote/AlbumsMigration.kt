/*
 * Suspends the caller while the albums_migration call on DriveUserIService runs, handing the
 * continuation to AlbumsMigrationCallback, and returns Unit.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AlbumsMigrationRequest
import com.mivano.databox.idl.service.DriveUserIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceProvider

suspend fun albumsMigration(request: AlbumsMigrationRequest) = suspendCoroutine<Unit> {
    IdlServiceProvider.getService(DriveUserIService::class.java)
        .albums_migration(request, AlbumsMigrationCallback(it))
}
