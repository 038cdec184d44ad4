/*
 * Declares the Retrofit endpoints for share links, pairing adrive/v2 and v3 share_link paths with
 * adrive/v1 share paths that back the Privacy-named and saveFile calls. Each suspend method posts
 * one request model relative to the base URL. Methods that return a model throw HttpException on a
 * non-2xx reply, while cancel and cancelPrivacy return Response<Unit> so callers read the status
 * themselves. Within this interface, only shareSaveFile sends the share token as a header rather
 * than inside the body.
 */
package com.mivano.databox.community.service.idl.api

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.community.service.idl.model.ListShareLinkDeleteCopyRecordRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyResponse
import com.mivano.databox.community.service.idl.model.ListShareLinkRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkResponse
import com.mivano.databox.community.service.idl.model.ListSharePrivacyLinkRequest
import com.mivano.databox.community.service.idl.model.ShareExtractCodeRequest
import com.mivano.databox.community.service.idl.model.ShareExtractCodeResponse
import com.mivano.databox.community.service.idl.model.ShareGetMessageRequest
import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileRequest
import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileResponse
import com.mivano.databox.community.service.idl.model.SharePrivacyTokenResponse
import com.mivano.databox.community.service.idl.model.ShareSimpleRequest
import com.mivano.databox.community.service.idl.model.ShareSyncStatusUpdateRequest
import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.community.service.idl.model.ShareTokenResponse
import com.mivano.databox.community.service.idl.model.ShareUpdateRequest
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.receive.idl.model.SharePrivacyReceiveResponse
import com.mivano.databox.receive.idl.model.ShareReceiveRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ShareLinkService {
    /**
     * Uses the same ShareTokenRequest as getSharePrivacyToken. The two differ only in path and in
     * parsing the reply as ShareTokenResponse here versus SharePrivacyTokenResponse there.
     */
    @POST("v2/share_link/get_share_token")
    suspend fun getShareToken(
        @Body request: ShareTokenRequest?
    ): ShareTokenResponse

    @POST("adrive/v1/share/getShareToken")
    suspend fun getSharePrivacyToken(
        @Body request: ShareTokenRequest?
    ): SharePrivacyTokenResponse

    @POST("adrive/v1/text/extract_code")
    suspend fun extractCode(
        @Body request: ShareExtractCodeRequest?
    ): ShareExtractCodeResponse

    /**
     * get and getPrivacy take the same ShareSimpleRequest and both parse into ShareLinkModel. The
     * method a caller picks is the only thing that chooses between the v2 share_link path and the
     * v1 share path.
     */
    @POST("adrive/v2/share_link/get")
    suspend fun get(@Body request: ShareSimpleRequest?): ShareLinkModel

    @POST("adrive/v1/share/get")
    suspend fun getPrivacy(@Body request: ShareSimpleRequest?): ShareLinkModel

    @POST("adrive/v2/share_link/get_share_msg")
    suspend fun getShareMessage(@Body request: ShareGetMessageRequest?): ShareLinkModel

    /**
     * Both anonymous lookups take ShareReceiveRequest. This v1 call parses into
     * SharePrivacyReceiveResponse, while getShareByAnonymous parses into ShareReceiveResponse.
     */
    @POST("adrive/v1/share/getByAnonymous")
    suspend fun getSharePrivacyByAnonymous(@Body request: ShareReceiveRequest?): SharePrivacyReceiveResponse

    @POST("adrive/v2/share_link/get_share_by_anonymous")
    suspend fun getShareByAnonymous(@Body request: ShareReceiveRequest?): ShareReceiveResponse

    /**
     * The two list overloads are picked at compile time by the request type. ListShareLinkRequest
     * posts to v3 share_link/list and ListSharePrivacyLinkRequest posts to v1 share/list, and both
     * parse into ListShareLinkResponse. A bare null argument does not compile, because it matches
     * both overloads.
     */
    @POST("adrive/v3/share_link/list")
    suspend fun list(@Body request: ListShareLinkRequest?): ListShareLinkResponse

    @POST("adrive/v1/share/list")
    suspend fun list(@Body request: ListSharePrivacyLinkRequest?): ListShareLinkResponse

    @POST("adrive/v2/share_link/update")
    suspend fun update(@Body request: ShareUpdateRequest?): ShareLinkModel

    @POST("adrive/v2/share_link/update_sync_status")
    suspend fun updateSyncStatus(@Body request: ShareSyncStatusUpdateRequest?): ShareLinkModel

    /**
     * Returns Response<Unit>, as cancelPrivacy does, so a non-2xx status does not throw. Callers
     * must check isSuccessful themselves, and any body is discarded by the Unit conversion.
     */
    @POST("adrive/v2/share_link/cancel")
    suspend fun cancel(@Body request: ShareSimpleRequest?): Response<Unit>

    @POST("adrive/v1/share/cancel")
    suspend fun cancelPrivacy(@Body request: ShareSimpleRequest?): Response<Unit>

    @POST("adrive/v2/share_link/recent_copy_list")
    suspend fun getTransferredShareRecentCopyList(@Body request: ListShareLinkRecentCopyRequest?): ListShareLinkRecentCopyResponse

    @POST("adrive/v2/share_link/delete_copy_record")
    suspend fun deleteTransferredShareRecentCopyRecord(@Body request: ListShareLinkDeleteCopyRecordRequest?): EmptyResponse

    /**
     * The share token travels in the x-share-token header and is a non-null String here, so
     * callers must already hold a token before saving; the request model goes in the body.
     */
    @POST("adrive/v1/share/saveFile")
    suspend fun shareSaveFile(@Header("x-share-token") shareToken: String, @Body request: SharePrivacySaveFileRequest?): SharePrivacySaveFileResponse
}
