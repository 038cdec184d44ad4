package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.community.service.idl.api.AIMService
import com.mivano.databox.community.service.idl.api.BizShareService
import com.mivano.databox.community.service.idl.api.FriendsService
import com.mivano.databox.community.service.idl.api.MessageService
import com.mivano.databox.community.service.idl.api.ReportService
import com.mivano.databox.community.service.idl.api.ShareLinkService
import com.mivano.databox.community.service.idl.api.UserService
import com.mivano.databox.community.service.idl.model.ConversationCheckFileRequest
import com.mivano.databox.community.service.idl.model.ConversationCheckFileResponse
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesResponse
import com.mivano.databox.community.service.idl.model.ConversationMessageFilesRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageFilesResponse
import com.mivano.databox.community.service.idl.model.FollowRecommendRequest
import com.mivano.databox.community.service.idl.model.FollowRecommendResponse
import com.mivano.databox.community.service.idl.model.ListFollowingRequest
import com.mivano.databox.community.service.idl.model.ListFollowingResponse
import com.mivano.databox.community.service.idl.model.ListShareLinkDeleteCopyRecordRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyResponse
import com.mivano.databox.community.service.idl.model.ListShareLinkRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkResponse
import com.mivano.databox.community.service.idl.model.ListSharePrivacyLinkRequest
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityRequest
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityResponse
import com.mivano.databox.community.service.idl.model.MessageBoxResponse
import com.mivano.databox.community.service.idl.model.MessageTokenRequest
import com.mivano.databox.community.service.idl.model.MessageTokenResponse
import com.mivano.databox.community.service.idl.model.RecentUpdateRequest
import com.mivano.databox.community.service.idl.model.RecentUpdateResponse
import com.mivano.databox.community.service.idl.model.ShareActivityDeleteRequest
import com.mivano.databox.community.service.idl.model.ShareActivityPinRequest
import com.mivano.databox.community.service.idl.model.ShareExtractCodeRequest
import com.mivano.databox.community.service.idl.model.ShareExtractCodeResponse
import com.mivano.databox.community.service.idl.model.ShareGetMessageRequest
import com.mivano.databox.community.service.idl.model.ShareLikeMessageRequest
import com.mivano.databox.community.service.idl.model.ShareLikeMessageResponse
import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileRequest
import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileResponse
import com.mivano.databox.community.service.idl.model.SharePrivacyTokenResponse
import com.mivano.databox.community.service.idl.model.ShareReportEventRequest
import com.mivano.databox.community.service.idl.model.ShareSimpleRequest
import com.mivano.databox.community.service.idl.model.ShareSyncStatusUpdateRequest
import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.community.service.idl.model.ShareTokenResponse
import com.mivano.databox.community.service.idl.model.ShareUpdateRequest
import com.mivano.databox.community.service.idl.model.UserSummaryRequest
import com.mivano.databox.community.service.idl.model.UserSummaryResponse
import com.mivano.databox.community.service.idl.model.friends.AllFriendsResponse
import com.mivano.databox.community.service.idl.model.friends.ContactFriendListRequest
import com.mivano.databox.community.service.idl.model.friends.ContactFriendListResponse
import com.mivano.databox.community.service.idl.model.friends.InviteFriendRequest
import com.mivano.databox.community.service.idl.model.friends.InviteFriendResponse
import com.mivano.databox.community.service.idl.model.friends.RemoveFriendRequest
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.receive.idl.model.SharePrivacyReceiveResponse
import com.mivano.databox.receive.idl.model.ShareReceiveRequest
import com.mivano.databox.receive.subscription.service.idl.FollowModel
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Singleton wrapper over the Retrofit service interfaces. Every method switches to Dispatchers.IO
 * and wraps the call in runCatching, so callers on the main thread do not block, and failures come
 * back as Result.failure instead of being thrown. This covers network errors, conversion errors
 * and, for methods that return a body type, the HttpException that Retrofit throws on a non-2xx
 * status. getShareByAnonymous and getShareToken go through handleRequest instead, so their failures
 * come back as PanException with the server's code, which the receive screens read (the extract
 * page for a wrong code, a cancelled or expired link). The methods that return Result<Response<Unit>> (shareCancel, sharePrivacyCancel,
 * reportEvent) are the exception. For these, Retrofit does not throw on a non-2xx status, so a
 * Result.success can still hold an error response, and callers must check isSuccessful. The two
 * shareList overloads differ only in their request type, and the ListSharePrivacyLinkRequest one
 * calls the service's privacy list. A bare null argument would match both overloads, so it fails to compile
 * unless it is cast to one request type.
 */
object CommunityRpc : AbsRemoteRpc() {

    @JvmField
    val REPORT_SERVICE: ReportService = HttpClientProvider.BASE_RETROFIT.create(ReportService::class.java)
    /**
     * Backs the friend calls. getAllFriends sends an empty request, while the others pass one
     * through unchanged.
     */
    @JvmField
    val FRIEND_SERVICE: FriendsService = HttpClientProvider.BASE_RETROFIT.create(FriendsService::class.java)
    /**
     * Backs the conversation file calls: preFileSendCheck before sending, then getMessageFiles and
     * copyMessageFiles.
     */
    @JvmField
    val AIM_SERVICE: AIMService = HttpClientProvider.BASE_RETROFIT.create(AIMService::class.java)
    /**
     * This is the only service built from MEMBER_RETROFIT, not BASE_RETROFIT. Its calls therefore
     * use that Retrofit instance's base URL and client. Creating it from another instance would
     * send getMessageToken and getMessageBoxCId through a different endpoint configuration.
     */
    @JvmField
    val MESSAGE_SERVICE: MessageService = HttpClientProvider.MEMBER_RETROFIT.create(MessageService::class.java)
    /**
     * Backs the follow list, follow recommendations, sharing-user info, mark-read, subscription
     * activity list, delete and pin, and message likes.
     */
    @JvmField
    val USER_SERVICE: UserService = HttpClientProvider.BASE_RETROFIT.create(UserService::class.java)
    /**
     * Backs the share link calls.
     */
    @JvmField
    val SHARE_LINK_SERVICE: ShareLinkService = HttpClientProvider.BASE_RETROFIT.create(ShareLinkService::class.java)
    /**
     * This is the only service built from BIZ_API_RETROFIT, and it is used only by
     * getRecentUpdateFiles. Creating it from BASE_RETROFIT would send that call through a
     * different Retrofit configuration.
     */
    @JvmField
    val BIZ_SHARE_SERVICE: BizShareService = HttpClientProvider.BIZ_API_RETROFIT.create(BizShareService::class.java)

    /**
     * Get the share link information.
     */
    suspend fun shareGet(request: ShareSimpleRequest?): Result<ShareLinkModel> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.get(request) } }

    /**
     * Get the private share link information.
     */
    suspend fun sharePrivacyGet(request: ShareSimpleRequest?): Result<ShareLinkModel> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.getPrivacy(request) } }

    /**
     * Get the resource from the share, in anonymous access mode. no need resource owner's to pick code.
     */
    suspend fun getShareByAnonymous(request: ShareReceiveRequest): Result<ShareReceiveResponse> = handleRequest { SHARE_LINK_SERVICE.getShareByAnonymous(request) }

    /**
     * Get the resource from the share, in anonymous access mode. no need resource owner's to pick code.
     */
    suspend fun getSharePrivacyByAnonymous(request: ShareReceiveRequest): Result<SharePrivacyReceiveResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.getSharePrivacyByAnonymous(request) } }

    /**
     * Get the token of resource from the share, in anonymous access mode. need resource owner's to pick code.
     */
    suspend fun getShareToken(request: ShareTokenRequest): Result<ShareTokenResponse> = handleRequest { SHARE_LINK_SERVICE.getShareToken(request) }

    /**
     * Get the token of resource from the share, in anonymous access mode. need resource owner's to pick code.
     */
    suspend fun getSharePrivacyToken(request: ShareTokenRequest): Result<SharePrivacyTokenResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.getSharePrivacyToken(request) } }

    /**
     * Save the file/folder to target drive, in anonymous access mode. verify user has login.
     */
    suspend fun shareSaveFile(shareToken: String, request: SharePrivacySaveFileRequest): Result<SharePrivacySaveFileResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.shareSaveFile(shareToken, request) } }

    /**
     * Cancel the share link.
     */
    suspend fun shareCancel(request: ShareSimpleRequest?): Result<Response<Unit>> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.cancel(request) } }

    /**
     * Cancel the private share link.
     */
    suspend fun sharePrivacyCancel(request: ShareSimpleRequest?): Result<Response<Unit>> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.cancelPrivacy(request) } }

    /**
     * Get recommended extraction codes.
     */
    suspend fun shareExtractCode(request: ShareExtractCodeRequest): Result<ShareExtractCodeResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.extractCode(request) } }

    /**
     * Get recently copied entries.
     */
    suspend fun shareLinkRecentCopy(request: ListShareLinkRecentCopyRequest?): Result<ListShareLinkRecentCopyResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.getTransferredShareRecentCopyList(request) } }

    /**
     * Delete a copy record based on the ID.
     */
    suspend fun shareLinkDeleteCopyRecord(request: ListShareLinkDeleteCopyRecordRequest?): Result<EmptyResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.deleteTransferredShareRecentCopyRecord(request) } }

    /**
     * Query share message info.
     */
    suspend fun getShareMessage(request: ShareGetMessageRequest): Result<ShareLinkModel> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.getShareMessage(request) } }

    /**
     * Update the share link.
     */
    suspend fun shareUpdate(request: ShareUpdateRequest): Result<ShareLinkModel> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.update(request) } }

    /**
     * Update the share link sync status.
     */
    suspend fun updateSyncStatus(request: ShareSyncStatusUpdateRequest): Result<ShareLinkModel> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.updateSyncStatus(request) } }

    /**
     * Get the list of share links owned by a user.
     */
    suspend fun shareList(request: ListShareLinkRequest?): Result<ListShareLinkResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.list(request) } }

    /**
     * Get the list of private share links owned by a user.
     */
    suspend fun shareList(request: ListSharePrivacyLinkRequest?): Result<ListShareLinkResponse> = withContext(Dispatchers.IO) { runCatching { SHARE_LINK_SERVICE.list(request) } }

    /**
     * Report events.
     */
    suspend fun reportEvent(shareToken: String, request: ShareReportEventRequest): Result<Response<Unit>> = withContext(Dispatchers.IO) { runCatching { REPORT_SERVICE.reportEvent(shareToken, request) } }

    /**
     * list followed users
     */
    suspend fun listFollowing(request: ListFollowingRequest): Result<ListFollowingResponse> = withContext(Dispatchers.IO) { runCatching { USER_SERVICE.listFollowing(request) } }

    /**
     * follow recommend
     */
    suspend fun followRecommend(request: FollowRecommendRequest): Result<FollowRecommendResponse> = withContext(Dispatchers.IO) { runCatching { USER_SERVICE.followRecommend(request) } }

    /**
     * Get the info of a sharing user.
     */
    suspend fun getShareUserInfo(request: OneUserRequest): Result<FollowModel> = withContext(Dispatchers.IO) { runCatching { USER_SERVICE.getShareUserInfo(request) } }

    /**
     * 标记为已读
     */
    suspend fun markRead(request: OneUserRequest): Result<EmptyResponse> = withContext(Dispatchers.IO) { runCatching { USER_SERVICE.markRead(request) } }

    /**
     * get aim subscription activity list
     */
    suspend fun shareUserSubscriptionActivityList(request: ListShareSubscriptionActivityRequest?): Result<ListShareSubscriptionActivityResponse> =
        withContext(Dispatchers.IO) { runCatching { USER_SERVICE.subscriptionActivityList(request) } }

    /*
     * delete subscription activity item
     */
    suspend fun subscriptionActivityDelete(request: ShareActivityDeleteRequest): Result<EmptyResponse> = withContext(Dispatchers.IO) { runCatching { USER_SERVICE.subscriptionActivityDelete(request) } }

    /**
     * pin message
     */
    suspend fun subscriptionActivityPinMessage(request: ShareActivityPinRequest): Result<EmptyResponse> = withContext(Dispatchers.IO) { runCatching { USER_SERVICE.subscriptionActivityPinMessage(request) } }

    /**
     * like the message
     */
    suspend fun likeMessage(request: ShareLikeMessageRequest?): Result<ShareLikeMessageResponse> = withContext(Dispatchers.IO) { runCatching { USER_SERVICE.likeMessage(request) } }

    /**
     * Get Message Auth token
     */
    suspend fun getMessageToken(request: MessageTokenRequest): Result<MessageTokenResponse> = withContext(Dispatchers.IO) { runCatching { MESSAGE_SERVICE.getMessageToken(request) } }

    /**
     * Get the message box id
     */
    suspend fun getMessageBoxCId(request: EmptyRequest): Result<MessageBoxResponse> = withContext(Dispatchers.IO) { runCatching { MESSAGE_SERVICE.getMessageBoxCId(request) } }

    /**
     * Get user basic data
     */
    suspend fun getUserSummary(request: UserSummaryRequest): Result<UserSummaryResponse> = withContext(Dispatchers.IO) { runCatching { MESSAGE_SERVICE.getUserSummary(request) } }

    /**
     * Check files before sending
     */
    suspend fun preFileSendCheck(request: ConversationCheckFileRequest): Result<ConversationCheckFileResponse> = withContext(Dispatchers.IO) { runCatching { AIM_SERVICE.preFileSendCheck(request) } }

    /**
     * Get file info
     */
    suspend fun getMessageFiles(request: ConversationMessageFilesRequest): Result<ConversationMessageFilesResponse> = withContext(Dispatchers.IO) { runCatching { AIM_SERVICE.getMessageFiles(request) } }

    /**
     * Copy file
     */
    suspend fun copyMessageFiles(request: ConversationMessageCopyFilesRequest): Result<ConversationMessageCopyFilesResponse> = withContext(Dispatchers.IO) { runCatching { AIM_SERVICE.copyMessageFiles(request) } }

    /**
     * Get all friends of the user
     */
    suspend fun getAllFriends(): Result<AllFriendsResponse> = withContext(Dispatchers.IO) { runCatching { FRIEND_SERVICE.getAllFriends(EmptyRequest()) } }

    /**
     * who are my friends in the address book
     */
    suspend fun getContactsFriends(request: ContactFriendListRequest): Result<ContactFriendListResponse> = withContext(Dispatchers.IO) { runCatching { FRIEND_SERVICE.getContactFriendList(request) } }

    /**
     *  invite friend
     **/
    suspend fun inviteFriend(request: InviteFriendRequest): Result<InviteFriendResponse> = withContext(Dispatchers.IO) { runCatching { FRIEND_SERVICE.invite(request) } }

    /**
     *  remove friend
     **/
    suspend fun removeFriend(request: RemoveFriendRequest): Result<EmptyResponse> = withContext(Dispatchers.IO) { runCatching { FRIEND_SERVICE.removeFriend(request) } }


    /**
     * Get recently updated files
     */
    suspend fun getRecentUpdateFiles(request: RecentUpdateRequest): Result<RecentUpdateResponse> = withContext(Dispatchers.IO) { runCatching { BIZ_SHARE_SERVICE.getRecentUpdateFiles(request) } }

}
