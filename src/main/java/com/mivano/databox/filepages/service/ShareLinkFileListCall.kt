/*
 * Sends a stored share link file request, which cannot be null here, to the shared file module
 * service and returns its response unchanged.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.ShareLinkFileRequest
import com.mivano.databox.filepages.service.idl.ShareLinkFileResponse

class ShareLinkFileListCall(private val request: ShareLinkFileRequest) {

    suspend operator fun invoke(): ShareLinkFileResponse = FileServiceProvider.FILE_MODULE_SERVICE.shareLinkFileList(request)

}
