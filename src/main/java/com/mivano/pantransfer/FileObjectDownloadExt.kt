/*
 * Builds a download task parameter from a FileObject, using the live-photo helpers for content
 * hash and size. It attaches extras made from the file's content type, extension and full JSON
 * form, merged with any caller-supplied extras, and sets the tag and queue id.
 */
package com.mivano.pantransfer

import com.alibaba.fastjson.JSON
import com.mivano.databox.downloadcache.LivePhotoUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.pantransfer.param.DownloadTaskCreateParam
import com.mivano.pantransfer.param.TaskCreateParam

/**
 * FileObject 下载扩展函数
 */
@JvmOverloads
fun FileObject.createTaskCreateParam(
    downloadPath: String,
    tag: String? = "tag_file_download",
    queueId: String? = "download",
    extras: Map<String, String>? = emptyMap()
): TaskCreateParam {
    // A negative size from the live-photo helper is clamped to 0.
    val param = DownloadTaskCreateParam(
        driveId,
        fileId,
        revisionId,
        LivePhotoUtil.handleLivePhotoContentHash(this),
        name,
        downloadPath,
        LivePhotoUtil.handleLivePhotoSize(this).coerceAtLeast(0),
        if (extras.isNullOrEmpty()) {
            buildValidExtra()
        } else {
            // On key collisions, the caller's extras override the built ones because the
            // right-hand map wins in Map.plus.
            buildValidExtra() + extras
        }
    )

    param.setTag(tag)
    param.queueId = queueId

    return param
}

fun FileObject.buildValidExtra(): Map<String, String> {
    // If serialization throws, no extras are built at all, including content type and extension.
    val fileJson: String? = try {
        JSON.toJSONString(this)
    } catch (ignored: Exception) {
        null
    }

    if (fileJson == null) {
        return emptyMap()
    }

    // A null content type or extension is stored as an empty string, so all three keys are always
    // present.
    return mapOf(
        "extra_key_task_info_file_contentType" to (contentType ?: ""),
        "extra_key_task_info_file_extension" to (fileExtension ?: ""),
        "extra_key_task_info_file_json" to fileJson
    )
}
