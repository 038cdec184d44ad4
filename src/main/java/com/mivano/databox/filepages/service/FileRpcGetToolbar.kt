/*
 * FileRpc extension that loads the file toolbar from the app service, sending a fresh empty
 * request.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.FileToolbarResponse

suspend fun FileRpc.getToolbar(): FileToolbarResponse {
    return FileServiceProvider.APP_SERVICE.getFileToolbar(EmptyRequest())
}
