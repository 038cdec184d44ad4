/*
 * Routes "file" navigation URIs to screens: main activity tabs, share links, orphan and document
 * lists, recent lists, the transfer list, file preview and folder browsing. handleResult matches
 * the URI path against the action constants, and unknown paths go to the base handler. The preview
 * and browse paths fetch file metadata over RPC while a LoadingView is shown, and report failures
 * as toasts. Browse looks first in DocumentListCache, then in a synthetic root, then on the
 * network, and when offline in completed downloads. Every browse route that finds a file ends in
 * openFile(FileObject, Context), which chooses between the folder container and preview.
 */
package com.mivano.databox.navigation.handler

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.mivano.common.activity.convertToLaunchHost
import com.mivano.common.exception.PanException
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.frame.navigation.FEATURE_HOME
import com.mivano.common.util.JsonUtil
import com.mivano.common.util.toIntOrDefault
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.R
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.recent.recentuse.RecentUseFileListActivity
import com.mivano.databox.filepages.document.recent.sharelink.ShareLinkActivity
import com.mivano.databox.intelligent.consumecontainer.document.ConsumeDocumentActivity
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.recyclebin.cleanup.orphanfile.OrphanFileListActivity
import com.mivano.databox.uikit.widgets.LoadingView
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.getFileObject
import com.mivano.pantransfer.task.enums.TaskStateEnum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileNavigationHandler : BaseNavigationHandler("file") {

    /**
     * Path segments matched in handleResult with a leading slash, so a URI whose path is "/browse"
     * is handled by openFile(Context, Uri).
     */
    const val ACTION_OPEN_ROOT = "openroot"
    const val ACTION_OPEN_SHARE_LINK = "transfer"
    const val ACTION_OPEN_FILE_PAGE = "browse"
    const val ACTION_OPEN_ABNORMAL_FILE = "abnormalfile"
    const val ACTION_OPEN_DOCUMENT_LIST = "document"
    const val ACTION_OPEN_RECENT_TRANSFER_LIST = "recenttransferlist"
    const val ACTION_OPEN_RECENT_BACKUP_LIST = "recentbackuplist"
    const val ACTION_OPEN_RECENT_UPLOAD_LIST = "recentuploadlist"
    const val ACTION_OPEN_PREVIEW = "preview"
    const val ACTION_UPLOAD_FILE_TASK = "uploadfiletask"
    const val ACTION_SELECT_FILE_TASK = "selectfiletask"

    /**
     * Each branch compares lowerPath to "/" plus a constant. Missing required query parameters
     * either throw IncorrectNavigatorException or show a toast, depending on the branch.
     */
    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            "/$ACTION_UPLOAD_FILE_TASK" -> {
                // Upload and select tasks both reopen the main activity with a next-action string;
                // upload targets the home feature, select targets the file feature.
                NavUtil.launcherMainActivityFromScheme(context, FEATURE_HOME, "scheme_next_action_upload_file")
            }

            "/$ACTION_SELECT_FILE_TASK" -> {
                NavUtil.launcherMainActivityFromScheme(context, FEATURE_FILE, "scheme_next_action_select_file")
            }
            "/$ACTION_OPEN_ROOT" -> {
                NavUtil.launcherMainActivityFromScheme(context, FEATURE_FILE)
            }

            "/$ACTION_OPEN_SHARE_LINK" -> {
                val transferId = navigationUri.getQueryParameter("transferId")
                val driveId = navigationUri.getQueryParameter("driveId")
                // Only the display name is optional and defaults to an empty string; transferId
                // and driveId are checked just below.
                val shareUserName = navigationUri.getQueryParameter("name") ?: ""
                if (transferId.isNullOrEmpty() || driveId.isNullOrEmpty()) {
                    // Unlike the preview paths, which toast, a bad share link throws so the caller
                    // handles the error.
                    throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
                }
                ShareLinkActivity.launch(context, transferId, driveId, shareUserName)
            }

            "/$ACTION_OPEN_FILE_PAGE" -> {
                openFile(context, navigationUri)
            }

            "/$ACTION_OPEN_ABNORMAL_FILE" -> {
                val tab = navigationUri.getQueryParameter("tab")
                // A missing "tab" parameter is passed on as null.
                OrphanFileListActivity.start(context.convertToLaunchHost(), tab)
            }

            "/$ACTION_OPEN_DOCUMENT_LIST" -> {
                val tab = navigationUri.getQueryParameter("tab")
                ConsumeDocumentActivity.launch(context, tab)
            }

            "/$ACTION_OPEN_RECENT_BACKUP_LIST" -> {
                // The recent lists need an Activity; with any other Context this branch silently
                // does nothing.
                val activity = context as? Activity
                activity?.run {
                    // Both recent lists query the backup drive id; they differ only in the "sync"
                    // versus "upload" string.
                    RecentUseFileListActivity.nav2SearchFileListActivity(
                        this, "sync", AccountModuleApi.getInstance().backupDriveId()
                    )
                }
            }

            "/$ACTION_OPEN_RECENT_UPLOAD_LIST" -> {
                val activity = context as? Activity
                activity?.run {
                    RecentUseFileListActivity.nav2SearchFileListActivity(
                        this, "upload", AccountModuleApi.getInstance().backupDriveId()
                    )
                }
            }

            "/$ACTION_OPEN_RECENT_TRANSFER_LIST" -> {
                val activity = context as? Activity
                activity?.run {
                    NavUtil.nav2TransferListActivity(this, TransferListTab.TRANSFER, false)
                }
            }

            "/$ACTION_OPEN_PREVIEW" -> {
                val driveId = navigationUri.getQueryParameter("driveId")
                val fileId = navigationUri.getQueryParameter("fileId")
                // The index falls back to 0 when "index" is missing.
                val index = navigationUri.getQueryParameter("index").toIntOrDefault(0)
                // A comma-separated list such as "a,b,c" gives three ids. Any non-empty list
                // selects the multi-file path, even if fileId is also present.
                val fileIds = navigationUri.getQueryParameter("fileIds")?.split(",") ?: emptyList()

                if (fileIds.isNotEmpty()) {
                    openMultipleFilesPreview(context, driveId, fileIds, index)
                } else {
                    openSingleFilePreview(context, driveId, fileId)
                }
            }

            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }

    suspend fun openMultipleFilesPreview(
        context: Context,
        driveId: String?,
        fileIds: List<String>,
        index: Int
    ) {
        // Only driveId is validated here; the ids themselves are checked by the batch fetch.
        if (driveId.isNullOrEmpty()) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            return
        }
        // The index picks the file to focus on. An out-of-range index gives an empty id, which
        // later falls back to the first file.
        val fileId = fileIds.getOrNull(index) ?: ""
        // The loading view is dismissed on every exit below: empty result, success and failure.
        val loadingView = LoadingView()
        loadingView.showLoadingIcon(context)
        val getResult = BatchOperationRpc.batchGetFile(driveId, fileIds)

        getResult.onSuccess { fileModels ->
            val list = fileModels.filter {
                it.code == null
            }.map {
                FileObject.fromModel(it)
            }

            if (list.isEmpty()) {
                loadingView.dismiss()
                CustomToast.showToast(R.string.system_invalid_parameter)
            } else {
                // Example: ids [a,b,c] with index 1 focus on b. If b was dropped, indexOfFirst
                // returns -1, which the next line maps to position 0, the first remaining file.
                val fileIndex = if (fileId.isNotEmpty()) {
                    list.indexOfFirst { it?.fileId == fileId }
                } else {
                    0
                }

                val file = list.getOrNull(fileIndex.takeIf { it != -1 } ?: 0)
                // The whole filtered list is passed so preview can page across all resolved files.
                val previewObject = PreviewObject.buildPreviewObject(file, list)
                loadingView.dismiss()
                MainModuleApi.getInstance()?.nav2FilePreview(context, previewObject)
            }
        }

        // A failed batch fetch always shows the generic invalid-parameter toast, whatever the
        // exception.
        getResult.exceptionOrNull()?.let {
            loadingView.dismiss()
            CustomToast.showToast(R.string.system_invalid_parameter)
        }
    }

    suspend fun openSingleFilePreview(
        context: Context,
        driveId: String?,
        fileId: String?
    ) {
        // Both ids are required; nothing is fetched otherwise.
        if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty()) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            return
        }

        val loadingView = LoadingView()
        loadingView.showLoadingIcon(context)
        val rpcResult = FileOperationRpc.get(GetFileRequest().apply {
            this.driveId = driveId
            this.fileId = fileId
            // "*" requests all fields of the file.
            this.fields = "*"
        })

        rpcResult.onSuccess {
            loadingView.dismiss()
            val fileObject: FileObject? = FileObject.fromModel(it)
            // Folders cannot be previewed, so a folder id is reported as an invalid parameter.
            if (fileObject != null && !fileObject.isFolder) {
                val previewObj = PreviewObject.buildPreviewObject(fileObject, listOf(fileObject))
                MainModuleApi.getInstance()?.nav2FilePreview(context, previewObj)
            } else {
                CustomToast.showToast(R.string.system_invalid_parameter)
            }
        }

        rpcResult.exceptionOrNull()?.let {
            loadingView.dismiss()
            // Toast precedence is the server's displayMessage, then a code containing "NotFound"
            // as file_not_exist, then the generic message.
            if (it is PanException) {
                if (!it.displayMessage.isNullOrEmpty()) {
                    CustomToast.showToast(it.displayMessage)
                } else {
                    val code = it.code
                    if (code.contains("NotFound")) {
                        CustomToast.showToast(R.string.file_not_exist)
                    } else {
                        CustomToast.showToast(R.string.system_invalid_parameter)
                    }
                }
            } else {
                CustomToast.showToast(R.string.system_invalid_parameter)
            }
        }
    }

    @Throws(IncorrectNavigatorException::class)
    suspend fun openFile(context: Context, navigationUri: Uri) {
        // Parameters come from the raw query string parsed by JsonUtil, not from
        // Uri.getQueryParameter. Blank values count as missing.
        val params = JsonUtil.getUrlParams(navigationUri.query)
        val fileId = params["fileId"]
        val driveId = params["driveId"]
        if (fileId.isNullOrBlank() || driveId.isNullOrBlank()) {
            throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
        }

        // Drives absent from the migrated list are refused before any cache or network lookup.
        if (!AccountModuleApi.getInstance().migratedDriveIdList().contains(driveId)) {
            CustomToast.showToast(R.string.file_forbidden_no_permission)
            return
        }

        // A cache hit opens immediately without a network request.
        var fileObject = DocumentListCache.getFileObject(driveId, fileId)
        if (fileObject != null) {
            openFile(fileObject, context)
        } else {
            // "root" is opened from a minimal FileObject holding only the two ids, with no fetch.
            // It passes true to launchWithSafeLockCheck, whereas openFile(FileObject, Context)
            // passes false for folders.
            if ("root" == fileId) {
                fileObject = FileObject().apply {
                    this.fileId = fileId
                    this.driveId = driveId
                }
                BaseDocumentContainerActivity.launchWithSafeLockCheck(context, fileObject, true)
            } else {
                if (NetworkUtil.isNetworkAvailable()) {
                    // 网络可用时，实时获取文件详情
                    val rpcResult =
                        FileOperationRpc.get(GetFileRequest().apply {
                            this.driveId = driveId
                            this.fileId = fileId
                            this.fields = "*"
                        })

                    rpcResult.onSuccess {
                        // If fromModel yields null, nothing is opened and no toast is shown.
                        fileObject = FileObject.fromModel(it)
                        fileObject?.let { fileObject ->
                            openFile(fileObject, context)
                        }
                    }

                    rpcResult.exceptionOrNull()?.let {
                        // Only the exact code "ForbiddenNoPermission.File" gives the permission
                        // toast; every other failure, including non-PanException errors, gives the
                        // generic one.
                        val code = if (it is PanException) it.code else null
                        if ("ForbiddenNoPermission.File" == code) {
                            CustomToast.showToast(R.string.file_forbidden_no_permission)
                        } else {
                            CustomToast.showToast(R.string.system_invalid_parameter)
                        }
                    }
                } else {
                    // 网络不可用时，本地文件存在的话则打开
                    val localFileObject = withContext(Dispatchers.IO) {
                        // The download lookup runs on the IO dispatcher, and runCatching turns any
                        // lookup error into null, the same as "no local copy".
                        runCatching {
                            TaskManager
                                .getDownloadInfoByFileId(fileId)
                        }.getOrNull().takeIf {
                            // A downloaded record is used only if it is not archived and its task
                            // has completed.
                            it != null && !it.isArchived && it.taskState == TaskStateEnum.COMPLETED
                        }?.getFileObject()
                    }
                    if (localFileObject != null) {
                        openFile(localFileObject, context)
                    } else {
                        // Offline with no usable local copy throws, so the caller reports the
                        // error.
                        throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
                    }
                }
            }
        }
    }

    /**
     * A FolderFileObject opens in the document container; any other file is previewed as a
     * one-item list. If MainModuleApi.getInstance() returns null, nothing opens.
     */
    fun openFile(fileObject: FileObject, context: Context) {
        if (fileObject is FolderFileObject) {
            BaseDocumentContainerActivity.launchWithSafeLockCheck(context, fileObject, false)
        } else {
            MainModuleApi.getInstance()?.nav2FilePreview(
                context, PreviewObject.buildPreviewObject(
                    fileObject, listOf(fileObject)
                )
            )
        }
    }


}
