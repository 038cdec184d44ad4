/*
 * Routes JSON calls from a web page over the JS bridge to matching `YunPanAppApi` methods, and
 * gates some of them behind a per-app permission check. `handler` rejects calls with an empty
 * name, data or page URL, then passes the current activity to `executeHandler`. `executeHandler`
 * reads `apiName` and `params` from the data and calls the API for that name. For the gated names,
 * `checkJsApiPermission` loads `TinyAppInfo` from the cache or over RPC, may show a grant dialog,
 * and only then runs the call. Every failure goes back through `sendErrorResponse` on the same
 * callback.
 */
package com.mivano.databox.jsbridge.handler.biz

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.flutter.container.DTFlutterActivity
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.LaterInitBridgeHandler
import com.mivano.databox.jsbridge.handler.InternalHandler
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.pha.client.TinyAppRpc
import com.mivano.databox.pha.model.CacheImageParam
import com.mivano.databox.pha.model.TinyAppInfo
import com.mivano.databox.pha.model.TinyAppInfoRequest
import com.mivano.databox.pha.permissioncheck.JsApiGrantPermissionBottomDialogFragment
import com.mivano.databox.tinyapp.extension.YunPanAppApi
import com.mivano.databox.tinyapp.extension.YunPanAppApiImpl
import com.github.lzyzsd.jsbridge.NativeCallFunction
import io.flutter.embedding.android.FlutterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 云盘 JsApiHandler
 */
class AlipayApiHandler constructor(bridgeWebView: ADriveBridgeWebView?) :
    LaterInitBridgeHandler(bridgeWebView) {

    /**
     * One implementation instance per handler receives every dispatched call; each call gets the
     * callback so the API answers the page itself.
     */
    private val panApi: YunPanAppApi = YunPanAppApiImpl()
    // 存放云盘应用信息
    var yunPanAppInfo: HashMap<String, TinyAppInfo>? = HashMap()


    /**
     * Entry point from the bridge; none of the checks below throws, and a null callback makes a
     * rejected call end silently.
     */
    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        // All three guards use code "2", the same code `executeHandler` uses for missing or
        // unknown parameters.
        if (handlerName.isNullOrEmpty()) {
            function?.let { sendErrorResponse(it, "2", "handlerName is null") }
            return
        }
        if (data.isNullOrEmpty()) {
            function?.let { sendErrorResponse(it, "2", "data is null") }
            return
        }
        if (pageUrl.isNullOrEmpty()) {
            function?.let { sendErrorResponse(it, "2", "pageUrl is null") }
            return
        }
        // 获取当前 Activity
        val currentActiveActivity = AppContext.getInstance()?.currentActiveActivity
        // The activity may be null; it is passed on unchanged, and the permission check answers a
        // non-AppCompat or null activity with code "3".
        executeHandler(handlerName, data, pageUrl, function, currentActiveActivity)
    }

    private fun executeHandler(
        handlerName: String,
        data: String,
        pageUrl: String,
        callFunction: NativeCallFunction?,
        activity: Activity?
    ) {
        // Expected shape is {"apiName": ..., "params": {...}}; if the parse yields null, `apiName`
        // is null and the `else` branch reports "unknown apiName: null".
        val jsonObj = FastJsonProxy.parseObject(data)
        // Pages for which `isWhiteUrl` returns true skip the permission flow entirely, because
        // `checkJsApiPermission` runs the call at once when this flag is false.
        val isCheck = !InternalHandler.isWhiteUrl(pageUrl)
        val apiName = jsonObj?.getString("apiName")
        val params = jsonObj?.getJSONObject("params")
        // Every branch passes this `appId` on, and the permission check uses it as the cache key
        // for app info.
        val appId = params?.getString("appId")
        when (apiName) {
            "getAuthCode" -> {
                // The scopes array is serialized and parsed again to get a typed `List<String>`
                // for both the permission check and the dialog.
                val scopesJson = params?.getJSONArray("yunpanScopes")?.toJSONString()
                val yunpanScopes = FastJsonProxy.parseArray(scopesJson, String::class.java)
                // Only getAuthCode passes scopes; the other gated calls leave `yunpanScopes` at
                // null.
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId, yunpanScopes) {
                    panApi.getAuthCode(apiName, activity, appId, callFunction)
                }
            }

            "getOpenUserData" -> {
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    panApi.getOpenUserData(activity, appId, callFunction)
                }
            }

            "chooseImage" -> {
                // A JSON array such as ["camera","album"] becomes Array<String>; if the key is
                // missing, null is passed instead of an empty array.
                val sourceType =
                    params?.getJSONArray("sourceType")?.toJavaList(String::class.java)
                        ?.toTypedArray()
                // `getInteger` returns a boxed value, so a missing count arrives as null rather
                // than 0.
                val count: Int? = params?.getInteger("count")
                panApi.chooseImage(sourceType, count, activity, appId, callFunction)
            }

            "isStandardSingleChat" -> {
                val cid = params?.getString("cid")
                panApi.isStandardSingleChat(apiName, cid, activity, appId, callFunction)
            }

            "getYunpanUserInfo" -> {
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    panApi.getYunpanUserInfo(activity, appId, callFunction)
                }
            }

            "openSharePage" -> {
                val shareId = params?.getString("shareId")
                val password = params?.getString("password")
                val from = params?.getString("from")
                // No permission check here; only the branches that wrap their call in
                // `checkJsApiPermission` are gated.
                panApi.openSharePage(apiName, shareId, password, from, activity, appId, callFunction)
            }

            "browseADriveFile" -> {
                val title = params?.getString("title")
                val driveIdList =
                    params?.getJSONArray("driveIdList")?.toJavaList(String::class.java)
                val orderBy = params?.getString("orderBy")
                val query = params?.getString("query")
                panApi.browseADriveFile(title, driveIdList, orderBy, query, activity, appId, callFunction)
            }

            "chooseYunpanFile" -> {
                val title = params?.getString("title")
                val count: Int? = params?.getInteger("count")
                val filter = params?.getJSONArray("filter")?.toJavaList(String::class.java)?.toTypedArray()
                val excludeTypes = params?.getJSONArray("excludeTypes")?.toJavaList(String::class.java)?.toTypedArray()
                val checkShared = params?.getBoolean("checkShared")
                val source = params?.getString("source")
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    // Parameters are read before the check, so the lambda captures them and the
                    // deferred call still has them after the dialog closes.
                    panApi.chooseYunpanFile(title, count, filter, excludeTypes, checkShared, source, activity, appId, callFunction)
                }
            }

            "chooseADriveFile" -> {
                val title = params?.getString("title")
                val count: Int? = params?.getInteger("count")
                val driveIdList = params?.getJSONArray("driveIdList")?.toJavaList(String::class.java)
                val orderBy = params?.getString("orderBy")
                val query = params?.getString("query")
                val actionTitle = params?.getString("actionTitle")
                panApi.chooseADriveFile(title, count, driveIdList, orderBy, query, actionTitle,activity, appId, callFunction)
            }

            "getCloudFileInfo" -> {
                val driveId = params?.getString("driveId")
                val fileId = params?.getString("fileId")
                panApi.getCloudFileInfo(driveId, fileId, activity, appId, callFunction)
            }

            "uploadLocalFile" -> {
                val url = params?.getString("url")
                val filePath = params?.getString("filePath")
                val fileName = params?.getString("fileName")
                val hideLoading = params?.getBoolean("hideLoading")
                val header = params?.getJSONObject("header")
                val formData = params?.getJSONObject("formData")
                panApi.uploadLocalFile(url, filePath, fileName, hideLoading, header, formData, activity, appId, callFunction)
            }

            "getAccessToken" -> {
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    panApi.getAccessToken(activity, appId, callFunction)
                }
            }

            "aDriveTrack" -> {
                val pageName = params?.getString("pageName")
                val pageSPM = params?.getString("pageSPM")
                val key = params?.getString("key")
                // Values are stringified and a JSON null becomes empty text: {"n":3,"x":null}
                // becomes {"n":"3","x":""}.
                val arg = params?.getJSONObject("args")?.toMap()?.mapValues { it.value?.toString().orEmpty() }
                panApi.aDriveTrack(pageName, pageSPM, key, arg, activity, appId, callFunction)
            }

            "reportLogger" -> {
                val message = params?.getString("message")
                panApi.reportLogger(message, activity, appId, callFunction)
            }

            "setAutoBackupStatus" -> {
                val from = params?.getString("from")
                panApi.setAutoBackupStatus(activity, appId, from, callFunction)
            }

            "getAutoBackupStatus" -> {
                panApi.getAutoBackupStatus(activity, appId, callFunction)
            }

            "fetchImageUseCache" -> {
                // Each element of `images` is bound to `CacheImageParam`; the whole array becomes
                // null when the key is absent.
                val images = params?.getJSONArray("images")?.toJavaList(CacheImageParam::class.java)?.toTypedArray()
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    panApi.fetchImageUseCache(apiName, images, activity, appId, callFunction)
                }
            }

            "setNavigationBar" -> {
                val isHidden = params?.getBoolean("isHidden")
                panApi.setNavigationBar(isHidden, activity, appId, callFunction)
            }

            "updateAlipayClient" -> {
                panApi.updateAlipayClient(activity, appId, callFunction)
            }

            "updateYunpanClient" -> {
                panApi.updateYunpanClient(activity, appId, callFunction)
            }

            "saveFileToYunpan" -> {
                val url = params?.getString("url")
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    panApi.saveFileToYunpan(url, activity, appId, callFunction)
                }
            }

            "createConversation" -> {
                // `return sendErrorResponse(...)` leaves `executeHandler` early; after this elvis
                // the compiler smart-casts `params` to non-null, which is why later lines use
                // plain `.`.
                val userId = params?.getString("userId") ?: return sendErrorResponse(callFunction, "2", "userId is null")
                val conversationId = params.getString("conversationId")
                // `uids` is required, while `conversationId`, `ext`, `ctx` and `isLocal` may be
                // null.
                val uids = params.getJSONArray("uids")?.toJavaList(String::class.java) ?: return sendErrorResponse(callFunction, "2", "uids is null")
                val ext = params.getJSONObject("ext")?.toMap()?.mapValues { it.value?.toString().orEmpty() }
                val ctx = params.getJSONObject("ctx")?.toMap()?.mapValues { it.value?.toString().orEmpty() }
                val isLocal = params.getBoolean("isLocal")
                panApi.createConversation(apiName, userId, conversationId, uids, ext, ctx, isLocal, activity, appId, callFunction)
            }

            "sendMessage" -> {
                // `appCid` and `receiverIds` are required; the remaining message fields pass
                // through even when null.
                val appCid = params?.getString("appCid") ?: return sendErrorResponse(callFunction, "2", "appCid is null")
                val receiverIds = params.getJSONArray("receiverIds")?.toJavaList(String::class.java) ?: return sendErrorResponse(callFunction, "2", "receiverIds is null")
                val jsonData = params.getString("jsonData")
                val title = params.getString("title")
                val summary = params.getString("summary")
                // The type stays nullable so a missing value is not read as 0.
                val type: Int? = params.getInteger("type")
                val callbackCtx = params.getJSONObject("callbackCtx")?.toMap()?.mapValues { it.value?.toString().orEmpty() }
                panApi.sendMessage(apiName, appCid, receiverIds, jsonData, title, summary, type, callbackCtx, activity, appId, callFunction)
            }

            "deleteMessage" -> {
                // Same early-return pattern as createConversation; `conversationId` alone is
                // optional.
                val userId = params?.getString("userId") ?: return sendErrorResponse(callFunction, "2", "userId is null")
                val conversationId = params.getString("conversationId")
                val mids = params.getJSONArray("mids")?.toJavaList(String::class.java) ?: return sendErrorResponse(callFunction, "2", "mids is null")
                panApi.deleteMessage(apiName, userId, conversationId, mids, activity, appId, callFunction)
            }

            "readMessage" -> {
                // Unlike deleteMessage, here the conversation id is required and no user id is
                // read.
                val conversationId = params?.getString("conversationId") ?: return sendErrorResponse(callFunction, "2", "conversationId is null")
                val mids = params.getJSONArray("mids")?.toJavaList(String::class.java) ?: return sendErrorResponse(callFunction, "2", "mids is null")
                panApi.readMessage(apiName, conversationId, mids, activity, appId, callFunction)
            }

            "getRedPoint" -> {
                // Both ids are optional here; whether nulls are accepted is left to the API
                // method.
                val userId = params?.getString("userId")
                val conversationId = params?.getString("conversationId")
                panApi.getRedPoint(apiName, userId, conversationId, activity, appId, callFunction)
            }
            "generateStandardAppCid" -> {
                val uid = params?.getString("uid")
                val receiverId = params?.getString("receiverId")
                panApi.generateStandardAppCid(apiName, uid, receiverId, activity, appId, callFunction)
            }

            "getDeviceInfo" -> {
                panApi.getDeviceInfo(activity, appId, callFunction)
            }

            "getCloudImageInfo" -> {
                val driveId = params?.getString("driveId")
                val fileId = params?.getString("fileId")
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    panApi.getCloudImageInfo(driveId, fileId, activity, appId, callFunction)
                }
            }

            "fetchMessages" -> {
                val uid = params?.getString("uid")
                val conversationId = params?.getString("conversationId")
                val limit: Int? = params?.getInteger("limit")
                // A Long cursor avoids overflow for large cursor values; a missing cursor stays
                // null.
                val cursor: Long? = params?.getLong("cursor")
                panApi.fetchMessages(apiName, uid, conversationId, limit, cursor, activity, appId, callFunction)
            }

            "tingwuTransIdCallBack" -> {
                val driveId = params?.getString("driveId")
                val fileId = params?.getString("fileId")
                val transId = params?.getString("transId")
                val tingWuUid = params?.getString("tingWuUid")
                panApi.tingwuTransIdCallBack(driveId, fileId, transId, tingWuUid, activity, appId, callFunction)
            }

            "hideConversation" -> {
                val userId = params?.getString("userId")
                val conversationId = params?.getString("conversationId")
                panApi.hideConversation(apiName, userId, conversationId, activity, appId, callFunction)
            }

            "clearRedPoint" -> {
                val userId = params?.getString("userId")
                val conversationId = params?.getString("conversationId")
                // Unlike readMessage and deleteMessage, `mids` is optional here and may reach the
                // API as null.
                val mids = params?.getJSONArray("mids")?.toJavaList(String::class.java)
                panApi.clearRedPoint(apiName, userId, conversationId, mids, activity, appId, callFunction)
            }

            "startVoiceRecognition" -> {
                panApi.startVoiceRecognition(activity, appId, callFunction)
            }

            "stopVoiceRecognition" -> {
                panApi.stopVoiceRecognition(activity, appId, callFunction)
            }

            "clearMessage" -> {
                val conversationId = params?.getString("conversationId")
                panApi.clearMessage(apiName, conversationId, activity, appId, callFunction)
            }

            "previewFileInYunpan" -> {
                val driveId = params?.getString("driveId")
                val fileId = params?.getString("fileId")
                checkJsApiPermission(activity, apiName, callFunction, isCheck, appId) {
                    panApi.previewFileInYunpan(driveId, fileId, activity, appId, callFunction)
                }
            }

            "chooseLocalFile" -> {
                val count = params?.getInteger("count")
                val multiSelection = params?.getBoolean("multiSelection")
                panApi.chooseLocalFile(count, multiSelection, activity, appId, callFunction)
            }

            "fishLuckBottle" -> {
                panApi.fishLuckBottle(activity, appId, callFunction)
            }

            else -> {
                // The message names the value received, for example "unknown apiName: foo".
                sendErrorResponse(callFunction, "2", "unknown apiName: $apiName")
            }
        }
    }
//应用授权
    private fun checkJsApiPermission(
        activity: Activity?,
        jsApi: String?,
        bridgeCallback: NativeCallFunction?,
        isCheck: Boolean?,
        appId: String? = null,
        yunpanScopes: List<String>? = null,
        continuation: (() -> Unit),
    ) {
        // Only an explicit false skips the check, so a null flag still goes through it; a
        // `DTFlutterActivity` host always runs the call directly.
        if (isCheck == false || activity is DTFlutterActivity) {
            continuation.invoke()
            return
        }
        // The grant dialog needs an AppCompatActivity, so any other activity, including null, is
        // answered with code "3" and the call never runs.
        if (activity !is AppCompatActivity) {
            sendErrorResponse(bridgeCallback, "3", "decline by user")
            return
        }
        // The coroutine runs on Main because the dialog must be shown there; `getAppInfo`
        // suspends, and a fetch moves to IO inside `refreshAppInfo`.
        coroutineScope(activity).launch(Dispatchers.Main) {
            val appInfo = getAppInfo(appId)
            // Null means the cache had nothing and the fetch failed or was not made, so the call
            // is refused with code "3".
            if (appInfo == null) {
                bridgeCallback?.run {
                    sendErrorResponse(this, "3", "forbidden error,appInfo is null")
                }
                return@launch
            }
            // The level returned for this API and these scopes decides the outcome: refuse, ask
            // the user, or run.
            when (appInfo.getJsApiPermissionLevel(jsApi, yunpanScopes)) {
                // Refusals from the policy and from the user both use code "10"; only the message
                // differs.
                TinyAppInfo.Companion.JsApiPermissionLevel.ILLEGAL -> {
                    bridgeCallback?.run {
                        sendErrorResponse(
                            this,
                            "10",
                            "forbidden error,jsApi is illegal"
                        )
                    }
                }

                TinyAppInfo.Companion.JsApiPermissionLevel.LEGAL -> {
                    // The dialog gets the API name, scopes and app info; its result arrives later
                    // through the lambda, so `continuation` may run long after `executeHandler`
                    // has returned.
                    JsApiGrantPermissionBottomDialogFragment().show(
                        jsApi,
                        yunpanScopes,
                        appInfo,
                        activity,
                        "type_pha_app"
                    ) {
                        // AGREE runs the pending call; DECLINE and CANCEL answer with code "10";
                        // any other action sends nothing from this handler.
                        when (it) {
                            JsApiGrantPermissionBottomDialogFragment.Companion.GrantAction.AGREE -> {
                                continuation.invoke()
                            }

                            JsApiGrantPermissionBottomDialogFragment.Companion.GrantAction.DECLINE -> sendErrorResponse(
                                bridgeCallback,
                                "10",
                                "decline by user"
                            )

                            JsApiGrantPermissionBottomDialogFragment.Companion.GrantAction.CANCEL -> sendErrorResponse(
                                bridgeCallback,
                                "10",
                                "cancelled by user"
                            )

                            else -> {}
                        }
                    }
                }

                // A grant the user has already given runs the call without showing the dialog
                // again.
                TinyAppInfo.Companion.JsApiPermissionLevel.USER_GRANTED -> {
                    continuation.invoke()
                }
                else -> {
                    // Every level not matched above is treated like a grant, so the call runs.
                    continuation.invoke()
                }
            }
        }
    }
//根据不同类型返回协程作用域
    private fun coroutineScope(activity: Activity?): CoroutineScope = when (activity) {
        is FragmentActivity -> {
            // A lifecycle-bound scope cancels the pending check, including a fetch in progress,
            // when the activity is destroyed. `checkJsApiPermission` only reaches here with an
            // AppCompatActivity, which is a FragmentActivity, so this branch is the one it uses.
            activity.lifecycleScope
        }

        is FlutterActivity -> {
            // `FlutterActivity` is a lifecycle owner, so it gets the same lifecycle-bound
            // cancellation.
            activity.lifecycleScope
        }

        else -> {
            // Other hosts get a scope with no lifecycle, so a launched check keeps running after
            // the activity goes away.
            GlobalScope
        }
    }

    /**
     * 获取云盘应用信息
     */
    private suspend fun getAppInfo(appId: String?): TinyAppInfo? {
        // The map is read under the handler's own lock, the same lock `refreshAppInfo` takes for
        // writes. A null appId is looked up under a fallback key and is never fetched.
        val tinyAppInfo = synchronized(this) { yunPanAppInfo?.get(appId ?: "") }
        // Only a miss with a real appId triggers the RPC; a cached entry is reused for every later
        // call from that app.
        return if (tinyAppInfo == null && appId != null) {
            refreshAppInfo(appId)
        } else tinyAppInfo
    }

    /**
     * 刷新云盘应用信息, jsapi 权限控制
     */
    suspend fun refreshAppInfo(appId: String): TinyAppInfo? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; any exception, including one rethrown by `getOrThrow`, is
        // caught below and turned into a null result.
        try {
            val tinyAppInfo = TinyAppRpc.getTinyAppInfo(TinyAppInfoRequest().apply {
                this.appId = appId
            }).getOrThrow()
            // The result is cached only on success, so a failed fetch is retried on the next gated
            // call. If the map has been set to null, nothing is stored and every call fetches
            // again.
            synchronized(this@AlipayApiHandler) { yunPanAppInfo?.put(appId, tinyAppInfo) }
            tinyAppInfo
        } catch (e: Exception) {
            // The user sees the failure reason as a toast, and the caller gets null, which
            // `checkJsApiPermission` reports as code "3".
            CustomToast.showToast("获取鉴权失败, errMsg: ${e.message}")
            null
        }
    }

    /**
     * Builds the error reply the page expects, with `success` set to false and the code repeated
     * in the body; a null callback means nothing is sent.
     */
    private fun sendErrorResponse(callFunction: NativeCallFunction?, code: String, msg: String) {
        callFunction?.run {
            onCallBack(
                BridgeResponse(
                    code, mapOf(
                        "success" to false,
                        "code" to code,
                        "message" to msg
                    )
                )
            )
        }
    }

}
