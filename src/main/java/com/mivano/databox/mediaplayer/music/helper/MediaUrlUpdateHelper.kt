/*
 * Resolves a playable source for an audio file, returning the address plus whether it is a local
 * path (true) or a remote URL (false). getAudioUrl tries sources in a fixed order: an identified
 * local file, a downloaded copy, cached play info, freshly fetched preview play info, a cached
 * download URL, then a fetched download URL. Fetched play info and download URLs are written back
 * onto the file object, so a later call stops at an earlier step. selectOne chooses among play
 * info entries by template rank.
 */
package com.mivano.databox.mediaplayer.music.helper

import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.model.PlayInfoModel
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.util.getIdentifyLocalPathFile
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.GetAudioPlayInfoRequest
import com.mivano.databox.mediaplayer.video.source.OnlineSourceHelper

object MediaUrlUpdateHelper {

    const val playUrlExpiration7min: Long = 7 * 60

    @JvmField
    val preferSortList = listOf("SQ", "HQ", "LQ")

    suspend fun getAudioUrl(fileObject: AudioFileObject): Pair<String, Boolean>? {
        val identifyFile = fileObject.getIdentifyLocalPathFile(fileObject.filePath)
        if (identifyFile != null) {
            return Pair(identifyFile.absolutePath, true)
        }
        val localFile = ADriveDownloadInspector.checkLocalFile(fileObject)
        if (localFile != null) {
            return Pair(localFile.path, true)
        }

        // The cached list is judged valid by its first entry's URL alone; when it passes, the
        // best-ranked entry is returned.
        fileObject.playInfoModels?.let {
            val url = it.firstOrNull()?.url
            if (url != null && OnlineSourceHelper.isValidPlayUrl(url)) {
                val videoPlayInfo = selectOne(it)
                return Pair(videoPlayInfo.url, false)
            }
        }

        getAudioPreviewPlayInfo(fileObject)?.let {
            val validList: MutableList<PlayInfoModel> = arrayListOf()
            // Only entries with status "finished" and a non-empty URL are kept; if none qualify,
            // playInfoModels is left unchanged and lookup falls through to download URLs.
            it.forEach { m ->
                if (m.status == "finished" && m.url.isNotEmpty()) {
                    validList.add(m)
                }
            }
            if (validList.isNotEmpty()) {
                fileObject.playInfoModels = validList
                return Pair(selectOne(validList).url, false)
            }
        }
        val downloadUrl = fileObject.downloadUrl
        if (downloadUrl != null && OnlineSourceHelper.isValidPlayUrl(downloadUrl)) {
            return Pair(downloadUrl, false)
        }
        FileOperationApi.getInstance()?.let { fileApi ->
            val url = fileApi.getFileDownloadUrl(fileObject.driveId, fileObject.fileId)
            if (url != null) {
                fileObject.downloadUrl = url
                return Pair(url, false)
            }
        }
        // Null means every source failed, including the case of no FileOperationApi instance.
        return null
    }

    suspend fun getAudioPreviewPlayInfo(fileItem: AudioFileObject): List<PlayInfoModel>? {
        // Shared files skip the RPC, so getAudioUrl moves straight on to download URLs for them.
        if (fileItem.isFromShare) {
            return null
        }
        val rpc = MediaPlayerRpc.getAudioPlayInfo(
            GetAudioPlayInfoRequest().apply {
                driveId = fileItem.driveId
                fileId = fileItem.fileId
            }
        ).getOrNull()
        if (rpc != null) {
            return rpc.playInfoModels
        }
        return null
    }

    // Picks the entry whose template ranks best in preferSortList, falling back to the first entry
    fun selectOne(models: List<PlayInfoModel>): PlayInfoModel {
        var result: PlayInfoModel? = null
        val iterator = models.iterator()
        if (iterator.hasNext()) {
            result = iterator.next()
            if (iterator.hasNext()) {
                var minIndex = preferSortList.indexOf(result!!.templateId)
                do {
                    val item = iterator.next()
                    val index = preferSortList.indexOf(item.templateId)
                    // The strict comparison keeps the earlier entry on a tie, e.g. of two "HQ"
                    // entries the first wins.
                    if (minIndex > index) {
                        minIndex = index
                        result = item
                    }
                } while (iterator.hasNext())
            }
        }
        // An empty list leaves result null, so first() throws NoSuchElementException.
        return result ?: models.first()
    }
}
