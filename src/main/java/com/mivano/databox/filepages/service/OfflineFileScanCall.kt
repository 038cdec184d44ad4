/*
 * Runs one stored offline file scan request, which may be null, against the shared file module
 * service each time the object is invoked.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filecore.idl.model.file.OfflineFileScanRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileScanResponse
import com.mivano.databox.filepages.service.api.FileServiceProvider

class OfflineFileScanCall(private val request: OfflineFileScanRequest?) {

    suspend operator fun invoke(): OfflineFileScanResponse = FileServiceProvider.FILE_MODULE_SERVICE.offlineFileScan(request)

}
