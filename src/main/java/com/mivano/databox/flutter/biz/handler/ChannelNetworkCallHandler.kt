/*
 * Bridges Flutter calls on "channel_network" to HTTP POST requests on the shared API OkHttp
 * client. Arguments are round-tripped through JSON into a FlutterRequest, checked for a URI, built
 * into a POST with optional headers, and enqueued with ChannelNetworkResponseCallback. That
 * callback replies through sendSuccessData or sendErrorData. Both helpers answer on the main
 * looper with result.success, so failures reach Dart as a normal reply wrapped by
 * MethodCallResult.error.
 */
package com.mivano.databox.flutter.biz.handler

import android.annotation.SuppressLint

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.HttpClientProvider
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.flutter.channel.MethodCallResult
import com.mivano.databox.flutter.model.FlutterRequest

import io.flutter.plugin.common.MethodChannel

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ChannelNetworkCallHandler @SuppressLint("CheckResult") constructor() : AbsMethodCallHandler() {

    override fun getMethod(): String {
        return "channel_network"
    }

    override fun getListener() = MethodCallListener { call, result ->
        TraceUtil.trace("ChannelNetworkCallHandler call=$call, result=$result")
        val request: FlutterRequest? = try {
            // Serialising the argument map and parsing it back maps its keys onto FlutterRequest
            // fields; a parse failure replies with an error and yields null.
            FastJsonProxy.parseObject(FastJsonProxy.toJSONString(call.arguments<Map<*, *>>()), FlutterRequest::class.java)
        } catch (e: Exception) {
            sendErrorData(result, "data parse error=$e")
            null
        }
        // Stops here after a parse error or a null parse result.
        request ?: return@MethodCallListener

        val uri = request.uri
        val headers = request.headers
        val body = request.body

        // A null or empty URI replies with an error before any network work.
        if (uri.isNullOrEmpty()) {
            sendErrorData(result, "result uri is isNullOrEmpty")
            return@MethodCallListener
        }


        val okhttpClient = HttpClientProvider.apiOkHttpClient
        // OkHttp's url() throws IllegalArgumentException for a malformed URL; the catch turns that
        // into an error reply.
        val httpRequest: Request = try {
            val builder = Request.Builder().url(uri).post(builderPostBody(body))
            if (headers.isNullOrEmpty().not()) {
                headers?.forEach {
                    // addHeader keeps repeated names rather than replacing them.
                    builder.addHeader(it.key, it.value)
                }
            }
            builder.build()
        } catch (e: Exception) {
            sendErrorData(result, "request build failed=$e")
            return@MethodCallListener
        }
        // Runs asynchronously on OkHttp's threads; the callback gets this handler and the same
        // result to answer exactly once.
        okhttpClient.newCall(httpRequest).enqueue(ChannelNetworkResponseCallback(this, result))
    }

    fun sendSuccessData(result: MethodChannel.Result, response: Any?) {
        // OkHttp callbacks arrive on background threads, and Flutter results must be answered on
        // the main thread.
        MainLooperHandler.instance().post {
            // A null body becomes an empty map, so Dart receives data {"data": {}}.
            result.success(MethodCallResult.data(mapOf("data" to (response ?: emptyMap<String, String>()))))
        }
    }

    fun sendErrorData(result: MethodChannel.Result, response: Any?) {
        MainLooperHandler.instance().post {
            result.success(MethodCallResult.error(response ?: ""))
        }
    }

    /**
     * 处理post请求body数据
     */
    fun builderPostBody(body: String?): RequestBody {
        // A null or empty body becomes "{}"; toRequestBody encodes it as UTF-8 with no media type.
        val realBody = if (body.isNullOrEmpty()) "{}" else body
        return realBody.toRequestBody()
    }

    companion object {
        const val TAG = "ChannelNetworkCallHandler"
    }

}
