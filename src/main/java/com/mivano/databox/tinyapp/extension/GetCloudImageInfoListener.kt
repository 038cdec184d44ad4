/*
 * Receives a FileModel from a network event listener and answers the bridge with the file's name,
 * size and url, or with error 42 when there is no usable model.
 */
package com.mivano.databox.tinyapp.extension

import android.app.Activity
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.github.lzyzsd.jsbridge.NativeCallFunction

internal class GetCloudImageInfoListener(
    val activity: Activity?,
    val bridgeCallback: NativeCallFunction?,
    val impl: YunPanAppApiImpl
) : AbstractApiEventListener<FileModel>() {
    override fun onDataReceived(response: FileModel?) {
        FileObject.fromModel(response)?.let { fileObject ->
            if (activity != null) {
                val res: MutableMap<String, Any?> = HashMap()
                res["name"] = fileObject.name
                res["size"] = fileObject.size
                // Prefer the download URL, then the plain URL, then the thumbnail.
                res["url"] = fileObject.downloadUrl
                    ?: (fileObject.url ?: fileObject.thumbnail)
                impl.sendResponse(bridgeCallback, res)
                // Returning here stops the error reply below from also being sent after a
                // successful response.
                return
            }
        }

        bridgeCallback?.let { impl.sendErrorResponse(it, "42", "打开失败") }
    }
}
