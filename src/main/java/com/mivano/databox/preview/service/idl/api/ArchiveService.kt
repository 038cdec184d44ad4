/*
 * Retrofit interface for archive endpoints that start an uncompress, query its status and list the
 * archive's contents. Every call is a suspend POST with the request object as the body.
 */
package com.mivano.databox.preview.service.idl.api

import com.mivano.databox.preview.service.idl.model.CompressStatusRequest
import com.mivano.databox.preview.service.idl.model.CompressStatusResponse
import com.mivano.databox.preview.service.idl.model.PreviewCompressListRequest
import com.mivano.databox.preview.service.idl.model.PreviewCompressListResponse
import com.mivano.databox.preview.service.idl.model.UncompressRequest
import com.mivano.databox.preview.service.idl.model.UncompressResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ArchiveService {

    @POST("v2/archive/uncompress")
    suspend fun unCompress(@Body request: UncompressRequest?): UncompressResponse


    /**
     * The request carries domain, drive, file and task ids, as defined in CompressStatusRequest.
     */
    @POST("v2/archive/status")
    suspend fun getStatus(@Body request: CompressStatusRequest?): CompressStatusResponse


    @POST("v2/archive/list")
    suspend fun getList(@Body request: PreviewCompressListRequest?): PreviewCompressListResponse

}
