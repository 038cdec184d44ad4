/*
 * Declares Retrofit POST endpoints under v2/image for listing, renaming and merging face groups,
 * and for listing or searching address groups. Each call suspends until the body is decoded into
 * the response model. Any HTTP error is thrown, so callers must catch it.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ListAddressGroupsRequest
import com.mivano.databox.photos.idl.model.ListAddressGroupsResponse
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.photos.idl.model.SearchImageAddressGroupsRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface ImageService {
    /**
     * Every path in this interface is relative and lacks the adrive/ prefix used by FileService
     * and SFIIAService. All of them therefore resolve directly under the configured base URL.
     */
    @POST("v2/image/list_facegroups")
    suspend fun listFaceGroups(@Body request: ImageFaceGroupsRequest?): ImageFaceGroupsResponse
    
    @POST("v2/image/update_facegroup_info")
    suspend fun updateFaceGroupInfo(@Body request: ImageFaceGroupsUpdateRequest?): ImageFaceGroupsUpdateResponse

    @POST("v2/image/merge_face_groups")
    suspend fun mergeFaceGroups(@Body request: MergeFaceGroupsRequest?): MergeFaceGroupsResponse

    @POST("v2/image/list_address_groups")
    suspend fun listAddressGroups(@Body request: ListAddressGroupsRequest?): ListAddressGroupsResponse

    /**
     * Takes its own request type but decodes into the same ListAddressGroupsResponse as
     * listAddressGroups, so search results and listed groups share one model.
     */
    @POST("v2/image/search_address_groups")
    suspend fun searchAddressGroups(@Body request: SearchImageAddressGroupsRequest?): ListAddressGroupsResponse

}
