/*
 * Declares a Retrofit interface whose suspend functions each POST one request body to a relative
 * path and return the decoded response. The endpoints fall into three groups: device naming and
 * removal under users/v1, device and applet summaries under adrive/v2/backup, and file lists for
 * devices and applets. Retrofit builds the implementation from the annotations, so the path
 * strings and body types form the contract with the server. Every call must be made from a
 * coroutine.
 */
package com.mivano.databox.channelbackup.service.idl.api

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.channelbackup.service.idl.model.BackupAppletFileListRequest
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceFileListRequest
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceFileListResponse
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceItem
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceListResponse
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceRemoveRequest
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceRequest
import com.mivano.databox.channelbackup.service.idl.model.SuggestDeviceDisplayNameRequest
import com.mivano.databox.channelbackup.service.idl.model.SuggestDeviceDisplayNameResponse
import com.mivano.databox.channelbackup.service.idl.model.UpdateDeviceDisplayNameRequest
import com.mivano.databox.channelbackup.service.idl.model.UpdateDeviceDisplayNameResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface BackupService {
    /**
     * 设备接口
     */
    @POST("users/v1/users/suggest_device_display_name")
    suspend fun getSuggestDeviceDisplayName(@Body request: SuggestDeviceDisplayNameRequest): SuggestDeviceDisplayNameResponse

    @POST("users/v1/users/update_device_display_name")
    suspend fun updateDeviceDisplayName(@Body request: UpdateDeviceDisplayNameRequest): UpdateDeviceDisplayNameResponse

    /**
     * Returns EmptyResponse, so the caller learns only whether the call succeeded or threw, with
     * no data back.
     */
    @POST("users/v1/users/remove_device_backup_list")
    suspend fun removeDeviceForBackupList(@Body request: BackupDeviceRemoveRequest): EmptyResponse


    /**
     * 网盘文件
     */
    @POST("adrive/v2/backup/device_applet_list_summary")
    suspend fun getDeviceListSummary(@Body request: EmptyRequest): BackupDeviceListResponse

    /**
     * Returns a single BackupDeviceItem directly, unlike the list summary call, which is wrapped
     * in a list response.
     */
    @POST("adrive/v2/backup/device_summary")
    suspend fun getDeviceSummary(@Body request: BackupDeviceRequest): BackupDeviceItem

    /**
     * 渠道文件
     */
    @POST("adrive/v2/backup/device/file_list")
    suspend fun getBackupDeviceFileList(@Body request: BackupDeviceFileListRequest): BackupDeviceFileListResponse

    /**
     * Reuses the device file list response type, so both file lists can be handled by the same
     * parsing and display code.
     */
    @POST("adrive/v2/backup/applet/file_list")
    suspend fun getBackupAppletFileList(@Body request: BackupAppletFileListRequest): BackupDeviceFileListResponse
}
