/*
 * Turns the outcome of Retrofit calls, whether blocking (handleSyncRequest) or suspend
 * (handleRequest), into a value or a PanException. The blocking path throws, while the suspend
 * path wraps the outcome in a Result. Both send every failure through throwException. For an
 * HttpException, throwException reads the error body's JSON into code, message and display fields,
 * and triggers side effects for a few codes. It then calls report, which checks the blacklists
 * before sending the failure to NetworkMonitor and Holmes. The blacklists live in the companion
 * object and are shared by all instances.
 */
package com.mivano.common.network

import com.alibaba.fastjson.JSONObject
import com.mivano.common.exception.PanException
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.monitor.NetworkMonitor
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.library.widgets.CustomToast
import kotlin.io.readText
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

class RpcInvoker {

    /**
     * Blocks the calling thread on execute; a non-2xx status becomes an HttpException, and a 2xx
     * status with a null body becomes a PanException coded with the status, e.g. 204 gives code
     * "204".
     */
    fun <T> handleSyncRequest(call: Call<T>): T {
        return try {
            val response = call.execute()
            val errorCode = response.code()
            val errBody = response.errorBody()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            response.body() ?: throw PanException(
                errorCode.toString(),
                errBody?.string()
            )
        } catch (e: Exception) {
            // Exceptions thrown above, including the PanException, all pass through
            // throwException; a PanException comes back unchanged.
            throw throwException(e)
        }
    }

    /**
     * 处理协程 Api 请求
     * @param call suspend Api 调用
     * @return 返回Result 包装的返回值或者+错误
     */
    suspend inline fun <T> handleRequest(crossinline call: suspend () -> T): Result<T> {
        // Never throws for a failed request; only CancellationException escapes, so that
        // cancelling the coroutine still propagates.
        try {
            val response = call()
            // A null result counts as a failure with code "EmptyResponseBody".
            response ?: throw PanException("EmptyResponseBody", "")
            // Catches error payloads sent with HTTP 200; a null success field is treated as a
            // success.
            if (response is Http200ErrorModel && response.success != null && response.success == false) {
                // 200状态码返回http错误
                throw PanException(response.code, response.message)
            }
            // Applies when the API returns Response<T> directly, since a non-2xx status then
            // arrives as a value rather than an exception.
            if (response is Response<*> && !response.isSuccessful) {
                // 对于Retrofit接口直接支持Response的，httpcode非200的情况，也需要判断下
                val errorCode = response.code()
                val errBody = response.errorBody()
                throw PanException(errorCode.toString(), errBody?.string())
            }
            return Result.success(response)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // throwException can itself throw, for example from the code-specific side effects, so
            // that throwable is wrapped as the failure instead.
            return try {
                Result.failure(throwException(ex))
            } catch (t: Throwable) {
                Result.failure(t)
            }
        } catch (ex: Throwable) {
            // Errors that are not Exceptions also become failures rather than propagating.
            return Result.failure(ex)
        }
    }

    /**
     * 将异常转换成mobile统一的异常类PanException
     * code对应错误码
     * message对应后端返回的错误信息
     */
    fun throwException(e: Exception): PanException {
        return when (e) {
            is PanException -> {
                e
            }
            is KotlinNullPointerException -> {
                PanException("body is null", e)
            }
            is HttpException -> {
                // A missing or unparseable error body leaves obj null, so the fields below fall
                // back to the HTTP status.
                var obj: JSONObject? = null
                try {
                    val errorJsonStr = e.response()?.errorBody()
                        ?.charStream()?.readText()

                    obj = FastJsonProxy.parseObject(errorJsonStr)
                } catch (ignord: Exception) {

                }

                // For example, a 403 with body {"code":"VipFeatureForbidden","message":"m"} gives
                // code "VipFeatureForbidden"; with an unparseable body it gives "403" and
                // Retrofit's status message.
                val code = (obj?.getString("code") ?: e.code().toString())
                val message: String = obj?.getString("message") ?: e.message()
                val displayMessage = obj?.getString("display_message") ?: ""
                val buttonTitle = obj?.getString("button_title") ?: ""
                val buttonAction = obj?.getString("button_action") ?: ""

                // At most one side effect runs, chosen by the first matching code; the quota case
                // also needs a non-empty display_message.
                if (code == "VipFeatureForbidden" && message.isNotEmpty()) {
                    CustomToast.showToast(message)
                } else if (code == "exceedCapacityForbidden" && displayMessage.isNotEmpty()) {
                    networkModuleDelegateImpl?.notifyQuotaExhausted(code, message, displayMessage)
                } else if (code == "UserDeviceIllegality" ||
                    code == "DeviceSessionSignatureInvalid"
                ) {
                    networkModuleDelegateImpl?.createSession()
                }
                // Returns from throwException directly; report runs only after the display fields
                // are set.
                return PanException(code, message).apply {
                    this.displayMessage = displayMessage
                    this.buttonTitle = buttonTitle
                    this.buttonAction = buttonAction
                    report(e, this)
                }
            }
            else -> {
                // Other exceptions use their fully qualified class name as the code.
                PanException(e::class.java.name, e.message)
            }
        }
    }

    /**
     * Blacklisted failures are still returned to the caller but are never sent to either reporter.
     */
    fun report(httpException: HttpException, panException: PanException) {
        val code = panException.code
        if (checkInBlackList(panException)) {
            return
        }
        reportMonitor(panException, httpException, code)
        reportHolmes(panException, httpException, code)
    }

    /**
     * Matches either a code alone, or an exact pair of code and message.
     */
    fun checkInBlackList(panException: PanException): Boolean {
        val code = panException.code
        val message = panException.message
        if (blackListCode.contains(code)) {
            return true
        }
        blackListCodeAndMessage.forEach {
            if (it.first == code && it.second == message) {
                return true
            }
        }
        return false
    }

    fun reportHolmes(
        panException: PanException,
        e: HttpException,
        code: String
    ) {
        val message = panException.message

        // The reason is the Retrofit Response's toString, not the error body.
        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createRpcFailed(
                mapOf(
                    "code" to code,
                    "message" to message,
                    "reason" to e.response().toString()
                )
            )
        )
    }

    fun reportMonitor(
        panException: PanException,
        e: HttpException,
        errCode: String
    ) {
        // If there is no response, the safe-call chain makes url the string "null".
        val url = e.response()?.raw()?.request?.url.toString()
        val errMsg = panException.message

        NetworkMonitor.reportBizFailed(
            url,
            errCode,
            errMsg
        )
    }

    companion object {
        /**
         * Codes listed here are never reported, whatever their message.
         */
        private val blackListCode = setOf(
            "PreHashMatched",
            "PhoneAlreadyUsed",
            "NotFound.File",
            "NotFound.FileId",
            "ForbiddenFileInTheRecycleBin", // 不支持对回收站的文件执行该操作
            "NotFound.InviteCode",
            "ExtractShareCodeError" // 分享链接的提取码不对
        )
        /**
         * Reported only when both the code and the message equal the pair exactly.
         */
        private val blackListCodeAndMessage = setOf(
            "504" to "Unsatisfiable Request (only-if-cached)"
        )
    }
}
