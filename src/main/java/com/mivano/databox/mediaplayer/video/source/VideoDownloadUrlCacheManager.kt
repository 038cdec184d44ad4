/*
 * Caches play-info responses per file in a size-bounded synchronized map, keyed by drive id and
 * file id. A cached response is returned only while it still holds a finished play model with a
 * valid URL. A response failing that check is removed on read, so the caller gets null and fetches
 * again.
 */
package com.mivano.databox.mediaplayer.video.source

import com.mivano.common.collections.FixedSizeLinkedHashMap
import com.mivano.databox.filecore.idl.model.PlayInfoModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import com.mivano.common.util.CollectionUtil

import java.util.Collections

/**
 * 视频下载链接缓存管理类
 */
class VideoDownloadUrlCacheManager {
    @JvmField
    val lruMap: MutableMap<String, GetVideoPreviewPlayInfoResponse> =
            Collections.synchronizedMap(FixedSizeLinkedHashMap(50))

    /**
     * For example, driveId "d1" and fileId "f9" give "d1_f9".
     */
    fun cacheKey(fileObject: FileObject): String = "${fileObject.driveId}_${fileObject.fileId}"

    fun getCachedResponse(fileObject: FileObject): GetVideoPreviewPlayInfoResponse? {
        val key = cacheKey(fileObject)
        val resp = lruMap[key]
        if (resp == null) return null
        val validUrl = { model: PlayInfoModel ->
            model.status == "finished"
                    && model.url != null
                    && OnlineSourceHelper.isValidPlayUrl(model.url)
        }
        // One qualifying model is enough to keep the whole response; a null playInfo or null model
        // list counts as none.
        val finishedPlayInfo =
                resp.playInfo?.playInfoModels?.let { CollectionUtil.firstOrNull(it, validUrl) }
        if (finishedPlayInfo != null) {
            return resp
        }
        // This two-argument remove deletes the entry only if the key still maps to this same
        // response, so a newer one stored meanwhile survives.
        lruMap.remove(key, resp)
        return null
    }

    fun setCachedResponse(fileObject: FileObject, response: GetVideoPreviewPlayInfoResponse) {
        val key = cacheKey(fileObject)
        lruMap[key] = response
    }
}
