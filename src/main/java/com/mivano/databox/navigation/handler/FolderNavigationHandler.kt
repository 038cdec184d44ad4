/*
 * Resolves a folder link to a FileObject and opens it. handleResult sends "/browse" to openFolder.
 * openFolder checks the query parameters and turns away drives missing from the migrated list. It
 * then resolves the object by the first of these that succeeds: a local "root" object,
 * DocumentListCache, the offline database (only when that source is selected), or a
 * FileOperationRpc call. The first object found goes to openFile, which opens folders and root in
 * the document container and other files in preview.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.PanException
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.R
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.data.OfflineFileDataSource
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.NavUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 打开文件夹处理器
 */
object FolderNavigationHandler : BaseNavigationHandler("folder") {
    /**
     * Matched in handleResult as the path "/browse".
     */
    const val ACTION_BROWSE = "browse"
    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri, lowerPath: String
    ) {
        // Every path other than "/browse" goes to the base class handling.
        when (lowerPath) {
            "/$ACTION_BROWSE" -> {
                openFolder(context, navigationUri)
            }

            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }

    suspend fun openFolder(
        context: Context,
        navigationUri: Uri
    ) {
        // targetFileId is passed to openFile, where it becomes the container's targetScrollFileId.
        val driveId = navigationUri.getQueryParameter("driveId")
        val folderId = navigationUri.getQueryParameter("folderId")
        val targetFileId = navigationUri.getQueryParameter("targetFileId")
        val name = navigationUri.getQueryParameter("name")
        val showType = navigationUri.getQueryParameter("showType")
        // Blank counts as missing, so folderId=" " fails here. This case throws, while the
        // permission and RPC failures below only show a toast.
        if (folderId.isNullOrBlank() || driveId.isNullOrBlank()) {
            throw IncorrectNavigatorException(
                context.getString(
                    R.string.system_invalid_parameter
                )
            )
        }
        //处理未迁移的driveId
        val migratedDriveIdList =
            AccountModuleApi.getInstance().migratedDriveIdList()
        // A drive absent from the migrated list ends here with a permission toast and no
        // exception.
        if (!migratedDriveIdList.contains(driveId)) {
            CustomToast.showToast(R.string.file_forbidden_no_permission)
            return
        }
        // "root" is built locally with no network call. It is a plain FileObject, which is why
        // openFile also checks fileId == "root".
        if (folderId == "root") {
            //不依赖网络
            val fileObj = FileObject()
            fileObj.fileId = folderId
            fileObj.driveId = driveId
            fileObj.name = driveId.getDriveDisplayName()
            openFile(fileObj, context, targetFileId)
        } else {
            // A cache hit opens at once, and the return skips the offline and RPC lookups.
            DocumentListCache.getFileObject(driveId, folderId)?.let {
                openFile(it, context, targetFileId)
                return
            }
            // 如果是离线文件，直接调用离线文件读取
            val isOfflineFileSelected = DocumentManager.getOfflineFileDataSourceSelectState()
            // The database is read on Dispatchers.IO only when the offline data source is
            // selected; otherwise the value is null and the code falls through to the RPC.
            val offlineFileObject =
                if (isOfflineFileSelected) withContext(Dispatchers.IO) {
                    OfflineFileDataSource.readFileObjectFromDatabase(driveId, folderId)
                } else null
            if (offlineFileObject != null) {
                openFile(offlineFileObject, context, targetFileId)
                return
            }

            val getRequest = GetFileRequest().apply {
                this.driveId = driveId
                this.fileId = folderId
                this.fields = "*"
            }
            // If FileObject.fromModel returns null for the result, nothing opens and no toast is
            // shown.
            FileOperationRpc.get(getRequest).onSuccess {
                FileObject.fromModel(it)?.let {
                    openFile(it, context, targetFileId)
                }
            }.onFailure {
                // Only a PanException with code "ForbiddenNoPermission.File" gets the permission
                // toast. Other codes and non-PanException failures get the invalid-parameter
                // toast.
                when ((it as? PanException)?.getCode()) {
                    "ForbiddenNoPermission.File" -> {
                        CustomToast.showToast(R.string.file_forbidden_no_permission)
                    }

                    else -> {
                        CustomToast.showToast(R.string.system_invalid_parameter)
                    }
                }
            }
        }
    }

    /**
     * Both branches go through the SafeLockCheck entry points. targetFileId is used only by the
     * folder branch.
     */
    fun openFile(fileObject: FileObject, context: Context, targetFileId: String? = "") {
        if (fileObject is FolderFileObject || fileObject.fileId == "root") {
            BaseDocumentContainerActivity.launchWithSafeLockCheck(
                context,
                fileObject,
                false,
                targetScrollFileId = targetFileId
            )
        } else {
            // The preview is built with a one-element list holding only this file as its second
            // argument.
            NavUtil.nav2FilePreviewWithSafeLockCheck(
                context,
                PreviewObject.buildPreviewObject(fileObject, listOf(fileObject))
            )
        }
    }

}
