/*
 * Builds the bottom action bar shown while photos are selected in the album tab, and runs the
 * action that each button triggers. Each show method picks a fixed set of buttons and hands them
 * to one shared ToolbarPopupWindow through updateToolbar. A button click launches a coroutine on
 * lifecycleScope, reads the current selection through the host-supplied getSelectedItems callback,
 * and then opens a share sheet, a confirmation or recycle-bin dialog, or another screen. Outcomes
 * go back to the host through the exitAction, deleteSuccessAction and manual-album callbacks, and
 * successful deletions also write backup-skip rows on a single background thread. If
 * getSelectedItems is unset, every selection-based action returns without doing anything.
 */
package com.mivano.databox.photos.design.albumtab

import android.app.Activity
import android.view.View
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.LaunchHost
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.OperationStatus
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.util.ThreadUtil
import kotlinx.coroutines.launch

/**
 * 相册页面底部工具栏
 */
class AlbumBottomToolbar(val activity: Activity,
                         private val launchHost: LaunchHost,
                         private val fragmentManger: FragmentManager,
                         val lifecycleScope: LifecycleCoroutineScope) {
    /**
     * Created once with the toolbar and reused by every show call; updateToolbar and dismiss are
     * the only places it is shown or hidden.
     */
    private var mToolbarPopupWindow: ToolbarPopupWindow? = ToolbarPopupWindow(activity)

    /**
     * Read at click time, not when the toolbar is built, so each action works on the selection as
     * it is at the moment of the tap.
     */
    var getSelectedItems: (() -> List<AlbumItemInterface>)? = null

    var getRemoteSelectedItems: (() -> List<String>)? = null

    /**
     * Invoked only by the download button, and only when isIncludeRemoteFile was true when that
     * button was built; the host does the actual download.
     */
    var requestPermission: (() -> Unit)? = null

    /**
     * Called after a share sheet is shown and after add-to-album launches, when the AI delete
     * dialog is cancelled, and as the Consumer passed to the recycle-bin dialog.
     */
    var exitAction: (() -> Unit)? = null

    /**
     * Receives the DocumentItems sent to the recycle bin, but only after the dialog reports
     * OperationStatus.SUCCESS.
     */
    var deleteSuccessAction: ((List<DocumentItem>) -> Unit)? = null

    /**
     * Called from the positive button of the manual-album delete dialog; no backup-skip rows are
     * written on this path.
     */
    var manualAlbumRemoveAction: ((List<AlbumItemInterface>) -> Unit)? = null

    /**
     * Called from the negative button of the manual-album delete dialog, and backup-skip rows are
     * then saved for the same items.
     */
    var manualAlbumDeleteAction: ((List<AlbumItemInterface>) -> Unit)? = null

    /**
     * Remote selection gets share, download, move, add to album and recycle-bin delete, added in
     * that order.
     */
    fun showSelectRemotePhotoTools(activity: Activity, isIncludeRemoteFile: Boolean) {
        val itemBuilderList = mutableListOf<ToolbarPopupWindow.ItemBuilder>()
        itemBuilderList.add(createShareToolbarItem())
        itemBuilderList.add(createDownloadToolbarItem(isIncludeRemoteFile))
        itemBuilderList.add(createMoveToolbarItem())
        itemBuilderList.add(createAddToAlbumToolbarItem())
        itemBuilderList.add(createDeleteRemoteToolbarItem())
        updateToolbar(activity, itemBuilderList)
    }

    /**
     * AI photos get no move button, and their delete first asks for confirmation before the
     * recycle-bin dialog.
     */
    fun showSelectAiPhotoTools(activity: Activity, isIncludeRemoteFile: Boolean) {
        val itemBuilderList = mutableListOf<ToolbarPopupWindow.ItemBuilder>()
        itemBuilderList.add(createShareToolbarItem())
        itemBuilderList.add(createDownloadToolbarItem(isIncludeRemoteFile))
        itemBuilderList.add(createAddToAlbumToolbarItem())
        itemBuilderList.add(createDeleteAiPhotosToolbarItem())
        updateToolbar(activity, itemBuilderList)
    }

    /**
     * Same buttons as the remote set, except that delete asks whether to remove the photos from
     * the album or delete them.
     */
    fun showManualAlbumTools(activity: Activity, isIncludeRemoteFile: Boolean) {
        val itemBuilderList = mutableListOf<ToolbarPopupWindow.ItemBuilder>()
        itemBuilderList.add(createShareToolbarItem())
        itemBuilderList.add(createDownloadToolbarItem(isIncludeRemoteFile))
        itemBuilderList.add(createMoveToolbarItem())
        itemBuilderList.add(createAddToAlbumToolbarItem())
        itemBuilderList.add(createDeleteManualAlbumPhotosToolbarItem())
        updateToolbar(activity, itemBuilderList)
    }

    /**
     * Only add-to-album is offered here.
     */
    fun showAiImagesTools(activity: Activity) {
        val itemBuilderList = mutableListOf<ToolbarPopupWindow.ItemBuilder>()
        itemBuilderList.add(createAddToAlbumToolbarItem())
        updateToolbar(activity, itemBuilderList)
    }

    private fun createShareToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder()
            .setIconDrawable(R.drawable.ic_share)
            .setIconColor(activity.resources.getColor(R.color.ui_context_primary))
            .setTextColor(activity.resources.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.file_action_share))
            .apply {
                // The work runs in lifecycleScope, so a click's coroutine is cancelled if the host
                // lifecycle is destroyed first.
                setOnClickListener {
                    lifecycleScope.launch {
                        lifecycleScope.shareItemClick()
                    }
                }
            }
    }

    private suspend fun LifecycleCoroutineScope.shareItemClick() {
        // Nulls are kept here and dropped later in startShare; the share type is always PRIVACY.
        val fileObjects = getSelectedItems?.invoke()?.map { it.fileObject }
        val shareType = ShareType.PRIVACY
        fileObjects?.let { startShare(it, shareType) }
    }

    fun startShare(fileObjects: List<FileObject?>, shareType: ShareType) {
        // Items without a FileObject are dropped, so a selection of 3 where 1 lacks a file object
        // shares 2.
        val fileObjectList = fileObjects.filterNotNull()
        // The flag only chooses between the two newInstance overloads; the enabled branch passes
        // one extra trailing null. If newInstance returns null, no sheet is shown.
        if (ShareLaunchManager.sharePhotoCollectionEnable) {
            ShareLaunchBottomSheetFragment.newInstance(
                shareType,
                fileObjectList,
                FileSourcePage.CLOUD_ALBUM,
                null
            )?.show(
                fragmentManger,
                null
            )
        } else {
            ShareLaunchBottomSheetFragment.newInstance(
                shareType,
                fileObjectList,
                FileSourcePage.CLOUD_ALBUM
            )?.show(
                fragmentManger,
                null
            )
        }
        // Selection mode exits right after the sheet is requested, without waiting for the share
        // to finish, and it also exits when no sheet was shown.
        exitAction?.invoke()
    }

    private fun createDownloadToolbarItem(isIncludeRemoteFile: Boolean): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder()
            .setIcon(ContextUtils.getString(R.string.ArrowDownCircle))
            .setIconColor(if (isIncludeRemoteFile) activity.resources.getColor(R.color.ui_context_primary) else activity.resources.getColor(
                R.color.ui_context_tertiary
            ))
            .setTextColor(if (isIncludeRemoteFile) activity.resources.getColor(R.color.ui_context_primary) else activity.resources.getColor(
                R.color.ui_context_tertiary
            ))
            .setText(if (isIncludeRemoteFile) ContextUtils.getString(R.string.album_action_download) else ContextUtils.getString(R.string.action_save_end))
            .apply {
                // With isIncludeRemoteFile false, the button is drawn in the tertiary colour with
                // the save-end text and gets a null listener, so it is visible but inert.
                setOnClickListener(
                    if (isIncludeRemoteFile) {
                        View.OnClickListener {
                            // The click is logged before the permission request; the download
                            // itself is left to the host's requestPermission callback.
                            SpmUtil.click("Button-click_save_to_album")
                            requestPermission?.invoke()
                        }
                    } else null
                )
            }
    }

    private fun createDeleteAiPhotosToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder()
            .setIcon(ContextUtils.getString(R.string.Trash))
            .setIconColor(activity.resources.getColor(R.color.ui_context_primary))
            .setTextColor(activity.resources.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.album_action_delete))
            .apply {
                setOnClickListener {
                    lifecycleScope.launch {
                        lifecycleScope.deleteAiPhotosClick()
                    }
                }
            }
    }

    private suspend fun LifecycleCoroutineScope.deleteAiPhotosClick() {
        // A null selection returns here, while an empty list still goes on to the confirmation
        // dialog.
        val albumItemInterface = getSelectedItems?.invoke() ?: return
        startDeleteAiPhotos(albumItemInterface)
    }

    fun startDeleteAiPhotos(albumItemInterface: List<AlbumItemInterface>?) {
        albumItemInterface ?: return
        // Items with no FileObject are left out of the id list, but the full list is still passed
        // along as albumItems.
        val destroyFileIds =
            albumItemInterface.filter { it.fileObject != null }.map { it.fileObject!!.fileId }
        MaterialDialog(activity).show {
            title(R.string.album_delete_double_confirm_title_remote)
            // The message is formatted with the file-resume expiry value read from the account
            // module.
            message(
                text = activity.getString(
                    R.string.document_recycle_bin_content,
                    AccountModuleApi.getInstance().getFileResumeExpired()
                )
            ) {
                lineSpacing(1.5f)
            }
            // Confirming does not delete anything yet; it leads into deleteRemoteAlbum, which
            // opens the recycle-bin dialog as a second step.
            positiveButton(R.string.album_delete_double_confirm_btn_confirm) {
                deleteRemoteAlbum(destroyFileIds, albumItemInterface)
            }
            // Cancelling leaves the photos untouched and exits selection mode.
            negativeButton(R.string.album_delete_double_confirm_btn_cancel) {
                exitAction?.invoke()
            }
        }
    }

    private fun createDeleteRemoteToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder()
            .setIcon(ContextUtils.getString(R.string.Trash))
            .setIconColor(activity.resources.getColor(R.color.ui_context_primary))
            .setTextColor(activity.resources.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.album_action_delete))
            .apply {
                setOnClickListener {
                    lifecycleScope.launch {
                        lifecycleScope.deleteRemoteClick()
                    }
                }
            }
    }

    private suspend fun LifecycleCoroutineScope.deleteRemoteClick() {
        val currentAlbumItems = getSelectedItems?.invoke() ?: return
        startDeleteRemotePhotos(currentAlbumItems)
    }

    fun startDeleteRemotePhotos(currentAlbumItems: List<AlbumItemInterface>) {
        // Returns silently when the host is not a FragmentActivity, so no dialog and no callback
        // runs.
        if (activity !is FragmentActivity) {
            return
        }
        val documentItemsData = mutableListOf<DocumentItem>()
        val driveId = AlbumBackupManager.getInstance().getDriveId()
        currentAlbumItems.forEach {
            // Every item is sent as "image/jpeg" of type "file", whatever its real content; an
            // item without a FileObject gets an empty id.
            documentItemsData.add(DocumentItem(driveId, it.fileObject?.fileId ?: "", "image/jpeg", "file"))
        }
        // The Consumer argument calls exitAction, and the final lambda receives the operation
        // status; only SUCCESS continues.
        FileObjectUtils.showRecycleBinDialog(
            FileSource.ALBUM_CLOUD, // 数据源：备份相册
            activity,
            documentItemsData,
            null,
            null,
            null,
            Consumer {
                exitAction?.invoke()
            }, {
                if (it == OperationStatus.SUCCESS) {
                    // 执行数据库存储为delete的状态
                    ThreadUtil.runInSingle {
                        saveRemoteBackupSkips(currentAlbumItems)
                    }
                    // 删除远端的照片,处理页面和远端的相册的数据
                    deleteSuccessAction?.invoke(documentItemsData)
                }
            }
        )
    }

    /**
     * Builds one BackupSkipEntity per selected item through BackupSkipDbManager and saves the
     * whole list in a single call.
     */
    private fun saveRemoteBackupSkips(currentAlbumItems: List<AlbumItemInterface>) {
        val backupSkipEntities = mutableListOf<BackupSkipEntity>()
        currentAlbumItems.forEach {
            backupSkipEntities.add(BackupSkipDbManager.transformAlbumItemInterface(it))
        }
        BackupSkipDbManager.saveBackupSkipEntities(backupSkipEntities)
    }

    /**
     * description: 删除远端相册，并处理UI
     * @param remoteItemIds: 远端相册的ids
     * @param albumItems: 和remoteItemIds对应的相册数据
     */
    fun deleteRemoteAlbum(remoteItemIds: List<String>, albumItems: List<AlbumItemInterface>) {
        // When every selected item lacked a FileObject, the id list is empty, so no dialog opens
        // and exitAction is not called.
        if (CollectionUtil.isEmpty(remoteItemIds)) {
            return
        }
        val documentItemsData = mutableListOf<DocumentItem>()
        val driveId = AlbumBackupManager.getInstance().getDriveId()
        remoteItemIds.forEach {
            documentItemsData.add(DocumentItem(driveId, it, "image/jpeg", "file"))
        }

        // Each id becomes a DocumentItem on the album backup drive above, and the recycle-bin
        // dialog is then opened from a lifecycleScope coroutine.
        lifecycleScope.launch {
            lifecycleScope.deleteRemoteAlbumTask(documentItemsData, albumItems)
        }
    }

    /**
     * Same dialog and callbacks as startDeleteRemotePhotos, but skip rows are built from
     * albumItems, which can hold more entries than documentItemsData.
     */
    private suspend fun LifecycleCoroutineScope.deleteRemoteAlbumTask(documentItemsData: MutableList<DocumentItem>, albumItems: List<AlbumItemInterface>) {
        FileObjectUtils.showRecycleBinDialog(
            FileSource.ALBUM_CLOUD, // 数据源：备份相册
            activity,
            documentItemsData,
            null,
            null,
            null,
            Consumer {
                exitAction?.invoke()
            }, {
                if (it == OperationStatus.SUCCESS) {
                    // 执行数据库存储为delete的状态
                    ThreadUtil.runInSingle {
                        saveRemoteBackupSkips(albumItems)
                    }
                    // 删除远端的照片,处理页面和远端的相册的数据
                    deleteSuccessAction?.invoke(documentItemsData)
                }
            }
        )
    }

    private fun createDeleteManualAlbumPhotosToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder()
            .setIcon(ContextUtils.getString(R.string.Trash))
            .setIconColor(activity.resources.getColor(R.color.ui_context_primary))
            .setTextColor(activity.resources.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.album_action_delete))
            .apply {
                setOnClickListener {
                    lifecycleScope.launch {
                        lifecycleScope.deleteManualClick()
                    }
                }
            }
    }

    private suspend fun LifecycleCoroutineScope.deleteManualClick() {
        val currentAlbumItems = getSelectedItems?.invoke() ?: return
        startDeleteManualPhotos(currentAlbumItems)
    }

    fun startDeleteManualPhotos(currentAlbumItems: List<AlbumItemInterface>) {
        // The message is formatted with the item count, so a selection of 3 shows 3; neither
        // button calls exitAction here.
        MaterialDialog(activity).show {
            title(R.string.album_details_photo_delete_title)
            message(text = activity.getString(R.string.album_details_photo_delete_message, currentAlbumItems.size)) {
                lineSpacing(1.5f)
            }
            positiveButton(R.string.album_details_photo_delete_btn1) {
                manualAlbumRemoveAction?.invoke(currentAlbumItems)
            }
            negativeButton(R.string.album_details_photo_delete_btn2) {
                manualAlbumDeleteAction?.invoke(currentAlbumItems)

                // Queued on the single background thread after the host callback has already run.
                ThreadUtil.runInSingle {
                    saveManualBackupSkips(currentAlbumItems)
                }
            }
        }
    }

    /**
     * Same conversion and batch save as saveRemoteBackupSkips, used only for the delete choice in
     * the manual-album dialog.
     */
    private fun saveManualBackupSkips(currentAlbumItems: List<AlbumItemInterface>) {
        val backupSkipEntities = mutableListOf<BackupSkipEntity>()
        currentAlbumItems.forEach {
            backupSkipEntities.add(BackupSkipDbManager.transformAlbumItemInterface(it))
        }
        BackupSkipDbManager.saveBackupSkipEntities(backupSkipEntities)
    }

    /**
     * 加入相册
     */
    private fun createAddToAlbumToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder()
            .setIconDrawable(R.drawable.ic_library_add)
            .setIconColor(activity.resources.getColor(R.color.ui_context_primary))
            .setTextColor(activity.resources.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.album_details_photo_choice_add))
            .apply {
                setOnClickListener {
                    lifecycleScope.launch {
                        lifecycleScope.addToAlbumClick()
                    }
                }
            }
    }

    private suspend fun LifecycleCoroutineScope.addToAlbumClick() {
        // Selection mode exits only when addToAlbum returns true, so it stays open when the
        // quantity limit is exceeded.
        val currentItems = getSelectedItems?.invoke() ?: return
        val addResult = addToAlbum(currentItems)
        if (addResult) {
            exitAction?.invoke()
        }

    }

    /**
     * 跳转到加入相册页面
     */
    fun addToAlbum(selectedPhotos: Collection<AlbumItemInterface>?): Boolean {
        // Returns false in two cases: when no collection is given, and when
        // AlbumViewModel.isExceededQuantity rejects the size, in which case no screen opens.
        // Otherwise it starts PhotoAddToAlbumActivity through launchHost with source ALBUM_CLOUD
        // and returns true as soon as that screen is launched, not once the photos are added.
        if (selectedPhotos == null) {
            return false
        }
        val isExceededQuantity =
            AlbumViewModel.isExceededQuantity(selectedPhotos.size)
        if (isExceededQuantity) {
            return false
        }
        PhotoAddToAlbumActivity.start(
            launchHost,
            selectedPhotos,
            null,
            null,
            FileSource.ALBUM_CLOUD
        )
        return true
    }

    /**
     * 移动
     */
    private fun createMoveToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder()
            .setIconDrawable(R.drawable.ic_arrow_right_box)
            .setIconColor(activity.resources.getColor(R.color.ui_context_primary))
            .setTextColor(activity.resources.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.album_details_photo_choice_move))
            .apply {
                setOnClickListener {
                    lifecycleScope.launch {
                        lifecycleScope.moveClick()
                    }
                }
            }
    }

    private suspend fun LifecycleCoroutineScope.moveClick() {
        // A null selection returns here; an empty list still opens the move picker.
        val currentItems = getSelectedItems?.invoke() ?: return
        moveFile(currentItems)
    }

    fun moveFile(selectedPhotos: Collection<AlbumItemInterface>?) {
        if (selectedPhotos == null) {
            return
        }

        // The selected photos are not put into the picker parameters. The picker opens at "root"
        // of the album backup drive in move mode, and the outcome comes back as a result for
        // request code 100. If MainModuleApi has no instance, nothing happens, and exitAction is
        // never called on this path.
        MainModuleApi.getInstance()?.let {
            it.startMoveForResult(
                launchHost, BaseSelectFileParams(
                    BaseSelectModeEnum.MODE_MOVE,
                    AlbumBackupManager.getInstance().getDriveId(),
                    "root",
                    null,
                    null,
                    null,
                    emptyArray(),
                    emptyArray(),
                    null,
                    null,
                    false,
                    false,
                    false
                ), 100
            )
        }
    }

    /**
     * 有可用操作时显示底部栏，否则关闭底部栏
     */
    fun updateToolbar(activity: Activity, itemBuilders: List<ToolbarPopupWindow.ItemBuilder>) {
        // An empty builder list closes the bar instead of showing an empty one.
        if (itemBuilders.isNullOrEmpty()) {
            mToolbarPopupWindow?.dismiss()
            return
        }
        // When the activity is no longer active, this returns without showing the bar and also
        // without dismissing a bar that is already on screen.
        if (!activity.isActivityActive()) return
        mToolbarPopupWindow?.show(activity, itemBuilders)
    }

    fun dismiss() {
        // Lets the host hide the bar directly, for example when leaving selection mode, without
        // passing an empty builder list.
        mToolbarPopupWindow?.dismiss()
    }
}
