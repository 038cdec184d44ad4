/*
 * Keeps a channel open from native code to a web page. The page's request is acknowledged at once
 * and its callback is stored, and both sendData overloads then push updates through that callback.
 * Until the page has called in, sendData does nothing, and each new request replaces the stored
 * callback.
 */
package io.alicloud.databox.jsbridge

import android.text.TextUtils
import com.mivano.databox.jsbridge.BridgeResponse
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import io.alicloud.databox.note.model.NoteUploadInfo

class NoteUpdateHandler : BridgeHandler {

    companion object {
        private const val TAG: String = "NoteUpdateHandler"

        const val ACTION_INIT = "init"

        const val ACTION_PROGRESS = "progress"

        const val ACTION_COMPLETE = "complete"

        const val ACTION_ERROR = "error"
    }

    var callBackFunction: NativeCallFunction? = null

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        // Only the latest request's callback is kept for sendData.
        callBackFunction = function
        val dataMap = mapOf("success" to true)
        val response = BridgeResponse(
            null, dataMap
        )
        callBackFunction?.onCallBack(response)
    }

    fun sendData(kvData: Map<String?, Any?>?) {
        if (kvData.isNullOrEmpty()) return
        val detail = arrayListOf<Any>()
        for (item in kvData) {
            // Null and empty keys are skipped, so {"a":1, "":2} yields detail [["a",1]]. Each
            // remaining entry becomes a two-element [key, value] pair.
            if (TextUtils.isEmpty(item.key)) continue
            detail.add(arrayListOf(item.key, item.value))
        }
        val dataMap = mapOf("detail" to detail)
        val response = BridgeResponse(
            null, dataMap
        )
        callBackFunction?.onCallBack(response)
    }

    fun sendData(noteUploadInfo: NoteUploadInfo) {
        val detail = arrayListOf<Any>()

        // Sends a single insertResource pair wrapping the upload info, in the same detail shape as
        // the map overload.
        detail.add(arrayListOf("insertResource", noteUploadInfo))
        val dataMap = mapOf("detail" to detail)
        val response = BridgeResponse(
            null, dataMap
        )
        callBackFunction?.onCallBack(response)
    }


}
