/*
 * FileRpc extension that asks the file module service for the offline files' last cursor,
 * forwarding a possibly null request unchanged.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorResponse
import com.mivano.databox.filepages.service.api.FileServiceProvider

suspend fun FileRpc.offlineFileLastCursor(
    request: OfflineFileLastCursorRequest?
): OfflineFileLastCursorResponse {
    return FileServiceProvider.FILE_MODULE_SERVICE.offlineFileLastCursor(
        request
    )
}
