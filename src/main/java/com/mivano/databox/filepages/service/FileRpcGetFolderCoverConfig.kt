/*
 * FileRpc extension that fetches the folder cover configuration from the file module service,
 * sending a new empty request each call.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.FolderCoverConfig

suspend fun FileRpc.getFolderCoverConfig(): FolderCoverConfig {
    return FileServiceProvider.FILE_MODULE_SERVICE.getFolderCoverConfig(
        EmptyRequest(),
    )
}
