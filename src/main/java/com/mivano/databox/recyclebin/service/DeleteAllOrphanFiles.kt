/*
 * Hands the receiving OrphanFileCleanRequest straight to deleteAllOrphanFiles on
 * RecycleBinRpc.RECYCLE_BIN_SERVICE, suspending until that call returns its
 * OrphanFileCleanResponse.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanRequest
import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanResponse

suspend fun OrphanFileCleanRequest.deleteAllOrphanFiles(): OrphanFileCleanResponse =
    RecycleBinRpc.RECYCLE_BIN_SERVICE.deleteAllOrphanFiles(this)
