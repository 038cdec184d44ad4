/*
 * Turns FileIServiceV1.getBackupInfo into a suspend call. BackupInfoCallback resumes the coroutine
 * with the response, which may be null, or throws PanException when the call fails.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.backup.GetBackedUpFileListRequest
import com.mivano.databox.idl.model.backup.GetBackedUpFileListResponse
import com.mivano.databox.idl.service.FileIServiceV1
import unnamed.RpcServiceFactory
import kotlin.coroutines.suspendCoroutine

suspend fun getBackupInfo(request: GetBackedUpFileListRequest): GetBackedUpFileListResponse? =
    suspendCoroutine {
        RpcServiceFactory.getService(FileIServiceV1::class.java).getBackupInfo(request, BackupInfoCallback(it))
    }
