/*
 * Turns the callback-based file create RPC into a suspend call.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.FileInfoResponse
import com.mivano.databox.idl.`object`.CreateFileRequestObject
import com.mivano.databox.idl.service.AdriveFileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceFactory

/**
 * Converts the request object to its model form, then suspends until AlbumCreateCallback resumes
 * with the file info or throws PanException.
 */
suspend fun albumCreate(
    createFileRequestObject: CreateFileRequestObject
): FileInfoResponse? =
    suspendCoroutine { continuation ->
        IdlServiceFactory.get(AdriveFileIService::class.java).create(
            createFileRequestObject.toModel(),
            AlbumCreateCallback(continuation)
        )
    }
