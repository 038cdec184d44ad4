/*
 * Builds each service interface once, when this object is first used, and shares the result with
 * every caller.
 */
package com.mivano.databox.filepages.service.api

import com.mivano.common.network.HttpClientProvider

object FileServiceProvider {
    val FILE_MODULE_SERVICE: FileModuleService =
        HttpClientProvider.BASE_RETROFIT.create(FileModuleService::class.java)
    val INTELLIGENT_SERVICE: IntelligentService =
        HttpClientProvider.BASE_RETROFIT.create(IntelligentService::class.java)
    /**
     * Uses the open client, so its paths resolve against that client's base URL.
     */
    val KINGSOFT_FILE_SERVICE: KingsoftFileService =
        HttpClientProvider.BASE_OPEN_RETROFIT.create(KingsoftFileService::class.java)
    val APP_SERVICE: AppService =
        HttpClientProvider.BIZ_API_RETROFIT.create(AppService::class.java)
}
