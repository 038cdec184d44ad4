/*
 * Handles "readroom" URIs whose path is /openbookdetail by fetching one file and opening it in the
 * e-book preview. openBookFile reads fileId and driveId from the query, rejects missing values and
 * the root folder, and requires the drive to be in the account's migrated drive list. It then
 * requests the file with all fields through FileOperationRpc and passes the converted FileObject
 * to MainModuleApi. Other paths fall through to the base error.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.R
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.library.widgets.CustomToast

/**
 * 阅读室
 */
object BookNavigationHandler: BaseNavigationHandler("readroom") {

    /**
     * Stored without the slash, so the match below adds "/" to compare against the lowercased
     * path.
     */
    const val ACTION_OPEN_DETAIL = "openbookdetail"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            "/${ACTION_OPEN_DETAIL}" -> {
                openBookFile(context, navigationUri)
            }
            else -> super.handleResult(context, navigationUri, lowerPath)
        }
    }

    suspend fun openBookFile(context: Context, navigationUri: Uri) {
        val fileId = navigationUri.getQueryParameter(PARAM_FILE_ID)
        val driveId = navigationUri.getQueryParameter(PARAM_DRIVE_ID)
        // Throwing here fails the Completable.
        if (fileId.isNullOrEmpty() || driveId.isNullOrEmpty() || fileId.isRootFolderId()) {
            throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
        }
        // A drive that is not migrated shows a toast and returns normally, so the Completable
        // completes instead of failing.
        if (!AccountModuleApi.getInstance().migratedDriveIdList().contains(driveId)) {
            CustomToast.showToast(R.string.file_forbidden_no_permission)
            return
        }
        val fileRequest = GetFileRequest()
        fileRequest.driveId = driveId
        fileRequest.fileId = fileId
        fileRequest.fields = "*"
        val result = FileOperationRpc.get(fileRequest)
        result.onSuccess {
            // A null conversion opens nothing and shows no message.
            val fileObject = FileObject.fromModel(it) ?: return@onSuccess
            MainModuleApi.getInstance()?.nav2EbookPreview<Any>(context, book = null, fileObject = fileObject)
        }.onFailure {
            // A failed lookup is reported with a toast rather than an exception from this
            // function.
            CustomToast.showToast(R.string.preview_empty_data)
        }
    }

}
