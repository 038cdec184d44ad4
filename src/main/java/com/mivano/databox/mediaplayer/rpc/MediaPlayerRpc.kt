/*
 * Wraps the media player's remote calls so that callers get a Result instead of an exception. Each
 * suspend function switches to the IO dispatcher and calls one method on one of five service
 * proxies. It wraps that call in runCatching, so any Throwable thrown comes back as a failed
 * Result. The proxies are built once, when the object is first initialised, from three Retrofit
 * instances on HttpClientProvider. The sign-in service uses the member instance, the OAuth service
 * uses the open instance, and the other three use the base instance.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.mediaplayer.rpc.api.AudioService
import com.mivano.databox.mediaplayer.rpc.api.DailyCheckService
import com.mivano.databox.mediaplayer.rpc.api.DataBoxService
import com.mivano.databox.mediaplayer.rpc.api.FileService
import com.mivano.databox.mediaplayer.rpc.api.OAuthService
import com.mivano.databox.mediaplayer.rpc.idl.CompilationVideoByFileIdRequest
import com.mivano.databox.mediaplayer.rpc.idl.CompilationVideoByFileIdResponse
import com.mivano.databox.mediaplayer.rpc.idl.GetAudioPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetAudioPlayInfoResponse
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import com.mivano.databox.mediaplayer.rpc.idl.SignInCheckRequest
import com.mivano.databox.mediaplayer.rpc.idl.SignInCheckResponse
import com.mivano.databox.mediaplayer.rpc.idl.SignInResponse
import com.mivano.databox.mediaplayer.rpc.idl.UpdateAudioRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenResponse
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAppInfoResponse
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaPlayerRpc : AbsRemoteRpc() {

    @JvmField
    val DATA_BOX_SERVICE: DataBoxService = HttpClientProvider.BASE_RETROFIT.create(DataBoxService::class.java)

    @JvmField
    val FILE_SERVICE: FileService = HttpClientProvider.BASE_RETROFIT.create(FileService::class.java)

    /**
     * Unlike the base-backed services, this proxy comes from the member Retrofit instance, and its
     * type is inferred from create.
     */
    @JvmField
    val DAILY_CHECK_SERVICE = HttpClientProvider.MEMBER_RETROFIT.create(DailyCheckService::class.java)

    @JvmField
    val AUDIO_SERVICE: AudioService = HttpClientProvider.BASE_RETROFIT.create(AudioService::class.java)

    /**
     * Built from the open Retrofit instance; all three OAuth calls below go through this proxy.
     */
    @JvmField
    val OAUTH_SERVICE = HttpClientProvider.BASE_OPEN_RETROFIT.create(OAuthService::class.java)

    /**
     * 小程序授权登录 接口
     */
    suspend fun getOauthAccessToken(request: OauthAccessTokenRequest): Result<OauthAccessTokenResponse> = withContext(
        Dispatchers.IO
    ) {
        // withContext suspends the caller until the call finishes on an IO thread, then hands the
        // Result back in the caller's own context.
        runCatching { OAUTH_SERVICE.getOauthAccessToken(request) }
    }

    /**
     * 小程序授权登录 接口
     */
    suspend fun getUserOauthAccessToken(request: UserOauthAccessTokenRequest): Result<UserOauthAccessTokenResponse> =
        withContext(Dispatchers.IO) {
            runCatching { OAUTH_SERVICE.getUserOauthAccessToken(request) }
        }

    /**
     * 获取小程序信息
     */
    suspend fun getOauthAppInfo(request: OauthAccessTokenRequest): Result<OauthAppInfoResponse> = withContext(
        Dispatchers.IO
    ) {
        // Sends the same request type as getOauthAccessToken but expects app information back
        // instead of a token.
        runCatching { OAUTH_SERVICE.getOauthAppInfo(request) }
    }

    /**
     * 签到信息查询接口
     */
    suspend fun signInCheck(request: SignInCheckRequest): Result<SignInCheckResponse> = withContext(Dispatchers.IO) {
        runCatching { DAILY_CHECK_SERVICE.signInCheck(request) }
    }

    /**
     * 签到接口
     */
    suspend fun signIn(): Result<SignInResponse> = withContext(Dispatchers.IO) {
        // Sign-in takes no arguments from the caller, so a new EmptyRequest is created and passed
        // to the service on every call.
        runCatching { DAILY_CHECK_SERVICE.signIn(EmptyRequest()) }
    }

    /**
     * 获取文件播放信息
     */
    suspend fun getAudioPlayInfo(request: GetAudioPlayInfoRequest?): Result<GetAudioPlayInfoResponse> =
        withContext(Dispatchers.IO) {
            // A null request is passed to the service unchanged. How it is sent depends on
            // DataBoxService.
            runCatching { DATA_BOX_SERVICE.getAudioPlayInfo(request) }
        }

    /**
     * 获取视频播放信息-通过分享
     */
    suspend fun getVideoPreviewPlayInfoByShare(
        shareToken: String,
        request: GetVideoPreviewPlayInfoRequest?
    ): Result<GetVideoPreviewPlayInfoResponse> =
        withContext(Dispatchers.IO) {
            // The share token goes to the service as a separate argument next to the request, and
            // a null request is passed on unchanged.
            runCatching { FILE_SERVICE.getVideoPreviewPlayInfoByShare(shareToken, request) }
        }

    /**
     * 获取视频播放信息
     */
    suspend fun getVideoPreviewPlayInfo(
        request: GetVideoPreviewPlayInfoRequest
    ): Result<GetVideoPreviewPlayInfoResponse> = withContext(Dispatchers.IO) {
        runCatching { FILE_SERVICE.getVideoPreviewPlayInfo(request) }
    }

    /**
     * 获取视频下载信息
     */
    suspend fun getVideoDownloadInfo(
        request: GetVideoPreviewPlayInfoRequest
    ): Result<GetVideoPreviewPlayInfoResponse> = withContext(Dispatchers.IO) {
        // Reuses the preview request and response types; the only difference from
        // getVideoPreviewPlayInfo is which service method is called.
        runCatching { FILE_SERVICE.getVideoDownloadInfo(request) }
    }

    /**
     * 更新音频信息
     */
    suspend fun updateAudio(request: UpdateAudioRequest): Result<FileModel> = withContext(Dispatchers.IO) {
        // On success, the Result holds the FileModel returned by the audio service.
        runCatching { AUDIO_SERVICE.updateAudio(request) }
    }

    /**
     * 获取视频合辑列表
     */
    suspend fun getCompilationListByFileId(request: CompilationVideoByFileIdRequest): Result<CompilationVideoByFileIdResponse> =
        withContext(Dispatchers.IO) {
            runCatching { FILE_SERVICE.compilationListByFileId(request) }
        }

    /**
     * 共享相薄获取视频播放信息
     */
    suspend fun getSharedAlbumVideoPreviewPlayInfo(
        request: GetVideoPreviewPlayInfoRequest
    ): Result<GetVideoPreviewPlayInfoResponse> = withContext(Dispatchers.IO) {
        // As with every wrapper here, a failure shows up only in the Result, so callers must check
        // it, for example with onFailure, rather than rely on catching an exception.
        runCatching { FILE_SERVICE.getSharedAlbumVideoPreviewPlayInfo(request) }
    }

}
