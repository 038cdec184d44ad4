package com.mivano.databox.data.remote

import com.mivano.databox.idl.`object`.ListFileRequestObject
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun walkAwait(listFileRequestObject: ListFileRequestObject?): ListFileResponseObject? =
    suspendCoroutine { continuation ->
        val listFileRequest = listFileRequestObject?.toModel()
        // A missing request or share token is sent as an empty share token
        RpcServiceFactory.getService(FileIService::class.java).walk(listFileRequest?.shareToken ?: "", listFileRequest, WalkCallback(continuation))
    }
