/*
 * Wraps each backup endpoint of a Retrofit-built BackupService in a suspend function that callers
 * can await from any coroutine. Every function takes the same path: it moves to Dispatchers.IO,
 * passes the service call to handleRequest on the invoker inherited from AbsRemoteRpc, and returns
 * the Result that comes back. The only shared state is the single service proxy, created when the
 * object is first accessed, so the calls need no set order.
 */
package com.mivano.databox.channelbackup.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.channelbackup.service.idl.api.BackupService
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BackupRpc : AbsRemoteRpc() {
    @JvmField
    val BACKUP_SERVICE: BackupService = HttpClientProvider.BASE_RETROFIT.create(BackupService::class.java)

    suspend fun removeDeviceForBackupList(request: BackupDeviceRemoveRequest): Result<EmptyResponse> {
        // Switching to Dispatchers.IO keeps the request work off the caller's dispatcher, such as
        // the main thread. Each method below repeats this pattern.
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BACKUP_SERVICE.removeDeviceForBackupList(request)
            }
        }
    }

    suspend fun getDeviceSummary(request: BackupDeviceRequest): Result<BackupDeviceItem> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BACKUP_SERVICE.getDeviceSummary(request)
            }
        }
    }

    suspend fun getDeviceListSummary(): Result<BackupDeviceListResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                // The endpoint still takes a request body, so a fresh EmptyRequest is sent because
                // the list call has no parameters.
                BACKUP_SERVICE.getDeviceListSummary(EmptyRequest())
            }
        }
    }

    suspend fun getBackupDeviceFileList(request: BackupDeviceFileListRequest): Result<BackupDeviceFileListResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BACKUP_SERVICE.getBackupDeviceFileList(request)
            }
        }
    }

    /**
     * Applet file lists reuse BackupDeviceFileListResponse, so callers can handle device and
     * applet results the same way.
     */
    suspend fun getBackupAppletFileList(request: BackupAppletFileListRequest): Result<BackupDeviceFileListResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BACKUP_SERVICE.getBackupAppletFileList(request)
            }
        }
    }

    suspend fun getSuggestDeviceDisplayName(
        request: SuggestDeviceDisplayNameRequest
    ): Result<SuggestDeviceDisplayNameResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BACKUP_SERVICE.getSuggestDeviceDisplayName(request)
            }
        }
    }

    suspend fun updateDeviceDisplayName(
        request: UpdateDeviceDisplayNameRequest
    ): Result<UpdateDeviceDisplayNameResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BACKUP_SERVICE.updateDeviceDisplayName(request)
            }
        }
    }
}
