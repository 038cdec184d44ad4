/*
 * Gets an access token for casting and caches it in memory until it expires. On a cache miss it
 * requests a token over RPC. When the server reports that authorization is needed, it suspends
 * until the user answers an OAuth bottom sheet shown on the current activity. Only responses
 * carrying a non-null token are cached.
 */
package com.mivano.databox.mediaplayer.video.dlna

import androidx.fragment.app.FragmentActivity
import com.mivano.databox.library.AppContext
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenResponse
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object HuanTokenHelper {
    const val appId = "YOUR_HUAN_APP_ID"
    /**
     * The Long is an absolute expiry in epoch milliseconds.
     */
    var lastTokenPair: Pair<UserOauthAccessTokenResponse, Long>? = null

    suspend fun getHuanToken(): String? {
       val tempPair = lastTokenPair
        if(tempPair != null && tempPair.second > System.currentTimeMillis()) {
            // token还没有过期
            return tempPair.first.access_token
        }
        var re: UserOauthAccessTokenResponse? = null
        MediaPlayerRpc.getOauthAccessToken(
            OauthAccessTokenRequest(appId)
        ).onSuccess {
            if(it.need_authorize != true) {
                // 不需要授权
                re = it
                return@onSuccess
            }
            // Null when the current activity is missing or is not a FragmentActivity; it is passed
            // on as is.
            val context = AppContext.instance?.currentActiveActivity as? FragmentActivity?
            val re1 = suspendCoroutine<UserOauthAccessTokenResponse?> {
                OauthPermissionBottomFragment().show(context) { client, oauthAppInfo ->
                    it.resume(oauthAppInfo)
                }
            }
            re = re1
        }.onFailure {
            PlayerLog.warn("获取投屏access_token失败")
        }
        re?.let {
            if(it.access_token != null) {
                // expires_in is in seconds: 7200 gives an expiry of now plus 7,200,000 ms.
                lastTokenPair = Pair(it, System.currentTimeMillis() + (it.expires_in * 1000L))
            }
        }
        // Null after an RPC failure, when authorization yields nothing, or when the response has
        // no token.
        return re?.access_token
    }
}
