/*
 * Runs a page's RPC call as an HTTP POST: the bridge data becomes an RpcRequest whose uri, body
 * and headers build an OkHttp request, sent asynchronously on the shared API client. Replies after
 * enqueue are posted through MainLooperHandler, since OkHttp calls back off the caller's thread.
 * Each reply maps code and body: the HTTP status with the parsed JSON body, or CLIENT_ERROR_CODE
 * with a reason for failures on this side.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.HttpClientProvider
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.RpcRequest
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * js bridge 上层通用rpc请求 handler
 */
class RequestHandler : BridgeHandler {

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        // A parse exception is answered here with a client error and turns into null, so the check
        // below ends the handler without a second reply.
        val rpcRequest: RpcRequest? = try {
            FastJsonProxy.parseObject(data, RpcRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("RequestHandler", "parse error", e)
            function?.onCallBack(buildClientErrorResponse("data parse error"))
            null
        }
        if (rpcRequest == null) {
            return
        }

        val requestUri: String? = rpcRequest.uri
        val body: String? = rpcRequest.body
        val headers: Map<String, String>? = rpcRequest.headers

        // Both null and "" are refused before any request is built.
        if (requestUri.isNullOrEmpty()) {
            TraceUtil.info("RequestHandler", "uri is null or empty")
            function?.onCallBack(buildClientErrorResponse("uri is null or empty"))
            return
        }
        val apiClient: OkHttpClient = HttpClientProvider.apiOkHttpClient
        // OkHttp throws IllegalArgumentException for a uri that is not a valid http or https URL
        // and for illegal header characters; such failures are answered as "request build failed".
        val request: Request = try {
            // Every call is a POST; a null or empty body is sent as "{}".
            val requestBuilder = Request.Builder()
                .url(requestUri)
                .post(body.toSafeBody())

            if (!headers.isNullOrEmpty()) {
                for ((key, value) in headers.entries) {
                    requestBuilder.addHeader(key, value)
                }
            }
            requestBuilder.build()
        } catch (e: Exception) {
            TraceUtil.info("RequestHandler", "request build failed")
            function?.onCallBack(buildClientErrorResponse("request build failed"))
            return
        }
        apiClient.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    TraceUtil.error("RequestHandler", "onFailure", e)
                    MainLooperHandler.instance().post {
                        function?.onCallBack(buildClientErrorResponse(e.message ?: e.toString()))
                    }
                }

                override fun onResponse(
                    call: Call,
                    response: Response
                ) {
                    TraceUtil.info("RequestHandler", "onResponse", "response = $response")
                    // The body is read on the OkHttp callback thread because string() does
                    // blocking I/O and can be consumed only once; a read failure gets its own
                    // reply and ends this callback.
                    val responseBodyString: String? = try {
                        response.body?.string()
                    } catch (e: IOException) {
                        TraceUtil.error("RequestHandler", "read response error", e)
                        MainLooperHandler.instance().post {
                            function?.onCallBack(buildClientErrorResponse(e.message ?: e.toString()))
                        }
                        return
                    }
                    MainLooperHandler.instance().post {
                        try {
                            // Non-JSON text makes JSON.parse throw, which becomes "parse response
                            // error" whatever the status; a null parse result on success falls
                            // back to an empty JSONObject.
                            val responseBodyObject = JSON.parse(responseBodyString)
                            // isSuccessful means a status from 200 to 299; any other status goes
                            // through buildServerErrorResponse.
                            if (response.isSuccessful) {
                                //成功
                                function?.onCallBack(
                                    buildServerSuccessResponse(response, responseBodyObject ?: JSONObject())
                                )
                            } else {
                                //404 ， 403 等等
                                function?.onCallBack(
                                    buildServerErrorResponse(
                                        response.code,
                                        responseBodyObject
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            function?.onCallBack(buildClientErrorResponse("parse response error"))
                        }
                    }
                }
            })
    }

    /**
     * 构建 http 请求 成功时的结果
     */
    fun buildServerSuccessResponse(
        response: Response,
        responseBodyObject: Any
    ): BridgeResponse {
        return BridgeResponse(
            data = mapOf(
                "code" to response.code,
                "body" to responseBodyObject
            )
        )
    }

    /**
     * 构建 客户端本地 请求 错误时的结果
     */
    fun buildClientErrorResponse(reason: String?): BridgeResponse {
        return BridgeResponse(
            data = mapOf(
                "code" to CLIENT_ERROR_CODE,
                "body" to JSONObject(mapOf("reason" to reason))
            )
        )
    }

    /**
     * 构建 http 请求 错误时的结果
     */
    fun buildServerErrorResponse(code: Int, responseBodyObject: Any?): BridgeResponse {
        val body: JSONObject
        // A JSON object body keeps all its fields and gains "reason" from "message", or "" when
        // absent: status 403 with {"code":"E1","message":"denied"} yields code 403 and body
        // {"code":"E1","message":"denied","reason":"denied"}. Arrays, primitives and null get only
        // a fixed reason.
        if (responseBodyObject is JSONObject) {
            val tempCode = responseBodyObject["code"] //错误码，
            val reason = responseBodyObject["message"] ?: "" //详细错误信息
            val tempBodyObject = responseBodyObject.toMutableMap()
            tempBodyObject["code"] = tempCode
            tempBodyObject["reason"] = reason
            body = JSONObject(tempBodyObject)
        } else {
            // 返回的 response.body 是 null 或者 不符合预期
            body = JSONObject(mapOf("reason" to "service unknown reason"))
        }

        return BridgeResponse(
            data = mapOf(
                "code" to code,
                "body" to body
            )
        )
    }

    /**
     * Declared inside the class, so it is usable only in its scope; toRequestBody without a media
     * type leaves the body's content type unset.
     */
    fun String?.toSafeBody(): RequestBody {
        return if (isNullOrEmpty()) "{}".toRequestBody() else toRequestBody()
    }

    companion object {
        /**
         * 客户端定义错误，规定-1
         */
        const val CLIENT_ERROR_CODE = -1
    }

}
