package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AlbumsInfoResponse
import com.mivano.databox.idl.model.EmptyRequest
import com.mivano.databox.idl.service.DriveUserIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceFactory

/**
 * 获取相册信息 数据加载
 * @see com.mivano.databox.idl.service.DriveUserIService.albums_info
 */
suspend fun albumsInfo(
    request: EmptyRequest
): AlbumsInfoResponse? =
    suspendCoroutine { continuation ->
        IdlServiceFactory.get(DriveUserIService::class.java).albums_info(request, AlbumsInfoCallback(continuation))
    }
