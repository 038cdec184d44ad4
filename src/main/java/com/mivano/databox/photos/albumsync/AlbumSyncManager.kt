/*
 * Uploads the local photo folders picked for auto backup into matching cloud albums, one folder at
 * a time. startSync fills the localAlbums queue and then calls syncAlbums, which polls one folder
 * and hands it to syncAlbum. syncAlbum filters out photos already recorded in the photo table,
 * then finds, creates or skips the remote album, and passes the rest to addPhotosToAlbum. Every
 * ending branch of those two methods calls syncAlbums again, so folders chain one after another
 * until the queue is empty and operationStart is cleared. The album and photo Room tables hold the
 * local-to-remote mappings that later passes rely on.
 */
package com.mivano.databox.photos.albumsync

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumExistRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.room.DbFactory
import com.mivano.databox.room.entity.AlbumEntity
import com.mivano.databox.room.entity.PhotoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * Runs on the IO dispatcher under one shared Job, so destroy can cancel every coroutine this
 * object started.
 */
object AlbumSyncManager : CoroutineScope {

    private val job = Job()
    override val coroutineContext = Dispatchers.IO + job

    /**
     * Set in startSync and cleared only when syncAlbums finds the queue empty, so it spans the
     * whole chain of folders.
     */
    private var operationStart = false
    /**
     * Pending folders; each syncAlbums call polls the head, and each non-null getLocalAlbums
     * callback replaces the whole queue.
     */
    private var localAlbums: LinkedList<MediaFolder>? = null
    /**
     * Computed on first use, then reused in the exist request and in every AlbumEntity and
     * PhotoEntity row.
     */
    val deviceId by lazy {
        getUserDeviceManger(AppContext.get()).getUserDeviceId()
    }

    fun startSync() {
        TraceUtil.trace("AlbumSync", "相簿同步开始, operationStart: $operationStart")
        // A second call while a pass is still running returns without launching anything.
        if (operationStart) return
        operationStart = true
        launch {
            // syncAlbums runs right after this returns, so it sees a queue only if the callback
            // has already set localAlbums.
            getLocalAlbums()
            syncAlbums()
        }
    }

    fun getLocalAlbums() {
        AlbumDataSourceManager.getLocalFolders {
            it?.let {
                // Keeps only folders whose folderId is a backup folder id; for example, folders A,
                // B and C with backup ids {A, C} give the queue [A, C]. A null callback value
                // leaves localAlbums unchanged.
                val backupFolderIds = AutoBackupHelper.getBackupFolderIds(AppContext.get(), it)
                val list = it.filter { backupFolderIds.contains(it.folderId) }
                localAlbums = LinkedList(list)
                TraceUtil.trace("AlbumSync", "本地相簿获取完成, localAlbums.size: ${localAlbums?.size}")
            }
        }
    }

    /**
     * Processes one folder per call; the chained calls from syncAlbum and addPhotosToAlbum make
     * the folders run in sequence rather than in parallel.
     */
    fun syncAlbums() {
        if (!localAlbums.isNullOrEmpty()) {
            localAlbums?.poll()?.let {
                syncAlbum(it)
            }
        } else {
            TraceUtil.trace("AlbumSync", "相簿同步完成")
            operationStart = false
        }
    }

    fun syncAlbum(localAlbum: MediaFolder) {
        // Returns to the caller at once; the folder's work continues in its own coroutine.
        launch {
            val folderId = localAlbum.folderId
            val photosEntity = DbFactory.photoDb?.getByLocalAlbumId(folderId)
            // Drops local-only items and any photo whose identifyId and path pair is already
            // stored for this folder. If photoDb is null, nothing is treated as stored.
            val list = AlbumDataSourceManager.getLocalImages(folderId, AlbumSourceType.ALL)
                .filter { !it.isLocalOnlyData }
                .filter { item ->
                    photosEntity?.find {
                        it.identifyId == item.identifyId && it.identifyPath == item.identifyLocalPath
                    } == null
                }
            if (list.isEmpty()) {
                TraceUtil.trace(
                    "AlbumSync",
                    "相簿没有照片需要同步, localId: ${folderId}, localName: ${localAlbum.folder}"
                )
                syncAlbums()
                return@launch
            }

            // The previously saved mapping is used only to tell a server-side deletion apart from
            // an album that was never made.
            val albumsEntity = DbFactory.albumDb?.getAllAlbums()
            val remoteId = albumsEntity?.find { it.localAlbumId == folderId }?.remoteAlbumId

            val isAlbumExistRequest = AlbumExistRequest().apply {
                this.deviceId = this@AlbumSyncManager.deviceId
                this.localAlbumId = folderId
            }
            // A failed call gives a null model, so control falls through to the remoteId check
            // and, without a mapping, to creation.
            val isExistResult = AlbumRemoteRpc.isAlbumExist(isAlbumExistRequest)
            val isExistModel = isExistResult.getOrNull()
            if (isExistModel?.isExist == true) {
                TraceUtil.trace(
                    "AlbumSync",
                    "相簿已存在, localId: ${folderId}, localName: ${localAlbum.folder}, 开始添加"
                )
                val albumId = isExistModel.albumId
                if (!albumId.isNullOrEmpty()) {
                    // The mapping is saved before the photos are added, so it survives even if
                    // some photo requests fail.
                    DbFactory.albumDb?.insertOrUpdate(
                        AlbumEntity(
                            folderId,
                            albumId,
                            deviceId,
                            localAlbum.folder
                        )
                    )
                    addPhotosToAlbum(list, albumId, folderId)
                } else {
                    TraceUtil.trace("AlbumSync", "云端相簿id为空")
                    syncAlbums()
                }
                return@launch
            }

            // The server reports no album, but one was mapped before, so the folder is skipped
            // rather than recreated. This branch is also taken when the exist call itself failed.
            if (remoteId != null) {
                TraceUtil.trace(
                    "AlbumSync",
                    "相簿之前存在，现已删除, localId: ${folderId}, localName: ${localAlbum.folder}, isExist: ${isExistModel?.isExist}, remoteId: $remoteId"
                )
                syncAlbums()
                return@launch
            }

            val addAlbumResult = AlbumRemoteRpc.createAlbum(AlbumCreateRequest().apply {
                this.name = localAlbum.folder
                this.scene = "sync"
                this.localAlbumId = folderId
            })

            // A failed create call or a response without an id both give null, and the folder is
            // skipped.
            val albumId = addAlbumResult.getOrNull()?.albumId
            if (albumId != null) {
                DbFactory.albumDb?.insertOrUpdate(
                    AlbumEntity(
                        folderId,
                        albumId,
                        deviceId,
                        localAlbum.folder
                    )
                )
                TraceUtil.trace(
                    "AlbumSync",
                    "相簿创建成功, localId: ${folderId}, localName: ${localAlbum.folder}"
                )
                addPhotosToAlbum(list, albumId, folderId)
            } else {
                TraceUtil.trace(
                    "AlbumSync",
                    "相簿创建失败, localId: ${folderId}, localName: ${localAlbum.folder}"
                )
                syncAlbums()
            }
        }
    }

    suspend fun addPhotosToAlbum(
        localPhotos: List<AlbumItemInterface>,
        albumId: String,
        localId: String
    ) {
        // Items missing either identifyId or identifyLocalPath are left out of the lookup.
        val params = ArrayList<Pair<String, String>>().apply {
            localPhotos.forEach {
                val identifyId = it.identifyId
                val identifyPath = it.identifyLocalPath
                if (identifyId != null && identifyPath != null) {
                    add(Pair(identifyId, identifyPath))
                }
            }
        }
        val remoteItems = AlbumDataSourceManager.getRemoteItems(params)
        // No cloud copies were found for these photos, so there is nothing to add and the next
        // folder starts.
        if (remoteItems.isNullOrEmpty()) {
            TraceUtil.trace(
                "AlbumSync",
                "云端不存在该相簿照片, folderId: ${localId}, remoteId: $albumId"
            )
            syncAlbums()
            return
        }
        // Batches of 100 photos, sent in groups of 4 concurrent requests
        val batches = remoteItems.chunked(100)
        coroutineScope {
            // For example, 950 items give 10 batches (nine of 100 and one of 50), grouped as 4, 4
            // and 2. Each group gets its own async and each batch inside it another. The map
            // starts every group before awaitAll, and coroutineScope returns only after all of
            // them finish.
            batches.chunked(4)
                .map {
                    async {
                        it.map {
                            async {
                                // One request per batch of up to 100 remote items.
                                val result = AlbumRemoteRpc.addPhotoToAlbum(
                                    AlbumPhotoRequest(
                                        albumId,
                                        it
                                    )
                                )
                                if (result.isSuccess) {
                                    val response = result.getOrNull()
                                    // Prefers the server's returned fileList, keeping only files
                                    // whose userMeta yields both identifiers. If that list is null
                                    // or empty, the sent items are recorded as they are.
                                    val entities = if (!response?.fileList.isNullOrEmpty()) {
                                        response?.fileList?.mapNotNull { model ->
                                            getIdentifier(model)?.let {
                                                PhotoEntity(
                                                    remoteAlbumId = albumId,
                                                    localAlbumId = localId,
                                                    identifyId = it.first,
                                                    identifyPath = it.second,
                                                    fileId = model.fileId,
                                                    deviceId = deviceId
                                                )
                                            }
                                        }
                                    } else {
                                        it.map {
                                            PhotoEntity(
                                                remoteAlbumId = albumId,
                                                localAlbumId = localId,
                                                identifyId = it.identifyId,
                                                identifyPath = it.identifyPath,
                                                fileId = it.fileId,
                                                deviceId = deviceId
                                            )
                                        }
                                    }
                                    if (!entities.isNullOrEmpty()) {
                                        DbFactory.photoDb?.batchInsertOrUpdate(entities)
                                    }
                                }
                                // Failures are only logged. No rows are written for that batch, so
                                // those photos pass the filter again on a later sync.
                                result.exceptionOrNull()?.let {
                                    TraceUtil.trace("AlbumSync", "相簿照片加入失败: ${it.message}")
                                }
                                result
                            }
                        }.awaitAll()
                    }
                }.awaitAll()
        }

        // Reached once every batch request has finished, whatever its result; the next folder then
        // starts.
        TraceUtil.trace("AlbumSync", "所有相簿照片加入完成, folderId: ${localId}")
        syncAlbums()
    }

    /**
     * Reads both keys from the userMeta JSON and returns them as (identifyId, path), the order
     * used for PhotoEntity. It returns null for empty meta, a null parse result, or a missing key.
     */
    fun getIdentifier(model: FileModel): Pair<String, String>? {
        if (!model.userMeta.isNullOrEmpty()) {
            FastJsonProxy.parseObject(model.userMeta)?.let { metaJson ->
                val path = metaJson.getString("android_local_file_path")
                val identifyId = metaJson.getString("android_identify_id")
                if (path != null && identifyId != null) {
                    return Pair(identifyId, path)
                }
            }
        }
        return null
    }

    /**
     * Cancels every running coroutine. With the Job cancelled, any later launch in this scope is
     * cancelled at once, and operationStart is not reset here.
     */
    fun destroy() {
        job.cancel()
    }
}
