/*
 * Declares Retrofit POST endpoints under adrive/v1/sfiia for image recommendations, timeline and
 * folder listings, showing or hiding a folder, and listing the images in a folder. Most methods
 * return the decoded body directly, so a non-2xx status is thrown. The hide_folder call differs:
 * it returns Response<Unit>, so an HTTP error comes back as a value. Callers must check
 * isSuccessful themselves there, since nothing is thrown.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesShowHideFolderRequest
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageRequest
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SFIIAService {
    /**
     * DataProvider.getFileImagesRecommendations takes the same request and response types, though
     * here the request may be null.
     */
    @POST("adrive/v1/sfiia/get_recommends")
    suspend fun getFileImagesRecommendations(@Body request: FileImagesRecommendationsRequest?): FileImagesRecommendationsResponse

    /**
     * 时间线图片列表
     */
    @POST("adrive/v1/sfiia/list_image")
    suspend fun getFileImagesTimelineList(@Body request: FileImagesListImagesRequest?): FileImagesListImagesResponse

    /**
     * 文件夹列表
     */
    @POST("adrive/v1/sfiia/list_folder")
    suspend fun getFileImagesFoldersList(@Body request: FileImagesListFoldersRequest?): FileImagesListFoldersResponse

    /**
     * 显示/隐藏文件夹
     */
    @POST("adrive/v1/sfiia/hide_folder")
    suspend fun fileImageShowHideFolder(@Body request: FileImagesShowHideFolderRequest?): Response<Unit>

    /**
     * This is the only method in this interface whose request parameter is non-nullable, so Kotlin
     * callers cannot send an empty body.
     */
    @POST("adrive/v1/sfiia/list_folder_image")
    suspend fun listFolderImage(@Body request: ListFolderImageRequest): ListFolderImageResponse
}
