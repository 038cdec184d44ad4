/*
 * Receives the editor's style state from a web page as a JSON object, turns it into a map and
 * hands it to the listener. Parsing falls back to an empty map and Double values are narrowed to
 * Int. The listener is called on every request, even when nothing parsed.
 */
package io.alicloud.databox.jsbridge

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.alicloud.databox.note.toolbar.OnDataReceiveListener

class NoteStyleHandler(private val onDataReceiveListener: OnDataReceiveListener) : BridgeHandler {

    companion object {
        private const val TAG: String = "NoteStyleHandler"
    }

    var gson: Gson = Gson()
    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        // Unparsable or empty data falls back to an empty map
        val result: HashMap<String, Any> = try {
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            gson.fromJson<HashMap<String, Any>>(data, type)
        } catch (e: Exception) {
            HashMap()
        }
        // Gson parses all JSON numbers as Double; listeners expect Int
        result.entries.forEach { item ->
            val value = item.value
            if (value is Double) {
                // Narrowing truncates toward zero, so 14.0 becomes 14 and 1.5 becomes 1. Replacing
                // the value of an existing key is not a structural change, so the forEach over the
                // HashMap stays valid. Non-Double values such as strings or booleans pass through
                // unchanged.
                result[item.key] = value.toInt()
            }
        }
        onDataReceiveListener.onDataReceived(result)
    }

}
