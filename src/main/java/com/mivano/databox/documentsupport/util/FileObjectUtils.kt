/*
 * Handles deleting files and what follows: it fetches a file's path, shows the confirm dialogs for
 * recycling, direct deletion and safe-box deletion, runs the remote and local deletions, and shows
 * a toast with a link that opens a target screen. Most dialog entry points first check that the
 * activity is active and has a window. They then either open a MaterialDialog whose buttons call
 * recyclingFile or deleteRemoteFile, or ask TaskManager for download tasks and pass the result to
 * a listener object. Remote operations report START, then SUCCESS or FAILURE, through an optional
 * callback on the main thread. Drive ids from AccountModuleApi and MainModuleApi choose the SPM
 * labels and the tab each toast link opens.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextUtils
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.Callback
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.OperationStatus
import com.mivano.common.util.highlight
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.account.authentication.SceneLaunchUserAuthScreenLockerControl
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse
import com.mivano.databox.documentsupport.widget.safebox.BottomSafeBoxDeleteConfirmAgainDialog
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.TaskInfo

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import kotlinx.coroutines.rx2.rxSingle

/**
 * Singleton with no mutable state; every member is a function or a constant, so callers need no
 * setup before using it.
 */
object FileObjectUtils {

    /**
     * Id shared by the button clicks and the page enter/leave events of showRecycleBinDialog, so
     * all events from one dialog are grouped together.
     */
    const val SPM_DELETE_FILE_POPUP_ID = "smartdrive.b60900545"

    const val SPM_DELETE_FILE_POPUP_PAGE_NAME = "Page_delete_file_popup"

    /**
     * Key of the SPM extras map; its value comes from spmDeleteFrom or from
     * getSpmDeleteFromByDriveId.
     */
    const val SPM_EXTRA_DELETE_FROM = "delete_from"

    /**
     * Asks the data provider for the path of fileId within driveId and passes the converted items
     * to callback.onSuccess. Items that FileObject.fromModel maps to null are dropped, so the list
     * can be shorter than the response. When the response has no items, the callback gets neither
     * onSuccess nor onException, so a caller must not wait on a reply in that case.
     */
    @JvmStatic
    @JvmOverloads
    fun getFilePath(fileId: String, driveId: String, callback: Callback<List<FileObject>>) {
        val request = GetFilePathRequest()
        request.fileId = fileId
        request.driveId = driveId
        DocumentSupportDataProvider.getFilePath(request, object : AbstractApiEventListener<GetFilePathResponse>() {
            override fun onDataReceived(response: GetFilePathResponse) {
                val fileList = response.items
                // Both a null and an empty item list end here without any callback.
                if (fileList.isNullOrEmpty()) {
                    return
                }
                callback.onSuccess(fileList.mapNotNull { FileObject.fromModel(it) })
            }

            override fun onException(code: String?, reason: String?) {
                // The base listener's handling runs first, then the code and reason are forwarded
                // unchanged.
                super.onException(code, reason)
                callback.onException(code, reason)
            }
        })
    }


    /**
     * Overload that passes false for isDeleteDownloadedPath.
     */
    fun showDeleteDialog(activity: Activity?, selectedFileObjects: List<DocumentItem>, onDismissListener: PopupWindow.OnDismissListener?){
        showDeleteDialog(activity, selectedFileObjects, false, onDismissListener)
    }

    /**
     * Collects the ids of the selection, notes whether any item is a folder, and asks TaskManager
     * for the download tasks of those ids. DeleteDialogListener gets the result together with the
     * selection, the flag, the activity and the dismiss listener. Which dialog follows is
     * therefore decided only after this lookup returns.
     */
    fun showDeleteDialog(
            activity: Activity?,
            selectedFileObjects : List<DocumentItem>,
            isDeleteDownloadedPath : Boolean,
            onDismissListener: PopupWindow.OnDismissListener?
    ) {
        // Returns silently: no dialog is shown and onDismissListener is not called.
        if ((activity == null) || (!isActivityActive(activity))) {
            return
        }
        // A decor view without a window token is not attached yet, so the method stops here and
        // shows nothing.
        if ((activity.window == null) || (activity.window.decorView.windowToken == null)) {
            return
        }
        // Becomes true if at least one item is a folder. For example, two files and one folder
        // give true.
        var isFolder = false
        val fileIds = mutableListOf<String>()
        selectedFileObjects?.let {
            it.forEach { docItem ->
                fileIds.add(
                        docItem.fileId
                )
                if (docItem.isFolder) {
                    isFolder = true
                }
            }
        }
        TaskManager.batchInfoDownloadTasksByFileIds(fileIds, DeleteDialogListener(isFolder, selectedFileObjects,
                isDeleteDownloadedPath, activity, onDismissListener))
    }

    /**
     * Keeps only the selected items that have no download task with the same fileId and deletes
     * their local copies. It then removes every task in downloadTaskInfoList (flag true) and
     * reports to DeleteLocalFileListener. Example: selection A, B, C with a task only for B
     * deletes the local copies of A and C, then removes B's task.
     */
    fun deleteLocalFile(
            selectedFileObjects: List<DocumentItem>?,
            downloadTaskInfoList: List<TaskInfo>
    ) {
        // The elvis operator turns a null filter result into an empty list, so the loop below
        // always has a list to iterate.
        val documentItems = CollectionUtil.filter(selectedFileObjects) {
            var documentItem = true
            // return@lit ends only the current lambda call, so forEach keeps scanning. Once set to
            // false, the flag stays false, so the result is still correct.
            downloadTaskInfoList.forEach lit@{ taskInfo ->
                if (taskInfo.fileId == it.fileId) {
                    documentItem = false
                    return@lit
                }
            }
            return@filter documentItem
        } ?: emptyList()
        // Counts items that had a non-empty path, not deletions that succeeded. It is only used in
        // the log line below.
        var runNum = 0
        documentItems.forEach {
            val filePath = it.fileObject.filePath
            if (TextUtils.isEmpty(filePath)) {
                return@forEach
            }
            runNum++
            try {
                // Images and videos are removed through MediaStore by matching the DATA column to
                // the path. The return skips the plain File.delete for these items.
                if (it.fileObject is ImageFileObject) {
                    val where = MediaStore.Images.Media.DATA + "=?"
                    AppContext.get().contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, arrayOf(filePath))
                    return@forEach
                } else if (it.fileObject is VideoFileObject) {
                    val where = MediaStore.Video.Media.DATA + "=?"
                    AppContext.get().contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, arrayOf(filePath))
                    return@forEach
                }
                // Any other type is deleted straight from the file system. The Boolean result of
                // delete is not checked.
                val file = File(filePath)
                file.delete()
            } catch (e: Exception) {
                TraceUtil.trace("[DocumentDeletePopupWindow] deleteLocalFile err=", e.message)
            }
        }
        TraceUtil.info("FileObjectUtils", "deleteLocalFile", "size = $runNum")
        // Takes the ids of every given task, not just those matched by the filter above.
        val taskIdList = downloadTaskInfoList.map { it -> it.taskId }
        // orEmpty is needed because the listener takes a non-null list while selectedFileObjects
        // may be null.
        TaskManager.batchRemoveTasksByTaskId(taskIdList, true, DeleteLocalFileListener(selectedFileObjects.orEmpty(), downloadTaskInfoList))
    }

    /**
     * Deletes the selection on the server through batchDeleteFile with true. START is reported on
     * the caller's thread before the request. The result is observed on the main thread, where an
     * error reports FAILURE and a success reports SUCCESS and shows a toast. Subscriber.create()
     * consumes the terminal event.
     */
    fun deleteRemoteFile(
        fileSource: FileSource,
        selectedFileObjects: List<DocumentItem>,
        activity: Activity,
        onOperationListener: ((OperationStatus) -> Unit)? = null
    ) {
        // An empty selection returns before START, so the listener gets no events at all.
        if (CollectionUtil.isEmpty(selectedFileObjects)) {
            return
        }
        val driveId = selectedFileObjects.firstOrNull()?.fileObject?.driveId
        onOperationListener?.invoke(OperationStatus.START)
        DocumentSupportDataProvider.batchDeleteFile(selectedFileObjects, true)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e ->
                onOperationListener?.invoke(OperationStatus.FAILURE)
                // Only a PanException gets a user-visible message and a trace. Any other error
                // only reports FAILURE.
                if (e is PanException) {
                    ExceptionUtil.handleWithDisplayMessage(e)
                    TraceUtil.trace("[] deleteRemoteFile code=", e.code, ", reason=", e.message)
                }
            }
            .doOnSuccess {
                onOperationListener?.invoke(OperationStatus.SUCCESS)
                TraceUtil.info("FileObjectUtils", "deleteRemoteFile", "size = ${selectedFileObjects.size}")
                CustomToast.showToast(R.string.document_delete_file_success_to_directly_delete)
            }
            .subscribe(Subscriber.create())
    }

    /**
     * Moves the selection to the recycle bin by running RecyclingFileAction inside rxSingle, with
     * START before and FAILURE or SUCCESS afterwards on the main thread. On success it shows a
     * toast linking to the recycle bin, on the tab chosen from the first item's drive id. The
     * activity must be a FragmentActivity, because the success branch casts it to one.
     */
    fun recyclingFile(
        fileSource: FileSource,
        selectedFileObjects: List<DocumentItem>,
        activity: Activity,
        onOperationListener: ((OperationStatus) -> Unit)? = null
    ) {
        if (CollectionUtil.isEmpty(selectedFileObjects)) {
            return
        }
        onOperationListener?.invoke(OperationStatus.START)
        // rxSingle runs the suspending block as a Single, so exceptions thrown by the block reach
        // doOnError.
        rxSingle(block = RecyclingFileAction(selectedFileObjects))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError{
                onOperationListener?.invoke(OperationStatus.FAILURE)
            }
            .doOnSuccess {
                onOperationListener?.invoke(OperationStatus.SUCCESS)
                // Passing RECYCLE_BIN as the target makes both the link label and the click
                // navigation point to the recycle bin.
                customToastPopupWindowNew(
                    fileSource,
                    activity as FragmentActivity,
                    FileSource.RECYCLE_BIN,
                    R.string.document_delete_file_success_to_recycle_bin,
                    fromDriveId = selectedFileObjects.firstOrNull()?.driveId,
                )
            }
            .subscribe(Subscriber.create())
    }


    /**
     * Shows a three-button dialog: negative moves to the recycle bin, positive deletes directly,
     * and neutral cancels. The title is specialTitleRes or comes from getDeleteTitleRes. The SPM
     * delete_from value is spmDeleteFrom or comes from the first item's drive id.
     * onConfirmListener receives the selection right after either action starts, not when it
     * finishes, because both calls are asynchronous.
     */
    @JvmStatic
    fun showRecycleBinDialog(
            fileSource: FileSource,
            activity: Activity?,
            selectedFileObjects: List<DocumentItem>,
            specialTitleRes: Int? = null,
            spmDeleteFrom: String? = null,
            onDismissListener: PopupWindow.OnDismissListener? = null,
            onConfirmListener: Consumer<List<DocumentItem>>? = null,
            onOperationListener: ((OperationStatus) -> Unit)? = null,
    ) {
        if ((activity == null) || (!isActivityActive(activity))) {
            return
        }
        // Unlike showDeleteDialog, only a null window is checked here, not the window token.
        if ((activity.window == null)) {
            return
        }
        val activityRes = if (specialTitleRes != null) {
            specialTitleRes
        } else {
            getDeleteTitleRes(selectedFileObjects, fileSource)
        }
        // Example: when spmDeleteFrom is null and the first item is on the backup drive, the value
        // is "backup". An empty selection passes a null drive id.
        val deleteFrom = spmDeleteFrom ?: getSpmDeleteFromByDriveId(selectedFileObjects.firstOrNull()?.driveId)
        // The same map is used for both page enter and page leave, so both events carry the same
        // label.
        val spmExtrasMap = mapOf(SPM_EXTRA_DELETE_FROM to deleteFrom)
        val dialog = MaterialDialog(activity, MaterialDialog.DEFAULT_BEHAVIOR)
            .title(activityRes, null)
            .message(
                res = null,
                text = activity.getString(
                    R.string.document_delete_file_content,
                    AccountModuleApi.getInstance().getFileResumeExpired()
                ),
                applySettings = RecycleBinMessageSettings
            )
            .negativeButton(R.string.file_action_move_to_recycle_bin2, null) {
                // 移动到回收站
                SpmUtil.click(SPM_DELETE_FILE_POPUP_ID, SPM_DELETE_FILE_POPUP_PAGE_NAME, "Button-click_send_to_recyclebin")
                recyclingFile(fileSource, selectedFileObjects, activity, onOperationListener)
                // Runs right after recyclingFile returns, before the recycle request completes.
                onConfirmListener?.accept(selectedFileObjects)
            }
            .positiveButton(
                R.string.file_action_delete_directly,
                null
            ) {
                // 直接删除
                SpmUtil.click(SPM_DELETE_FILE_POPUP_ID, SPM_DELETE_FILE_POPUP_PAGE_NAME, "Button-click_direct_delete")
                deleteRemoteFile(fileSource, selectedFileObjects, activity, onOperationListener)
                // Same as the recycle button: the listener is called before the deletion
                // completes.
                onConfirmListener?.accept(selectedFileObjects)
            }
            .neutralButton(R.string.btn_cancel, null) {
                // Only the cancel button calls onDismissListener; neither action button calls it.
                onDismissListener?.onDismiss()
            }
        // Gives the direct-delete button the red primary color before the dialog is shown.
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(activity, R.color.ui_red_primary))
        dialog.show()
        dialog.onShow {
            // The enter/leave pair is tracked with this object as the page owner, which ties the
            // two events together.
            SpmUtil.trackPageEnter(this@FileObjectUtils, SPM_DELETE_FILE_POPUP_PAGE_NAME, SPM_DELETE_FILE_POPUP_ID, spmExtrasMap)
        }.onDismiss {
            SpmUtil.trackPageLeave(this@FileObjectUtils, SPM_DELETE_FILE_POPUP_PAGE_NAME, SPM_DELETE_FILE_POPUP_ID, spmExtrasMap)
        }
    }

    /**
     * @return 网盘内删除时，SPM 打点中 delete_from 的取值
     */
    fun getSpmDeleteFromByDriveId(driveId: String?): String {
        // Compares driveId with each id in order and returns the first match. If
        // MainModuleApi.getInstance() is null, the album branch compares against null. Example:
        // the resource drive id gives "resource", and an id that matches nothing gives "other".
        return when (driveId) {
            AccountModuleApi.getInstance().backupDriveId() -> {
                "backup"
            }
            AccountModuleApi.getInstance().resourceDriveId() -> {
                "resource"
            }
            MainModuleApi.getInstance()?.albumDriveId() -> {
                "album"
            }
            else -> {
                "other"
            }
        }
    }

    /**
     * @return 网盘内删除时，标题文字的获取
     */
    fun getDeleteTitleRes(selectedFileObjects: List<DocumentItem>, fileSource: FileSource): Int {
        // Album sources always get the image/video title, whatever the selection. Otherwise: empty
        // gives the file title, all folders gives the folder title, no folders gives the file
        // title, and a mix gives the file-and-folder title. Example: two folders and one file give
        // a folder count of 2, which is not 3, and a non-empty folder list, so the mixed title.
        // Folder status is read from fileObject.isFolder here, while showDeleteDialog reads it
        // from the item itself.
        val activityRes = when (fileSource) {
            FileSource.ALBUM_CLOUD, FileSource.ALBUM_LOCAL -> {
                R.string.document_delete_image_video_title
            }
            else -> {
                when {
                    // This check must come first, because for an empty list the all-folders test
                    // (0 == 0) would also pass and pick the folder title.
                    selectedFileObjects.isEmpty() -> {
                        R.string.document_delete_file_title
                    }
                    selectedFileObjects.filter {
                        it.fileObject.isFolder
                    }.size == selectedFileObjects.size -> {
                        R.string.document_delete_folder_title
                    }
                    selectedFileObjects.filter {
                        it.fileObject.isFolder
                    }.isEmpty() -> {
                        R.string.document_delete_file_title
                    }
                    else -> {
                        R.string.document_delete_file_folder_title
                    }
                }
            }
        }
        return activityRes
    }


    fun showDeleteDialogInSafeBox(
            activity: Activity?,
            selectedFileObjects : List<DocumentItem>,
            onDismissListener: PopupWindow.OnDismissListener?
    ) {
        // Same activity and window guards as showDeleteDialog. The dialog decision is then left to
        // SafeBoxDeleteListener once TaskManager answers.
        if ((activity == null) || (!isActivityActive(activity))) {
            return
        }
        if ((activity.window == null) || (activity.window.decorView.windowToken == null)) {
            return
        }
        val fileIds = mutableListOf<String>()
        TaskManager.batchInfoDownloadTasksByFileIds(fileIds, SafeBoxDeleteListener(activity, selectedFileObjects, onDismissListener))
    }

    /**
     * Second confirmation before deleting the downloaded copies together with the cloud files.
     */
    fun showDeleteConfirmAgainDialog(
            selectedFileObjects: List<DocumentItem>,
            downloadTaskInfoList: List<TaskInfo>,
            activity: Activity,
            onDismissListener: PopupWindow.OnDismissListener?
    ) {
        // Confirm is handled by DeleteDialogSuccessConfirmAction, which gets both lists, the
        // activity and the dismiss listener. Cancel is handled by DeleteDialogFailDismiss, which
        // gets only the dismiss listener.
        MaterialDialog(activity).show {
            title(R.string.document_delete_title, null)
            message(R.string.document_delete_remote_content_and_download, applySettings = DeleteDialogSuccessMessageSettings)
            positiveButton(R.string.btn_confirm, click = DeleteDialogSuccessConfirmAction(selectedFileObjects, downloadTaskInfoList, activity, onDismissListener))
            negativeButton(R.string.btn_cancel, click = DeleteDialogFailDismiss(onDismissListener))
        }
    }

    fun showDeleteConfirmAgainDialogInSafeBox(
            activity: Activity?,
            selectedFileObjects : List<DocumentItem>,
            onDismissListener: PopupWindow.OnDismissListener?
    ) {
        // Only null is checked here; unlike the other entry points, this one does not check that
        // the activity is active or has a window.
        activity ?: return
        val dialog = BottomSafeBoxDeleteConfirmAgainDialog.newInstance()
        // The listener is set before showing, so it is already in place when the dialog appears.
        dialog.setListener(DeleteConfirmAgainDialogListener(selectedFileObjects, activity, onDismissListener))
        (activity as? FragmentActivity)?.supportFragmentManager?.let {
            dialog.show(it, "BottomSafeBoxDeleteConfirmAgainDialog")
        }
    }


    /**
     * Shows a toast with a highlighted link and attaches it to the visible fragment. A click
     * navigates by toActivityIndex: favorites, recycle bin and file recovery open the album tab
     * for album sources. For other sources the tab depends on fromDriveId: the resource drive
     * opens the resource tab, and the backup drive or any other id, including null, opens the
     * backup tab. Example: a recycle-bin target, a non-album source and the resource drive id open
     * the recycle bin on its resource tab.
     */
    @JvmStatic
    fun customToastPopupWindowNew(
        fileSource: FileSource,
        activity: FragmentActivity,
        toActivityIndex: FileSource,
        content: Int,
        fromDriveId: String? = null
    ) {

        // May be null; show receives it together with the activity.
        val fragment = getVisibleFragment(activity)

        val text = buildTextToShow(toActivityIndex, activity, content)

        CustomToastPopupWindow.Builder(activity)
            .titleText(text)
            .listener(object : CustomToastPopupWindow.OnToastClickListener {
                override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                    when (toActivityIndex) {
                        FileSource.FAVORITE -> {
                            when (fileSource) {
                                FileSource.ALBUM_CLOUD, FileSource.ALBUM_LOCAL -> {
                                    MainModuleApi.getInstance()?.nav2FavoriteActivity(
                                        activity, DriveTab.TAG_ALBUM.tabString
                                    )
                                }
                                else -> {
                                    when (fromDriveId) {
                                        AccountModuleApi.getInstance().backupDriveId() -> {
                                            MainModuleApi.getInstance()?.nav2FavoriteActivity(
                                                activity, DriveTab.TAG_BACKUP_FILE.tabString
                                            )
                                        }
                                        AccountModuleApi.getInstance().resourceDriveId() -> {
                                            MainModuleApi.getInstance()?.nav2FavoriteActivity(
                                                activity, DriveTab.TAG_RESOURCE_FILE.tabString
                                            )
                                        }
                                        else -> {
                                            MainModuleApi.getInstance()?.nav2FavoriteActivity(
                                                activity, DriveTab.TAG_BACKUP_FILE.tabString
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        FileSource.RECYCLE_BIN -> {
                            when (fileSource) {
                                FileSource.ALBUM_CLOUD, FileSource.ALBUM_LOCAL -> {
                                    MainModuleApi.getInstance()?.nav2RecycleBinActivityWithTabSelect(
                                        activity, DriveTab.TAG_ALBUM.tabString
                                    )
                                }
                                else -> {
                                    when (fromDriveId) {
                                        AccountModuleApi.getInstance().backupDriveId() -> {
                                            MainModuleApi.getInstance()?.nav2RecycleBinActivityWithTabSelect(
                                                activity, DriveTab.TAG_BACKUP_FILE.tabString
                                            )
                                        }
                                        AccountModuleApi.getInstance().resourceDriveId() -> {
                                            MainModuleApi.getInstance()?.nav2RecycleBinActivityWithTabSelect(
                                                activity, DriveTab.TAG_RESOURCE_FILE.tabString
                                            )
                                        }
                                        else -> {
                                            MainModuleApi.getInstance()?.nav2RecycleBinActivityWithTabSelect(
                                                activity, DriveTab.TAG_BACKUP_FILE.tabString
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        FileSource.FILE_RECOVERY -> {
                            when (fileSource) {
                                FileSource.ALBUM_CLOUD, FileSource.ALBUM_LOCAL -> {
                                    MainModuleApi.getInstance()?.nav2FileRecoveryWithTabSelect(
                                        activity, DriveTab.TAG_ALBUM.tabString
                                    )
                                }
                                else -> {
                                    when (fromDriveId) {
                                        AccountModuleApi.getInstance().backupDriveId() -> {
                                            MainModuleApi.getInstance()?.nav2FileRecoveryWithTabSelect(
                                                activity, DriveTab.TAG_BACKUP_FILE.tabString
                                            )
                                        }
                                        AccountModuleApi.getInstance().resourceDriveId() -> {
                                            MainModuleApi.getInstance()?.nav2FileRecoveryWithTabSelect(
                                                activity, DriveTab.TAG_RESOURCE_FILE.tabString
                                            )
                                        }
                                        else -> {
                                            MainModuleApi.getInstance()?.nav2FileRecoveryWithTabSelect(
                                                activity, DriveTab.TAG_BACKUP_FILE.tabString
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        FileSource.VAULT -> {
                            // Ignores fileSource and fromDriveId and opens a custom-scheme deep
                            // link built from fixed parts.
                            MainModuleApi.getInstance()?.navigate(
                                activity, Uri.Builder()
                                    .scheme("smartdrive")
                                    .authority("safebox")
                                    .appendPath("enable").build()
                            )
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    // Every branch, including the empty one, ends by returning false.
                    return false
                }
            })
            .build()
            .show(fragment, activity)
    }

    /**
     * With more than one fragment, scans from the last added to the first and returns the first
     * visible one, falling back to the last fragment if none is visible. With zero or one fragment
     * it returns the last fragment or null, and a null activity gives null. Example: fragments [A
     * visible, B hidden] give A.
     */
    fun getVisibleFragment(activity: FragmentActivity?): Fragment? {
        activity?.let {
            if (it.supportFragmentManager.fragments.size > 1) {
                val fragmentManager = activity.supportFragmentManager
                val fragments = fragmentManager.fragments
                // Scanning in reverse makes the most recently added visible fragment win over
                // earlier ones.
                for (i in fragments.size - 1 downTo 0) {
                    val fragment = fragments[i]
                    if (fragment.isVisible) {
                        return fragment
                    }
                }
            } else {
                return it.supportFragmentManager.fragments.lastOrNull()
            }
            return activity.supportFragmentManager.fragments.lastOrNull()
        }
        return null
    }

    /**
     * 构建可点跳转文字
     */
    fun buildTextToShow(
        toActivityIndex: FileSource,
        activity: FragmentActivity,
        content: Int
    ): SpannableString {
        // Maps the target to a link label, appends it after three spaces to the content text, and
        // highlights the appended part with a span bound to the activity. Example: with
        // RECYCLE_BIN the result is the content string, then three spaces, then the go_recycle_bin
        // string.
        val positionText = when (toActivityIndex) {
            FileSource.RECYCLE_BIN -> {
                R.string.go_recycle_bin
            }
            FileSource.FAVORITE -> {
                R.string.go_favorites
            }
            FileSource.VAULT -> {
                R.string.go_safe_box
            }
            FileSource.FILE_RECOVERY -> {
                R.string.go_file_recovery
            }
            else -> {
                null
            }
        }
        // The leading spaces are part of highlightText, so the highlighted range also covers them.
        val highlightText = "   ${if (positionText == null) null else activity.getString(positionText)}"

        return (activity.getString(content) + highlightText).highlight(highlightText, BuildTextFinalTextSpan(activity))
    }


    fun backupFileOperateSafeLockCheck(
        list: List<DocumentItem>,
        activity: Activity,
        dialog: Dialog? = null
    ): Boolean {
        // Returns true and shows a popup only when the backup scene lock check reports not open
        // and at least one item is on the backup drive. Otherwise it returns false and shows
        // nothing. Example: an open lock gives false without looking at the list.
        if (!SceneLaunchUserAuthScreenLockerControl.checkIsSceneLockOpen("backup_tab_launch_scene")) {
            val needCheck = list.any { it.driveId == AccountModuleApi.getInstance().backupDriveId() }
            if (needCheck) {
                val tip = activity.getString(R.string.backup_file_operation_safe_lock_tip)
                val goUnlockText = activity.getString(R.string.backup_file_operation_safe_lock_go_unlock)
                val highlightText = tip + goUnlockText
                // Only the go-unlock part of the joined text is highlighted; the tip stays plain.
                val highlightTextSp = highlightText.highlight(goUnlockText, BackupFileOperateFinalTextSpan(activity))
                val fragment = getVisibleFragment(activity as? FragmentActivity)
                val popupWindow = CustomToastPopupWindow.Builder(activity)
                    .titleText(highlightTextSp)
                    .listener(BackupFileOperatePopupClickListener(activity))
                    .build()
                // When a dialog is given, the popup is shown through that dialog; otherwise it is
                // attached to the visible fragment and the activity.
                if (dialog != null) {
                    popupWindow.show(dialog)
                } else {
                    popupWindow.show(fragment, activity)
                }
                return true
            }
        }
        return false
    }

}
