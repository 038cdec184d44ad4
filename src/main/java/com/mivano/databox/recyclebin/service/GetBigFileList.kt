/*
 * Passes the receiving BigFileCleanListRequest to getBigFileList on
 * RecycleBinRpc.RECYCLE_BIN_SERVICE, suspending until that call returns its ListFileResponse.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.recyclebin.service.idl.BigFileCleanListRequest

suspend fun BigFileCleanListRequest.getBigFileList(): ListFileResponse =
    RecycleBinRpc.RECYCLE_BIN_SERVICE.getBigFileList(this)
