/*
 * Starts app screens and picks file viewers, checking first that the calling activity is still
 * active and passing file or box data as intent extras. File previews and e-book opens go through
 * a lock check: when the file is on the backup drive and the backup scene lock is not open, the
 * request is saved under a tag in shared data centers and ScreenAuthActivity is shown. The
 * matching after-check method must run once authentication finishes, so the saved request is used
 * only if its tag still matches. The direct preview methods then choose the album, video, audio,
 * e-book or generic viewer by file type.
 */
package com.mivano.databox.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mivano.common.frame.navigation.FEATURE_ALBUM
import com.mivano.common.frame.navigation.Feature
import com.mivano.common.frame.navigation.getFixedFeatureList
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.FileUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.MainActivity
import com.mivano.databox.R
import com.mivano.databox.account.authentication.PreviewObjectSafeLockTagCenter
import com.mivano.databox.account.authentication.SceneLaunchUserAuthScreenLockerControl
import com.mivano.databox.account.authentication.ScreenAuthActivity
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.ebook.data.EbookPreviewDataCenter
import com.mivano.databox.ebook.util.isSupportedBookFormat
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi
import com.mivano.databox.favorite.FavoriteActivity
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.preview.TransferList2PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.spmOpenFileDetail
import com.mivano.databox.filemenu.FileBottomSheetActivity
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.flutter.biz.dialogcontainer.PickImageActivity
import com.mivano.databox.flutter.biz.dialogcontainer.RenameBottomSheetActivity
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.main.MainContainerActivity
import com.mivano.databox.main.TransferStateWatcher
import com.mivano.databox.photos.ai_features.categories.CategoriesCoverListActivity
import com.mivano.databox.photos.ai_features.faces.FacesCoverListActivity
import com.mivano.databox.photos.preview.AlbumPreviewActivity
import com.mivano.databox.preview.PreviewActivity
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.data.PreviewDataCenter
import com.mivano.databox.recyclebin.recycle.RecycleBinActivity
import com.mivano.databox.safebox.SafeBoxActivity
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.transferpage.TransferListActivity

/**
 * Stateless singleton, but the lock-check methods read and write the shared tag and preview
 * stores, so the with-check and after-check calls must be used as a pair.
 */
object NavUtil {

    fun nav2DocumentContainerActivity(activity: Activity?, driveId: String, folderId: String, folderName: String) {
        // A null or inactive activity makes the call do nothing, so a screen is never started from
        // a finishing activity.
        if (activity?.isActivityActive() == true) {
            // Only id, name and drive id are set, so the container screen starts from a minimal
            // folder object and not from a cached one.
            val dir = FileObject()
            dir.fileId = folderId
            dir.name = folderName
            dir.driveId = driveId
            BaseDocumentContainerActivity.launchWithSafeLockCheck(activity, dir, true, true, FileSourcePage.FILE, FileSource.FILE_LIST, null, true)
        }
    }

    fun nav2FilePreview(activity: Activity?, transferList2PreviewObject: TransferList2PreviewObject, isDownLoadFile: Boolean) {
        activity ?: return
        if (!activity.isActivityActive()) return
        // Comparing with true treats a null isFolder as a file, so the transfer record then opens
        // a preview instead of a folder.
        if (transferList2PreviewObject.isFolder == true) {
            nav2DocumentContainerActivity(activity, transferList2PreviewObject.driveId, transferList2PreviewObject.fileId, transferList2PreviewObject.fileName)
            return
        }
        // Downloaded entries are opened from the local copy; other entries are resolved as cloud
        // files.
        if (isDownLoadFile) {
            nav2LocalFilePreviewFromTransfer(activity, transferList2PreviewObject)
        } else {
            nav2CloudFilePreviewFromTransfer(activity, transferList2PreviewObject)
        }
    }

    fun nav2LocalFilePreviewFromTransfer(activity: Activity, transferList2PreviewObject: TransferList2PreviewObject) {
        // A transfer record without a file object cannot be previewed, so the empty-data toast is
        // shown and nothing opens.
        val fileObject = transferList2PreviewObject.fileObject ?: run {
            CustomToast.showToast(R.string.preview_empty_data)
            return
        }

        val filePath = fileObject.filePath
        // The preview reads the url, so the local path is copied into it before the object is
        // built.
        fileObject.url = filePath

        // The file-exists check runs on a new thread to keep disk access off the main thread, and
        // the result is posted back to the main looper because toasts and activity starts must run
        // there.
        Thread {
            val fileExisted = FileUtil.isFileExists(filePath)
            MainLooperHandler.instance().post {
                if (fileExisted) {
                    fileObject.dataFrom = 0
                    // Built as a one-item list with the local-file source, so the viewer cannot
                    // page to other files.
                    nav2FilePreviewWithSafeLockCheck(activity, PreviewObject.buildPreviewObject(fileObject, listOf(fileObject), FileSource.LOCAL_FILE))
                } else {
                    CustomToast.showToast(R.string.local_empty_data)
                }
            }
        }.start()
    }

    fun nav2CloudFilePreviewFromTransfer(activity: Activity, transferList2PreviewObject: TransferList2PreviewObject) {
        // Resolution order is cache first, then the transfer record's own copy when offline, then
        // a network fetch. A cached hit also rechecks isFolder, since the cached object may be a
        // folder.
        val fileObject = DocumentListCache.getFileObject(transferList2PreviewObject.driveId, transferList2PreviewObject.fileId)
        if (fileObject != null) {
            if (fileObject.isFolder) {
                nav2DocumentContainerActivity(activity, fileObject.driveId, fileObject.fileId, fileObject.name)
            } else {
                nav2FilePreviewWithSafeLockCheck(activity, PreviewObject.buildPreviewObject(fileObject, listOf(fileObject)))
            }
            return
        }

        // Offline, the possibly stale file object stored with the transfer record is used; if it
        // is null, only a toast is shown.
        if (!NetworkUtil.isNetworkAvailable()) {
            transferList2PreviewObject.fileObject?.let {
                nav2FilePreviewWithSafeLockCheck(activity, PreviewObject.buildPreviewObject(it, listOf(it)))
            } ?: CustomToast.showToast(R.string.preview_empty_data)
            return
        }

        val getFileRequest = GetFileRequest()
        getFileRequest.fileId = transferList2PreviewObject.fileId
        getFileRequest.driveId = transferList2PreviewObject.driveId
        getFileRequest.fields = "*"

        // The listener may be called off the main thread, so both outcomes switch to the
        // activity's UI thread before showing a toast or starting a screen.
        DocumentSupportDataProvider.getFile(getFileRequest, object : AbstractApiEventListener<FileModel>() {
            override fun onDataReceived(fileModel: FileModel?) {
                // A null model or a failed conversion gives a null object, which ends in the
                // empty-data toast instead of a preview.
                val cloudFileObject = FileObject.fromModel(fileModel)
                activity.runOnUiThread {
                    if (cloudFileObject == null) {
                        CustomToast.showToast(R.string.preview_empty_data)
                    } else {
                        nav2FilePreviewWithSafeLockCheck(activity, PreviewObject.buildPreviewObject(cloudFileObject, listOf(cloudFileObject)))
                    }
                }
            }

            override fun onException(s: String?, s1: String?) {
                // The base handler runs first, then the user sees the same empty-data toast as for
                // a missing file.
                super.onException(s, s1)
                activity.runOnUiThread { CustomToast.showToast(R.string.preview_empty_data) }
            }
        })
    }

    fun nav2FavoriteActivity(activity: Activity?, nav2Tab: String?) {
        if (activity != null && activity.isActivityActive()) {
            FavoriteActivity.launch(activity, nav2Tab)
        } else {
            TraceUtil.trace("[NavUtil]nav2FavoriteActivity activity not active")
        }
    }

    fun nav2FileBottomSheetActivity(activity: Activity?, fileObject: FileObject?) {
        if (activity != null && activity.isActivityActive()) {
            val intent = Intent(activity, FileBottomSheetActivity::class.java)
            intent.putExtra("extra_file_object", fileObject)
            // Started for result, so the calling activity receives the outcome in onActivityResult
            // under request code 2101.
            activity.startActivityForResult(intent, 2101)
        } else {
            TraceUtil.trace("[NavUtil]nav2BottomSheetContainerActivity activity not active")
        }
    }

    fun nav2RenameBottomSheetActivity(activity: Activity?, fileObject: FileObject?) {
        if (activity != null && activity.isActivityActive()) {
            val intent = Intent(activity, RenameBottomSheetActivity::class.java)
            intent.putExtra("extra_file_object", fileObject)
            activity.startActivity(intent)
        }
    }

    fun nav2PickImageActivity(activity: Activity?, seed: Long) {
        if (activity != null && activity.isActivityActive()) {
            val intent = Intent(activity, PickImageActivity::class.java)
            intent.putExtra("intent_key_seed", seed)
            // The seed is sent in the intent, and the picked result returns to the caller under
            // request code 10113.
            activity.startActivityForResult(intent, 10113)
        }
    }

    fun nav2SafeBoxActivity(activity: Activity?, safeBoxInfo: SafeBoxInfo?) {
        if (activity != null && activity.isActivityActive()) {
            val intent = Intent(activity, SafeBoxActivity::class.java)
            intent.putExtra("extra_safe_box_info", safeBoxInfo)
            activity.startActivity(intent)
        }
    }

    fun nav2RecycleBinActivity(activity: Activity?) {
        if (activity != null && activity.isActivityActive()) {
            activity.startActivity(Intent(activity, RecycleBinActivity::class.java))
        }
    }

    fun nav2TransferListActivity(activity: Activity?) {
        // Checks run top to bottom and the first true one wins. Backup work counts as upload.
        // Example: if a download is running and an upload is only pending, the download check
        // comes first, so DOWNLOAD is chosen. With no activity at all the tab is null.
        val defaultTag = when {
            // 如果前台正在上传，默认选中上传页
            TransferStateWatcher.isUploadRunning -> TransferListTab.UPLOAD
            TransferStateWatcher.isBackUpRunning -> TransferListTab.UPLOAD
            // 如果前台正在下载，默认选中下载页
            TransferStateWatcher.isDownloadRunning -> TransferListTab.DOWNLOAD
            // 如果前台有正在等待上传的任务，默认选中上传页
            TransferStateWatcher.isUploadPending -> TransferListTab.UPLOAD
            TransferStateWatcher.isBackUpPending -> TransferListTab.UPLOAD
            // 如果前台有正在等待下载的任务，默认选中下载页
            TransferStateWatcher.isDownloadPending -> TransferListTab.DOWNLOAD
            else -> null
        }
        // Always opened inside the current task.
        nav2TransferListActivity(activity, defaultTag, false)
    }

    fun nav2TransferListActivity(activity: Activity?, tab: TransferListTab?, regardAsNewTask: Boolean) {
        if (activity != null && activity.isActivityActive()) {
            val intent = Intent(activity, TransferListActivity::class.java)
            intent.putExtra("key_default_tag", tab)
            // A new task is started only when asked. Otherwise SINGLE_TOP reuses a
            // TransferListActivity already on top instead of stacking a second copy.
            if (regardAsNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            activity.startActivity(intent)
        }
    }

    /**
     *
     * @param nextActions 需要的额外的跳转逻辑
     */
    fun launcherMainActivityFromScheme(context: Context?, feature: Feature?, vararg nextActions: String) {
        // A null feature opens the main screen with no target.
        context ?: return
        if (feature == null) {
            MainActivity.launch(context)
            return
        }
        val featureId = feature.itemId
        // Features in the fixed list are hosted by MainActivity and selected by id; any other
        // feature opens in MainContainerActivity.
        for (fix in getFixedFeatureList()) {
            if (fix.itemId == featureId) {
                MainActivity.launch(context, null, null, featureId, *nextActions)
                return
            }
        }
        // An empty vararg is passed as null instead of an empty array, so the container sees no
        // next actions.
        MainContainerActivity.launch(context, feature, false, if (nextActions.isNotEmpty()) nextActions.toMutableList().toTypedArray() else null)
    }

    fun nav2Album(context: Context?, tab: String, extension: String) {
        context ?: return
        // The tab is appended to the action key; for tab "2" the actions are
        // "scheme_next_action_album_tab_index_2" followed by the extension string.
        val nextAction = "scheme_next_action_album_tab_index_$tab"
        launcherMainActivityFromScheme(context, FEATURE_ALBUM, nextAction, extension)
    }

    fun nav2DiscoveryCategories(activity: Activity?) {
        activity ?: return
        if (activity.isActivityActive()) {
            CategoriesCoverListActivity.navigate(activity)
        }
    }

    fun nav2DiscoveryFaces(activity: Activity?) {
        activity ?: return
        if (activity.isActivityActive()) {
            FacesCoverListActivity.navigate(activity, false)
        }
    }

    fun nav2FilePreviewWithSafeLockCheck(context: Context?, previewObject: PreviewObject?) {
        // An empty item list would leave nothing to show or to read a drive id from, so it is
        // rejected with the null cases.
        if (context == null || previewObject == null
                || previewObject.previewItemObjectList.isNullOrEmpty()) {
            TraceUtil.trace("[NavUtil]nav2PreviewActivity param error")
            return
        }
        // Only the first item's drive decides whether the lock applies to the whole preview.
        val backupDriveId = previewObject.previewItemObjectList.firstOrNull()
                ?.fileObject?.driveId
        if (backupDriveId == AccountModuleApi.getInstance().backupDriveId()) {
            val checkOpen = SceneLaunchUserAuthScreenLockerControl.checkIsSceneLockOpen("backup_tab_launch_scene")
            if (!checkOpen) {
                // The tag and the preview object are saved before the auth screen starts;
                // nav2FilePreviewAfterSafeLockCheck later compares them to decide whether to
                // continue.
                PreviewObjectSafeLockTagCenter.previewObjectSafeLockTag = previewObject.tag
                PreviewDataCenter.getInstance().updatePreviewObject(previewObject)
                ScreenAuthActivity.launch(context, ScreenAuthActivity.Mode.BACKUP_FILE_PREVIEW)
                return
            }
        }
        nav2FilePreviewDirectly(context, previewObject)
    }

    fun nav2FilePreviewAfterSafeLockCheck(context: Context?) {
        val previewObject = PreviewDataCenter.getInstance().previewObject
        // If no object is stored and the saved tag is also null, the comparison passes, so the
        // previewObject null guard below is what stops the call.
        if (previewObject?.tag == PreviewObjectSafeLockTagCenter.previewObjectSafeLockTag) {
            context ?: return
            previewObject ?: return
            nav2FilePreviewDirectly(context, previewObject)
        }
    }

    fun nav2FilePreviewDirectly(context: Context, previewObject: PreviewObject) {
        var previewObject2 = previewObject
        // Type handling may return a different object, so all later steps use this result and not
        // the argument.
        previewObject2 = PreviewFileConfig.handlePreviewObjectByType(previewObject2)

        val previewItemObjectList: MutableList<PreviewItemObject> = previewObject2.previewItemObjectList
        // An out-of-range start index falls back to the first item: with three items and
        // firstPreviewIndex 5, item 0 is opened. An empty list throws here.
        val currentItemObject = previewItemObjectList.getOrNull(previewObject2.firstPreviewIndex) ?: previewItemObjectList.first()
        val currentFileObject = currentItemObject.fileObject
        // The open event is recorded once for the chosen item before any viewer starts.
        currentFileObject.spmOpenFileDetail(context)
        // Album preview is checked first. Video, audio and e-book files flagged isForbiddenUseFile
        // skip their dedicated players and fall through to PreviewActivity.
        if (PreviewFileConfig.isNeedToAlbumPreview(previewObject2, currentFileObject)) {
            AlbumPreviewActivity.nav2AlbumPreviewActivity(context, previewObject2)
        } else if (currentFileObject is VideoFileObject && !currentFileObject.isForbiddenUseFile) {
            val mediaApi = MediaPlayerModuleApi.getInstance()
            // If the media module instance is null, no player starts and no fallback viewer is
            // used.
            mediaApi?.openVideoPlayerActivity(context, currentFileObject, previewObject2.fromSource)
        } else if (currentFileObject is AudioFileObject && !currentFileObject.isForbiddenUseFile) {
            val mediaApi = MediaPlayerModuleApi.getInstance()
            // The audio player gets a playlist built from the whole item list around the current
            // file.
            mediaApi?.openAudioPlayerActivity(context, currentFileObject,
                    PreviewFileConfig.handleAudioPlayList(previewItemObjectList, currentFileObject))
        } else if (currentFileObject.isSupportedBookFormat()
                && !currentFileObject.isForbiddenUseFile) {
            val api = MainModuleApi.getInstance()
            api?.nav2EbookPreview(context, null, currentFileObject)
        } else {
            PreviewActivity.launch(context, previewObject2)
        }
    }

    fun nav2AlbumPreview(context: Context?, previewObject: PreviewObject?, albumId: String?) {
        if (context == null || !context.isActivityActive() || previewObject == null) {
            TraceUtil.trace("[NavUtil]nav2PreviewActivity param error")
            return
        }
        val previewItemObjectList: MutableList<PreviewItemObject> = previewObject.previewItemObjectList
        // Unlike the file preview path, an out-of-range index gives null here instead of the first
        // item, and the album screen still gets the whole preview object.
        val currentItemObject = previewItemObjectList.getOrElse(previewObject.firstPreviewIndex) { null }
        val currentFileObject = currentItemObject?.fileObject
        currentFileObject.spmOpenFileDetail(context)
        AlbumPreviewActivity.nav2AlbumPreviewActivity(context, previewObject, albumId)
    }

    fun nav2EbookPreviewWithSafeLockCheck(context: Context?, fileObject: FileObject? = null) {
        context ?: return
        val backupDriveId = fileObject?.driveId
        if (backupDriveId == AccountModuleApi.getInstance().backupDriveId()) {
            val checkOpen = SceneLaunchUserAuthScreenLockerControl.checkIsSceneLockOpen("backup_tab_launch_scene")
            if (!checkOpen) {
                // The current time in milliseconds, as a string, becomes the tag and is saved in
                // both the tag center and the e-book store; nav2EbookPreviewAfterSafeLockCheck
                // proceeds only if the two still match.
                val tag = System.currentTimeMillis().toString()
                PreviewObjectSafeLockTagCenter.ebookPreviewObjectSafeLockTag = tag
                EbookPreviewDataCenter.updateEbookPreviewData(fileObject, tag)
                ScreenAuthActivity.launch(context, ScreenAuthActivity.Mode.BACKUP_EBOOK_PREVIEW)
                return
            }
        }
        nav2EbookPreviewDirectly(context, fileObject)
    }

    fun nav2EbookPreviewAfterSafeLockCheck(context: Context?) {
        val tag = EbookPreviewDataCenter.getTag()
        // The e-book is opened only when the stored tag matches the one saved before
        // authentication, so a later request that overwrote either store does not open the wrong
        // book.
        if (tag == PreviewObjectSafeLockTagCenter.ebookPreviewObjectSafeLockTag) {
            val fileObject = EbookPreviewDataCenter.getEbookFileObject()
            context ?: return
            nav2EbookPreviewDirectly(context, fileObject)
        }
    }

    fun nav2EbookPreviewDirectly(context: Context, fileObject: FileObject?) {
        // The open event is recorded before the book opens. If the main module instance is null,
        // nothing opens.
        fileObject.spmOpenFileDetail(context)
        val api = MainModuleApi.getInstance()
        api?.openEBook(context, fileObject)
    }
}
