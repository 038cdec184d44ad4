/*
 * Passes a nullable BottleFishRequest unchanged to the file module service's fishBottle. Nothing
 * is caught here, so any failure reaches the caller.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filepages.service.api.FileServiceProvider
import com.mivano.databox.filepages.service.idl.BottleFishRequest
import com.mivano.databox.filepages.service.idl.BottleFishResponse

suspend fun fishBottleCall(request: BottleFishRequest?): BottleFishResponse =
    FileServiceProvider.FILE_MODULE_SERVICE.fishBottle(request)
