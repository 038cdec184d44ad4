/*
 * Runs a real-person identity check for the current user, using a face-verification SDK and
 * backend calls through AccountRpc. checkVerifyShareResult asks the server whether the user has
 * passed or need not verify, and stores the answer in a shared cache field that onLogout clears.
 * startVerify fetches a token, starts RPVerify with it, and sends the SDK's finish event to
 * checkVerifyResult, which asks the server for the final status. The outcomes reach an
 * OnVerifyCallback as true for passed, false for not passed, and null when no usable token was
 * obtained.
 */
package com.mivano.databox.account.verify

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.mivano.common.exception.PanException
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.log.TraceUtil
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultResponse
import com.mivano.databox.idl.model.RpVerifyResultShareResponse
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * RP 验证管理类
 * @description 说明:人脸识别工具类
 *
 */
object RpVerifyManager: PanModuleCacheData(){

    /** 需要验证  */
    const val NEED_VERIFY_STATUS = "1"

    /** 验证通过  */
    const val VALID_VERIFY_STATUS = "pass"

    /** 验证通过缓存  */
    @JvmField
    var cacheUserVerifyStatus: Boolean? = null

    /**
     * Receives a nullable verdict: true passed, false not passed, null meaning verification could
     * not start.
     */
    interface OnVerifyCallback {
        fun onVerify(isPass: Boolean?)
    }

    /**
     * 查询用户是否需要完成实名认证（rpVerifyStatus=pass 表示不需要验证），结果会被缓存
     */
    fun checkVerifyShareResult(activity: FragmentActivity, callback: OnVerifyCallback) {
        // Only a cached true skips the request, so a cached false or null still queries the server
        // each time.
        if (cacheUserVerifyStatus == true) {
            callback.onVerify(true)
            return
        }
        val request = RpVerifyRequest()
        request.userId = AccountModuleApi.getInstance().getUserId()
        request.duringVerifyProcess = false
        // The request waits until the activity is resumed and is tied to its lifecycle, so the
        // callback runs only while that activity's scope is alive.
        activity.lifecycleScope.launchWhenResumed {
            AccountRpc.getRealPersonVerifyShareResult(request)
                .onSuccess { result ->
                    val status = checkVerifyStatusAndNeed(result).also {
                        // Both true and false are cached, but only true is used by the early
                        // return above.
                        cacheUserVerifyStatus = it
                    }
                    callback.onVerify(status)
                }.onFailure { e ->
                    if (e is PanException) {
                        TraceUtil.error("VerifyManager", "getRpVerifyResult", e.code, e.message)
                    }
                    // On failure the callback is not invoked; the user only sees a network-error
                    // toast.
                    CustomToast.showToast(com.mivano.databox.account.R.string.network_error)
                }
        }
    }

    /**
     * 获取验证 token 并启动 RP SDK 验证
     */
    fun startVerify(callback: OnVerifyCallback) {
        val request = RpVerifyRequest()
        request.userId = AccountModuleApi.getInstance().getUserId()
        // Runs on the main thread so the toasts and callback are called there.
        GlobalScope.launch(Dispatchers.Main) {
            AccountRpc.getRpVerifyToken(request)
                .onSuccess { result ->
                    if (result.verifyToken?.token.isNullOrBlank()) {
                        CustomToast.showToast(com.mivano.databox.account.R.string.rp_verify_token_faild)
                        callback.onVerify(null)
                        return@onSuccess
                    }
                    RPVerify.start(
                        AppContext.get(),
                        result.verifyToken.token,
                        object:RPEventListener() {
                            override fun onFinish(rpResult: RPResult?, errorCode: String?, extra: String?) {
                                // The SDK result is checked and then confirmed with the server
                                // before the caller gets an answer.
                                checkVerifyResult(rpResult, errorCode, extra, object: OnVerifyCallback {
                                    override fun onVerify(isPass: Boolean?) {
                                        callback.onVerify(isPass)
                                    }
                                })
                            }
                        })
                }.onFailure { e ->
                    if (e is PanException) {
                        // The callback, trace and toast happen only for PanException failures.
                        callback.onVerify(null)
                        TraceUtil.error("VerifyManager", "getRpVerifyToken", e.code, e.message)
                        CustomToast.showToast(e.message)
                    }
                }
        }
    }

    /**
     * 更新用户实名认证状态
     */
    fun checkVerifyResult(rpResult: RPResult?, errorCode: String?, extra: String?, callback: OnVerifyCallback) {
        TraceUtil.info("VerifyManager", "updateVerify", rpResult, errorCode, extra)
        // Only SDK code 1 goes on to the server check; a null result or any other code returns
        // without invoking the callback.
        if (rpResult == null || rpResult.code != 1) {
            // 验证未通过
            return
        }
        val request = RpVerifyRequest()
        request.userId = AccountModuleApi.getInstance().getUserId()
        // Marks this query as part of an active verification, unlike the status check in
        // checkVerifyShareResult.
        request.duringVerifyProcess = true
        GlobalScope.launch(Dispatchers.Main) {
            AccountRpc.getRealPersonVerifyResult(request)
                .onSuccess { result ->
                    val status = checkVerifyStatus(result)
                    callback.onVerify(status)
                }.onFailure { e ->
                    if (e is PanException) {
                        TraceUtil.error("VerifyManager", "getRpVerifyResult", e.code, e.message)
                        CustomToast.showToast(e.message)
                        callback.onVerify(false)
                    }
                }
        }
    }

    /**
     * 判断是否通过
     */
    fun checkVerifyStatus(statusResultShare: RpVerifyResultResponse?): Boolean {
        // Exact match on "pass"; a null response or any other status yields false.
        if (VALID_VERIFY_STATUS == statusResultShare?.status) {
            return true
        }
        return false
    }

    /**
     * 判断是否已通过或无需验证
     */
    fun checkVerifyStatusAndNeed(statusResultShare: RpVerifyResultShareResponse?): Boolean {
        // Example: rpVerifyStatus "pass" gives true; otherwise needPpVerify "1" gives false and
        // "0" gives true.
        if (VALID_VERIFY_STATUS == statusResultShare?.rpVerifyStatus) {
            // 已经通过验证
            return true
        } else if (statusResultShare?.needPpVerify != null) {
            return NEED_VERIFY_STATUS != statusResultShare.needPpVerify
        }
        // A null response, or one with neither field set, is treated as not needing verification.
        return true
    }

    override fun onLogout() {
        // Resetting to null forces the next checkVerifyShareResult to query the server.
        cacheUserVerifyStatus = null
    }
}
