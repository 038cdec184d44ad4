package com.mivano.pantransfer.rpc.api

import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.pantransfer.rpc.idl.model.download.GetDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequest

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 相册文件
 */
interface AlbumService {
  /**
   * 创建指定相册的文件上传
   */
  @POST("adrive/v1/sharedAlbum/createFile")
  suspend fun createFile(@Body createFileRequest: CreateFileRequest?): FileInfoResponse

  /**
   * 完成指定相册文件的上传，需要在创建文件、上传文件内容之后调用
   */
  @POST("adrive/v1/sharedAlbum/completeFile")
  suspend fun complete(@Body completeFileRequest: CompleteFileRequest?): GetFileResponse

  /**
   * 获取指定相册的上传地址
   */
  @POST("adrive/v1/sharedAlbum/getUploadUrl")
  suspend fun getUploadUrl(@Body getUploadUrlRequest: GetUploadUrlRequest?): FileInfoResponse

  /**
   * 通过相册文件ID获取图片的下载地址
   */
  @POST("adrive/v1/sharedAlbum/getDownloadUrl")
  suspend fun getSharedAlbumImageDownloadUrl(@Body getDownloadUrl: GetDownloadUrlRequest?): GetFileDownloadUrlResponse
}
