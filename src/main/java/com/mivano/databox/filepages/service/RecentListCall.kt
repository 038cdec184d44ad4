/*
 * Forwards a stored list file request to the shared service's recent list and converts the raw
 * result into a list file response object.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.filepages.service.api.FileServiceProvider

class RecentListCall(private val request: ListFileRequest?) {

    /**
     * The !! throws a NullPointerException if fromModel returns null.
     */
    suspend operator fun invoke(): ListFileResponseObject = ListFileResponseObject.fromModel(FileServiceProvider.FILE_MODULE_SERVICE.recentList(request))!!

}
