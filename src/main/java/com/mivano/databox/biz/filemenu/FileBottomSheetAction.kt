/*
 * Implements the actions behind a file's bottom-sheet menu as one stateless delegate. Each action
 * takes the host activity or launch host and the selected DocumentItem, reads its FileObject, and
 * hands the work to a sharing, preview, album, vault, recycle-bin or RPC helper. Two lookups map
 * the trace source, file source and source page to a page code and a page name, using the same
 * order of checks. Actions that close the menu take a dismissCallback, which runs only after the
 * share decision or after a matching star response arrives.
 */
package com.mivano.databox.biz.filemenu

import android.app.Activity
import android.content.ContextWrapper
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.LaunchHost
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filemenu.FileBottomSheetActivity
import com.mivano.databox.filemenu.FileBottomSheetActionDelegate
import com.mivano.databox.filepages.document.util.DocumentTransferHelper
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumActivity
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.onlineuncompress.PreviewCompressActivity
import com.mivano.databox.preview.service.idl.model.getCompressTaskId
import com.mivano.databox.safebox.VaultManager
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A Kotlin object has a single shared instance, and this one has no fields, so calls from
 * different screens never see each other's data.
 */
object FileBottomSheetAction : FileBottomSheetActionDelegate {
    /**
     * The first matching branch wins: the trace source is checked first, then READER, then the
     * SEARCH_FILE page, and the album sources last. For example, traceSource "file" with a READER
     * source returns the "file" code. A null traceSource with any other source keeps the default.
     */
    override fun getPageSpmCnt(
        traceSource: String?,
        mFileSource: FileSource,
        mFileSourcePage: FileSourcePage?
    ): String {
        var spmcntPage = "smartdrive.b94129020"
        if ("file" == traceSource) {
            spmcntPage = "smartdrive.b28523788"
        } else if ("file_details" == traceSource) {
            spmcntPage = "smartdrive.b94129020"
        } else if (mFileSource == FileSource.READER) {
            spmcntPage = "smartdrive.b46833157"
        } else if (mFileSourcePage == FileSourcePage.SEARCH_FILE) {
            spmcntPage = "smartdrive.b93340614"
        } else if (mFileSource == FileSource.ALBUM_CLOUD || mFileSource == FileSource.ALBUM_LOCAL) {
            spmcntPage = "smartdrive.b27031777"
        }
        return spmcntPage
    }

    /**
     * Uses the same checks in the same order as getPageSpmCnt, so for the same arguments the name
     * always pairs with that code. For example, a null traceSource with an ALBUM_LOCAL source and
     * the SEARCH_FILE page gives "Page_search_result", because the page check comes before the
     * album check.
     */
    override fun getPageName(
        traceSource: String?,
        mFileSource: FileSource,
        mFileSourcePage: FileSourcePage?
    ): String {
        var spmcntPage = "Page_file_detail"
        if ("file" == traceSource) {
            spmcntPage = "Page_file"
        } else if ("file_details" == traceSource) {
            spmcntPage = "Page_file_detail"
        } else if (mFileSource == FileSource.READER) {
            spmcntPage = "Page_book_SDK"
        } else if (mFileSourcePage == FileSourcePage.SEARCH_FILE) {
            spmcntPage = "Page_search_result"
        } else if (mFileSource == FileSource.ALBUM_CLOUD || mFileSource == FileSource.ALBUM_LOCAL) {
            spmcntPage = "Page_albumfile_detail"
        }
        return spmcntPage
    }

    /**
     * ShareLaunchManager.tryShareAction decides whether sharing may go ahead. It reports through
     * onAccept with the file and the share type to launch, or through onRefuse with a reason.
     */
    override fun shareFile(
        activity: FragmentActivity,
        mDocumentItem: DocumentItem,
        mFileSourcePage: FileSourcePage?,
        isAlbum: Boolean,
        shareType: ShareType,
        dismissCallback: () -> Unit
    ) {
        val fileObject = mDocumentItem.fileObject
        ShareLaunchManager.tryShareAction(activity, fileObject,
            shareType,
            object :
                ShareLaunchManager.ShareActionCallback<FileObject> {
                override fun onAccept(result: FileObject, launchShareType: ShareType) {
                    // The album path wraps the result in a one-element list for the list overload
                    // and passes a trailing null. Other files use the single-object overload. The
                    // fragment is nullable, so nothing is shown when newInstance gives null.
                    val fragment: BaseBottomSheetDialogFragment? = if (isAlbum) {
                        ShareLaunchBottomSheetFragment.newInstance(
                            launchShareType,
                            listOf(result),
                            mFileSourcePage,
                            null
                        )
                    } else ShareLaunchBottomSheetFragment.newInstance(
                        launchShareType,
                        result,
                        mFileSourcePage
                    )
                    fragment?.show(activity, null)
                    // When the host is a FileBottomSheetActivity the menu is not closed here. Any
                    // other host gets dismissCallback once the share sheet has been shown.
                    if (activity !is FileBottomSheetActivity) {
                        dismissCallback.invoke()
                    }
                }

                // A refusal shows its reason as a toast and then follows the same dismissal rule
                // as acceptance.
                override fun onRefuse(reason: String) {
                    CustomToast.showToast(reason)
                    if (activity !is FileBottomSheetActivity) {
                        dismissCallback.invoke()
                    }
                }
            })
    }

    /**
     * This is a three-way choice. With no existing compress task and a size that
     * canUncompressBySize allows, the uncompress screen opens directly. With no task but a trial
     * time for this size, it opens only inside the trialFeature callback. In every other case,
     * including when a task id already exists, the file goes to preview.
     */
    override fun onlineUncompress(activity: FragmentActivity, mDocumentItem: DocumentItem) {
        val fileObject = mDocumentItem.fileObject
        val compressTaskId =
            getCompressTaskId(false, fileObject.fileId)
        val size = fileObject.size
        if (compressTaskId == null && PreviewFileConfig.canUncompressBySize(size)) {
            PreviewCompressActivity.start(activity, fileObject)
        } else if (compressTaskId == null && PreviewFileConfig.getUncompressLastTrialTime(size) != null) {
            AccountModuleApi.getInstance().trialFeature("cloud.unzip") {
                PreviewCompressActivity.start(activity, fileObject)
            }
        } else {
            // The preview list holds only this file, so the preview opens on it alone, tagged with
            // the FILE source page.
            val list = ArrayList<FileObject>()
            list.add(fileObject)
            val previewObject =
                PreviewObject.buildPreviewObject(fileObject, list, fromSourcePage = FileSourcePage.FILE)
            NavUtil.nav2FilePreviewWithSafeLockCheck(activity, previewObject)
        }
    }

    /**
     * Returns without doing anything when the item has no fileId, when the file is neither an
     * image nor a video, or when a shared-album source has no albumId.
     */
    override fun addToSpecifyAlbum(
        launchHost: LaunchHost,
        mDocumentItem: DocumentItem,
        mFileSource: FileSource,
        albumId: String?
    ) {
        val selectedObject = mDocumentItem.fileObject
        val resultAddToAlbum: ArrayList<AlbumItemInterface> = ArrayList()
        if (mDocumentItem.fileId == null) return
        if (selectedObject is ImageFileObject) {
            resultAddToAlbum.add(AlbumItemFactory.buildFrom(selectedObject))
        } else if (selectedObject is VideoFileObject) {
            resultAddToAlbum.add(AlbumItemFactory.buildFrom(selectedObject))
        } else return
        // A shared album needs the target albumId and opens the picker without an icon or name.
        // Other sources pass the item's thumbnail and name instead.
        if (mFileSource.isSharedAlbum()) {
            if (albumId != null) {
                PhotoAddToAlbumActivity.start(launchHost, resultAddToAlbum, null, null, mFileSource, albumId)
            } else {
                return
            }
        } else {
            val iconUrl = mDocumentItem.thumbnail
            val name: String = mDocumentItem.name
            PhotoAddToAlbumActivity.start(launchHost, iconUrl, name, resultAddToAlbum)
        }


    }

    /**
     * The positive button moves the item into the album drive's "root" and the negative button
     * copies it there. Each trace callback runs before its transfer starts.
     */
    override fun addToAlbumDrive(
        activity: FragmentActivity,
        mDocumentItem: DocumentItem,
        traceClickMove: () -> Unit,
        traceClickCopy: () -> Unit
    ) {
        MaterialDialog(activity, MaterialDialog.DEFAULT_BEHAVIOR).show {
            title(R.string.yp_document_operate_add_to_album)
            message(R.string.yp_document_operate_add_to_album_message) { lineSpacing(1.2f) }
            positiveButton(R.string.yp_document_operate_add_to_album_move) {
                traceClickMove()
                val list = mutableListOf(mDocumentItem)
                val albumDriveId = AlbumBackupManager.getInstance().driveId
                DocumentTransferHelper.batchMoveFiles(list, albumDriveId, "root", null) {
                    // Inside show, context is the dialog's context. One ContextWrapper layer is
                    // peeled off to reach the activity. If the result is not a BaseActivity, the
                    // plain toast is used instead of the popup.
                    val context = context.let { context ->
                        if (context is ContextWrapper) {
                            context.baseContext
                        } else {
                            context
                        }
                    }
                    if (context is BaseActivity) {
                        // The popup's click handler opens the remote album screen, so the user can
                        // jump to where the file was moved.
                        CustomToastPopupWindow
                            .Builder(context)
                            .titleText(context.getString(R.string.yp_document_operate_move_album_success))
                            .listener(object : CustomToastPopupWindow.OnToastClickListener {
                                override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                                    RemoteAlbumActivity.navigate(context)
                                    return false
                                }

                            })
                            .build()
                            .show(context as Activity)
                    } else {
                        CustomToast.showToast(R.string.yp_document_operate_move_album_success)
                    }
                }
            }
            // This mirrors the move branch but calls batchCopyToAlbum, which takes no fourth
            // argument, and shows the copy success text.
            negativeButton(R.string.yp_document_operate_add_to_album_copy) {
                traceClickCopy()
                val list = mutableListOf(mDocumentItem)
                val albumDriveId = AlbumBackupManager.getInstance().driveId
                DocumentTransferHelper.batchCopyToAlbum(
                    list, albumDriveId, "root"
                ) {
                    val context = context.let { context ->
                        if (context is ContextWrapper) {
                            context.baseContext
                        } else {
                            context
                        }
                    }
                    if (context is BaseActivity) {
                        CustomToastPopupWindow
                            .Builder(context)
                            .titleText(context.getString(R.string.yp_document_operate_move_copy_album_success))
                            .listener(object : CustomToastPopupWindow.OnToastClickListener {
                                override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                                    RemoteAlbumActivity.navigate(context)
                                    return false
                                }

                            })
                            .build()
                            .show(context)
                    } else {
                        CustomToast.showToast(R.string.yp_document_operate_move_copy_album_success)
                    }
                }
            }
        }
    }

    /**
     * Files in the vault drive get the vault's own delete dialog. All other files go through the
     * recycle-bin dialog, which also receives the file source. Both dialogs get a one-element
     * list.
     */
    override fun deleteFile(
        fileSource: FileSource, activity: FragmentActivity,
        mDocumentItem: DocumentItem
    ) {
        val fileObject = mDocumentItem.fileObject
        if (VaultManager.isInVaultDrive(fileObject)) {
            FileObjectUtils.showDeleteDialogInSafeBox(activity, listOf(mDocumentItem), null)
        } else {
            FileObjectUtils.showRecycleBinDialog(fileSource, activity, listOf(mDocumentItem))
        }
    }

    override fun starFile(
        fileSource: FileSource, activity: FragmentActivity,
        mDocumentItem: DocumentItem,
        dismissCallback: () -> Unit
    ) {

        // The request copies the file's current driveId, fileId, description, hidden flag, tags
        // and meta, and flips only the starred flag, so each call toggles the star. For example,
        // isStarred false gives starred true and customIndexKey "starred_yes".
        val fileObject = mDocumentItem.fileObject
        // 网络请求
        val request = UpdateFileRequest()
        request.driveId = fileObject.driveId
        request.fileId = fileObject.fileId
        request.description = fileObject.description
        request.starred = !fileObject.isStarred
        request.hidden = fileObject.isHidden
        request.tags = fileObject.tags
        request.meta = fileObject.meta
        request.customIndexKey = if (request.starred == true) "starred_yes" else ""

        // Results are handled on the main thread. doOnError acts only on PanException, handling
        // and tracing its code and message. Other throwables get no handling in this chain.
        FileRpc.updateFile(request)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e: Throwable? ->
                if (e is PanException) {
                    ExceptionUtil.handleByDefault(e)
                    TraceUtil.trace(
                        "[FileDialog] starFile onException code=",
                        e.code,
                        "; msg=",
                        e.message
                    )
                }
            }
            .doOnSuccess { result: GetFileResponse? ->
                if (result == null) {
                    TraceUtil.trace(
                        "[FileDialog] starFile onDataReceived with null result"
                    )
                    return@doOnSuccess
                }
                // A response for a different file or drive is ignored. The local flag stays
                // unchanged and dismissCallback is not called.
                if (!TextUtils.equals(
                        result.fileId, mDocumentItem.fileId
                    ) || !TextUtils.equals(result.driveId, fileObject.driveId)
                ) {
                    TraceUtil.trace("[FileDialog] starFile onDataReceived, but not equals")
                    return@doOnSuccess
                }
                // The local object takes the server's starred value rather than the requested one,
                // so the menu reflects what was actually saved.
                fileObject.isStarred = result.starred
                if (result.starred) {
                    // When a file is starred outside the favorites source, the menu is closed
                    // first. The popup linking to FAVORITE is then posted to the main looper, so
                    // it is built on a later pass of the main loop.
                    if (fileSource != FileSource.FAVORITE) {
                        dismissCallback.invoke()
                        MainLooperHandler.instance().post {
                            FileObjectUtils.customToastPopupWindowNew(
                                fileSource, activity, FileSource.FAVORITE,
                                R.string.yp_document_operate_batch_favorite_success,
                                fileObject.driveId
                            )
                        }
                    } else {
                        CustomToast.showToast(R.string.yp_document_operate_batch_favorite_success)
                    }
                } else {
                    CustomToast.showToast(R.string.yp_document_operate_batch_cancel_favorite_success)
                }
                // This runs on every matched response except the non-favorite starred branch,
                // which has already invoked the callback.
                if (!result.starred || fileSource == FileSource.FAVORITE) dismissCallback()
            }
            .subscribe(Subscriber.create())
    }

    /**
     * Only images and videos can be backed up. Any other file, or an album item without a
     * fileObject, returns with no backup and no toast.
     */
    override fun backupImage(fileObject: FileObject) {
        val albumItem: AlbumItemInterface? =
            if (fileObject is ImageFileObject) {
                AlbumItemFactory.buildFrom(fileObject)
            } else if (fileObject is VideoFileObject) {
                AlbumItemFactory.buildFrom(fileObject)
            } else {
                null
            }
        if (albumItem == null || albumItem.fileObject == null) return
        // The backup is called with an empty description map and a null third argument. The toast
        // count is fixed at 1, matching the single item passed in.
        val backupDes: Map<String, String?> = LinkedHashMap()
        AlbumBackupManager.getInstance().backup(listOf(albumItem), backupDes, null)
        CustomToast.showToast(
            ContextUtils.getContext()
                .getString(R.string.album_add_backup_images_tasks_tips, 1)
        )
    }

}
