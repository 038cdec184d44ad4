/*
 * Turns a web page's request to preview a note attachment into a native call: the JSON payload is
 * parsed into a NotePreviewFile and handed to the listener given at construction. No reply is sent
 * through the bridge callback.
 */
package io.alicloud.databox.jsbridge

import com.mivano.common.log.TraceUtil
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.google.gson.Gson
import io.alicloud.databox.note.model.NotePreviewFile
import io.alicloud.databox.note.toolbar.OnPreviewFileListener

class NoteFilePreviewHandler(private val onPreviewFileListener: OnPreviewFileListener) :
    BridgeHandler {

    companion object {
        private const val TAG: String = "NOTE_FILE_PREVIEW"
    }

    val gson: Gson = Gson()
    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        // A missing payload is ignored, and the listener is not called.
        if (data == null) return
        try {
            val previewFile = gson.fromJson(data, NotePreviewFile::class.java)
            onPreviewFileListener.onPreviewFile(previewFile)
        } catch (e: Exception) {
            TraceUtil.error(TAG, "NoteFilePreviewHandler", e)
        }
    }

}
