package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusResponse
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheRequest
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalDeferItemsRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

// Suspending remote calls for albums info, clutter removal, auto-backup status and album cache.
// Each call builds its request block and runs it on the IO dispatcher.
class AlbumRemoteRpc: AbsRemoteRpc() {

    /**
     * 获取普通相册信息
     * @return [AlbumsInfoResponse] 普通相册列表
     */
    suspend fun albumsInfo(
        request: EmptyRequest?,
    ): Result<AlbumsInfoResponse> = io {
        // request may be null and is passed through unchanged.
        AlbumApi.albumsInfo(request)
    }

    /**
     * 获取杂物移除信息
     * @return [ClutterRemovalItemsCountResponse] 待排除数量
     */
    suspend fun getClutterRemovalItemsCount(
        request: ClutterRemovalItemsCountRequest,
    ): Result<ClutterRemovalItemsCountResponse> = io {
        AlbumApi.getClutterRemovalItemsCount(request)
    }

    /**
     * 更新自动备份开关
     * @return [UpdateAutoBackupStatusResponse] 是否成功
     */
    suspend fun updateAutoBackupSwitchStatus(
        autoBackupStatus: Boolean,
    ): Result<UpdateAutoBackupStatusResponse> = io {
        AlbumApi.updateAutoBackupSwitchStatus()
    }

    /**
     * 获取相册缓存信息
     */
    suspend fun albumCacheInfo(
        request: AlbumCacheInfoRequest,
    ): Result<AlbumCacheInfoResponse> = io {
        AlbumApi.albumCacheInfo(request)
    }

    /**
     * 清除相册缓存
     */
    suspend fun clearAlbumCache(
        request: ClearAlbumCacheRequest,
    ): Result<ClearAlbumCacheResponse> = io {
        AlbumApi.clearAlbumCache(request)
    }


    /**
     * 获取可清洗媒体列表
     */
    suspend fun getClutterRemovalItemsList(
        request: ClutterRemovalItemsListRequest,
    ): Result<ClutterRemovalItemsListResponse> = io {
        AlbumApi.getClutterRemovalItemsList(request)
    }

    /**
     * 推迟杂物整理
     * @return [Response] 是否成功
     */
    suspend fun deferClutterRemovalItems(
        request: ClutterRemovalDeferItemsRequest,
    ): Result<Response<Unit>> = io {
        // The success value is a retrofit Response with no body model, so callers read the outcome
        // from the Response itself, such as its status code.
        AlbumApi.deferClutterRemovalItems(request)
    }

    // Runs the request block on the IO dispatcher and wraps its outcome in a Result.
    private suspend inline fun <reified T> io(noinline block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
        // withContext moves the work onto Dispatchers.IO, so the blocking network call never runs
        // on the caller's thread, and the caller suspends until execute returns. Each public call
        // goes through here, so a change to the dispatcher affects all seven.
        execute(block)
    }
}
