/*
 * Runs the multi-select toolbar actions of a document list, turning each button press into an
 * operation on the current selection: download, share, delete, move, copy, favorite, rename,
 * album, conversion, print and similar. Nearly every handler follows one path: run
 * interceptToolBarItemClick, send a click event, read the selection through the abstract
 * getSelectedItems, check it with checkSelectCount, then either call a module API directly or pass
 * the list through a batch interception dialog whose success result reaches a start method. Most
 * successful paths end in quitSelectMode, which the subclass supplies along with fileSource,
 * fileSourcePage and optional move, copy and unfavorite hooks. Frozen-file handling shares the
 * firstFrozenFileName field, so getDownloadFrozenFileNum must run before the partial-download
 * dialog reads it.
 */
package com.mivano.databox.filepages.document

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.toolbar.LaunchToolbarSource
import com.mivano.databox.documentsupport.toolbar.ToolbarActionListHelper
import com.mivano.databox.documentsupport.toolbar.ToolbarBasePresenter
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarItemConfig
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filecore.spm.spmOnlinePrint
import com.mivano.databox.filemenu.FileInfoDialogFragment
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.util.DocumentTransferHelper
import com.mivano.databox.filepages.document.widget.ToolbarMoreActionDialogFragment
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.constants.schemeToPanRoute
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.mivano.pantransfer.TaskManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

/**
 * Holds the activity used by the handlers for dialogs, navigation and toasts; the add-to-album
 * handler takes its own activity parameter, which shadows this property inside that method.
 */
abstract class ToolbarDocumentItemPresenter(var activity: FragmentActivity) : ToolbarBasePresenter {

    /**
     * Backing field for fileDownActionControl; stays null until the getter first obtains a
     * control.
     */
    private var mFileDownActionControl: FileDownActionControl? = null
    /**
     *  第一个被冻结文件的名称，为空不是冻结文件
     */
    var firstFrozenFileName = ""
    /**
     * Created lazily and cached: the first access while MainModuleApi is available stores the
     * control, and later accesses reuse it. If the module API is absent, the getter returns null
     * and tries again on the next access. The result is handed to the external-app opener below.
     */
    val fileDownActionControl: FileDownActionControl?
        get() {
            if (mFileDownActionControl == null) {
                mFileDownActionControl = MainModuleApi.getInstance()
                        ?.createFileDownActionControl(activity)
            }
            return mFileDownActionControl
        }

    /**
     * After the interception and selection checks (multi-select allowed), the frozen-file count
     * picks the branch. With zero frozen files everything selected is downloaded; otherwise
     * showPopupWindowContainsFrozenFile shows a toast or a dialog. Calling
     * getDownloadFrozenFileNum here also refreshes firstFrozenFileName for that dialog.
     */
    override fun handleToolbarActionDownloadEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_download") // 点击下载按钮
            val selectedDocuments = getSelectedItems()
            if (checkSelectCount(selectedDocuments, true)) {
                val frozenFileNum = getDownloadFrozenFileNum()
                if (frozenFileNum <= 0) {
                    handleStartDownLoad(selectedDocuments)
                } else {
                    showPopupWindowContainsFrozenFile(frozenFileNum)
                }
            }
        }
    }

    /**
     * Quick transfer always asks for a PRIVACY share. The share button instead lets
     * handlePublicShareByDrive pick the type.
     */
    override fun handleToolbarActionPrivacyShareEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_fast_transfer") //点击快传按钮
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, true)) {
                handleShareEvent(ShareType.PRIVACY, selectedFileObjects)
            }
        }
    }

    /**
     * The share type is chosen from the selected files' drives in handlePublicShareByDrive.
     */
    override fun handleToolbarActionPublicShareEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_share") //点击分享按钮
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, true)) {
                handlePublicShareByDrive(selectedFileObjects)
            }
        }
    }

    /**
     * Delete, move, copy, favorite and cancel-favorite share this shape: the selection goes to
     * fireBatchInterceptionDialog with the matching BatchAction, and the start method runs only
     * with the list emitted on success. No error handler is attached here, so if no success value
     * arrives the start method is not called.
     */
    override fun handleToolbarActionDeleteEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_delete")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, true)) {
                BatchInterceptionHelper
                    .fireBatchInterceptionDialog(
                        activity,
                        BatchAction.DELETE,
                        selectedFileObjects
                    ).doOnSuccess(this::startDelete)
                    .subscribe()
            }
        }
    }

    /**
     * Rename accepts exactly one item. If the first item or its file object comes out null, the
     * return inside the argument list leaves the method before quitSelectMode.
     */
    override fun handleToolbarActionRenameEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_rename")
            val selectedDocuments = getSelectedItems()
            if (checkSelectCount(selectedDocuments, false)) {
                val moduleApi: MainModuleApi? = ModuleApiFactory.get(MainModuleApi::class.java)
                moduleApi?.renameFile(activity, selectedDocuments.firstOrNull()?.fileObject ?: return)
                quitSelectMode()
            }
        }
    }

    /**
     * Move ends in startMove, which does nothing unless a subclass overrides it.
     */
    override fun handleToolbarActionMoveEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_move")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, true)) {
                BatchInterceptionHelper
                    .fireBatchInterceptionDialog(
                        activity,
                        BatchAction.MOVE,
                        selectedFileObjects
                    )
                    .doOnSuccess(this::startMove)
                    .subscribe()
            }
        }
    }

    /**
     * Copy ends in startCopy, which is empty unless overridden.
     */
    override fun handleToolbarActionCopyEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_copy")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, true)) {
                BatchInterceptionHelper
                    .fireBatchInterceptionDialog(
                        activity,
                        BatchAction.COPY,
                        selectedFileObjects
                    )
                    .doOnSuccess(this::startCopy)
                    .subscribe()
            }
        }
    }

    /**
     * Favoriting goes to handleStartFavorite, which itself skips items that are already starred.
     */
    override fun handleToolbarActionFavoriteEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_favorites")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, true)) {
                BatchInterceptionHelper
                    .fireBatchInterceptionDialog(
                        activity,
                        BatchAction.FAVORITE,
                        selectedFileObjects
                    )
                    .doOnSuccess(this::handleStartFavorite)
                    .subscribe()
            }
        }
    }

    /**
     * Unfavoriting goes to startCancelFavorite, which keeps only starred items.
     */
    override fun handleToolbarActionCancelFavoriteEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_unfavorites")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, true)) {
                BatchInterceptionHelper
                    .fireBatchInterceptionDialog(
                        activity,
                        BatchAction.CANCEL_FAVORITE,
                        selectedFileObjects
                    )
                    .doOnSuccess(this::startCancelFavorite)
                    .subscribe()
            }
        }
    }

    /**
     * Single-item action that opens a page inside a mini app. A web page route is built from the
     * file's id, drive id and name, plus transId when one is found. That route is then nested as
     * the page parameter of a second, miniapp route, which is passed to navigate.
     */
    override fun handleToolbarActionTingWuReport() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_AI_summary")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, false)) {
                val item = selectedFileObjects.firstOrNull() ?: return
                val fileObject = item.fileObject ?: return
                // transId is taken from FileModuleApi first. Only when that gives null is the
                // file's userTags entry tried, and if both are null the key is left out of params.
                val transId = FileModuleApi.instance?.getTransId(fileObject.driveId, fileObject.fileId)
                    ?: fileObject.userTags?.get("transId")
                val params = mutableMapOf("fileId" to fileObject.fileId, "driveId" to fileObject.driveId, "name" to fileObject.name)
                transId?.let {
                    params["transId"] = it
                }
                val webPageUrl = "pages/YunPan/Index".schemeToPanRoute(params, true)
                MainModuleApi.getInstance()?.navigate(activity, "smartdrive://miniapp/openapp".schemeToPanRoute(mapOf(
                    "miniAppId" to "YOUR_MINI_APP_ID",
                    "page" to webPageUrl
                ), true))
                quitSelectMode()
            }

        }
    }

    /**
     * Single-item decompress: FileOperationApi receives the whole DocumentItem, not its file
     * object.
     */
    override fun handleToolbarActionOnlineUncompressEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_decompress")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, false)) {
                FileOperationApi.instance?.onlineUncompress(
                    activity,
                    selectedFileObjects.firstOrNull() ?: return
                )
                quitSelectMode()
            }
        }
    }

    /**
     * Conversion needs only the drive id and file id of the one selected item.
     */
    override fun handleToolbarActionConvertToOtherTypeEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_format_conversion")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, false)) {
                val item = selectedFileObjects.firstOrNull() ?: return
                MainModuleApi.getInstance()?.openFileConvert(
                    activity,
                    item.fileObject.driveId,
                    item.fileObject.fileId
                )
                quitSelectMode()
            }
        }
    }

    /**
     * Unlike the other handlers, this one sends its click event through spmOnlinePrint on the file
     * object instead of spmToolbarItemClick.
     */
    override fun handleToolbarActionOnlinePrintEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, false)) {
                val item = selectedFileObjects.firstOrNull() ?: return
                item.fileObject.spmOnlinePrint("smartdrive.b11731746", "Page_file_operate_multiple")
                MainModuleApi.getInstance()?.openOnlinePrintPage(activity, item.fileObject)
                quitSelectMode()
            }
        }
    }

    /**
     * Puts selected images into the remote album drive. Non-image items are dropped. The dialog
     * message differs when only some items are images, and when none are the method returns
     * without a dialog and without quitting select mode. The user picks move or copy; both target
     * the album drive's "root" folder and, on completion, show a toast that can open the remote
     * album, then quit select mode.
     */
    override fun handleToolbarActionAddToAlbumEvent(activity: FragmentActivity) {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_add_to_album")
            val selectedDocuments = getSelectedItems()
            if (checkSelectCount(selectedDocuments, true)) {
                if (selectedDocuments.isNotEmpty()) {
                    var fileIds = mutableListOf<String>()
                    // Items whose fileId is null are skipped. The list's toString form, for
                    // example [a, b], becomes the file_id click-event parameter used by all three
                    // events below.
                    selectedDocuments.forEach { doc -> doc.fileId?.let { docId -> fileIds.add(docId) } }
                    var fileIdsStr = fileIds.toString()
                    var param = HashMap<String, String>()
                    param["file_id"] = fileIdsStr
                    // Falls back to an empty string when MainModuleApi is absent; the value is
                    // passed as the destination drive of the move or copy.
                    var remoteAlbumId = MainModuleApi.getInstance()?.albumDriveId() ?: ""
                    SpmUtil.click(SpmEntity("smartdrive.b28523788", "Page_file", "Button-click_add_to_album_batch", param))
                    val selectedPhotoDoc =
                        selectedDocuments.filter { doc -> doc.fileObject is ImageFileObject }
                    // The message is chosen before the empty check. With 4 selected items that are
                    // all images the first message is used; with 3 images out of 4 the second is
                    // used.
                    val messageId = if (selectedPhotoDoc.size == selectedDocuments.size) {
                        R.string.yp_document_operate_add_to_album_message
                    } else {
                        R.string.yp_document_operate_add_to_album_message2
                    }
                    // No images at all: no dialog is shown.
                    if (selectedPhotoDoc.isEmpty()) return
                    MaterialDialog(activity).show {
                        title(R.string.yp_document_operate_add_to_album)
                        message(messageId) { lineSpacing(1.2f) }
                        positiveButton(R.string.yp_document_operate_add_to_album_move) {
                            SpmUtil.click(SpmEntity("smartdrive.b28523788", "Page_file", "Button-click_add_to_album_batch_move", param))
                            // Only selectedPhotoDoc is moved, so non-image items stay where they
                            // are.
                            DocumentTransferHelper.batchMoveFiles(
                                selectedPhotoDoc,
                                remoteAlbumId,
                                "root",
                                null
                            ) {
                                // The success toast and quitSelectMode run only inside the
                                // completion callback, not right after the move is started.
                                CustomToastPopupWindow.Builder(activity)
                                    .titleText(activity.getString(R.string.yp_document_operate_move_album_success))
                                    .listener {
                                        PhotosModuleApi.getInstance()?.nav2RemoteAlbumActivity(activity)
                                        false
                                    }
                                    .build()
                                    .show(activity)
                                quitSelectMode()
                            }
                        }
                        negativeButton(R.string.yp_document_operate_add_to_album_copy) {
                            SpmUtil.click(SpmEntity("smartdrive.b28523788", "Page_file", "Button-click_add_to_album_batch_copy", param))
                            // The copy branch mirrors the move branch, with its own click event
                            // and success text.
                            DocumentTransferHelper.batchCopyToAlbum(
                                selectedPhotoDoc,
                                remoteAlbumId,
                                "root"
                            ) {
                                CustomToastPopupWindow.Builder(activity)
                                    .titleText(activity.getString(R.string.yp_document_operate_move_copy_album_success))
                                    .listener {
                                        PhotosModuleApi.getInstance()?.nav2RemoteAlbumActivity(activity)
                                        false
                                    }
                                    .build()
                                    .show(activity)
                                quitSelectMode()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opening with another app is delegated together with the cached download control. Select mode
     * ends only when the callback runs, not right after the call.
     */
    override fun handleToolbarActionOpenByExternalAppEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_open_with_other_app")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, false)) {
                val item = selectedFileObjects.firstOrNull() ?: return
                val fileObject = item.fileObject
                MainModuleApi.getInstance()?.openByExternalAppWithBindDocument(
                    fileObject,
                    activity,
                    fileDownActionControl
                ) {
                    quitSelectMode()
                }
            }
        }
    }

    /**
     * Shows the info dialog for the one item and passes it the subclass's fileSource.
     */
    override fun handleToolbarActionDetailEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_info_detail")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, false)) {
                val item = selectedFileObjects.firstOrNull() ?: return
                FileInfoDialogFragment.newInstance(item.fileObject, fileSource)
                    .show(activity.supportFragmentManager, null)
                quitSelectMode()
            }
        }
    }

    /**
     * Appeal acts on a single item and gets MainModuleApi through ModuleApiFactory, not
     * getInstance.
     */
    override fun handleToolbarActionAppealEvent() {
        if (interceptToolBarItemClick()) {
            return
        } else {
            spmToolbarItemClick("Button-click_file_appeal")
            val selectedFileObjects = getSelectedItems()
            if (checkSelectCount(selectedFileObjects, false)) {
                val item = selectedFileObjects.firstOrNull() ?: return
                val moduleApi: MainModuleApi? = ModuleApiFactory.get(MainModuleApi::class.java)
                moduleApi?.openFlutterFileAppealPage(activity, item.fileObject)
                quitSelectMode()
            }

        }
    }

    /**
     * The more button skips interceptToolBarItemClick and checkSelectCount. It only needs a
     * non-empty selection and a non-empty config map. The helper first works out the tags of
     * actions not already on the toolbar for this source and selection, then builds popup builders
     * for them from the config map.
     */
    override fun handleToolbarActionMoreEvent(
        toolbarItemConfigMap: HashMap<ToolbarFlexBoxType, ToolbarItemConfig>,
        activity: FragmentActivity?,
        launchToolbarSource: LaunchToolbarSource
    ) {
        spmToolbarItemClick("Button-click_file_more_function")
        val selectedFileObjects = getSelectedItems()
        if (selectedFileObjects.isNotEmpty() && !toolbarItemConfigMap.isEmpty()) {
            val mTagType = ToolbarActionListHelper.getToolbarActionRemainPart(
                launchToolbarSource,
                ArrayList(selectedFileObjects)
            )
            // A null activity ends the method after the tags are computed but before any builder
            // is created.
            if (activity == null) return
            //构造更多操作弹框
            val diffBuilderList = ToolbarPopupWindowHelper.getRemainItemBuilderList(
                activity,
                mTagType,
                toolbarItemConfigMap
            )
            // Copies only the display fields into fresh builders. The click listeners stay on the
            // originals in diffBuilderList, so the dialog carries data only.
            val newList = diffBuilderList.map {
                ToolbarPopupWindow.ItemResBuilder().apply {
                    mIcon = it.mIcon
                    mIconDrawableRes = it.mIconDrawableRes
                    mIconColor = it.mIconColor
                    mText = it.mText
                    mSubText = it.mSubText
                    mTextColor = it.mTextColor
                    mTag = it.mTag
                    mIsShowDotMark = it.mIsShowDotMark

                }
            }
            ToolbarMoreActionDialogFragment.newInstance(ArrayList(newList))
                .apply {
                    listener = (object : ToolbarMoreActionDialogFragment.OnClickToolbarMoreActionListener {
                        override fun onItemClick(
                            itemTag: String,
                            view: View
                        ) {
                            // A click is matched by tag to an original builder, whose listener
                            // runs before the dialog is dismissed. The loop stops at the first
                            // match, so if two builders share a tag only the first fires.
                            for (builder in diffBuilderList) {
                                if (itemTag == builder.mTag) {
                                    builder.mOnClickListener?.onClick(view)
                                    dismissAllowingStateLoss()
                                    break
                                }
                            }
                        }

                    })
                }.show(activity, ToolbarMoreActionDialogFragment::class.java.simpleName)
        }
    }

    /**
     * 检测选中数量，空检测、多选检测
     */
    fun checkSelectCount(fileObjects: List<DocumentItem>, canMultiAction: Boolean): Boolean {
        // An empty list always gives false with the no-selection toast, whatever canMultiAction
        // is.
        if (fileObjects.isNotEmpty()) {
            // The inner expression is true when a single-item action gets more than one item; also
            // shows the toast in that case, and the negation turns it into false. Example: 3 items
            // with canMultiAction false gives false plus the toast; 1 item gives true.
            return !(!canMultiAction && fileObjects.size > 1).also {
                if (it) {
                    CustomToast.showToast(R.string.yp_document_not_support_multi_select_action)
                }
            }
        } else {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return false
        }
    }

    /**
     * 开始下载所选中的文件
     */
    fun handleStartDownLoad(fileObjects: List<DocumentItem>) {
        // Unwraps each DocumentItem into its FileObject, keeping the order, for the download
        // module API.
        val selectFileObjects = ArrayList<FileObject>(fileObjects.size).apply {
            fileObjects.forEach {
                add(it.fileObject)
            }
        }

        // When the download module accepts these files, its dialog fragment takes over and the
        // branches below are skipped. A null module counts as not accepted.
        if (FileDownloadActionModuleApi.instance?.canUseFileDownActionDialogFragment(selectFileObjects) == true) {
            FileDownloadActionModuleApi.instance
                ?.fileDownActionDialogFragment(selectFileObjects)
                ?.show(activity, null)
        } else {
            // Fallback: a single plain file goes straight to TaskManager. A single folder, or
            // several items, goes through batchDownload, whose result is subscribed with a default
            // subscriber.
            if (fileObjects.size == 1) {
                val item = fileObjects.firstOrNull() ?: return
                val fileObject = item.fileObject ?: return
                if (fileObject is FolderFileObject) {
                    DocumentTransferHelper.batchDownload(activity, fileObjects)
                        .subscribe(Subscriber.create())
                } else {
                    TaskManager.downloadWithDefaultToast(fileObject)
                }
            } else {
                DocumentTransferHelper.batchDownload(activity, fileObjects)
                    .subscribe(Subscriber.create())
            }
        }
        // Select mode ends right after the download is started or the dialog is shown, not when it
        // completes.
        quitSelectMode()
    }

    /**
     * Any file on a drive other than the account's resource drive forces a PRIVACY share for the
     * whole selection. Example: three files, two on the resource drive and one elsewhere, gives
     * PRIVACY; all three on it gives PUBLIC.
     */
    fun handlePublicShareByDrive(selectedFileObjects: List<DocumentItem>) {
        var containOtherDriveFile = false
        for (file in selectedFileObjects) {
            if (file.fileObject.driveId != AccountModuleApi.getInstance().resourceDriveId()) {
                containOtherDriveFile = true
                break
            }
        }
        if (containOtherDriveFile) {
            handleShareEvent(ShareType.PRIVACY, selectedFileObjects)
        } else {
            handleShareEvent(ShareType.PUBLIC, selectedFileObjects)
        }
    }

    fun handleShareEvent(shareType: ShareType, selectedFileObjects: List<DocumentItem>) {
        // If any selected file has either of the two flagged file types, only a toast is shown,
        // and select mode stays on.
        val isFileObjectContainKingSoftOrDingDing =
            selectedFileObjects.any { it.fileObject.isKingsoftTypeFile || it.fileObject.isDingTalkTypeFile }

        if (isFileObjectContainKingSoftOrDingDing) {
            CustomToast.showToast(R.string.file_share_click)
        } else {
            val fileObjects = selectedFileObjects.map { it.fileObject }
            val baseActivity = activity
            // The click event is sent only for BaseActivity hosts. It falls back to the default
            // page code and name when the host has none.
            if (baseActivity is BaseActivity) {
                SpmUtil.click(
                    baseActivity.pageSpmCnt ?: "smartdrive.b28523788",
                    baseActivity.pageName ?: "Page_file",
                    "Button-click_multiple_select_share",
                    fileObjects.buildExtras()
                )
            }
            // tryShareAction decides whether sharing may go on. On acceptance, the returned files
            // pass through the SHARE batch interception before the bottom sheet opens, using the
            // share type reported back, which may differ from the one requested. On refusal,
            // select mode is simply left.
            ShareLaunchManager.tryShareAction(
                activity = activity,
                files = fileObjects,
                shareType = shareType,
                callback = object : ShareLaunchManager.SimpleShareActionCallback<List<FileObject>>() {

                    override fun onAccept(
                        result: List<FileObject>,
                        launchShareType: ShareType
                    ) {
                        BatchInterceptionHelper
                            .fireBatchInterceptionDialog(activity, BatchAction.SHARE, result)
                            .doOnSuccess { handleStartShare(it, launchShareType) }
                            .subscribe()
                    }

                    override fun onRefuse(reason: String) {
                        quitSelectMode()
                    }

                })
        }
    }

    /**
     * Opens the share sheet when newInstance returns one, and ends select mode either way.
     */
    fun handleStartShare(fileObjects: List<FileObject>, shareType: ShareType) {
        ShareLaunchBottomSheetFragment.newInstance(
            shareType,
            fileObjects,
            fileSourcePage
        )
            ?.show(activity, null)
        quitSelectMode()
    }

    /**
     * quitSelectMode is tied to the dialog's confirm listener rather than called here directly.
     */
    fun handleStartDelete(fileObjects: List<DocumentItem>) {
        FileObjectUtils.showRecycleBinDialog(
            fileSource,
            activity,
            fileObjects,
            onConfirmListener = {
                quitSelectMode()
            }
        )
    }

    /**
     * Only unstarred items are sent. If every item is already starred, the success toast is shown
     * at once with a null drive id and no request is made. Otherwise select mode ends before the
     * request, and the toast waits for the result.
     */
    fun handleStartFavorite(fileObjects: List<DocumentItem>) {
        val newDocuments = ArrayList<DocumentItem>()
        for (item in fileObjects) {
            if (!item.isStarred) {
                newDocuments.add(item)
            }
        }
        if (CollectionUtil.isEmpty(newDocuments)) {
            FileObjectUtils.customToastPopupWindowNew(
                fileSource,
                activity,
                FileSource.FAVORITE,
                R.string.yp_document_operate_batch_favorite_success,
                null
            )
            quitSelectMode()
            return
        }
        quitSelectMode()
        // Results are observed on the main thread. Only PanException errors show a message and are
        // traced; other errors reach the default subscriber. Example: 5 items sent and 5 models
        // returned gives the full-success text, while 4 returned gives the partial text.
        DocumentSupportDataProvider.batchFavoriteFile(ArrayList(newDocuments))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    if (it is PanException) {
                        ExceptionUtil.handleWithDisplayMessage(it)
                        TraceUtil.trace("[ToolbarDocumentItemPresenter] batchFavoriteFile code=", it.code, ", reason=", it.message)
                    }
                }
                .doOnSuccess { fileModels: List<FileModel> ->
                    val msgId = if (fileModels.size == newDocuments.size)
                        R.string.yp_document_operate_batch_favorite_success
                    else
                        R.string.yp_document_operate_batch_favorite_part_success

                    // The drive id comes from the first item of the original list, which may be
                    // one of the already-starred items.
                    FileObjectUtils.customToastPopupWindowNew(
                        fileSource,
                        activity,
                        FileSource.FAVORITE,
                        msgId,
                        fileObjects.firstOrNull()?.driveId
                    )

                }.
        subscribe(Subscriber.create())
    }

    /**
     * 获取要下载的文件
     */
    fun handleDownloadFrozenFile(frozenFileNum: Int): List<DocumentItem> {
        // Works on a copy, so the subclass's selection list is left unchanged. With a count of 0
        // the copy is returned unfiltered; with 5 selected and 2 frozen, the other 3 are returned.
        val selectedItems = ArrayList(getSelectedItems())
        if (frozenFileNum > 0) {
            //含冻结文件过滤掉
            selectedItems.removeAll { it.fileObject.isForbiddenUseFile }
        }
        return selectedItems
    }

    /**
     * 检查所选中是否有冻结文件
     */
    fun getDownloadFrozenFileNum(): Int {
        // As a side effect, resets firstFrozenFileName and then sets it to the name of the first
        // frozen item in selection order. Example: items A, B (frozen), C (frozen) give 2 and B's
        // name; no frozen items give 0 and an empty name.
        val selectedItems = getSelectedItems()
        //检测是否有被冻结的文件
        var frozenFileNum = 0
        //获取第一个被冻结文件名称
        firstFrozenFileName = ""
        for (item in selectedItems) {
            val fileObject = item.fileObject
            if (fileObject.isForbiddenUseFile) {
                frozenFileNum++
                //获取要下载的第一个被冻结文件名称
                if (firstFrozenFileName.isEmpty()) {
                    firstFrozenFileName = item.name
                }
            }
        }
        return frozenFileNum
    }

    /**
     * 展现含有冻结文件的弹窗：存在不支持下载的文件
     */
    fun showPopupWindowContainsFrozenFile(frozenFileNum: Int) {
        // Rereads the selection count. One selected item, or a selection that is all frozen, gets
        // a toast only. A partly frozen multi-selection, such as 5 selected with 2 frozen, gets a
        // dialog naming the first frozen file and the count. Continuing downloads the non-frozen
        // items, reading the selection again at click time; cancel just closes the dialog.
        val selectCount = getSelectedItems().size
        //当前选中文件数目
        if (selectCount == 1) {
            //选中1个
            CustomToast.showToast(R.string.popup_download_nonsupport_title)
        } else if (selectCount == frozenFileNum) {
            //选中多个为冻结文件
            CustomToast.showToast(R.string.popup_download_all_nonsupport_title)
        } else {
            //选中多个部分冻结文件
            val resources = activity.resources
            MaterialDialog(activity).show {
                title(R.string.popup_download_part_nonsupport_title)
                message(null, text = resources.getString(
                        R.string.popup_download_part_nonsupport_sub_title_etc,
                        firstFrozenFileName,
                        frozenFileNum)
                ) { lineSpacing(1.2f) }
                positiveButton(R.string.popup_download_part_nonsupport_action_next)
                { handleStartDownLoad(handleDownloadFrozenFile(frozenFileNum)) }
                negativeButton(R.string.popup_download_part_nonsupport_action_cancel)
            }
        }
    }

    /**
     * Read afresh by the interception check, by each handler, by the frozen-file helpers and by
     * the dialog's continue button, so each call sees the selection as it is at that moment.
     */
    abstract fun getSelectedItems(): List<DocumentItem>

    /**
     * Called after most actions start or finish. Toast-only refusals, and a few early returns,
     * leave select mode on.
     */
    abstract fun quitSelectMode()

    /**
     * Passed to the info dialog, the recycle-bin dialog and the favorite toasts.
     */
    abstract val fileSource: FileSource

    /**
     * Passed to the share bottom sheet when it is created.
     */
    abstract val fileSourcePage: FileSourcePage

    /**
     * Empty by default, so a successful move interception leads to nothing unless a subclass
     * overrides this.
     */
    open fun startMove(fileObjects: List<DocumentItem>) {

    }

    /**
     * Empty by default, like startMove.
     */
    open fun startCopy(fileObjects: List<DocumentItem>) {

    }

    /**
     * Overridable; the default opens the recycle-bin dialog through handleStartDelete.
     */
    open fun startDelete(fileObjects: List<DocumentItem>) {
        handleStartDelete(fileObjects)
    }

    /**
     * Every event uses the same page code and page name; only the event name varies.
     */
    fun spmToolbarItemClick(clickEvent: String) {
        SpmUtil.click("smartdrive.b11731746", "Page_file_operate_multiple", clickEvent)
    }

    /**
     * Returning true makes the calling handler stop before any click event or selection check.
     */
    fun interceptToolBarItemClick(): Boolean {
        return FileObjectUtils.backupFileOperateSafeLockCheck(getSelectedItems(),activity)
    }

    /**
     * Mirror of handleStartFavorite that keeps only starred items. Its results use plain toasts
     * and call the cancelFavoriteSuccess hook. If no selected item is starred, the success toast
     * is shown and no request is made.
     */
    fun startCancelFavorite(fileObjects: List<DocumentItem>) {
        val newDocuments = ArrayList<DocumentItem>()
        for (item in fileObjects) {
            if (item.isStarred) {
                newDocuments.add(item)
            }
        }
        if (CollectionUtil.isEmpty(newDocuments)) {
            CustomToast.showToast(R.string.yp_document_operate_batch_cancel_favorite_success)
            quitSelectMode()
            return
        }
        quitSelectMode()
        // The model list is null-checked before its size is compared. A null or shorter list gives
        // the partial-success text, and the hook still receives that list.
        DocumentSupportDataProvider.batchCancelFavoriteFile(ArrayList(newDocuments))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                if (it is PanException) {
                    ExceptionUtil.handleWithDisplayMessage(it)
                    TraceUtil.trace("[ToolbarDocumentItemPresenter] batchCancelFavoriteFile code=", it.code, ", reason=", it.message)
                }
            }
            .doOnSuccess { fileModels ->
                CustomToast.showToast(
                    if (fileModels != null && fileModels.size == newDocuments.size)
                        R.string.yp_document_operate_batch_cancel_favorite_success
                    else
                        R.string.yp_document_operate_batch_cancel_favorite_part_success
                )
                cancelFavoriteSuccess(fileModels)
            }
            .subscribe(Subscriber.create())
    }

    /**
     * Empty hook run after the unfavorite toast; it receives the returned models, which may be
     * null.
     */
    open fun cancelFavoriteSuccess(fileModels: List<FileModel>?) {

    }

}
