/*
 * Turns one OkHttp call into one reply on the Flutter result via the handler's sendSuccessData or
 * sendErrorData. Transport failures and unparsable bodies both become error replies.
 */
package com.mivano.databox.flutter.biz.handler

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.mivano.common.log.TraceUtil

import io.flutter.plugin.common.MethodChannel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ChannelNetworkResponseCallback(
    private val handler: ChannelNetworkCallHandler,
    private val result: MethodChannel.Result
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Covers network errors such as timeouts; the exception text is sent as the error payload.
        handler.sendErrorData(result, e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        TraceUtil.info(ChannelNetworkCallHandler.TAG, "onResponse", "response = $response")
        try {
            // Toggle UseBigDecimal off relative to the default parser features
            val features = JSON.DEFAULT_PARSER_FEATURE xor Feature.UseBigDecimal.mask
            // Reads the body once as a string; a body that is not JSON throws and reaches the
            // catch below.
            val data = JSON.parse(response.body?.string(), features)
            // The parsed body is sent in both cases; the HTTP status only chooses success or error
            // wrapping.
            if (response.isSuccessful) {
                handler.sendSuccessData(result, data)
            } else {
                handler.sendErrorData(result, data)
            }
        } catch (e: Exception) {
            handler.sendErrorData(result, "parse response error $e")
        }
    }

}
