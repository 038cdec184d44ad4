/*
 * Shows the bottom sheet that confirms shared files were copied into a folder, then sends the user
 * onward. showSuccessDialog chooses the route: inside the navigation container activity, it stores
 * the arguments in ShareReceiveSuccessDialogDataCenter under a timestamp tag and asks the main
 * module to navigate with that tag, and that target later calls showSuccessDialogByTag to read
 * them back; elsewhere it calls showSuccessDialogDirectly. The positive button either opens the
 * target folder through navCertainActivity or, when exactly one file was saved, reloads the folder
 * listing and previews that file through navPreview. Both buttons end by dismissing the sheet and
 * finishing all share pages.
 */
package com.mivano.databox.community.share.receive.successdialog

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.Callback
import com.mivano.databox.community.share.ShareTaskManager
import com.mivano.databox.community.share.model.ShareCopyResultModel
import com.mivano.databox.community.share.receive.ShareReceiveActionManager
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R

/**
 * 通用接口，不需要关注具体的实现方案，流程UI等
 */
object ShareReceiveSuccessDialogHelper {
    /**
     * 尝试展示操作成功弹窗
     * @param currentDriveId 调用方上下文的driveId
     * @param targetFolderId 目标文件夹id
     * @param targetFolderName 目标文件夹名字
     */
    fun showSuccessDialog(shareType: ShareType, currentDriveId: String, targetFolderId: String, targetFolderName: String, shareCopyResultModel: ShareCopyResultModel?, spmEntity: SpmEntity) {
        // If no FragmentActivity is in front, the method returns before storing anything, so no
        // dialog, toast or navigation follows.
        val currentActiveActivity =
            AppContext.getInstance()?.currentActiveActivity as? FragmentActivity
                ?: return
        val isInLandActivity =
            MainModuleApi.getInstance()?.isNavigationFragmentContainerActivity(currentActiveActivity)
                ?: false
        if (isInLandActivity) {//在导航容器页里，先缓存数据，再通过tag跳转展示
            // The tag is the current time in milliseconds as text; it only needs to equal the
            // value stored on the next line when showSuccessDialogByTag compares the two.
            val tag = "${System.currentTimeMillis()}"
            ShareReceiveSuccessDialogDataCenter.updateData(
                tag,
                shareType,
                currentDriveId,
                targetFolderId,
                targetFolderName,
                shareCopyResultModel,
                spmEntity
            )
            // The active activity is read again; if it is no longer a FragmentActivity, the data
            // stays stored but no navigation is started.
            val currentActiveActivity =
                AppContext.getInstance()?.currentActiveActivity as? FragmentActivity ?: return
            MainModuleApi.getInstance()
                ?.navigationContainerToShareReceiveSuccessDialog(currentActiveActivity, tag)
        } else {//其他场景可直接弹出
            showSuccessDialogDirectly(
                currentActiveActivity,
                shareType,
                currentDriveId,
                targetFolderId,
                targetFolderName,
                shareCopyResultModel,
                spmEntity
            )
        }
    }


    /**
     * Both parameters default to null; a null or empty tag returns at once, and a null activity
     * falls back to the currently active one.
     */
    fun showSuccessDialogByTag(activity: FragmentActivity? = null ,tag: String? = null ) {
        if (tag.isNullOrEmpty()) return
        val currentActiveActivity = activity ?: (AppContext.getInstance()?.currentActiveActivity as? FragmentActivity)
        ?: return
        // The tags differ when the stored set was already cleared or replaced by a newer
        // updateData; in that case a generic success toast is shown in place of the dialog.
        if (tag == ShareReceiveSuccessDialogDataCenter.getTag()) {
            // If any required field is missing, the method returns silently without clearing the
            // store; only shareCopyResultModel is allowed to be null.
            val shareType =   ShareReceiveSuccessDialogDataCenter.getShareType()?: return

            val currentDriveId =   ShareReceiveSuccessDialogDataCenter.getCurrentDriveId() ?: return
            val targetFolderId = ShareReceiveSuccessDialogDataCenter.getTargetFolderId()
                ?: return
            val targetFolderName = ShareReceiveSuccessDialogDataCenter.getTargetFolderName()
                ?: return
            val shareCopyResultModel =   ShareReceiveSuccessDialogDataCenter.getShareCopyResultModel()
            val spmEntity = ShareReceiveSuccessDialogDataCenter.getSpmEntity() ?: return
            showSuccessDialogDirectly(
                currentActiveActivity,
                shareType,
                currentDriveId,
                targetFolderId,
                targetFolderName,
                shareCopyResultModel,
                spmEntity
            )
            // The store is cleared only after the dialog is shown, so a repeat call with the same
            // tag meets a null stored tag and falls through to the toast.
            ShareReceiveSuccessDialogDataCenter.clearAllData()
        } else {
            CustomToast.showToast(currentActiveActivity.getString(R.string.share_receive_success_default_hint))
        }
    }

    /**
     * 直接展示弹窗，不做额外逻辑判断
     */
    fun showSuccessDialogDirectly(
        activity: FragmentActivity,
        shareType: ShareType,
        currentDriveId: String,
        targetFolderId: String,
        targetFolderName: String,
        shareCopyResultModel: ShareCopyResultModel?,
        spmEntity: SpmEntity
    ){
        // The partial-success title is used only when isPartSuccess is true; a null model counts
        // as full success.
        val title =
            if (shareCopyResultModel?.isPartSuccess == true) activity.getString(R.string.share_copy_action_success_part) else activity.getString(
                R.string.share_copy_action_success
            )
        val desc = ShareReceiveActionManager.getCopyPathName(
            targetFolderId,
            targetFolderName,
            currentDriveId
        )
        val pageSpm = spmEntity
        // The public flag is true only for ShareType.PUBLIC, and missing SPM values are passed as
        // empty strings; the positive_button_event extra is read here, before it is removed
        // further down.
        val fragment: ShareReceiveCopySuccessBottomSheetFragment =
            ShareReceiveCopySuccessBottomSheetFragment.newInstance(
                title,
                desc,
                shareCopyResultModel?.couponResponse,
                shareType == ShareType.PUBLIC,
                pageSpm.pageName ?: "",
                pageSpm.pageSpmCnt ?: "",
                pageSpm.extras?.get("positive_button_event") ?: ""
            )
        val fragmentReference = fragment
        fragment.setListener(object :
            ShareReceiveCopySuccessBottomSheetFragment.OnShareReceiveCopySuccessClickListener {
            override fun onActionPositive() {
                // With an empty list or several ids (for example 3), the folder page opens; with
                // exactly one id, that file is looked up and opened.
                val saveFiles =
                    shareCopyResultModel?.saveSuccessFileIds ?: listOf<String>()
                if (saveFiles.isNullOrEmpty() || saveFiles.size > 1) {
                    ShareReceiveSuccessDialogHelper.navCertainActivity(
                        activity,
                        currentDriveId,
                        targetFolderId
                    )
                    closeAllSharePages()
                } else {
                    tryOpenFileWithinLimit(saveFiles)
                }
            }

            override fun onActionNegative() {
                closeAllSharePages()
            }

            fun tryOpenFileWithinLimit(saveFiles: List<String>) {
                // Reloads the target folder's listing, sorted by update time descending, so that
                // the saved ids can be matched against real items.
                DocumentManager.getInstance().refresh(
                    true,
                    targetFolderId,
                    currentDriveId,
                    null,
                    DocumentSortType.UPDATE_AT_DESC,
                    object : Callback<DocumentObject> {
                        override fun onSuccess(documentObject: DocumentObject?) {
                            if (documentObject == null) {
                                ShareReceiveSuccessDialogHelper.navCertainActivity(
                                    activity,
                                    currentDriveId,
                                    targetFolderId
                                )
                                closeAllSharePages()
                                return
                            } else {
                                // The ids go into a set so that each listing item is checked in
                                // constant time.
                                val saveFilesSet = saveFiles.toHashSet()
                                val saveSuccessFiles =
                                    documentObject.items.filter { saveFilesSet.contains(it.fileId) }
                                if (saveSuccessFiles.isNotEmpty()) {
                                    // If even one matched item is a folder, the folder page opens;
                                    // otherwise every matched item is passed to the previewer.
                                    val hasFolder = saveSuccessFiles.firstOrNull { it.isFolder }
                                    if (hasFolder == null) {
                                        navPreview(saveSuccessFiles)
                                    } else {
                                        ShareReceiveSuccessDialogHelper.navCertainActivity(
                                            activity,
                                            currentDriveId,
                                            targetFolderId
                                        )
                                    }
                                } else {
                                    // None of the saved ids appear in the reloaded listing, so the
                                    // code falls back to the folder page.
                                    ShareReceiveSuccessDialogHelper.navCertainActivity(
                                        activity,
                                        currentDriveId,
                                        targetFolderId
                                    )
                                }
                            }
                            // Runs after either non-null branch, so the share pages close only
                            // once the navigation has been started.
                            closeAllSharePages()
                        }

                        // Progress updates are ignored; only the final success or the exception
                        // decides where the user goes.
                        override fun onProgress(
                            documentObject: DocumentObject?,
                            progress: Int
                        ) {

                        }

                        // A failed reload falls back to the folder page, so the button still leads
                        // somewhere.
                        override fun onException(errorCode: String?, errorMessage: String?) {
                            ShareReceiveSuccessDialogHelper.navCertainActivity(
                                activity,
                                currentDriveId,
                                targetFolderId
                            )
                            closeAllSharePages()
                        }
                    }
                )
            }

            fun closeAllSharePages() {
                // dismissAllowingStateLoss lets the sheet close even after the activity has saved
                // its state, which matters because this can run from the asynchronous refresh
                // callback.
                fragmentReference.dismissAllowingStateLoss()

                ShareTaskManager.finishAll()
            }
        })

        // 移除按钮事件参数后，手动上报曝光
        pageSpm.extras = pageSpm
            .extras
            ?.minus("positive_button_event")

        // The reported extras lack positive_button_event, and because pageSpm is the same object
        // as spmEntity, that removal also stays on the caller's entity.
        SpmUtil.exposureManual(
            pageSpmCnt = pageSpm.pageSpmCnt,
            pageName = pageSpm.pageName,
            eventName = pageSpm.eventName,
            extras = pageSpm.extras
        )

        // The sheet is shown only after the listener is set and the exposure is reported, so both
        // buttons are already wired when it appears.
        fragment.show(activity, null)
    }

    /**
     * 打开已保存文件的预览
     */
    fun navPreview(saveSuccessFiles: List<DocumentItem>) {
        // Uses the activity in front at this moment, not the dialog's activity; if it is not a
        // FragmentActivity, no preview opens.
        val currentActiveActivity =
            AppContext.getInstance()?.currentActiveActivity as? FragmentActivity
                ?: return
        // Each matched DocumentItem gives its file object, and all of them go into a single
        // preview.
        val documentObjects = saveSuccessFiles.map { it.fileObject }
        MainModuleApi.getInstance()?.nav2FilePreview(
            currentActiveActivity,
            PreviewObject.buildPreviewObject(null, documentObjects)
        )
    }

    /**
     * 跳转到目标文件夹的浏览页
     */
    fun navCertainActivity(context: Context, currentDriveId: String, targetFolderId: String) {
        MainModuleApi.getInstance()?.navigate(
            context, Uri.Builder()
                .scheme("smartdrive")
                .authority("folder")
                .appendPath("browse")
                .appendQueryParameter("driveId", currentDriveId)
                .appendQueryParameter("folderId", targetFolderId)
                .build()
        )
    }

}
