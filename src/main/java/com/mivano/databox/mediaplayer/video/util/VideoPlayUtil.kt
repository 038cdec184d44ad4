/*
 * Fetches a file's remote record and converts it to a VideoFileObject. It returns null for a blank
 * id, a missing API instance, a failed fetch or a non-video result.
 */
package com.mivano.databox.mediaplayer.video.util

import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.google.gson.Gson

object VideoPlayUtil {

    suspend fun getVideoFileObject(driveId: String?, fileId: String?): VideoFileObject? {
        if (fileId.isNullOrEmpty() || driveId.isNullOrEmpty()) return null
        return FileOperationApi.getInstance()
            ?.getFileObjectFromRemote(driveId, fileId)
            ?.getOrNull()
            ?.let {
                // A parse or cast failure, or a missing or non-string play_cursor, leaves
                // playCursor empty rather than failing the fetch.
                it.playCursor = it.userMeta.let { meta ->
                    runCatching { (Gson().fromJson(meta, Map::class.java) as Map<String, Any>)["play_cursor"] as? String }
                        .getOrNull() ?: ""
                }
                FileObject.fromModel(it)
            } as? VideoFileObject
    }

}
