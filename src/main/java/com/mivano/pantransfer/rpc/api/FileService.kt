/*
 * Declares a Retrofit interface whose suspend functions each POST one request body to a file
 * endpoint and decode the reply into the declared return type. Paths without a leading slash are
 * resolved against the base URL of the Retrofit instance that builds the implementation, so both
 * the v2 and adrive routes go to that host. Functions returning plain model types throw
 * HttpException on a non-2xx status. updateBackupInfo instead returns the raw Response.
 */
package com.mivano.pantransfer.rpc.api

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.pantransfer.rpc.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.pantransfer.rpc.idl.model.download.DownloadSliceRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckRequest
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckResponse
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCompleteRequest
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 文件API
 */
interface FileService {
  /**
   * 创建文件
   */
  @POST("adrive/v2/biz/albums/file/create")
  suspend fun create(@Body createFileWithProofRequest: CreateFileRequest?): FileInfoResponse

  /**
   * 创建文件，若父文件夹不存在，将创建父文件夹
   */
  @POST("adrive/v2/file/createWithFolders")
  suspend fun createWithFolders(@Body createFileWithProofRequest: CreateFileRequest?): FileInfoResponse

  /**
   * 获取文件的上传地址
   */
  @POST("v2/file/get_upload_url")
  suspend fun getUploadUrl(@Body getUploadUrlRequest: GetUploadUrlRequest?): FileInfoResponse

  /**
   * 完成文件上传。需要在创建文件、上传文件内容之后调用
   */
  @POST("v2/file/complete")
  suspend fun complete(@Body completeFileRequest: CompleteFileRequest?): GetFileResponse

  /**
   * 获取文件下载地址
   */
  @POST("v2/file/get_download_url")
  suspend fun getDownloadUrl(@Body getFileDownloadUrlRequest: GetFileDownloadUrlRequest?): GetFileDownloadUrlResponse

  /**
   * 获取文件下载地址
   */
  @POST("adrive/v2/file/getTrailDownloadUrl")
  suspend fun getTrialDownloadUrl(@Body getFileDownloadUrlRequest: GetFileDownloadUrlRequest?): GetFileDownloadUrlResponse

  /**
   * Posts an album file check and parses the reply into AlbumFileCheckResponse. It shares the
   * albums/file path prefix with create and albumFileComplete.
   */
  @POST("adrive/v2/biz/albums/file/check")
  suspend fun albumFileCheck(@Body request: AlbumFileCheckRequest?): AlbumFileCheckResponse

  /**
   * Completes through the albums path and parses the reply as EmptyResponse, not GetFileResponse
   * as complete does, so no file details come back.
   */
  @POST("adrive/v2/biz/albums/file/complete")
  suspend fun albumFileComplete(@Body request: AlbumFileCompleteRequest?): EmptyResponse

  /**
   * Sends a DownloadSliceRequest to the reportDownloadTask path, and the reply is parsed as
   * EmptyResponse.
   */
  @POST("adrive/v2/file/reportDownloadTask")
  suspend fun reportDownloadSliceNum(@Body request: DownloadSliceRequest?): EmptyResponse

  /**
   * Returning Response<Unit> makes Retrofit hand back non-2xx statuses instead of throwing, so
   * callers must check isSuccessful(). Network failures still throw.
   */
  @POST("adrive/v1/file/backup/update")
  suspend fun updateBackupInfo(@Body request: UpdateBackedUpFileListRequest?): Response<Unit>
}
