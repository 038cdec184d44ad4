package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.databox.idl.service.RecycleBinService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcClient

/**
 * 回收站数据列表
 */
suspend fun getRecycleBinFile(listFileRequest: ListFileRequest) = suspendCoroutine<ListFileResponseObject?> { continuation ->
    RpcClient.service(RecycleBinService::class.java)
        .list(
            listFileRequest,
            RecycleBinFileCallback(continuation)
        )
}
