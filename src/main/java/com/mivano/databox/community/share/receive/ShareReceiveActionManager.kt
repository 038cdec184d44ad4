/*
 * Carries out the receiving side of a shared link: downloading shared items, saving them into the
 * user's drive for public and privacy shares, and reporting those actions to the community
 * service. Both save paths call a batch RPC and pass the per-item responses to handleResult.
 * handleResult splits immediate and asynchronous results and polls the async tasks until none is
 * still "Running". It then throws a PanException when nothing was saved, or clears the target
 * folder's list cache and posts a FileCopyEvent. reportEvent runs on its own coroutine, so its
 * failures never reach the caller.
 */
package com.mivano.databox.community.share.receive

import android.content.Context
import androidx.activity.ComponentActivity
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.account.event.user.QuotaExhaustedEvent
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileRequest
import com.mivano.databox.community.service.idl.model.ShareReportEventRequest
import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.community.share.model.ShareCopyResultModel
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskResponse
import com.mivano.databox.documentsupport.service.idl.file.GetShareDefaultSaveLocationRequest
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.event.FileCopyEvent
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.util.DocumentTransferHelper
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.receive.R
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no mutable state, so every call depends only on its arguments and the RPC results.
 */
object ShareReceiveActionManager {

    /**
     * Sent as the subType of the share_link event in reportEvent.
     */
    const val REPORT_EVENT_DOWNLOAD = "download"
    const val REPORT_EVENT_SAVE = "save"

    const val COPY_SUPPORT_PREVIEW_LIMIT = 1

    /**
     * 异步任务轮询间隔时间, 单位毫秒
     */
    const val POLLING_GAP_TIME_MILLISECONDS = 1500L

    // 根目录显示盘名, 否则显示带括号的目录名, 目录名为空时返回 null
    fun getCopyPathName(
        targetFolderId: String,
        targetFolderName: String,
        currentDriveId: String
    ): String? {
        return if (targetFolderId.isRootFolderId()) {
            currentDriveId.getDriveDisplayName()
        } else {
            if (targetFolderName.isNotEmpty()) {
                "「$targetFolderName」"
            } else {
                null
            }
        }
    }

    fun startDownload(
        context: ComponentActivity?,
        shareToken: String,
        shareId: String,
        documentItems: List<DocumentItem>
    ) {
        // A null activity skips everything, including the report and the download itself.
        if (context == null) return

        // The toast is only shown for a live activity, but the report and download below run
        // either way.
        if (context.isActivityActive()) {
            val popupWindow =
                CustomToastPopupWindow.Builder(context)
                    .titleText(ContextUtils.getString(R.string.share_download_action_success))
                    .listener { _ ->
                        MainModuleApi.getInstance()?.nav2TransferListActivity(
                            context,
                            TransferListTab.DOWNLOAD,
                            true
                        )
                        false
                    }
                    .build()
            popupWindow.show(context)
        }

        reportEvent(shareToken, shareId, REPORT_EVENT_DOWNLOAD)
        // An empty Subscriber is attached so the batch download starts without any result handling
        // here.
        DocumentTransferHelper.batchDownload(context, documentItems, false).subscribe(Subscriber.create())
    }

    suspend fun startCopy(
        driveId: String,
        shareToken: String,
        shareId: String,
        targetFileIds: List<String>,
        targetFolderId: String?
    ): ShareCopyResultModel {
        val context = AppContext.get()
        // Both null and "" count as "no folder chosen", so the server's default save location is
        // looked up instead.
        val isCopyToDefaultPath = targetFolderId.isNullOrEmpty()
        var defaultSavePathResponse: FileModel? = null
        if (isCopyToDefaultPath) {
            val getShareDefaultSaveLocationRequest = GetShareDefaultSaveLocationRequest()
            getShareDefaultSaveLocationRequest.apply {
                this.driveId = driveId
            }
            // getOrNull turns a failed lookup into null, so the copy is still attempted with a
            // null target folder id rather than aborting.
            val result = FileOperationRpc.getShareDefaultSaveLocation(getShareDefaultSaveLocationRequest).getOrNull()
            defaultSavePathResponse = result
        }

        val defaultSaveFileId = if (isCopyToDefaultPath) defaultSavePathResponse?.fileId else targetFolderId
        // The name is only known for the default location, so it is null whenever the caller
        // supplied a folder.
        val defaultSaveFileName = defaultSavePathResponse?.name
        val getOrThrow =
            BatchOperationRpc.batchCopyFileInShareReceive(
                shareToken,
                shareId,
                targetFileIds,
                driveId,
                defaultSaveFileId
            ).getOrThrow()
        // A null responses list is treated as empty, which handleResult then reports as a total
        // failure.
        val responses = getOrThrow.responses ?: emptyList()
        return handleResult(
            ShareType.PUBLIC,
            responses,
            context,
            driveId,
            defaultSaveFileId,
            defaultSaveFileName
        ).apply {
            // The save event is reported only when at least one file id came back as saved.
            if (this.saveSuccessFileIds.isNotEmpty()) {
                reportEvent(shareToken, shareId, REPORT_EVENT_SAVE)
            }
            // The coupon data from the batch response is copied onto the result after handleResult
            // returns.
            couponResponse = getOrThrow.couponResponse
        }
    }

    suspend fun handleResult(
        shareType: ShareType,
        responses: List<BatchSubResponse>,
        context: Context,
        driveId: String?,
        targetFolderId: String?,
        targetFolderName: String?
    ): ShareCopyResultModel {
        // 1-得到成功和异步响应
        val successSaveResponse =
            responses.filter { it.status == 201L }
        val asyncSaveResponse =
            responses.filter { it.status == 202L }
        // Despite its name, this map holds every async task keyed by asyncTaskId, each seeded as
        // "Running" so the poller picks it up.
        val errorSaveResponse = HashMap<String, PDSAsyncTaskResponse>()
        if (asyncSaveResponse.isNotEmpty()) {
            // 2-轮询得到异步结果类型
            asyncSaveResponse.map {
                errorSaveResponse[it.body.asyncTaskId] = PDSAsyncTaskResponse().apply {
                    asyncTaskId = it.body.asyncTaskId
                    state = "Running"
                }
            }
            // Suspends until every seeded task has left the "Running" state; this may take several
            // 1.5 s rounds.
            pollingAsyncTask(errorSaveResponse)
        }

        // 3-提示
        val successSaveSize = successSaveResponse.size
        val asyncSuccessSaveSize =
            errorSaveResponse.values.filter { it.state == "Succeed" }.size
        val asyncPartSuccessSaveSize =
            errorSaveResponse.values.filter { it.state == "PartialSucceed" }.size
        // Partial successes count as successes here, so for example one 201 plus one
        // "PartialSucceed" task gives 2 and avoids the exception.
        val successAllSaveSize = successSaveSize + asyncSuccessSaveSize + asyncPartSuccessSaveSize

        if (successAllSaveSize == 0) {
            val quotaExhaustedSaveSize =
                responses.filter { it.body.code == "QuotaExhausted.Drive" }.size
            // Quota errors are counted from both sources: immediate bodies with code
            // "QuotaExhausted.Drive" and async tasks that failed with "ErrQuotaExhausted".
            val asyncQuotaExhaustedSaveSize =
                errorSaveResponse.values.filter {
                    it.state == "Failed" &&
                            it.message == "ErrQuotaExhausted"
                }.size
            // 发送空间不足事件
            if (quotaExhaustedSaveSize + asyncQuotaExhaustedSaveSize > 0) {
                RxBusUtil.send(
                    QuotaExhaustedEvent(
                        "QuotaExhausted.Drive",
                        scene = "share.copy",
                        analysisCode = if (shareType == ShareType.PUBLIC) "copyFrom" else "copyFromFastTransfer"
                    )
                )
            }

            // Reached only when nothing was saved; the message distinguishes a quota failure from
            // any other failure.
            throw PanException(
                "QuotaExhausted.Drive",
                if (quotaExhaustedSaveSize + asyncQuotaExhaustedSaveSize > 0) {
                    context.getString(R.string.share_copy_action_failed_quota_exhausted_all)
                } else {
                    context.getString(R.string.share_copy_action_failed_all)
                }
            )
        }

        // 4-发出事件
        postCopyEvent(driveId, targetFolderId)

        // 5-返回关注的值
        val responseFileId = responses.filter {
            // Only immediate 201 items and async tasks that fully succeeded contribute file ids;
            // partially succeeded tasks are signalled through the boolean flag instead.
            it.status == 201L ||
                    errorSaveResponse[it.body.asyncTaskId]?.state == "Succeed"
        }.map { it.body.fileId }

        return ShareCopyResultModel(
            responseFileId,
            asyncPartSuccessSaveSize > 0,
            driveId,
            targetFolderId,
            targetFolderName
        )
    }

    /**
     * Recursive poll: each round waits the polling gap, then replaces every still-running entry
     * with the latest server state. It stops once no entry is "Running", and an RPC failure in any
     * round propagates out through getOrThrow.
     */
    suspend fun pollingAsyncTask(
        asyncTaskMaps: MutableMap<String, PDSAsyncTaskResponse>
    ): MutableMap<String, PDSAsyncTaskResponse> {
        val runningTask =
            asyncTaskMaps.values.filter { it.state == "Running" }
        return if (runningTask.isEmpty()) {
            asyncTaskMaps
        } else {
            // The delay comes before the first request too, so even one async task costs at least
            // 1.5 s.
            delay(POLLING_GAP_TIME_MILLISECONDS)
            runningTask.forEach {
                asyncTaskMaps[it.asyncTaskId] =
                    BatchOperationRpc.asyncTaskGet(it.asyncTaskId).getOrThrow()
            }
            pollingAsyncTask(asyncTaskMaps)
        }
    }

    fun postCopyEvent(driveId: String?, targetFolderId: String?) {
        // Without a target folder there is no cache entry to clear and no folder to notify.
        if (targetFolderId == null) return

        // The cache is cleared before the event is sent, so listeners that reload the folder fetch
        // fresh data.
        DocumentListCache.removeListAndMarkerCache(driveId, targetFolderId)
        RxBusUtil.send(FileCopyEvent(targetFolderId))
    }

    fun reportEvent(shareToken: String, shareId: String, type: String) {
        // Fire-and-forget on the IO dispatcher: the caller returns immediately, and any exception
        // is only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {

                val request = ShareReportEventRequest()
                request.eventType = "share_link"
                val shareInfo = ShareReportEventRequest.ShareLinkEvent().apply {
                    this.shareId = shareId
                    this.subType = type
                }
                request.shareLinkEvent = shareInfo

                CommunityRpc.reportEvent(shareToken, request)

            } catch (e: Exception) {
                TraceUtil.error("reportEvent", "onException", e)
            }
        }
    }


    suspend fun startPrivacyCopy(
        driveId: String?,
        shareId: String,
        targetFolderId: String?,
    ): ShareCopyResultModel {
        val context = AppContext.get()

        val shareTokenRequest = ShareTokenRequest()
        shareTokenRequest.shareId = shareId
        // A privacy share needs its own share token first; a failure here throws before any save
        // is attempted.
        val shareTokenResult = CommunityRpc.getSharePrivacyToken(shareTokenRequest).getOrThrow()
        val shareToken = shareTokenResult.shareToken

        val sharePrivacySaveFileRequest = SharePrivacySaveFileRequest().apply {
            this.shareId = shareId
            this.toParentFileId = targetFolderId
            this.toDriveId = driveId
            // The request's drive id may still be null here; the fallback below only affects the
            // folder cache and result model.
            this.additionData = emptyMap()
        }

        val result = CommunityRpc.shareSaveFile(shareToken, sharePrivacySaveFileRequest).getOrThrow()
        // Drive id priority: the server's toDriveId, then the caller's driveId, then the account's
        // resource drive.
        return handleResult(
            ShareType.PRIVACY,
            result.items ?: emptyList(),
            context,
            result.toDriveId
                ?: if (driveId == null) {
                    AccountModuleApi.getInstance().resourceDriveId()
                } else {
                    driveId
                },
            result.toParentFileId,
            result.toParentFileName
        )
    }
}
