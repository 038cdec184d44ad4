/*
 * Turns FileIService.get_download_url into a suspend call. DownloadUrlCallback resumes the
 * coroutine with the response, which may be null, or throws PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetFileDownloadUrlRequest
import com.mivano.databox.idl.model.GetFileDownloadUrlResponse
import com.mivano.databox.idl.service.FileIService
import unnamed.RpcServiceFactory
import kotlin.coroutines.suspendCoroutine

suspend fun getDownloadUrl(getFileDownloadUrlRequest: GetFileDownloadUrlRequest): GetFileDownloadUrlResponse? =
    suspendCoroutine {
        // getService is called again on every request.
        RpcServiceFactory.getService(FileIService::class.java).get_download_url(getFileDownloadUrlRequest, DownloadUrlCallback(it))
    }
