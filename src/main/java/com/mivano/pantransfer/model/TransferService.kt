/*
 * Retrofit interface whose suspend method posts an empty request body and returns the parsed
 * download configuration.
 */
package com.mivano.pantransfer.model

import com.mivano.common.network.EmptyRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface TransferService {
    /**
     * 获取下载配置
     */
    @POST("adrive/v2/file/getDownloadConfig")
    suspend fun getDownloadConfig(@Body request: EmptyRequest): DownloadConfigResponse
}
