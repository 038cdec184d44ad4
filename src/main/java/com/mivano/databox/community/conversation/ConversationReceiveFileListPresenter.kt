/*
 * Lists the files attached to one conversation message and lets the user save chosen files into a
 * drive. refresh fetches the message's files and the sender's profile. It then shows one of three
 * things: an empty state, a server error message, or the file list with a header and expiry line.
 * Saving takes two steps: actionCopy repairs the stored save folder and opens the folder picker,
 * and startCopy later sends the selection and chosen target to the copy call. Both paths read
 * state kept by the base presenter, such as the route stack, the head object and the current
 * selection.
 */
package com.mivano.databox.community.conversation

import android.widget.Toast
import androidx.core.content.ContextCompat
import com.mivano.common.activity.LaunchHost
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.filetype.FolderFileType
import com.mivano.common.spm.SpmEntity
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesDriveFileRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageFilesRequest
import com.mivano.databox.community.share.model.ShareFileModel
import com.mivano.databox.community.share.receive.BaseReceiveFileListPresenter
import com.mivano.databox.community.share.receive.ShareReceiveFileAdapterWarp
import com.mivano.databox.community.share.receive.successdialog.ShareReceiveSuccessDialogHelper
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import com.mivano.databox.share.helper.ShareValidDateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mUserId is the sender, used for the profile lookup and for tracking; mMessageId scopes both the
 * file listing and the copy request.
 */
class ConversationReceiveFileListPresenter(
    override val mView: ConversationReceiveFileListContract.View,
    mAdapter: ShareReceiveFileAdapterWarp,
    private val mUserId: String,
    private val mMessageId: String
) : BaseReceiveFileListPresenter(mView, mAdapter) {

    init {
        // The header starts with no avatar. refresh adds the avatar once the profile loads, and
        // updateSort changes only the sort type, so other fields carry over through copy.
        mHeadViewObject = ShareReceiveItemHeadObject("", mUserId, null, false)
    }

    override fun initFirstFolder() {
        // A synthetic folder stands for the message itself; refresh fetches by message id alone,
        // so this "root" id is used only for selection and route handling, never sent to the
        // server.
        val fileObject = FileObject(FolderFileType())
        fileObject.fileId = "root"
        enterFolder(fileObject = ShareFileModel(fileObject))
    }

    override fun refresh() {
        // The whole message list arrives in one response, so load-more is switched off here; only
        // the failure path switches it back on.
        mAdapter.setEnableLoadMore(false)
        GlobalScope.launch(Dispatchers.Main) {
            // The top folder is captured before the network calls so refreshShareView can later
            // tell whether the user has navigated elsewhere in the meantime.
            val currentShareFile = mRouteStack.peek() as ShareFileModel
            CommunityRpc.getMessageFiles(
                ConversationMessageFilesRequest().also {
                    it.messageId = mMessageId
                }
            ).onSuccess { response ->
                val ctx = AppContext.get()
                // A failed profile lookup is not fatal: getOrNull leaves userInfo null, so the
                // title gets a null name and the avatar and more-actions updates are skipped.
                val userRes = CommunityRpc.getShareUserInfo(OneUserRequest(userId = mUserId))
                val userInfo = userRes.getOrNull()
                // The nickname is preferred; the phone is used when the nickname is null or empty.
                val name = if (userInfo?.nickName.isNullOrEmpty()) userInfo?.phone else userInfo?.nickName
                val title = ctx.getString(R.string.conversation_receive_file_user_info, name)
                var colorId = R.color.ui_context_tertiary
                var description: String = ""
                // If the helper returns null, the description stays empty and the colour stays
                // tertiary. Otherwise a limited expiry is wrapped in the hint text, a
                // never-expiring one shows its title as is, and closeExpire turns the colour red.
                ShareValidDateHelper.getReceiveValidDate(ctx, response.expireAt)?.also {
                    description = if (!it.neverExpire()) {
                        ctx.getString(R.string.share_receive_date_hint, it.title)
                    } else {
                        it.title
                    }
                    if (it.closeExpire) {
                        colorId = R.color.ui_red_primary
                    }
                }

                mHeadViewObject = mHeadViewObject.copy(avatar = userInfo?.avatar)
                userInfo?.apply {
                    response.expireAt?.let {
                        mView.updateActionMore(this, it)
                    }
                }
                // Each item carries a success flag: failed ones contribute their display message,
                // successful ones their result, and a missing item list counts as empty.
                val displayErrorMessage = response.displayErrorMessage
                val items = response.items ?: emptyList()
                val failItems = items.filter { it.success.not() }.map { it.displayMessage }
                val successFiles = items.filter { it.success }.map { it.result }
                // Branch order matters: with no successful file, the first failure message (or a
                // generic one) is shown. Otherwise a server display error still wins, so 3 items
                // with 1 success plus a non-empty displayErrorMessage show the error view. Only
                // the last branch shows the description, header and list.
                if (successFiles.isEmpty()) {
                    mView.updateTitle(title, "", colorId)
                    failItems.firstOrNull().apply {
                        mView.showEmptyView(this ?: ctx.getString(R.string.conversation_receive_file_error), R.drawable.ic_placeholder_empty)
                    }
                } else if (!displayErrorMessage.isNullOrEmpty()) {
                    mView.updateTitle(title, "", colorId)
                    mView.showEmptyView(displayErrorMessage, R.drawable.ic_placeholder_empty)
                } else {
                    mView.updateTitle(title, description, colorId)
                    mView.updateHeadData(mHeadViewObject)
                    mView.showListData(
                        successFiles.mapNotNull {
                            FileObject.fromModel(it)
                        }.map { DocumentItem(it) }, enableMore = false
                    )
                }
                // These run after every successful response, whichever branch was shown.
                refreshShareView(currentShareFile)
                updateSelect(currentShareFile.fileObject.fileId)
            }.onFailure {
                val ctx = AppContext.get()
                mAdapter.loadMoreComplete()
                mAdapter.setEnableLoadMore(true)
                // The exception message is preferred; the generic text is used only when it is
                // null.
                mView.showEmptyView(it.message ?: ctx.getString(R.string.conversation_receive_file_error), R.drawable.icon_code_failed)
            }
        }
    }

    override fun loadMore() {
        // do nothing
    }

    override fun previewFile(position: Int) {
        // A position with no item ends the call without navigating or tracking.
        val documentItem = getDocumentItem(position) ?: return
        if (documentItem.isFolder) {
            enterFolder(fileObject = ShareFileModel(documentItem.fileObject))
        } else {
            val fileObjects = getDocumentList().map { it.fileObject }
            nav2Preview(documentItem.fileObject, fileObjects)
        }
        // The tap is tracked for folders and files alike.
        mView.track(
            "Button-click_select_file",
            "user_id" to mUserId,
            "message_id" to mMessageId,
            "file_id" to documentItem.fileId,
        )
    }

    private fun refreshShareView(currentShareFile: ShareFileModel) {
        // The view is updated only if the folder on top is still the one captured when refresh
        // began.
        if (mRouteStack.peek() == currentShareFile) {
            mView.updateFolder(mRouteStack.peek() as ShareFileModel)
        }
    }

    override fun updateSort(sortType: DocumentSortType) {
        // The sort type is stored in the header and the list is refetched, but the files request
        // carries no sort type.
        mHeadViewObject = mHeadViewObject.copy(sortType = sortType)
        mView.onUpdateHead(mHeadViewObject)
        refresh()
    }

    override fun onActionDownload() {
        // do nothing
    }

    override fun actionCopy(targetFileObjects: List<DocumentItem>) {
        // An empty selection neither opens the picker nor records tracking.
        if (targetFileObjects.isEmpty()) return

        GlobalScope.launch(Dispatchers.IO) {
            // 处理保存目录不存在或者删除的情况
            FileOperationRpc
                .get(
                    GetFileRequest().also {
                        it.driveId = currentDriveId
                        // The stored id may be null. Whenever the lookup yields no file, a file
                        // without an id, or a trashed file, the stored id is reset to the default
                        // before the picker opens.
                        it.fileId = ShareReceiveSharedPreferences.loadNullableShareReceivePathId(currentDriveId)
                    }
                )
                .getOrNull()
                .apply {
                    if (this == null || this.fileId.isNullOrEmpty() || this.trashed) {
                        ShareReceiveSharedPreferences.saveShareReceivePathId(
                            currentDriveId,
                            ShareReceiveSharedPreferences.getDefaultShareReceivePathId()
                        )
                    }
                }
            // If the module API is null, or the activity is not a LaunchHost, the coroutine ends
            // without opening the picker.
            MainModuleApi.getInstance()?.also {
                val host = mView.activity as? LaunchHost ?: return@launch
                // Share-receive mode has no source drive or folder; the target is the account's
                // backup drive.
                val biz = BaseSelectFileParams(
                    BaseSelectModeEnum.MODE_SHARE_RECEIVE,
                    fromDriveId = null,
                    fromFolderId = null,
                    targetDriveId = AccountModuleApi.getInstance().backupDriveId()
                )
                it.startMoveForResult(
                    host,
                    biz,
                    100
                )
            }
        }
        // Tracking runs at once, before the coroutine finishes, and records the ids in a list's
        // string form, e.g. "[a, b]".
        mView.track(
            "Button-click_save_to_mydrive",
            "user_id" to mUserId,
            "message_id" to mMessageId,
            "file_id" to targetFileObjects.map { it.fileId }.toString()
        )
    }

    override fun startCopy(driveId: String, targetFolderId: String?, targetFolderName: String?) {
        // A fresh Main scope runs the suspend copy so its toasts and dialog are shown from the
        // main thread.
        CoroutineScope(Dispatchers.Main)
            .launch {
                _startCopy(driveId, targetFolderId, targetFolderName)
            }
    }

    private suspend fun _startCopy(driveId: String, targetFolderId: String?, targetFolderName: String?) {
        CommunityRpc.copyMessageFiles(
            ConversationMessageCopyFilesRequest().also { req ->
                req.messageId = mMessageId
                // The files sent are the base presenter's current selection, each with its own
                // drive id, not the list given to actionCopy.
                req.driveFileList = mSelectedFileObjects.map {
                    ConversationMessageCopyFilesDriveFileRequest().also { req ->
                        req.fileId = it.fileId
                        req.driveId = it.driveId
                    }
                }
                req.toDriveId = driveId
                // A null target folder means the drive root "root"; the success dialog uses the
                // same default.
                req.toParentFileId = targetFolderId ?: "root"
            }
        ).apply {
            val ctx = AppContext.get()
            onSuccess { copyItems ->
                val success = copyItems.items?.filter { it.success }
                // A null item list or one with no successes shows the all-failed toast; one
                // success or more, even with some failures, opens the success dialog.
                if (success.isNullOrEmpty()) {
                    CustomToast.showToast(
                        ctx.getString(R.string.share_copy_action_failed_all),
                        null,
                        Toast.LENGTH_SHORT,
                        ContextCompat.getDrawable(ctx, R.drawable.ic_close_circle_fill_red)
                    )
                } else {
                    ShareReceiveSuccessDialogHelper.showSuccessDialog(
                        ShareType.PRIVACY,
                        driveId,
                        targetFolderId ?: "root",
                        targetFolderName ?: driveId.getDriveDisplayName(),
                        null,
                        SpmEntity(
                            pageSpmCnt = "smartdrive.b12332476",
                            pageName = "Page_share_result",
                            eventName = "Exposure_share_result",
                            extras = mutableMapOf<String, String?>(
                                "positive_button_event" to "Button-click_filedetail"
                            )
                        )
                    )
                }
            }
            // A PanException's display message is preferred; any other failure shows the generic
            // all-failed text.
            onFailure { t ->
                CustomToast.showToast(
                    (t as? PanException)?.displayMessage ?: ctx.getString(R.string.share_copy_action_failed_all),
                    null,
                    Toast.LENGTH_SHORT,
                    ContextCompat.getDrawable(ctx, R.drawable.ic_close_circle_fill_red)
                )
            }
        }
    }

    override fun startCopyWithSelectItems(
        driveId: String,
        targetFolderId: String?,
        targetFilePathName: String?,
        targetFileIds: List<String>
    ) {

    }

    private fun nav2Preview(currentSelectedFileObject: FileObject, fileObjectList: List<FileObject>) {
    }
}
