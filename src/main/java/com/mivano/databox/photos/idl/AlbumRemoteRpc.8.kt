package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.CopyFileToAlbumRequest
import com.mivano.databox.photos.idl.model.GetAsyncTaskShareResponse
import com.mivano.databox.photos.idl.model.ListAlbumHomeListRequest
import com.mivano.databox.photos.idl.model.ListAlbumHomeListResponse
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesRequest
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesShowHideFolderRequest
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageRequest
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Suspend wrappers over the matching *Block calls; each one runs its call on Dispatchers.IO, so
 * callers can invoke them from any coroutine context, including the main thread.
 */
class AlbumRemoteRpc : AbsRemoteRpc() {

    /**
     * 复制文件到相册
     */
    suspend fun copyFileToAlbum(shareToken: String?, request: CopyFileToAlbumRequest): Result<GetAsyncTaskShareResponse> {
        // The *Block calls are made on IO threads, which keeps their work off the caller's thread.
        // withContext suspends until the call returns and then hands its Result back on the
        // caller's context.
        return withContext(Dispatchers.IO) {
            copyFileToAlbumBlock(shareToken, request)
        }
    }
    
    /**
     * 相册-首tab
     */
    suspend fun listHomeAlbumTabSummary(request: ListAlbumTabMainFeaturesRequest): Result<ListAlbumTabMainFeaturesResponse> {
        return withContext(Dispatchers.IO) {
            listHomeAlbumTabSummaryBlock(request)
        }
    }
    
    /**
     * 相册首页 - 列表接口
     */
    suspend fun listAlbumHomeList(request: ListAlbumHomeListRequest): Result<ListAlbumHomeListResponse> {
        return withContext(Dispatchers.IO) {
            listAlbumHomeListBlock(request)
        }
    }
    
    // ============================================
    // 文件夹隐藏接口
    // ============================================
    
    /**
     * 显示隐藏文件夹
     */
    suspend fun fileImageShowHideFolder(request: FileImagesShowHideFolderRequest): Result<Response<Unit>> {
        // This one yields the raw Retrofit Response with a Unit body, so the HTTP status and
        // headers are read from the Response itself rather than from a parsed model.
        return withContext(Dispatchers.IO) {
            fileImageShowHideFolderBlock(request)
        }
    }
    
    // ============================================
    // 图片浏览器接口
    // ============================================
    
    /**
     * 获取文件夹列表
     */
    suspend fun getFileImagesFoldersList(request: FileImagesListFoldersRequest): Result<FileImagesListFoldersResponse> {
        return withContext(Dispatchers.IO) {
            getFileImagesFoldersListBlock(request)
        }
    }
    
    /**
     * 获取时间轴照片列表
     */
    suspend fun getFileImagesTimelineList(request: FileImagesListImagesRequest): Result<FileImagesListImagesResponse> {
        return withContext(Dispatchers.IO) {
            getFileImagesTimelineListBlock(request)
        }
    }
    
    /**
     * 获取文件夹中的照片列表
     */
    suspend fun listFolderImage(request: ListFolderImageRequest): Result<ListFolderImageResponse> {
        return withContext(Dispatchers.IO) {
            listFolderImageBlock(request)
        }
    }
}
