/*
 * Fetches BottleInfo from the file module service, building a new EmptyRequest on every call
 * because the call takes no caller input.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.BottleInfo

suspend fun getBottleInfoCall(): BottleInfo =
    FileServiceProvider.FILE_MODULE_SERVICE.getBottleInfo(EmptyRequest())
