package com.mivano.common.util

import android.net.Uri

/**
 * JSON and URL parameter helpers shared by the web pages and navigation handlers.
 */
object JsonUtil {

    /** Serializes a map as one JSON object; null values are left out. */
    @JvmStatic
    fun mapToJson(map: Map<String, Any?>?): String {
        return GsonProxy.gson.toJson(map ?: emptyMap<String, Any?>())
    }

    /**
     * Reads the query parameters of a URL, or of a bare query string, into a map. Values are
     * URL-decoded; a name without '=' maps to an empty value.
     */
    @JvmStatic
    fun getUrlParams(url: String?): Map<String, String> {
        val params = HashMap<String, String>()
        if (url.isNullOrEmpty()) return params
        var query = url.substringAfter('?', url)
        query = query.substringBefore('#')
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val index = pair.indexOf('=')
            if (index < 0) {
                params[Uri.decode(pair)] = ""
            } else {
                params[Uri.decode(pair.substring(0, index))] = Uri.decode(pair.substring(index + 1))
            }
        }
        return params
    }
}
