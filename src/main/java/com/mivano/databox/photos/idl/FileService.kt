/*
 * Declares Retrofit POST endpoints for file scanning, delta listing, last-cursor lookup and
 * duplicate-photo queries. Each suspend method serializes its request as the body with whatever
 * converter the Retrofit instance uses, then returns the decoded response. A non-2xx status
 * surfaces as a thrown HttpException, not as a return value.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.GetLastCursorRequest
import com.mivano.databox.photos.idl.model.GetLastCursorResponse
import com.mivano.databox.photos.idl.model.ListDeltaRequest
import com.mivano.databox.photos.idl.model.ListDeltaResponse
import com.mivano.databox.photos.idl.model.ScanRequest
import com.mivano.databox.photos.idl.model.ScanResponse
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListResponse
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface FileService {
    @POST("adrive/v2/file/scan")
    suspend fun scan(@Body request: ScanRequest?): ScanResponse

    @POST("adrive/v2/file/list_delta")
    suspend fun listDelta(@Body request: ListDeltaRequest?): ListDeltaResponse

    /**
     * This is the only path in this interface without the adrive/ prefix, so it resolves to a
     * different location under the Retrofit base URL than its siblings.
     */
    @POST("v2/file/get_last_cursor")
    suspend fun getLastCursor(@Body request: GetLastCursorRequest?): GetLastCursorResponse

    /**
     * The two duplicate-photo endpoints sit under adrive/v2/album, although they are declared in
     * this file interface.
     */
    @POST("adrive/v2/album/duplicateList")
    suspend fun getDuplicateList(@Body request: DuplicatedListRequest?): DuplicatedListResponse

    @POST("adrive/v2/album/getDuplicateInfo")
    suspend fun getDuplicateInfo(@Body request: DuplicatedPhotoInfoRequest?): DuplicatedPhotoInfoResponse
}
