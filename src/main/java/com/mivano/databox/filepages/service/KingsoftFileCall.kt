/*
 * Sends the request to create on a separate FileServiceProvider service, not the file module
 * service. The response comes back unwrapped, so errors propagate to the caller.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.KingsoftRequest
import com.mivano.databox.filepages.service.idl.KingsoftResponse

suspend fun kingsoftFileCall(request: KingsoftRequest): KingsoftResponse =
    FileServiceProvider.KINGSOFT_FILE_SERVICE.create(request)
