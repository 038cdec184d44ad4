// Stands in for the legado reader engine's page-count cache entry (io.legado, not served): the
// pages counted for a book under a key, and named values kept as JSON in variable.
package io.legado.app.data.entities

import com.google.gson.reflect.TypeToken
import io.legado.app.utils.GSON

data class BooKChapterPageCache(
    var cacheKey: String,
    var bookUrl: String,
    var totalPageSize: Int,
    var variable: String? = null
) {
    fun putVariable(key: String, value: String?) {
        val map: MutableMap<String, String> = variable?.let {
            runCatching {
                GSON.fromJson<MutableMap<String, String>>(it, object : TypeToken<MutableMap<String, String>>() {}.type)
            }.getOrNull()
        } ?: mutableMapOf()
        if (value == null) map.remove(key) else map[key] = value
        variable = if (map.isEmpty()) null else GSON.toJson(map)
    }
}
