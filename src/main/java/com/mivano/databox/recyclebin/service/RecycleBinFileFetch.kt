/*
 * Fetches a recycle-bin file listing, patches the entries in place, then converts the whole
 * response with ListFileResponseObject.fromModel.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject

class RecycleBinFileFetch(private val request: ListFileRequest?) {

    suspend operator fun invoke(): ListFileResponseObject? {
        val resp = RecycleBinRpc.RECYCLE_BIN_SERVICE.list(request)
        // Files without a content type are treated as "other"
        resp?.files?.forEach { file ->
            if (file?.type == "file") {
                if (file.contentType == null) {
                    file.contentType = "other"
                }
            }
        }
        // The conversion runs after the patch so that it sees "other", and a null resp is handed
        // on as is.
        return ListFileResponseObject.fromModel(resp)
    }
}
