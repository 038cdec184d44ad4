/*
 * Forwards the receiving ClearDeletedRequest to deleteResumeRecord on
 * RecycleBinRpc.RECYCLE_BIN_SERVICE and suspends until that call returns an EmptyResponse.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.recyclebin.service.idl.ClearDeletedRequest

suspend fun ClearDeletedRequest.deleteResumeRecord(): EmptyResponse =
    RecycleBinRpc.RECYCLE_BIN_SERVICE.deleteResumeRecord(this)
