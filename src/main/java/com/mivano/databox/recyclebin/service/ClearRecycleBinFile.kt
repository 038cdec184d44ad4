/*
 * Sends the receiving RecycleBinFileRequest unchanged to the clear call on
 * RecycleBinRpc.RECYCLE_BIN_SERVICE and suspends until that call returns its
 * RecycleBinFileResponse.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.filepages.service.idl.RecycleBinFileRequest
import com.mivano.databox.filepages.service.idl.RecycleBinFileResponse

suspend fun RecycleBinFileRequest.clear(): RecycleBinFileResponse =
    RecycleBinRpc.RECYCLE_BIN_SERVICE.clear(this)
