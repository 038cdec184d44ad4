/*
 * Forwards one stored offline file list delta request to the shared file module service each time
 * the object is invoked.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaResponse
import com.mivano.databox.filepages.service.api.FileServiceProvider

class OfflineFileListDeltaCall(private val request: OfflineFileListDeltaRequest?) {

    /**
     * A null request is passed on unchanged, and the service response is returned as received.
     */
    suspend operator fun invoke(): OfflineFileListDeltaResponse = FileServiceProvider.FILE_MODULE_SERVICE.offlineFileListDelta(request)

}
