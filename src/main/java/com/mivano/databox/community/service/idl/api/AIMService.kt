/*
 * Describes three Retrofit POST endpoints for conversation message files. Each suspend method
 * sends its request model as the body, using a path relative to the base URL, and resumes with the
 * converted response model.
 */
package com.mivano.databox.community.service.idl.api

import com.mivano.databox.community.service.idl.model.ConversationCheckFileRequest
import com.mivano.databox.community.service.idl.model.ConversationCheckFileResponse
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesResponse
import com.mivano.databox.community.service.idl.model.ConversationMessageFilesRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageFilesResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * AIM 接口
 */

interface AIMService {

    @POST("adrive/v1/aim/getMessageFiles")
    suspend fun getMessageFiles(
        @Body request: ConversationMessageFilesRequest
    ): ConversationMessageFilesResponse

    @POST("adrive/v1/aim/copyMessageFiles")
    suspend fun copyMessageFiles(
        @Body request: ConversationMessageCopyFilesRequest
    ): ConversationMessageCopyFilesResponse

    /**
     * The return type is the model itself, not a Response wrapper. A non-2xx reply therefore
     * throws retrofit2.HttpException instead of returning, so callers must handle a failed check
     * in a catch block.
     */
    @POST("adrive/v1/aim/preFileSendCheck")
    suspend fun preFileSendCheck(
        @Body request: ConversationCheckFileRequest
    ): ConversationCheckFileResponse
}
