package com.mivano.databox.filepages.service

import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Unlike the other calls, this goes through FileRpc._updateFile and answers with a
 * GetFileResponse.
 */
class UpdateFileCall(private val updateFileRequest: UpdateFileRequest) {

    // The scope is the coroutine receiver and is not used by the call itself.
    suspend operator fun invoke(scope: CoroutineScope): GetFileResponse = FileRpc._updateFile(updateFileRequest)

}
