/*
 * Passes the AsyncTask itself to checkResumeTask on RecycleBinRpc.RECYCLE_BIN_SERVICE and suspends
 * until that call returns its ResumeDeletedAsyncTaskResponse.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.recyclebin.service.idl.AsyncTask
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedAsyncTaskResponse

suspend fun AsyncTask.checkResumeTask(): ResumeDeletedAsyncTaskResponse =
    RecycleBinRpc.RECYCLE_BIN_SERVICE.checkResumeTask(this)
