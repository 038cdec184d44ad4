/*
 * Opens the folder that holds a search result, always passing through a safe-lock check before the
 * document container activity starts. When the file object has no name, the full record is first
 * fetched from the remote side inside the fragment's lifecycle scope, then converted from its
 * model and opened. A failed fetch shows a network error toast. A named file object is opened at
 * once, with no remote call.
 */
package com.mivano.databox.searchpages

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.library.widgets.CustomToast

/**
 * 搜索助手
 *
 */
object SearchHelper {

    const val TAG = "SearchHelper"

    /**
     * 打开文件所在的文件夹
     */
    fun openParentFolderFromLocation(fragment: Fragment, fileObject: FileObject, targetScrollFileId: String? = "") {
        // A null or empty name is treated as an incomplete record, so the file is looked up again
        // by its drive id and file id.
        if (fileObject.name.isNullOrEmpty()) {
            // 名称缺失时先从远端拉取完整的文件信息
            fragment.lifecycleScope.launchWhenCreated {
                // If no FileOperationApi instance exists, the coroutine ends quietly, with no
                // toast and no log.
                val fileOperationApi = FileOperationApi.getInstance() ?: return@launchWhenCreated
                fileOperationApi.getFileObjectFromRemote(fileObject.driveId, fileObject.fileId)?.onSuccess {
                    openFolderAfterCheck(fragment.context, FileObject.fromModel(it), targetScrollFileId)
                }?.onFailure {
                    if (it is PanException) {
                        TraceUtil.error(TAG, "openParentFolderFromLocation", it.code, it.message)
                    }
                    // The toast shows for every failure, but only a PanException is logged, with
                    // its code.
                    CustomToast.showToast(com.mivano.databox.account.R.string.network_error)
                }
            }
        } else {
            openFolderAfterCheck(fragment.context, fileObject, targetScrollFileId)
        }
    }

    /**
     * 经过安全锁检查后打开文件夹
     */
    fun openFolderAfterCheck(context: Context?, fileObject: FileObject?, targetScrollFileId: String? = "") {
        // A null file object makes the call do nothing.
        fileObject ?: return
        // Every folder opened from here is tagged with the SEARCH_FILE source page and the
        // FILE_SEARCH source.
        BaseDocumentContainerActivity.launchWithSafeLockCheck(context, fileObject,
            fileSourcePage = FileSourcePage.SEARCH_FILE, fileSource = FileSource.FILE_SEARCH,
            targetScrollFileId = targetScrollFileId)
    }

}
