/*
 * Routes a received share to the right screen and copies shared files into the user's own drive.
 * The launch overloads either forward to ShareReceiveLoadingActivity or, once a token and share
 * details exist, choose between the album page, a single-file preview and the file list. To
 * choose, they fetch one file or the first root entries. The anonymous lookups, dialog helpers and
 * source checks support the receive dialogs. startPrivateCopy, startCopyWithToken and chooseFolder
 * check capacity limits or fetch a token before they copy or open the folder picker. The loading
 * toast uses shared state (handler, showToastRunnable, toastJob): it is started before a copy and
 * removed once the copy returns or throws.
 */
package com.mivano.databox.community.share.receive

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.LaunchHost
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.community.share.ShareLimitBottomFragment
import com.mivano.databox.community.share.isAlbumOrCollection
import com.mivano.databox.community.share.album.ShareAlbumDetailsActivity
import com.mivano.databox.community.share.model.ShareCopyResultModel
import com.mivano.databox.community.share.receive.model.SharePrivacyReceiveModel
import com.mivano.databox.community.share.receive.successdialog.ShareReceiveSuccessDialogHelper
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ShareSource
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.receive.R
import com.mivano.databox.share.launch.ShareSupportManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * A singleton, so every caller shares the loading-toast handler, runnable and job. Starting a
 * toast from any flow cancels whatever toast another flow left pending.
 */
@Suppress("MemberVisibilityCanBePrivate")
object ShareReceiveManager {

    const val TAG = "ShareReceiveManager"

    const val KEY_SHARE_RECEIVE_RESPONSE = "key_receive_response"
    const val TAG_SHARE_RECEIVE_FRAGMENT = "ShareReceiveBottomSheetFragment"
    const val TAG_SHARE_PRIVACY_RECEIVE_FRAGMENT = "SharePrivacyReceiveBottomSheetFragment"
    const val EXTRA_SHARE_RECEIVE = "extra_share_receive"
    const val DELAY_LOADING_TOAST_TIME_MILLISECONDS = 1000L

    const val KEY_SHARE_ID = "key_share_id"
    const val KEY_SHARE_PWD = "key_share_pwd"
    const val KEY_SHARE_FILE_ID = "key_share_file_id"
    const val KEY_SHARE_PARENT_FILE_ID = "key_share_parent_file_id"
    const val KEY_SPM_PARAM_FROM = "key_spm_param_from"

    /**
     * defaultLaunch asks for two root entries because two are enough to tell a one-item share from
     * a larger one. A result of one entry means the whole share holds exactly that item; a result
     * of two means there are at least two.
     */
    const val DEFAULT_LOAD_SHARE_FILE_COUNT = 2
    const val SINGLE_MODE_FILE_COUNT = 1
    /**
     * The page size used when startCopyWithToken has no explicit file ids and lists the share root
     * to collect ids for the copy.
     */
    const val DEFAULT_PAGE_LIMIT = 100

    val shareLinkRegex: Regex
        get() = Regex("http(s?)://(${DevEnvManager.getInstance().uriBaseHost}|${DevEnvManager.getInstance().uriBaseHostOld})/s/.+.*$")

    /**
     * Bound to the main looper. removePostDelayLoadingToast clears any pending showToastRunnable
     * from this handler.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the coroutine started by startPostDelayLoadingToast. It is replaced on each start and
     * cancelled on each remove.
     */
    @JvmField
    var toastJob: Job? = null

    /**
     * Shows the "copy in progress" hint that the delayed loading toast is meant to display.
     */
    @JvmField
    val showToastRunnable =
        Runnable { CustomToast.showToast(R.string.share_copy_loading_hint, null, 1, null, null) }

    const val isDebug = false

    /**
     * Entry point when only the share id and an optional password and target ids are known. Every
     * argument is forwarded unchanged to ShareReceiveLoadingActivity.
     */
    @JvmStatic
    fun launch(
        activity: Activity,
        shareId: String,
        sharePwd: String? = null,
        shareFileId: String? = null,
        shareParentFileId: String? = null,
        spmFrom: String? = null,
    ) {
        ShareReceiveLoadingActivity.launch(
            activity,
            shareId,
            sharePwd,
            shareFileId,
            shareParentFileId,
            spmFrom,
        )
    }

    /**
     * Entry point when the share details have already been fetched. The response and target ids go
     * to the same loading activity.
     */
    @JvmStatic
    fun launch(
        activity: ComponentActivity,
        shareReceiveResponse: ShareReceiveResponse,
        shareFileId: String? = null,
        shareParentFileId: String? = null,
    ) {
        ShareReceiveLoadingActivity.launch(
            activity,
            shareReceiveResponse,
            shareFileId,
            shareParentFileId,
        )
    }

    /**
     * Does the final routing once a token and share details are in hand. Albums and collections
     * open the album page and skip file routing entirely. Anything else goes through
     * handleLaunchShare. If that call throws, the user falls back to the plain file list at
     * shareParentFileId, so a failed lookup still ends on a screen.
     */
    suspend fun launch(
        activity: ComponentActivity,
        shareTokenObject: ShareTokenObject,
        shareReceiveResponse: ShareReceiveResponse,
        shareFileId: String?,
        shareParentFileId: String?,
        spmFrom: String? = null,
    ) {
        // 专辑跳转到分享专辑首页
        if (shareReceiveResponse.isAlbumOrCollection()) {
            ShareAlbumDetailsActivity.start(
                activity,
                AlbumListItem.fromAlbumInfoModel(shareReceiveResponse),
                shareTokenObject,
                shareReceiveResponse
            )
            return
        }
        try {
            handleLaunchShare(activity, shareTokenObject, shareReceiveResponse, shareFileId, shareParentFileId, spmFrom)
        } catch (e: Exception) {
            // fallback to default behavior
            launchFileList(activity, shareTokenObject, shareReceiveResponse, shareParentFileId)
        }
    }

    /**
     * Applies a fixed priority: a target file id wins, then a parent folder id, then the default
     * root probe. For example, with both ids set, the preview path runs and shareParentFileId only
     * travels along as context for the extraction screen on failure.
     */
    private suspend fun handleLaunchShare(
        activity: ComponentActivity,
        shareTokenObject: ShareTokenObject,
        shareReceiveResponse: ShareReceiveResponse,
        shareFileId: String?,
        shareParentFileId: String?,
        spmFrom: String? = null,
    ) {
        if (!shareFileId.isNullOrEmpty()) {
            handleLaunchPreview(
                shareTokenObject,
                shareFileId,
                activity,
                shareReceiveResponse,
                shareParentFileId
            )
            return
        }
        if (!shareParentFileId.isNullOrEmpty()) {
            handleLaunchFileList(shareTokenObject, shareParentFileId, activity, shareReceiveResponse, shareFileId)
            return
        }
        defaultLaunch(shareTokenObject, activity, shareReceiveResponse, shareParentFileId, spmFrom)
    }

    /**
     * Fetches the target file with the share token. A file that is not a folder opens in preview
     * as a one-element list, so the preview runs in single mode. A folder, or a model that
     * converts to null, opens the file list with a null parent. A PanException carries its code
     * into ShareReceiveExtractActivity together with both ids; any other failure only shows a
     * generic toast.
     */
    suspend fun handleLaunchPreview(
        shareTokenObject: ShareTokenObject,
        shareFileId: String,
        activity: ComponentActivity,
        shareReceiveResponse: ShareReceiveResponse,
        shareParentFileId: String?
    ) {
        val response = FileOperationRpc.getByShare(
            shareTokenObject.shareToken,
            GetFileRequest().apply {
                shareId = shareTokenObject.shareId
                fileId = shareFileId
            }
        )
        response
            .onSuccess {
                FileObject.fromModel(it)?.let { targetFileObject ->
                    if (!targetFileObject.isFolder()) {
                        launchPreview(activity, shareTokenObject, shareReceiveResponse, targetFileObject, listOf(targetFileObject))
                        // Because onSuccess is inline, this return leaves handleLaunchPreview
                        // itself. The file-list launch below therefore runs only for folders or
                        // null conversions.
                        return
                    }
                }
                launchFileList(activity, shareTokenObject, shareReceiveResponse, null)
            }
            .onFailure {
                if (it is PanException) {
                    // The server's error code is written into the shared response object before it
                    // is passed to the extraction screen.
                    shareReceiveResponse.errorCode = it.code
                    ShareReceiveExtractActivity.launch(activity, shareReceiveResponse, shareFileId, shareParentFileId)
                } else {
                    CustomToast.showToast(R.string.error_hint_unknown)
                }
            }
    }

    /**
     * The fetched folder itself is never used. A successful fetch only confirms that this token
     * can reach the folder before the list opens at shareParentFileId. Failures are handled
     * exactly as in handleLaunchPreview.
     */
    suspend fun handleLaunchFileList(
        shareTokenObject: ShareTokenObject,
        shareParentFileId: String,
        activity: ComponentActivity,
        shareReceiveResponse: ShareReceiveResponse,
        shareFileId: String?
    ) {
        val response = FileOperationRpc.getByShare(
            shareTokenObject.shareToken,
            GetFileRequest().apply {
                shareId = shareTokenObject.shareId
                fileId = shareParentFileId
            }
        )
        response
            .onSuccess {
                launchFileList(activity, shareTokenObject, shareReceiveResponse, shareParentFileId)
            }
            .onFailure {
                if (it is PanException) {
                    shareReceiveResponse.errorCode = it.code
                    ShareReceiveExtractActivity.launch(activity, shareReceiveResponse, shareFileId, shareParentFileId)
                } else {
                    CustomToast.showToast(R.string.error_hint_unknown)
                }
            }
    }

    /**
     * Lists up to two root entries, sorted by name in descending order. Exactly one entry decides
     * the screen: a folder opens the file list, and a file opens a single-mode preview. Zero
     * entries, two entries or a failed request all open the file list. For example, two root files
     * produce two entries, which exceeds SINGLE_MODE_FILE_COUNT, so the list opens.
     */
    suspend fun defaultLaunch(
        shareTokenObject: ShareTokenObject,
        activity: ComponentActivity,
        shareReceiveResponse: ShareReceiveResponse,
        shareParentFileId: String?,
        spmFrom: String?
    ) {
        val response = FileOperationRpc.listByShare(
            shareTokenObject.shareToken,
            ListFileRequestObject().apply { this.parentFileId = "root"; this.category = ""; this.shareId = shareTokenObject.shareId; this.order = "name"; this.orderDirection = "DESC"; this.limit = DEFAULT_LOAD_SHARE_FILE_COUNT }.toModel()
        )
        // getOrNull turns a failed request into null instead of throwing, so a failure reaches the
        // file-list branch rather than the caller's fallback.
        val targetFiles = response.getOrNull()?.files
        if (!targetFiles.isNullOrEmpty() && targetFiles.size <= SINGLE_MODE_FILE_COUNT) {
            val targetFile = targetFiles[0]
            if (targetFile.isFolder()) {
                launchFileList(activity, shareTokenObject, shareReceiveResponse, shareParentFileId, spmFrom)
            } else {
                launchPreview(
                    activity,
                    shareTokenObject,
                    shareReceiveResponse,
                    targetFile,
                    listOf(targetFile),
                    spmFrom
                )
            }
        } else {
            /**进入分享文件列表*/
            launchFileList(activity, shareTokenObject, shareReceiveResponse, shareParentFileId, spmFrom)
        }
    }

    /**
     * isSingleMode is true exactly when fileObjectList holds one element. The preview object is
     * built from the selected file, the whole list and the token.
     */
    fun launchPreview(
        activity: Activity,
        shareTokenObject: ShareTokenObject,
        shareReceiveResponse: ShareReceiveResponse,
        selectedFileObject: FileObject,
        fileObjectList: List<FileObject>,
        spmFrom: String? = null
    ) {
        ShareReceivePreviewActivity.launchWithTypeFilter(
            activity,
            PreviewObject.buildSharePreviewObject(selectedFileObject, fileObjectList, shareTokenObject),
            isSingleMode = fileObjectList.size == 1,
            shareTokenObject,
            shareReceiveResponse,
            spmFrom
        )
    }

    /**
     * Forwards to ShareReceiveFileListActivity. Callers pass either a folder id or null for
     * shareParentFileId.
     */
    fun launchFileList(
        activity: Activity,
        shareTokenObject: ShareTokenObject,
        shareReceiveResponse: ShareReceiveResponse,
        shareParentFileId: String?,
        spmFrom: String? = null
    ) {
        ShareReceiveFileListActivity.launch(
            activity,
            shareTokenObject,
            shareReceiveResponse,
            shareParentFileId,
            spmFrom
        )
    }

    /**
     * The text is processed inside the activity's lifecycleScope. launchWhenResumed keeps the work
     * suspended while the activity is below RESUMED and cancels it when the scope is destroyed.
     */
    fun getShareTextReceive(context: FragmentActivity, shareText: String?, source: ShareSource) {
        val lifecycleOwner = context
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            shareTextReceive(context, source, shareText)
        }
    }

    /**
     * orange 配置的口令文本格式，用于快速校验文本是否满足条件
     */
    fun checkShareTextByOrange(shareText: String?): Boolean {
        // Null or empty text is always rejected. When no format is configured, any non-empty text
        // passes. Otherwise the whole text must match: with the format "abc\\d+", "abc12" passes
        // but "xabc12" fails.
        if (!shareText.isNullOrEmpty()) {
            // 未配置格式时默认通过
            val regexText = ShareSupportManager.getShareReceiveSupportTextFormat()
            if (!regexText.isNullOrEmpty()) {
                // The pattern is compiled on each call. A malformed configured pattern makes the
                // Regex constructor throw to the caller.
                return Regex(regexText).matches(shareText)
            }
            return true
        }
        return false
    }

    /**
     * An empty or null id shows a generic error toast and makes no request. Otherwise the share is
     * fetched anonymously, and ShareReceiveDialogCallback receives the result.
     */
    fun showShareReceiveDialog(
        context: FragmentActivity,
        shareId: String?,
        sharePwd: String?,
        source: ShareSource
    ) {
        if (!shareId.isNullOrEmpty()) {
            getShareByAnonymous(context, shareId, sharePwd, source, ShareReceiveDialogCallback(context))
        } else {
            CustomToast.showToast(R.string.error_hint_unknown)
        }
    }

    /**
     * Same guard as showShareReceiveDialog, but it uses the privacy lookup and its own dialog
     * callback.
     */
    fun showSharePrivacyReceiveDialog(
        context: FragmentActivity,
        shareId: String?,
        sharePwd: String?,
        source: ShareSource
    ) {
        if (!shareId.isNullOrEmpty()) {
            getSharePrivacyByAnonymous(
                context,
                shareId,
                sharePwd,
                source,
                SharePrivacyReceiveDialogCallback(context)
            )
        } else {
            CustomToast.showToast(R.string.error_hint_unknown)
        }
    }

    /**
     * Only a null id is rejected here, with a toast, a log line and a synchronous callback(null);
     * an empty string still goes on to the lookup. The lookup waits until the activity is resumed.
     */
    fun getShareByAnonymous(
        context: ComponentActivity,
        shareId: String?,
        sharePwd: String?,
        source: ShareSource,
        callback: (ShareReceiveResponse?) -> Unit
    ) {
        if (shareId == null) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            TraceUtil.info(TAG, "getShareByAnonymous", "received null argument")
            callback.invoke(null)
            return
        }

        context.lifecycleScope.launchWhenResumed {
            shareByAnonymousReceive(shareId, source, callback, context, sharePwd)
        }
    }

    /**
     * Same null guard and deferred start as getShareByAnonymous. The callback receives a
     * SharePrivacyReceiveModel instead of a ShareReceiveResponse.
     */
    fun getSharePrivacyByAnonymous(
        context: ComponentActivity,
        shareId: String?,
        sharePwd: String?,
        source: ShareSource,
        callback: (SharePrivacyReceiveModel?) -> Unit
    ) {
        if (shareId == null) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            TraceUtil.info(TAG, "getSharePrivacyByAnonymous", "received null argument")
            callback.invoke(null)
            return
        }

        context.lifecycleScope.launchWhenResumed {
            sharePrivacyByAnonymousReceive(shareId, source, callback, context)
        }
    }

    /**
     * Keeps at most one receive dialog under TAG_SHARE_RECEIVE_FRAGMENT. Any existing fragment
     * with that tag is removed first, whether it is the album variant or the sheet variant. The
     * replacement type depends on isAlbumOrCollection.
     */
    fun showShareReceiveDialog(context: FragmentActivity, shareReceiveResponse: ShareReceiveResponse) {
        val fragmentManager = context.supportFragmentManager
        val fragmentByTag = fragmentManager.findFragmentByTag(TAG_SHARE_RECEIVE_FRAGMENT)
        if (null != fragmentByTag) {
            // commit() is asynchronous, but this removal transaction is queued before the one
            // created by show(). The old dialog is therefore removed before the new one is added.
            fragmentManager.beginTransaction().remove(fragmentByTag).commit()
        }
        val dialogFragment = if (shareReceiveResponse.isAlbumOrCollection()) {
            ShareAlbumReceiveFragment.newInstance(shareReceiveResponse)
        } else {
            ShareReceiveDialogSheetFragment.newInstance(shareReceiveResponse)
        }
        dialogFragment.show(fragmentManager, TAG_SHARE_RECEIVE_FRAGMENT)
    }

    /**
     * The same single-instance pattern as the dialog above, under
     * TAG_SHARE_PRIVACY_RECEIVE_FRAGMENT and always using SharePrivacyReceiveDialogSheetFragment.
     */
    fun showSharePrivacyDialog(context: FragmentActivity, model: SharePrivacyReceiveModel) {
        val fragmentManager = context.supportFragmentManager
        val fragmentByTag = fragmentManager.findFragmentByTag(TAG_SHARE_PRIVACY_RECEIVE_FRAGMENT)
        if (null != fragmentByTag) {
            fragmentManager.beginTransaction().remove(fragmentByTag).commit()
        }
        SharePrivacyReceiveDialogSheetFragment.newInstance(model)
            .show(fragmentManager, TAG_SHARE_PRIVACY_RECEIVE_FRAGMENT)
    }

    /**
     * Scheme and LuckyBottle sources are never intercepted. Every other source is intercepted only
     * when the current user id equals shareCreateId.
     */
    fun checkInterceptShare(source: ShareSource, shareCreateId: String?): Boolean {
        if (ShareSource.Scheme == source) return false
        if (ShareSource.LuckyBottle == source) return false
        val myId = AccountModuleApi.getInstance().getUserId()
        if (myId == shareCreateId) {
            return true
        }
        return false
    }

    /**
     * For the Clipboard source, the clipboard contents are replaced with an empty plain-text clip.
     * Every other source leaves the clipboard untouched.
     */
    fun handleSource(source: ShareSource, context: Context) {
        if (source == ShareSource.Clipboard) {
            //移除剪切板
            context.setClipboardPlainText("")
        }
    }

    /**
     * Copies a privacy share into driveId or targetFolderId. The flow checks the
     * "fastTransfer.copy" capacity scene, shows the loading toast, copies, and then shows either a
     * failure toast or the success dialog. Only the limit, success and exception paths call
     * dismissCallback.
     */
    @Suppress("DEPRECATION")
    suspend fun startPrivateCopy(
        activity: FragmentActivity,
        shareId: String,
        driveId: String?,
        targetFolderId: String?,
        targetFolderName: String?,
        dismissCallback: (() -> Unit)? = null
    ) {
        try {
            //判断容量是否超限
            val limitScene = AccountModuleApi.getInstance()
                .findCapacityLimitScene("fastTransfer.copy")
            // When a capacity limit scene is returned, the global capacity bottom sheet opens
            // instead of the copy. The method returns before the loading toast is ever scheduled.
            if (null != limitScene) {
                //命中限流场景，需要弹出全局容量弹窗
                MainModuleApi.getInstance()?.navigationContainerToBusinessBottomFragment(
                    activity,
                    limitScene.scene
                )
                dismissCallback?.invoke()
                return
            }
            // The toast is started only after the limit check. The early return above therefore
            // never leaves a pending toast.
            startPostDelayLoadingToast()
            val copyResult =
                ShareReceiveActionManager.startPrivacyCopy(driveId, shareId, targetFolderId)
            val saveSuccessFileIds = copyResult.saveSuccessFileIds
            val toDriveId = copyResult.toDriveId
            val toParentFileId = copyResult.toParentFileId
            val toParentFileName = copyResult.toParentFileName
            // The toast is removed before any result UI appears, so the loading hint never shows
            // on top of the result.
            removePostDelayLoadingToast()
            // An empty saveSuccessFileIds list means nothing was saved. Otherwise the destination
            // is remembered, preferring the caller's targetFolderId over the folder reported by
            // the copy.
            if (saveSuccessFileIds.isEmpty()) {
                CustomToast.showToast(
                    activity.getString(R.string.share_copy_action_failed_all),
                    null,
                    Toast.LENGTH_SHORT,
                    ContextCompat.getDrawable(activity, R.drawable.ic_close_circle_fill_red)
                )
            } else {
                //保存用户选择的路径
                ShareReceiveSharedPreferences.saveShareReceivePathId(
                    toDriveId,
                    targetFolderId ?: toParentFileId
                )
                // Each dialog value uses a fallback chain. The drive comes from the copy result,
                // then driveId, then the account's resource drive. The folder id and name come
                // from the caller's choice, then the copy result, then "". For example, with
                // targetFolderId null and toParentFileId "f1", both the saved path and the dialog
                // use "f1".
                dismissCallback?.invoke()

                //弹窗
                ShareReceiveSuccessDialogHelper.showSuccessDialog(
                    shareType = ShareType.PRIVACY,
                    currentDriveId = toDriveId ?: driveId ?: AccountModuleApi.getInstance().resourceDriveId(),
                    targetFolderId = targetFolderId ?: toParentFileId ?: "",
                    targetFolderName = targetFolderName ?: toParentFileName ?: "",
                    shareCopyResultModel = copyResult,
                    spmEntity = SpmEntity(
                        pageSpmCnt = "smartdrive.b71424337",
                        pageName = "Page_friend_transfer_save_result",
                        eventName = "Exposure_friend_transfer_save_result",
                        extras = mutableMapOf<String, String>(Pair("positive_button_event", "Button-click_view"))
                            .apply {
                                put("share_id", shareId)
                                // isPartSuccess switches the tracked reason between "partial
                                // success" and "success".
                                put("reason", if (copyResult.isPartSuccess) "partial success" else "success")
                            }
                    )
                )
            }
        } catch (e: Exception) {
            // The toast is removed first, so a failed copy never leaves the loading hint pending.
            // The exception message is shown next, and the caller is dismissed last.
            removePostDelayLoadingToast()
            toastExceptionMessage(e, activity)
            dismissCallback?.invoke()
        }
    }

    /**
     * Fetches a share token first, using the id and password. A token failure opens the extraction
     * screen or shows a toast, then dismisses the caller. On success, the token value itself is
     * not used: the move picker opens in MODE_SHARE_RECEIVE, starting at driveId and
     * targetFolderId, and its result is delivered to launchHost under request code 100.
     */
    @Suppress("DEPRECATION")
    suspend fun chooseFolder(
        activity: FragmentActivity,
        launchHost: LaunchHost,
        shareId: String,
        sharePwd: String? = null,
        driveId: String,
        targetFolderId: String? = null,
        dismissCallback: (() -> Unit)? = null
    ) {
        try {
            val result = CommunityRpc.getShareToken(ShareTokenRequest().also {
                it.shareId = shareId
                it.sharePwd = sharePwd
            })

            result.onSuccess {
                MainModuleApi.getInstance()?.startMoveForResult(
                    launchHost,
                    BaseSelectFileParams(
                        selectMode = BaseSelectModeEnum.MODE_SHARE_RECEIVE,
                        fromDriveId = driveId,
                        fromFolderId = targetFolderId
                    ),
                    100
                )
            }.onFailure {
                handleGetTokenFailure(activity, shareId, it)
                dismissCallback?.invoke()
            }
        } catch (e: Exception) {
            // A thrown exception only shows a toast; dismissCallback is not called on this path.
            toastExceptionMessage(e, activity)
        }
    }

    /**
     * Starts the top-level suspend getTokenAndCopy in a new Main-dispatcher scope and returns at
     * once, without waiting for the copy.
     */
    fun getTokenAndCopy(
        activity: FragmentActivity,
        shareId: String,
        sharePwd: String? = null,
        driveId: String,
        targetFolderId: String?,
        targetFolderName: String?,
        spmEntity: SpmEntity,
        dismissCallback: (() -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            com.mivano.databox.community.share.receive.getTokenAndCopy(
                shareId,
                sharePwd,
                activity,
                driveId,
                targetFolderId,
                targetFolderName,
                spmEntity,
                dismissCallback
            )
        }
    }

    /**
     * Copies public share items into driveId. The flow checks the "share.copy" capacity scene,
     * shows the loading toast, resolves the file ids, copies, then shows either a failure toast or
     * the success dialog. dismissCallback runs on every path except an exception thrown while
     * dismissing.
     */
    @Suppress("DEPRECATION")
    suspend fun startCopyWithToken(
        activity: FragmentActivity,
        tokenObject: ShareTokenObject,
        shareId: String,
        driveId: String,
        targetFolderId: String?,
        targetFolderName: String?,
        shareReceiveFileIds: List<String>?,
        spmEntity: SpmEntity,
        dismissCallback: (() -> Unit)? = null
    ) {
        try {
            //判断容量是否超限
            val limitScene = AccountModuleApi.getInstance()
                .findCapacityLimitScene("share.copy")
            if (null != limitScene) {
                //命中限流场景，需要弹出全局容量弹窗
                MainModuleApi.getInstance()?.navigationContainerToBusinessBottomFragment(
                    activity,
                    limitScene.scene
                )
                dismissCallback?.invoke()
                return
            }
            startPostDelayLoadingToast()
            // Without explicit ids, the copy covers the share root. It requests up to
            // DEFAULT_PAGE_LIMIT root entries sorted by name ascending and copies their ids.
            // Explicit ids are used exactly as given.
            val fileIds = if (shareReceiveFileIds.isNullOrEmpty()) {
                // 查询所有文件
                ShareDocumentManager.getShareDocumentData(
                    tokenObject.shareToken,
                    ListFileRequestObject().apply { this.parentFileId = "root"; this.category = ""; this.shareId = shareId; this.order = "name"; this.orderDirection = "ASC"; this.limit = DEFAULT_PAGE_LIMIT }.toModel()
                ).items.map { it.fileObject.fileId }
            } else {
                shareReceiveFileIds
            }
            // targetFolderId may be null. The copy result then reports the folder it actually used
            // in toParentFileId.
            val copyResult = ShareReceiveActionManager.startCopy(
                driveId = driveId,
                shareToken = tokenObject.shareToken,
                shareId = shareId,
                targetFileIds = fileIds,
                targetFolderId = targetFolderId
            )
            val saveSuccessFileIds = copyResult.saveSuccessFileIds
            val toDriveId = copyResult.toDriveId
            val toParentFileId = copyResult.toParentFileId
            val toParentFileName = copyResult.toParentFileName
            removePostDelayLoadingToast()

            // When nothing was saved, a failure toast shows and the caller is dismissed. Otherwise
            // the destination is remembered, the success click is recorded, and the result dialog
            // opens before dismissCallback runs.
            if (saveSuccessFileIds.isEmpty()) {
                CustomToast.showToast(
                    activity.getString(R.string.share_copy_action_failed_all),
                    null,
                    Toast.LENGTH_SHORT,
                    ContextCompat.getDrawable(activity, R.drawable.ic_close_circle_fill_red)
                )
                dismissCallback?.invoke()
            } else {
                //保存用户选择的路径
                ShareReceiveSharedPreferences.saveShareReceivePathId(
                    toDriveId,
                    targetFolderId ?: toParentFileId
                )
                //打点
                recordAllPublicShareSuccess(spmEntity, shareId, activity)
                //弹窗
                ShareReceiveSuccessDialogHelper.showSuccessDialog(
                    shareType = ShareType.PUBLIC,
                    currentDriveId = toDriveId ?: driveId,
                    targetFolderId = targetFolderId ?: toParentFileId ?: "",
                    targetFolderName = targetFolderName ?: toParentFileName ?: "",
                    shareCopyResultModel = copyResult,
                    spmEntity = SpmEntity(
                        pageSpmCnt = "smartdrive.b12332476",
                        pageName = "Page_share_result",
                        eventName = "Exposure_share_result",
                        extras = mutableMapOf<String, String>(Pair("positive_button_event", "Button-click_view")).apply {
                            put("share_id", shareId)
                            put("reason", if (copyResult.isPartSuccess) "partial success" else "success")
                            // bottle_from is copied into the dialog's tracking extras only when
                            // the caller's SpmEntity carries it.
                            spmEntity.extras?.get("bottle_from")?.let {
                                put("bottle_from", it)
                            }
                        }
                    )
                )
                dismissCallback?.invoke()
            }
        } catch (e: Exception) {
            removePostDelayLoadingToast()
            // MaxSaveFileCountExceed opens the limit sheet with the server's displayMessage. Every
            // other error is shown as a toast.
            if (e is PanException && e.code == "MaxSaveFileCountExceed") {
                // 弹窗
                ShareLimitBottomFragment.showInCurrentActivity(e.displayMessage)
            } else {
                toastExceptionMessage(e, activity)
            }
            dismissCallback?.invoke()
        }
    }


    /**
     * Sends a click event under the caller's page values with a fixed control name. It carries
     * four parameters: source "file", the share id, the user id and the device utdid.
     */
    fun recordAllPublicShareSuccess(spmEntity: SpmEntity, shareId: String, activity: FragmentActivity) {
        track(
            pageSpmCnt = spmEntity.pageSpmCnt,
            pageName = spmEntity.pageName,
            ctrlName = "Button-click_transfer_success",
            Pair("from_source", "file"),
            Pair("share_id", shareId),
            Pair("user_id", AccountModuleApi.getInstance().getUserId()),
            Pair("utdid", activity.getUserDeviceManger().getUtdId()),
        )
    }

    /**
     * Folds the vararg pairs into a map in order, so a repeated key keeps its last value. For
     * example, ("a","1") followed by ("a","2") sends a=2.
     */
    fun track(
        pageSpmCnt: String?,
        pageName: String?,
        ctrlName: String,
        vararg args: Pair<String, String>
    ) {
        SpmUtil.click(
            pageSpmCnt,
            pageName,
            ctrlName,
            mutableMapOf<String, String>().apply {
                for (arg in args) {
                    this[arg.first] = arg.second
                }
            })
    }

    /**
     * A PanException with a non-empty displayMessage shows that message. Any other exception, or
     * an empty message, falls back to the generic "copy failed" string. Every case uses the red
     * failure icon.
     */
    fun toastExceptionMessage(e: Exception, context: FragmentActivity) {
        var msg: String? = null
        if (e is PanException) {
            if (!e.displayMessage.isNullOrEmpty()) {
                msg = e.displayMessage.toString()
            }
        }

        if (msg.isNullOrEmpty()) {
            msg = context.getString(R.string.share_copy_action_failed_all)
        }

        CustomToast.showToast(
            msg,
            null,
            Toast.LENGTH_SHORT,
            ContextCompat.getDrawable(context, R.drawable.ic_close_circle_fill_red)
        )
    }

    /**
     * Any pending toast is cleared first, so at most one loading toast is ever scheduled. The new
     * job is stored in toastJob so removePostDelayLoadingToast can cancel it.
     */
    fun startPostDelayLoadingToast() {
        removePostDelayLoadingToast()
        toastJob = CoroutineScope(Dispatchers.Main).launch {
            com.mivano.databox.community.share.receive.startPostDelayLoadingToast(this)
        }
    }

    /**
     * Removes the runnable from the handler and cancels toastJob. It does nothing when no toast is
     * pending or toastJob is null.
     */
    fun removePostDelayLoadingToast() {
        handler.removeCallbacks(showToastRunnable)
        toastJob?.cancel()
    }

    /**
     * For a PanException, builds a minimal response holding only the share id and the error code,
     * and opens the extraction screen with it. Any other throwable shows the generic error toast.
     */
    fun handleGetTokenFailure(activity: FragmentActivity, shareId: String, throwable: Throwable) {
        if (throwable is PanException) {
            val model = ShareReceiveResponse().also {
                it.shareId = shareId
                it.errorCode = throwable.code
            }
            ShareReceiveExtractActivity.launch(activity, model)
        } else {
            CustomToast.showToast(R.string.error_hint_unknown)
        }
    }

}
