/*
 * Sends the backed-up file list update through FileIServiceV1 and suspends until
 * UpdateBackupInfoCallback resumes with Unit or a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.databox.idl.service.FileIServiceV1
import unnamed.ServiceFactory
import kotlin.coroutines.suspendCoroutine

/**
 * 更新备份信息
 *
 */
suspend fun updateBackupInfo(request: UpdateBackedUpFileListRequest) = suspendCoroutine<Unit> {
    ServiceFactory.create(FileIServiceV1::class.java)
        .updateBackupInfo(request, UpdateBackupInfoCallback(it))
}
