/*
 * FileRpc extension that forwards an intelligent-all request to the intelligent service and
 * returns its response unchanged.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.IntelligentAllRequest
import com.mivano.databox.filepages.service.idl.IntelligentAllResponse

/**
 * A null request is passed on without any check here.
 */
suspend fun FileRpc.intelligentAll(
    request: IntelligentAllRequest?
): IntelligentAllResponse {
    return FileServiceProvider.INTELLIGENT_SERVICE.intelligentAll(
        request
    )
}
