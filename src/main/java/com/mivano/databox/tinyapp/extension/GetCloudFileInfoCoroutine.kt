/*
 * Fetches a cloud file's metadata over RPC and replies to the bridge with a map of url, name,
 * size, type and hash, or with error 42. The RPC runs in the caller's coroutine context with no
 * dispatcher switch, and both outcomes are derived from the same Result.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.github.lzyzsd.jsbridge.NativeCallFunction

class GetCloudFileInfoCoroutine(private val driveId: String?, private val fileId: String?, private val bridgeCallback: NativeCallFunction?, private val impl: YunPanAppApiImpl) {
    suspend fun run() {
        val request = GetFileRequest(driveId, fileId)
        val result: Result<FileModel?> = FileOperationRpc.get(request)
        if (result.isSuccess) {
            // A successful Result whose model yields no FileObject from fromModel falls through to
            // the run block and sends the generic error.
            FileObject.fromModel(result.getOrNull())?.let { fileObject ->
                val res: MutableMap<String, Any?> = HashMap()
                // Prefer the download URL, then the plain URL, then the thumbnail.
                res["url"] = fileObject.downloadUrl
                    ?: (fileObject.url ?: fileObject.thumbnail)
                res["name"] = fileObject.name
                res["size"] = fileObject.size
                // Type falls back to the MIME extension, then to an empty string, so this entry is
                // never null.
                res["type"] = fileObject.fileExtension ?: (fileObject.mimeExtension ?: "")
                res["hash"] = fileObject.hashCode()
                impl.sendResponse(bridgeCallback, res)
            } ?: run {
                bridgeCallback?.let { impl.sendErrorResponse(it, "42", "打开失败") }
            }
        }

        // Only a failed Result carries an exception, so this branch and the success branch never
        // both send; the message embeds the exception's cause and message.
        result.exceptionOrNull()?.let {ex ->
            bridgeCallback?.let { impl.sendErrorResponse(it, "42", "code=${ex.cause},message=${ex.message}") }
        }
    }
}
