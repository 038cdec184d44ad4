/*
 * Lets subclass interceptors turn a JSON request body into a query-style string. toQuery reads the
 * body only for a matching JSON content type. It then joins the top-level keys and values of a
 * JSON object with "&".
 */
package com.mivano.common.network.interceptor

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import java.io.IOException

abstract class HeaderBasePostCacheInterceptor : Interceptor {

    @Throws(IOException::class)
    protected fun RequestBody.toQuery(): String? {
        val body = bodyToString(this)
        return if (body != null) bodyStringToQuery(body) else null
    }

    // Only JSON bodies are read; anything else gives null
    @Throws(IOException::class)
    private fun bodyToString(request: RequestBody): String? {
        // Compares parsed MediaType values, so a body typed plain "application/json" does not
        // match and gives null.
        return if (request.contentType() == "application/json; charset=UTF-8".toMediaType()) {
            val buffer = okio.Buffer()
            request.writeTo(buffer)
            buffer.readUtf8()
        } else {
            null
        }
    }

    private fun bodyStringToQuery(requestBody: String): String? {
        val query: String?
        if (requestBody.isEmpty() || requestBody == "{}") return null
        // {"a":1,"b":"x"} becomes a=1 and b=x joined by "&". Values are not URL-encoded, and a
        // top-level array gives null.
        query = when (val json = JSON.parse(requestBody)) {
            is JSONObject -> json.entries.joinToString("&") { map ->
                "${map.key}=${map.value}"
            }
            else -> null
        }
        return query
    }
}
