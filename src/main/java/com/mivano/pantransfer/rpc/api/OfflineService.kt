package com.mivano.pantransfer.rpc.api

import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineCreateJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobBatchRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobInfoResponse
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobsProgressResponse
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineResumeJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineSignalResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 离线任务API
 */
interface OfflineService {
  /**
   * 创建离线任务
   */
  @POST("adrive/v1/offline/jobs")
  suspend fun createJob(@Body request: OfflineCreateJobRequest): OfflineJobInfoResponse

  /**
   * 取消离线任务
   */
  @POST("adrive/v1/offline/jobsBatchCancel")
  suspend fun cancelJobs(@Body request: OfflineJobBatchRequest): OfflineSignalResponse

  /**
   * 重试未成功的离线任务
   */
  @POST("adrive/v1/offline/jobsUpdate")
  suspend fun resumeJob(@Body request: OfflineResumeJobRequest): OfflineJobInfoResponse

  /**
   * 获取离线任务状态信息
   */
  @POST("adrive/v1/offline/jobsGet")
  suspend fun getJobInfo(@Body request: OfflineJobRequest): OfflineJobInfoResponse

  /**
   * 查询离线任务进度
   */
  @POST("adrive/v1/offline/jobsProgress")
  suspend fun getJobsProgress(@Body request: OfflineJobBatchRequest): OfflineJobsProgressResponse
}
